/*
 * Carries the request code, result code and Intent from an activity's onActivityResult over the
 * event bus, so fragments can handle the result.
 */
package event;

import android.content.Intent;

import com.quarinex.component.eventbus.KidEvent;

/**
 * 类型申明，当activity下执行了onActivityResult的之后，发送eventbus，提供给fragment使用
 */
public class ActivityResultEvent extends KidEvent {

    private int requestCode;
    private int resultCode;
    /**
     * This may be null when the finished activity returned no Intent.
     */
    private Intent data;

    /**
     * The event id comes from the caller; the other three arguments are stored as given.
     */
    public ActivityResultEvent(int eventid, int requestCode, int resultCode, Intent data) {
        super(eventid);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
