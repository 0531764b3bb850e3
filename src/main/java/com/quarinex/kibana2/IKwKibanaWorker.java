package com.quarinex.kibana2;

import com.quarinex.component.function.kibana.IKWKibanaer;

/**
 * What KwKibanaer hands each report to: the reports themselves, plus the batch settings the CMS
 * config gives and the network ping cycle.
 */
public interface IKwKibanaWorker extends IKWKibanaer {

    void kwStartBatchTimer(boolean enable, int batchInterval, int batchNumber);

    void startPingCycle(Integer interval, String url);
}
