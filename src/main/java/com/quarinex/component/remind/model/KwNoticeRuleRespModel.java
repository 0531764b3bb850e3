package com.quarinex.component.remind.model;

import com.quarinex.component.base.RespModel;

/** The CMS rules of the app's notice bar (NoticeService.fetchAppNoticeRuleModel); no page reads its fields yet. */
public class KwNoticeRuleRespModel extends RespModel {
}
