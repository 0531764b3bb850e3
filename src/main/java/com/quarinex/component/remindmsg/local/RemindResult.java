/*
 * Wraps a list of RemindData together with a cancel flag. Both fields are public, so callers can
 * bypass the setters.
 */
package com.quarinex.component.remindmsg.local;

import java.io.Serializable;
import java.util.List;

public class RemindResult  implements Serializable {

    public List<RemindData> data;
    public boolean cancel;

    public List<RemindData> getData() {
        return data;
    }

    public void setData(List<RemindData> data) {
        this.data = data;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
