/*
 * Checks the upload and download facade against an in-process server that is started before each
 * test. The facade singleton gets the application context and the default manager factory.
 * Callbacks record outcomes in fields, and the waits sleep 25 ms and idle the main looper up to
 * 200 times so results posted to the main thread arrive. Assertion messages print the opposite
 * field, so a failure shows why.
 */
package albumupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quarinex.fileupdownload.DefaultManagerFactory;
import com.quarinex.fileupdownload.KWFileUpDownloadApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.UploadCallback;
import listener.DownloadCallback;
import model.DownloadInfo;
import model.MediaType;
import stubserver.StandInServer;

/**
 * The upload facade: a photo goes up as a stream and comes back down by the url it got; other
 * media go to cloud storage under the sign the sign domain issues; a missing file fails at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadDownloadTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so every upload and download has the server to answer it.
        StandInServer.startInProcess();
        KWFileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication())
                .setManagerFactory(new DefaultManagerFactory());
    }

    @Test
    public void photoUploadsAndDownloadsByItsUrl() throws Exception {
        File photo = file("photo.jpg", "picture-bytes");
        // Replacing file()'s text with non-text bytes means any transfer that decoded or
        // re-encoded the content as text changes it, and the byte comparison after the download
        // catches that.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 'j', 'p', 'g'}); // a JPEG's start: no UTF-8 text
        Upload up = new Upload();
        KWFileUpDownloadApi.getInstance().getUploadManager().upload(MediaType.PHOTO, photo.getPath(), up);
        up.await();
        assertNull(up.error, up.error);
        assertTrue(up.done.url, up.done.url.startsWith("https://images.example/upload/file.do?fileId="));

        File local = new File(photo.getParentFile(), "down.jpg");
        Download down = new Download();
        // Downloads by the url the upload returned into a sibling file, whose bytes are then
        // compared with the original.
        KWFileUpDownloadApi.getInstance().getDownloadManager().download(MediaType.PHOTO, up.done.url, local.getPath(), down);
        for (int i = 0; i < 200 && down.done == null && down.error == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(down.error, down.done);
        assertEquals(local.getPath(), down.done.localPath);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(local.toPath()));
    }

    @Test
    public void audioGoesToCloudStorageUnderItsSign() throws Exception {
        Upload up = new Upload();
        KWFileUpDownloadApi.getInstance().getUploadManager().upload(MediaType.AUDIO, file("voice.mp3", "audio").getPath(), up);
        up.await();
        assertNull(up.error, up.error);
        // Audio goes to cloud storage: the url is the storage host, a fixed directory and the
        // file's own name.
        assertEquals("https://cos.example/mall-android/voice.mp3", up.done.url);

        Upload missing = new Upload();
        // A path with no file must end in onFailure with a message starting with the facade's
        // missing-file text.
        KWFileUpDownloadApi.getInstance().getUploadManager().upload(MediaType.AUDIO, "/no/such/file.mp3", missing);
        missing.await();
        assertTrue(missing.error, missing.error.startsWith("文件不存在"));
    }

    private static File file(String name, String text) throws Exception {
        File file = new File(Files.createTempDirectory("upload").toFile(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Records the outcome: done on success, and error on failure or cancel, with cancel stored as
     * "cancelled". Message and progress events are ignored.
     */
    static final class Upload implements UploadCallback {
        DownloadInfo done;
        String error;

        /**
         * Returns after at most 200 rounds, about 5 s, even if nothing arrived; callers then
         * assert on the fields.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 200 && done == null && error == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        @Override public void onMessage(DownloadInfo task, String message) { }
        @Override public void onProgress(DownloadInfo task, long complete, long total, int percent) { }
        @Override public void onCancel(DownloadInfo task) { error = "cancelled"; }
        @Override public void onSuccess(DownloadInfo task) { done = task; }
        @Override public void onFailure(int code, String message) { error = message; }
    }

    /**
     * Records downloads the same way Upload does. VideoCoverSelectTest reuses it through package
     * access.
     */
    static final class Download implements DownloadCallback {
        DownloadInfo done;
        String error;

        @Override public void onDownloadStart(String sourceUrl) { }
        @Override public void onDownloadProgress(String sourceUrl, long soFar, long total, int progress) { }
        @Override public void onDownloadSucceed(String sourceUrl, DownloadInfo info) { done = info; }
        @Override public void onDownloadFailed(String sourceUrl, DownloadInfo info, String message) { error = message; }
        @Override public void onDownloadCanceled(String sourceUrl) { error = "cancelled"; }
    }
}
