package com.quarinex.component.model

/** The estimated-price label's look from the app settings: background image, title and price colours. */
class PredictPriceConfigModel {
    var bgImage: String? = null
    var titleColor: String? = null
    var priceColor: String? = null
}
