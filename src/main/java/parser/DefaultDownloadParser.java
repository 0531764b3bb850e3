package parser;

/** Fetches each url as it is given. */
public class DefaultDownloadParser implements DownloadParser {
    @Override
    public String getDownloadUrl(String url) {
        return url;
    }
}
