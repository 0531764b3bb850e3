package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;

/** Answer of the store cart "add product" call; only its envelope is read. */
public class KwStoreAddProductModel extends RespModel {
}
