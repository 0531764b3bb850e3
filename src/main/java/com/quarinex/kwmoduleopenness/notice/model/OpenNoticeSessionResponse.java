/*
 * Wraps the list of message-center sessions in a RespModel; the list stays null unless filled.
 */
package com.quarinex.kwmoduleopenness.notice.model;

import com.quarinex.component.base.RespModel;

import java.util.List;

public class OpenNoticeSessionResponse extends RespModel {
    private List<OpenNoticeSessionMsg> data;

    public List<OpenNoticeSessionMsg> getData() {
        return data;
    }
}
