package stubserver.paths;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StandInServer;

/**
 * The album-upload part's paths: the picture stream upload (answers where the picture can be
 * fetched), the fetch of an uploaded file, the upload sign for an app and source, the
 * cloud-storage put, which takes only the sign issued for its bucket, the cloud album's temporary
 * credentials, and its put, which takes only a session token issued with its key id. An uploaded file is served,
 * as its own bytes, at the address its upload answered.
 */
public final class AlbumUploadPaths implements StandInServer.Paths {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** The temporary key ids issued, by their session token. */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    @Override
    public void addTo(StandInServer server) {
        server.on("/upload/stream.do", request -> {
            JsonObject answer = new JsonObject();
            if (request.body.isEmpty()) {
                return answer;
            }
            String id = request.param("fileId", UUID.randomUUID().toString());
            FILES.put(id, filePart(request));
            JsonObject content = new JsonObject();
            content.addProperty("downloadUrl", "https://" + request.host + "/upload/file.do?fileId=" + id);
            answer.add("content", content);
            return answer;
        });
        server.on("/upload/file.do", request -> {
            byte[] file = FILES.get(request.param("fileId", ""));
            return file != null ? file : StandInServer.refuse(404, "no such file");
        });
        server.on("/upload/getSign.do", request -> {
            String app = request.param("app", "");
            String source = request.param("source", "");
            if (app.isEmpty() || source.isEmpty()) {
                return StandInServer.refuse(1, "app and source are required");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("bucket", app + "-" + source);
            sign.addProperty("authorization", "sign:" + app + "-" + source);
            return StandInServer.ok(sign);
        });
        server.on("images.example/picService/getTmpSecret", request -> {
            String token = UUID.randomUUID().toString();
            String secretId = "tmp-" + token.substring(0, 8);
            SESSIONS.put(token, secretId);
            long now = System.currentTimeMillis() / 1000;
            JsonObject content = new JsonObject();
            content.addProperty("tmpSecretId", secretId);
            content.addProperty("tmpSecretKey", UUID.randomUUID().toString());
            content.addProperty("sessionToken", token);
            content.addProperty("startTime", now);
            content.addProperty("expiredTime", now + 1800);
            content.addProperty("bucketName", "album-1250000000");
            content.addProperty("region", "ap-shanghai");
            content.addProperty("pathPrefix", "album/");
            content.addProperty("cdnDomain", "album-cdn.example");
            JsonObject answer = new JsonObject();
            answer.add("content", content);
            return answer;
        });
        server.on("/cos/xml/putObject", request -> {
            String secretId = SESSIONS.get(String.valueOf(request.header("x-cos-security-token")));
            if (secretId == null || !("q-ak=" + secretId).equals(request.header("Authorization"))) {
                return StandInServer.refuse(403, "credentials were not issued for this session");
            }
            keep(server, request.host + "/" + request.param("key", ""), request.bytes);
            return StandInServer.ok(request.param("key", ""));
        });
        server.on("/cos/putObject", request -> {
            String bucket = request.param("bucket", "");
            JsonObject answer = new JsonObject();
            if (!("sign:" + bucket).equals(request.header("Authorization"))) {
                answer.addProperty("code", -133);
                answer.addProperty("message", "signature does not match the bucket");
                return answer;
            }
            String path = request.param("path", "");
            keep(server, "cos.example/" + bucket + path, request.bytes);
            JsonObject data = new JsonObject();
            data.addProperty("source_url", "https://cos.example/" + bucket + path);
            answer.addProperty("code", 0);
            answer.addProperty("message", "SUCCESS");
            answer.add("data", data);
            return answer;
        });
    }

    /** Keeps a put file and serves it at its access address (host and path) from then on. */
    private static void keep(StandInServer server, String address, byte[] file) {
        if (FILES.put(address, file) == null) {
            server.on(address, request -> FILES.get(address));
        }
    }

    /** The file a stream upload sends: the first part of its multipart body, or the whole body. */
    private static byte[] filePart(StandInServer.Request request) {
        String type = String.valueOf(request.header("Content-Type"));
        String body = new String(request.bytes, StandardCharsets.ISO_8859_1); // one char a byte
        if (type.startsWith("multipart/") && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            int start = body.indexOf("\r\n\r\n", body.indexOf(boundary)) + 4;
            body = body.substring(start, body.indexOf("\r\n" + boundary, start));
        }
        return body.getBytes(StandardCharsets.ISO_8859_1);
    }
}
