package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;

/** Answer of the store selection call; only its envelope is read. */
public class KwSelectStoreModel extends RespModel {
}
