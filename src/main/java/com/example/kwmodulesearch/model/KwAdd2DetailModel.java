package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;

/** Answer of the digital-goods "add to detail" call; only its envelope is read. */
public class KwAdd2DetailModel extends RespModel {
}
