package com.quarinex.kwmoduleopenness.notice.model;

import com.quarinex.component.base.RespModel;

public class OpenNoticeUnReadCountResponse extends RespModel {
}
