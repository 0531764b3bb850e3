/*
 * Carries the outcome of a scan request in one of three states, each built by its own static
 * factory. START carries no data, SUCCESS carries a value and ERROR carries a KidException.
 * Callers should read getState first, because get and getError return null in the states that do
 * not set them.
 */
package com.quarinex.ss.scan.model;

import com.quarinex.component.function.net.KidException;

public class ScanResource<T> {

    private T value;
    private KidException error;
    private ResourceState state;

    public static ScanResource start() {
        ScanResource resource = new ScanResource();
        resource.state = ResourceState.START;
        return resource;
    }

    public static<T> ScanResource success(T value) {
        ScanResource<T> resource = new ScanResource<>();
        resource.value = value;
        resource.state = ResourceState.SUCCESS;
        return resource;
    }

    public static ScanResource error(KidException error) {
        ScanResource resource = new ScanResource();
        resource.error = error;
        resource.state = ResourceState.ERROR;
        return resource;
    }

    public T get() {
        return value;
    }

    public KidException getError() {
        return error;
    }

    public ResourceState getState() {
        return state;
    }

    public enum ResourceState {
        START,
        SUCCESS,
        ERROR
    }
}
