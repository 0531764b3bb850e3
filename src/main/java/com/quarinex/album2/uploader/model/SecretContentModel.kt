package com.quarinex.album2.uploader.model

/** The cloud album's temporary upload credentials and where uploads go (bucket, region, key prefix, CDN domain). */
class SecretContentModel {
    var tmpSecretId: String? = null
    var tmpSecretKey: String? = null
    var sessionToken: String? = null
    /** Seconds since the epoch. */
    var startTime: Long = 0
    var expiredTime: Long = 0
    var bucketName: String? = null
    var region: String? = null
    var pathPrefix: String? = null
    var cdnDomain: String? = null
}
