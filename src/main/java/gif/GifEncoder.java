/*
 * Builds the GIF bytes by hand: a header with a fixed palette and a looping extension, then for
 * each frame a delay block, an image descriptor and LZW-compressed palette indexes. Frames are
 * collected first, and the first in the list sets the size. encode() writes them all in one pass,
 * and CodeWriter packs the codes into the length-prefixed sub-blocks the format requires.
 */
package gif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes frames as a looping animated GIF (GIF89a) at the first frame's size, each frame shown
 * half a second (the extractor's 2 frames a second), colours reduced to the 216 web colours.
 */
public class GifEncoder {
    private static final int DELAY_CENTISECONDS = 50;
    private final List<Bitmap> frames = new ArrayList<>();
    private String outputPath;

    /**
     * Inserts at the front, so this frame sets the width and height even if other frames were
     * added before it.
     */
    public void setFirstFrame(Bitmap frame) {
        frames.add(0, frame);
    }

    public void addFrame(Bitmap frame) {
        frames.add(frame);
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /** Writes the file; false when there is no frame or it cannot be written. */
    public boolean encode() {
        if (frames.isEmpty() || outputPath == null) {
            return false;
        }
        int width = frames.get(0).getWidth();
        int height = frames.get(0).getHeight();
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outputPath))) {
            out.write("GIF89a".getBytes("US-ASCII"));
            writeShort(out, width);
            writeShort(out, height);
            out.write(0xF7); // global colour table of 256 entries
            out.write(0);
            out.write(0);
            // Entry i holds colour min(i, 215) in six levels of 51 per channel. For example, entry
            // 100 gives red 2×51=102, green 16%6=4 → 204 and blue 4 → 204. Entries 216 to 255 all
            // repeat white.
            for (int i = 0; i < 256; i++) {
                int c = Math.min(i, 215);
                out.write(c / 36 * 51);
                out.write(c / 6 % 6 * 51);
                out.write(c % 6 * 51);
            }
            // loop forever
            out.write(new byte[]{0x21, (byte) 0xFF, 11});
            out.write("NETSCAPE2.0".getBytes("US-ASCII"));
            out.write(new byte[]{3, 1, 0, 0, 0});
            for (Bitmap frame : frames) {
                // Frames of another size are stretched to the first frame's size. Copies made here
                // are recycled after writing; the caller's bitmaps are left alone.
                Bitmap scaled = frame.getWidth() == width && frame.getHeight() == height
                        ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
                // Each frame gets a graphic control extension with no flags and the shared delay,
                // then an image descriptor at 0,0 covering the full size with no local colour
                // table.
                out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
                writeShort(out, DELAY_CENTISECONDS);
                out.write(new byte[]{0, 0, 0x2C});
                writeShort(out, 0);
                writeShort(out, 0);
                writeShort(out, width);
                writeShort(out, height);
                out.write(0);
                int[] pixels = new int[width * height];
                scaled.getPixels(pixels, 0, width, 0, 0, width, height);
                writePixels(out, pixels);
                if (scaled != frame) {
                    scaled.recycle();
                }
            }
            out.write(0x3B);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Little-endian 16 bits, e.g. 300 is written as 0x2C then 0x01.
     */
    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write(value >> 8 & 0xFF);
    }

    /** LZW-compresses the pixels' palette indexes (minimum code size 8) into data sub-blocks. */
    private static void writePixels(OutputStream out, int[] pixels) throws IOException {
        out.write(8);
        CodeWriter writer = new CodeWriter(out);
        Map<Integer, Integer> table = new HashMap<>();
        // Codes 256 and 257 are the clear and end codes, so new strings start at 258. Keys pack
        // prefix << 8 | k, which is unique because every palette index is below 256.
        int next = 258;
        writer.write(256, next);
        int prefix = index(pixels[0]);
        for (int i = 1; i < pixels.length; i++) {
            int k = index(pixels[i]);
            Integer code = table.get(prefix << 8 | k);
            if (code != null) {
                prefix = code;
                continue;
            }
            writer.write(prefix, next);
            // Once code 4095 is taken, the table is cleared and a clear code is sent, restarting
            // the width at 9 bits.
            if (next < 4096) {
                table.put(prefix << 8 | k, next++);
            } else {
                table.clear();
                next = 258;
                writer.clear();
            }
            prefix = k;
        }
        writer.write(prefix, next);
        writer.write(257, next);
        writer.flush();
        out.write(0);
    }

    private static int index(int argb) {
        // Rounds each channel to the nearest of six levels, e.g. red 200 → (200+25)/51 = 4. It
        // matches the palette order red×36 + green×6 + blue.
        return ((argb >> 16 & 0xFF) + 25) / 51 * 36 + ((argb >> 8 & 0xFF) + 25) / 51 * 6 + ((argb & 0xFF) + 25) / 51;
    }

    /** Packs variable-width codes into bytes, low bits first, in blocks of at most 255 bytes. */
    private static final class CodeWriter {
        private final OutputStream out;
        private final byte[] block = new byte[255];
        private int blockSize;
        private int bits;
        private int bitCount;
        private int codeSize = 9;

        CodeWriter(OutputStream out) {
            this.out = out;
        }

        /** Writes a code; the width grows once the next free code no longer fits. */
        void write(int code, int nextFree) throws IOException {
            put(code);
            // The width grows after a code is written once nextFree needs more bits. For example,
            // nextFree 512 at 9 bits makes the following codes 10 bits wide, up to 12.
            if (nextFree > (1 << codeSize) - 1 && codeSize < 12) {
                codeSize++;
            }
        }

        /** Writes the clear code and starts again at 9 bits. */
        void clear() throws IOException {
            put(256);
            codeSize = 9;
        }

        private void put(int code) throws IOException {
            // Bits are packed least significant first; e.g. code 256 at 9 bits from empty emits
            // byte 0x00 and keeps one bit pending.
            bits |= code << bitCount;
            bitCount += codeSize;
            while (bitCount >= 8) {
                add(bits & 0xFF);
                bits >>= 8;
                bitCount -= 8;
            }
        }

        private void add(int b) throws IOException {
            block[blockSize++] = (byte) b;
            // Each full block goes out behind its length byte. writePixels ends the data with a
            // zero-length block after flush().
            if (blockSize == 255) {
                out.write(255);
                out.write(block, 0, 255);
                blockSize = 0;
            }
        }

        void flush() throws IOException {
            if (bitCount > 0) {
                add(bits & 0xFF);
                bits = 0;
                bitCount = 0;
            }
            if (blockSize > 0) {
                out.write(blockSize);
                out.write(block, 0, blockSize);
                blockSize = 0;
            }
        }
    }
}
