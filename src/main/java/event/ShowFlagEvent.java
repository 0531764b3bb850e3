/*
 * Plain holder of one mutable boolean show flag, posted without an event id.
 */
package event;

public class ShowFlagEvent {
    private boolean showFlag;

    public ShowFlagEvent(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }
}
