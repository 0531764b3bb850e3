package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;

/** Answer of the digital-goods detail count call; only its envelope is read. */
public class KwGetDetailCountModel extends RespModel {
}
