/*
 * Bus event carrying an integer progress value under an event id chosen by the caller; the value
 * is not range-checked.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

public class ProgressEvent extends KidEvent {

    private int progress;

    public ProgressEvent(int eventid, int progress) {
        super(eventid);
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
