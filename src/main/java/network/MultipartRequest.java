/*
 * Builds a multipart/form-data POST body in memory from the files added by part name. While each
 * file is copied into the body, it reports read progress to the listener inherited from
 * UploadRequest. The server's reply is parsed as a JSON object. Files and the binary flag must be
 * set before Volley asks for the body, because getBody reads them at that moment.
 */
package network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A multipart/form-data POST of the added files, one part each under its name; the answer is read as JSON.
 * With the binary param each part is marked Content-Transfer-Encoding: binary.
 */
public class MultipartRequest extends UploadRequest<JSONObject> {
    private static final String LINE_END = "\r\n";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Random per request and used both in the Content-Type header and in every delimiter of the
     * body, so the two always match.
     */
    private final String boundary = UUID.randomUUID().toString();
    private final Response.Listener<JSONObject> listener;
    /**
     * Keeps parts in insertion order. Adding a name again replaces its path, so each name yields
     * one part.
     */
    private final Map<String, String> files = new LinkedHashMap<>();
    private boolean needBinaryParam = true;

    public MultipartRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public void addFile(String name, String path) {
        files.put(name, path);
    }

    public void setNeedBinaryParam(boolean needBinaryParam) {
        this.needBinaryParam = needBinaryParam;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Each part is its header block, the raw file bytes, then CRLF. With no files, the
            // body is only the closing delimiter.
            for (Map.Entry<String, String> part : files.entrySet()) {
                File file = new File(part.getValue());
                String head = "--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                        + "Content-Type: application/octet-stream" + LINE_END
                        + (needBinaryParam ? "Content-Transfer-Encoding: binary" + LINE_END : "")
                        + LINE_END;
                out.write(head.getBytes(UTF_8));
                // The total is taken once from the file length. For a 20000-byte file read in
                // 8192-byte chunks, progress is reported at 8192, 16384 and 20000, each with total
                // 20000.
                long total = file.length();
                long transferred = 0;
                byte[] buffer = new byte[8192];
                InputStream in = new FileInputStream(file);
                try {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        transferred += n;
                        if (progressListener != null) {
                            progressListener.onProgress(part.getKey(), transferred, total);
                        }
                    }
                } finally {
                    // Closed in finally so a failed read still releases the file before the error
                    // leaves the loop.
                    in.close();
                }
                out.write(LINE_END.getBytes(UTF_8));
            }
            // The trailing "--" after the boundary marks the end of the multipart body.
            out.write(("--" + boundary + "--" + LINE_END).getBytes(UTF_8));
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so a missing or unreadable file surfaces as
            // that error, with the IOException as its cause.
            throw new AuthFailureError("cannot read the file to upload", e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers, falling back to utf-8 when
            // none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException | JSONException e) {
            // An unsupported charset or a body that is not a JSON object becomes a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // With no listener, a successful response is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
