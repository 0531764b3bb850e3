/*
 * Callback for download progress: bytes read so far, the expected total, and whether the end was
 * reached.
 */
package app.download;

public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);

}
