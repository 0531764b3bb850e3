/*
 * Sorts the scan kit's format codes into one-dimensional barcodes and two-dimensional codes.
 */
package scanutil

import com.huawei.hms.ml.scan.HmsScan

/**
 * Sorts the scan kit's code formats into one-dimensional barcodes and two-dimensional codes.
 */
object ScanTypeMapper {
    private val barCodes = setOf(
        HmsScan.EAN13_SCAN_TYPE, HmsScan.EAN8_SCAN_TYPE, HmsScan.UPCCODE_A_SCAN_TYPE, HmsScan.UPCCODE_E_SCAN_TYPE,
        HmsScan.CODE128_SCAN_TYPE, HmsScan.CODE39_SCAN_TYPE, HmsScan.CODE93_SCAN_TYPE, HmsScan.ITF14_SCAN_TYPE,
        HmsScan.CODABAR_SCAN_TYPE
    )

    fun toBarCode(scanType: Int): Boolean = scanType in barCodes

    /**
     * Only QR and Data Matrix count as two-dimensional. A format in neither group gives false from
     * both methods.
     */
    fun toQrcode(scanType: Int): Boolean = scanType == HmsScan.QRCODE_SCAN_TYPE || scanType == HmsScan.DATAMATRIX_SCAN_TYPE
}
