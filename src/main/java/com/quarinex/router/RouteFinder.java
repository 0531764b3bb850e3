package com.quarinex.router;

/** A generated route table: the class for a route key, or null. */
public interface RouteFinder {

    Class kwFindValueByCmd(String cmd);
}
