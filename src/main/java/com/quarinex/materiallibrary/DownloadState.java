/*
 * Immutable status value with an optional message, used for material requests and downloads.
 */
package com.quarinex.materiallibrary;

/** State of a material request or download, published by the view models (BaseViewModel.status). */
public class DownloadState {

    public enum ResultStatus {
        RUNNING, SUCCESS, FAILED, DATA_EMPTY
    }

    /**
     * The running, success and empty states are shared instances with no message.
     */
    public static final DownloadState RUNNING_STATE = new DownloadState(ResultStatus.RUNNING, null);
    public static final DownloadState SUCCESS_STATE = new DownloadState(ResultStatus.SUCCESS, null);
    public static final DownloadState DATA_EMPTY_STATE = new DownloadState(ResultStatus.DATA_EMPTY, null);

    public final ResultStatus status;
    public final String message;

    private DownloadState(ResultStatus status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * FAILED is the only status built per call and the only one carrying a message, so compare
     * states by status, not by identity.
     */
    public static DownloadState failed(String message) {
        return new DownloadState(ResultStatus.FAILED, message);
    }
}
