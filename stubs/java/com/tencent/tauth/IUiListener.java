package com.tencent.tauth;

/**
 * Stand-in for the QQ connect SDK's result callback (com.tencent.tauth, not served).
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
