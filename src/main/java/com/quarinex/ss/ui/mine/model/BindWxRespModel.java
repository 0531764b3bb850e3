package com.quarinex.ss.ui.mine.model;

import com.quarinex.component.base.RespModel;

/**
 * The answer of binding WeChat to the account.
 */
public class BindWxRespModel extends RespModel {

}
