/*
 * Runs parsing of the result intent on the IO dispatcher, between showLoading2 and hideLoading3.
 */
package com.quarinex.ss.scan.activity

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 解析结果耗时操作使用协程处理
 */
suspend fun KwCaptureActivity.onResultCoroutine(intent: Intent) {
    showLoading2()
    withContext(Dispatchers.IO) {
        handleResultInBackground(intent, this@onResultCoroutine)
    }
    // Runs after the IO work finishes, back on the caller's dispatcher.
    hideLoading3()
}
