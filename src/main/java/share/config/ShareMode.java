/*
 * Mutable holder for a single mini flag, set at construction and changeable later through its
 * setter.
 */
package share.config;

public class ShareMode {

    private boolean mini;

    public ShareMode(boolean mini) {
        this.mini = mini;
    }

    public boolean isMini() {
        return mini;
    }

    public void setMini(boolean mini) {
        this.mini = mini;
    }
}
