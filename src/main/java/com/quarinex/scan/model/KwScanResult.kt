package com.quarinex.scan.model

/**
 * One decoded code: its text and whether it is a one-dimensional barcode or a QR code.
 */
class KwScanResult {
    var scanContent: String? = null
    var scanBarCode: Boolean = false
    var scanQrcode: Boolean = false
}
