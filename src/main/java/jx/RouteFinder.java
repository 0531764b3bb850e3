package jx;

/** A generated route table: the class for a route key, or null. */
public interface RouteFinder {

    Class kwFindValueByCmd(String cmd);
}
