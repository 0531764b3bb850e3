package parser;

/** Turns a media url into the url the download manager fetches. */
public interface DownloadParser {
    String getDownloadUrl(String url);
}
