package compression;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(a = 2, b = {1, 5, 1}, d = "\0\u001A\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\u0002\b\u0002\u001A&\u0010\0\u001A\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001A\u00020\u00042\b\b\u0002\u0010\u0005\u001A\u00020\u00062\b\b\u0002\u0010\u0007\u001A\u00020\u0006\u00A8\u0006\b", e = {"size", "", "Lcom/quarinex/album2/compressor/constraint/Compression;", "maxFileSize", "", "stepSize", "", "maxIteration", "kwalbum_release"}, h = 48)
public final class SizeCompressionKt {
    public static void compressSize(Compression compression, long maxFileSize, int stepSize, int maxIteration, int mask, Object handler) {
        if ((mask & 2) != 0) {
            stepSize = 10;
        }
        if ((mask & 4) != 0) {
            maxIteration = 10;
        }
        compressSize(compression, maxFileSize, stepSize, maxIteration);
    }

    public static final void compressSize(Compression compression, long maxFileSize, int stepSize, int maxIteration) {
        Intrinsics.g(compression, "<this>");
        compression.addConstraint((CompressionConstraint) new SizeCompression(maxFileSize, stepSize, maxIteration, 0, 8, null));
    }
}
