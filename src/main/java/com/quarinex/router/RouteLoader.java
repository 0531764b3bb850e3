package com.quarinex.router;

/** A generated route table: fills its map of route keys. */
public interface RouteLoader {

    void loadInto();
}
