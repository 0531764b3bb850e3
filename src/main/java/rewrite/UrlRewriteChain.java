package rewrite;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import service.PathReplaceService;

/**
 * The URL rewriters registered besides the search rewriter, asked in order: handle() is true when one
 * of them changed the URL, and getResult() gives the changed URL.
 */
public class UrlRewriteChain {

    private static final List<PathReplaceService> rewriters = new ArrayList<>();

    private String result;

    public static synchronized void add(PathReplaceService rewriter) {
        rewriters.add(rewriter);
    }

    public boolean handle(String url) {
        for (PathReplaceService rewriter : rewriters) {
            String rewritten = rewriter.replacePath(url);
            if (!TextUtils.equals(rewritten, url)) {
                result = rewritten;
                return true;
            }
        }
        return false;
    }

    public String getResult() {
        return result;
    }
}
