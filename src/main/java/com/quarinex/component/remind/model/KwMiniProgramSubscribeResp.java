package com.quarinex.component.remind.model;

import com.quarinex.component.base.RespModel;

/** Whether the user subscribed to the mini program's messages (NoticeService.checkMiniProgramSubscribe); no page reads its fields yet. */
public class KwMiniProgramSubscribeResp extends RespModel {
}
