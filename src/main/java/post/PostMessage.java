package post;

/** What the comment keyboard hands back when it closes: the text, and whether it was sent. */
public class PostMessage {
    private final String msg;
    private final boolean post;

    public PostMessage(String msg, boolean post) {
        this.msg = msg;
        this.post = post;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isPost() {
        return post;
    }
}
