package event;

/**
 * Posted when the poster switches between the QR code and the mini-program code.
 */
public class KwSwitchQrMiniCodeEvent {
    private boolean mini;

    public boolean isMini() {
        return mini;
    }

    public void setMini(boolean mini) {
        this.mini = mini;
    }

    public KwSwitchQrMiniCodeEvent() {
    }

    public KwSwitchQrMiniCodeEvent(boolean mini) {
        this.mini = mini;
    }
}
