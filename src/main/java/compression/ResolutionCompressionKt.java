package compression;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(a = 2, b = {1, 5, 1}, d = "\0\u0014\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\u001a\u001a\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0004\u00A8\u0006\u0006", e = {"resolution", "", "Lcom/quarinex/album2/compressor/constraint/Compression;", "width", "", "height", "kwalbum_release"}, h = 48)
public final class ResolutionCompressionKt {
    public static final void compressResolution(Compression compression, int width, int height) {
        Intrinsics.g(compression, "<this>");
        compression.addConstraint((CompressionConstraint) new ResolutionCompression(width, height));
    }
}
