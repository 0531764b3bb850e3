/*
 * Response type with no fields of its own beyond RespModel's.
 */
package com.quarinex.kwmoduleshare.model;

import com.quarinex.component.base.RespModel;

public class KwCmsWeChatResponseModel extends RespModel {
}
