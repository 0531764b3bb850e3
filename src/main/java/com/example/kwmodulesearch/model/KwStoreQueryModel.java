package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;

/** Answer of the store cart query call; only its envelope is read. */
public class KwStoreQueryModel extends RespModel {
}
