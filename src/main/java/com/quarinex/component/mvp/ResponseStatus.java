/*
 * Status contract that network callbacks check for success and re-login.
 */
package com.quarinex.component.mvp;

import com.quarinex.component.proguard.IProguardKeeper;

public interface ResponseStatus extends IProguardKeeper {

    int getCode();

    String getMessage();

    boolean success();

    boolean reLogin();
}
