/*
 * Groups reports by log type: add stamps and appends each one, posting that type's batch once it
 * holds batchNumber entries, and the timer from start posts every pending batch each period. Posts
 * happen after the lock is released.
 */
package com.quarinex.kibana2

import org.json.JSONArray
import org.json.JSONObject
import kotlin.concurrent.fixedRateTimer

/**
 * 批量上传：按日志类型攒着，攒够 batchNumber 条或每 batchInterval 秒交给 worker 一起上传
 */
class KwBatchPolicy(private val worker: KwKibanaWorker2, private val batchInterval: Int, private val batchNumber: Int) {

    private val pending = HashMap<String, JSONArray>()

    fun start() {
        // An interval under one second is raised to one, so 0 gives a 1000 ms period.
        val period = batchInterval.coerceAtLeast(1) * 1000L
        fixedRateTimer("kibana batch", true, period, period) { flushAll() }
    }

    fun add(logType: String, logData: JSONObject) {
        val full = synchronized(pending) {
            logData.put("reporttime", System.currentTimeMillis())
            val batch = pending.getOrPut(logType) { JSONArray() }
            batch.put(logData.toString())
            if (batch.length() >= batchNumber) pending.remove(logType) else null
        }
        full?.let { worker.postBatchData(logType, it) }
    }

    private fun flushAll() {
        val batches = synchronized(pending) { HashMap(pending).also { pending.clear() } }
        batches.forEach { (logType, batch) -> worker.postBatchData(logType, batch) }
    }
}
