/*
 * Sends the whole file in one PUT on a new thread, with no split into parts, whereas the SDK
 * uploads large files in parts.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the COS XML SDK's upload task (com.tencent.cos.xml, not served). The cloud is the app's stand-in
 * server on this machine (setting "app.server"): the file's bytes are PUT to its /cos/xml/putObject with the
 * bucket, region and key and the service's temporary credentials (key id and session token), and its answer's
 * errno tells whether the cloud took it; progress and the result (the object's access url) come back through
 * the listeners on the task's worker thread, as with the SDK.
 * Pause and cancel stop the transfer without a result; resume sends the file again from its start.
 */
public class COSXMLUploadTask {
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile Thread worker;
    private Runnable pendingReport;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    /** A result that came before its listener is handed to it here. */
    public void setCosXmlResultListener(CosXmlResultListener listener) {
        Runnable report;
        synchronized (this) {
            resultListener = listener;
            report = pendingReport;
            pendingReport = null;
        }
        if (report != null) {
            report.run();
        }
    }

    public void pause() {
        stop();
    }

    public void cancel() {
        stop();
    }

    public void resume() {
        if (worker == null) {
            start();
        }
    }

    synchronized void start() {
        final Thread thread = new Thread(() -> run(Thread.currentThread()), "cos-upload");
        worker = thread;
        thread.start();
    }

    private synchronized void stop() {
        Thread thread = worker;
        worker = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void run(Thread self) {
        CosXmlClientException clientError = null;
        CosXmlServiceException serviceError = null;
        COSXMLUploadTaskResult result = null;
        try {
            String region = service.getConfig().getRegion();
            QCloudLifecycleCredentials credentials = service.getCredentialProvider().getCredentials();
            String server = System.getProperty("app.server", "http://127.0.0.1:18765");
            URL url = new URL(server + "/cos/xml/putObject?bucket=" + URLEncoder.encode(request.bucket, "UTF-8")
                    + "&region=" + URLEncoder.encode(String.valueOf(region), "UTF-8")
                    + "&key=" + URLEncoder.encode(request.cosPath, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("X-Original-Host", request.bucket + ".cos." + region + ".example");
            // Only the key id goes in Authorization, with no signature computed from the secret
            // key, whereas the SDK signs each request.
            connection.setRequestProperty("Authorization", "q-ak=" + credentials.getSecretId());
            connection.setRequestProperty("x-cos-security-token", credentials.getToken());
            long total = new java.io.File(srcPath).length();
            connection.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (worker != self) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    CosXmlProgressListener listener = progressListener;
                    if (listener != null) {
                        listener.onProgress(done, total);
                    }
                }
            }
            InputStream answer = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; answer != null && (n = answer.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            if (json.optInt("errno", -1) != 0) {
                serviceError = new CosXmlServiceException(json.optString("errmsg"));
            } else {
                result = new COSXMLUploadTaskResult();
                result.accessUrl = (service.getConfig().isHttps() ? "https://" : "http://")
                        + request.bucket + ".cos." + region + ".example/" + request.cosPath;
            }
        } catch (IOException | JSONException | RuntimeException e) {
            clientError = new CosXmlClientException(String.valueOf(e.getMessage()));
        }
        final COSXMLUploadTaskResult uploaded = result;
        final CosXmlClientException clientFailure = clientError;
        final CosXmlServiceException serviceFailure = serviceError;
        Runnable report = () -> {
            if (uploaded != null) {
                resultListener.onSuccess(request, uploaded);
            } else {
                resultListener.onFail(request, clientFailure, serviceFailure);
            }
        };
        synchronized (this) {
            if (worker != self) {
                return;
            }
            worker = null;
            if (resultListener == null) {
                pendingReport = report;
                return;
            }
        }
        report.run();
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
