package com.quarinex.ss.ui.mine.model;

import com.quarinex.component.base.RespModel;

/**
 * The answer of unbinding WeChat from the account.
 */
public class UnBindWxRespModel extends RespModel {

}
