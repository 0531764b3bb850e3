package com.quarinex.component.mvp;

import keeper.IProguardKeeper;

/**
 * BaseNetCallback and BaseRxObserver check reLogin before success for models implementing this.
 */
public interface ResponseStatus extends IProguardKeeper {

    int getCode();

    String getMessage();

    boolean success();

    boolean reLogin();
}
