/*
 * Measures one scan from startScan to endScan and hands the elapsed milliseconds, or 0 on failure,
 * plus a channel name to a reporter on an IO coroutine.
 */
package report.scan

import app.component.core.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ScanReporter {

    private var startTime: Long? = null

    fun startScan() {
        startTime = System.currentTimeMillis()
    }

    fun endScan(isSuccess: Boolean, channel: String = "zxing") {
        startTime?.let {
            val costTime = System.currentTimeMillis() - it
            // Cleared so a repeated endScan reports nothing.
            startTime = null
            GlobalScope.launch(Dispatchers.IO) {
                AppContainer.getInstance().kibanaer?.kwReportKibanaScanInfo(if (isSuccess) costTime else 0L, channel)
            }
        }
    }
}
