/*
 * Sends each upload as one PUT of the whole file, so the slice settings that PutObjectRequest
 * takes never reach this client.
 */
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the cloud object storage (COS) SDK's client (com.tencent.cos, not served by any
 * registry). The cloud is the app's stand-in server on this machine (setting "app.server"): an
 * upload PUTs the file's bytes to its /cos/putObject with the bucket, path and signature, and the
 * answer's code, message and source_url come back through the request's listener, on a worker
 * thread as with the SDK. A cancelled task calls onCancel; a paused one stops without a call.
 */
public class COSClient {
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<>();
    private final Map<Integer, COSRequest> requests = new ConcurrentHashMap<>();

    /**
     * The context and appid are not kept; nothing the client sends depends on them.
     */
    public COSClient(Context context, String appid) {
    }

    public void putObjectAsyn(final PutObjectRequest request) {
        requests.put(request.getRequestId(), request);
        tasks.put(request.getRequestId(), executor.submit(() -> {
            PutObjectResult result = put(request);
            tasks.remove(request.getRequestId());
            requests.remove(request.getRequestId());
            if (Thread.currentThread().isInterrupted() || request.getListener() == null) {
                return;
            }
            if (result.code == 0) {
                request.getListener().onSuccess(request, result);
            } else {
                request.getListener().onFailed(request, result);
            }
        }));
    }

    /** Stops the task and tells its listener; false when no such task runs. */
    public boolean cancelTask(int requestId) {
        COSRequest request = requests.remove(requestId);
        Future<?> task = tasks.remove(requestId);
        if (task == null) {
            return false;
        }
        task.cancel(true);
        if (request != null && request.getListener() != null) {
            request.getListener().onCancel(request, new PutObjectResult());
        }
        return true;
    }

    /** Stops the task without telling its listener. */
    public boolean pauseTask(int requestId) {
        requests.remove(requestId);
        Future<?> task = tasks.remove(requestId);
        return task != null && task.cancel(true);
    }

    public void cancelAll() {
        for (Integer id : tasks.keySet()) {
            cancelTask(id);
        }
    }

    private PutObjectResult put(PutObjectRequest request) {
        PutObjectResult result = new PutObjectResult();
        try {
            String server = System.getProperty("app.server", "http://127.0.0.1:18765");
            URL url = new URL(server + "/cos/putObject?bucket=" + URLEncoder.encode(String.valueOf(request.getBucket()), "UTF-8")
                    + "&path=" + URLEncoder.encode(String.valueOf(request.getCosPath()), "UTF-8")
                    + "&insertOnly=" + request.getInsertOnly());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("X-Original-Host", "cos.example");
            connection.setRequestProperty("Authorization", String.valueOf(request.getSign()));
            long total = new java.io.File(request.getSrcPath()).length();
            connection.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(request.getSrcPath()); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (request.getListener() != null) {
                        request.getListener().onProgress(request, done, total);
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
            result.code = json.optInt("code", -1);
            result.msg = json.optString("message");
            JSONObject data = json.optJSONObject("data");
            result.source_url = data == null ? null : data.optString("source_url", null);
        } catch (IOException | org.json.JSONException e) {
            result.code = -1;
            result.msg = String.valueOf(e.getMessage());
        }
        return result;
    }
}
