package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;

/** Answer of the digital-goods detail call; only its envelope is read. */
public class KwGetDetailModel extends RespModel {
}
