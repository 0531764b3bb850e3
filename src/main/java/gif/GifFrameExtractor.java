package gif;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

/** Takes frames from a video file at a given rate over a range of seconds. */
public class GifFrameExtractor {
    private int fps = 1;
    private int startSecond;
    private int endSecond;

    public void setFPS(int fps) {
        this.fps = fps;
    }

    public void setRange(int startSecond, int endSecond) {
        this.startSecond = startSecond;
        this.endSecond = endSecond;
    }

    /** The frames found in the range, in order; empty when the file cannot be read. */
    public List<Bitmap> extractFrames(String path) {
        List<Bitmap> frames = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            long step = 1_000_000L / fps;
            for (long us = startSecond * 1_000_000L; us < endSecond * 1_000_000L; us += step) {
                Bitmap frame = retriever.getFrameAtTime(us, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame != null) {
                    frames.add(frame);
                }
            }
        } catch (RuntimeException e) {
            // an unreadable file gives the frames found so far
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return frames;
    }
}
