package com.quarinex.component.remind.model;

import com.quarinex.component.base.RespModel;

/** The recommended work-chat contact's QR code (NoticeService.checkQRCode); no page reads its fields yet. */
public class KwQrCodeResp extends RespModel {
}
