/*
 * Callback contract through which a caller hears each stage of a share operation: start, success,
 * failure, cancel and finish.
 */
package com.quarinex.kwmoduleshare;

public interface ShareListener {
    void onShareCancel();

    void onShareFailed();

    void onShareFinish();

    void onShareStart();

    void onShareSuccess();
}
