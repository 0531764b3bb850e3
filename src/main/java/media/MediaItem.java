package media;

/** A picture or video of a gallery (ProductImageOrVideoModel is one). */
public interface MediaItem {
}
