/*
 * Converts a short to two little-endian bytes (low byte first) and back; for example 0x1234
 * becomes {0x34, 0x12}, and fromBytes reads only the first two input bytes.
 */
package app.codec;

/**
 * Little-endian conversion between a short and two bytes.
 */
public class ShortCodec {

    public static byte[] toBytes(short iVal) {

        byte[] buf = new byte[2];
        for (int i = 0; i < buf.length; i++) {
            buf[i] = (new Integer(iVal & 255)).byteValue();
            iVal >>= 8;
        }
        return buf;
    }

    public static short fromBytes(byte[] buf) {

        short d = 0;
        short s = 0;
        for (int i = 0; i < 2; i++) {
            // Masking with 255 stops a negative byte from sign-extending, so 0xFF contributes 255,
            // not -1, before being shifted into place.
            d = (short) (buf[i] & 255);
            s |= d << (i * 8);
        }
        return s;
    }
}
