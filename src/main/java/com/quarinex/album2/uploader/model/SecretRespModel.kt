package com.quarinex.album2.uploader.model

/** The answer of the temporary-credentials request. */
class SecretRespModel {
    var content: SecretContentModel? = null
}
