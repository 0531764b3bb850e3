/*
 * Serves a 20000-byte payload from an HTTP server on a free loopback port and downloads it through
 * FileDownloader into a temp file. Each progress report is stored as [progress, total, done as 1
 * or 0]. The server is stopped in finally, so the assertions on reports run only on the finished
 * list.
 */
package albumupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import java.io.File;
import java.nio.file.Files;

import app.download.FileDownloader;

import org.junit.Test;

/** FileDownloader writes the file and reports its progress: cumulative bytes read against the length, done once at the end. */
public class DownloadProgressTest {

    @Test
    public void progressCountsReadBytesAndEndsDone() throws Exception {
        byte[] apk = new byte[20000];
        // Casting i to byte wraps every 256 values, so the content varies along the file and a
        // reordered or truncated write fails the byte comparison.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The exact length is declared in the response, and the test expects the downloader to
            // report it as the total.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        List<long[]> reports = new ArrayList<>();
        File file = new File(Files.createTempDirectory("download").toFile(), "app.apk");
        try {
            FileDownloader downloader = new FileDownloader("http://127.0.0.1:" + server.getAddress().getPort() + "/",
                    (progress, total, done) -> reports.add(new long[]{progress, total, done ? 1 : 0}));
            assertEquals(file, downloader.downloadFile("app.apk", file).blockingFirst());
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
        long[] last = reports.get(reports.size() - 1);
        assertEquals(apk.length, last[0]);
        assertEquals(apk.length, last[1]);
        assertEquals(1, last[2]);
        // Starting at 1 compares each report with the one before it: progress never goes down, and
        // only the last report is marked done.
        for (int i = 1; i < reports.size(); i++) {
            assertTrue(reports.get(i)[0] >= reports.get(i - 1)[0]);
            assertEquals(i == reports.size() - 1 ? 1 : 0, reports.get(i)[2]);
        }
    }
}
