package com.quarinex.component.util.citystore;

import com.quarinex.component.base.RespModel;

/** The intra-city retail store list (KwCityStoreService.fetchCityStoreList); no page reads its fields. */
public class CityStoreRespModel extends RespModel {
}
