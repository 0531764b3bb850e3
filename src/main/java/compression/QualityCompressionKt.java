package compression;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(a = 2, b = {1, 5, 1}, d = "\0\u0010\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\0\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\0\u001a\u00020\u0003\u00A8\u0006\u0004", e = {"quality", "", "Lcom/quarinex/album2/compressor/constraint/Compression;", "", "kwalbum_release"}, h = 48)
public final class QualityCompressionKt {
    public static final void compressQuality(Compression compression, int quality) {
        Intrinsics.g(compression, "<this>");
        compression.addConstraint((CompressionConstraint) new QualityCompression(quality));
    }
}
