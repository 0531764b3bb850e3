/*
 * Single-method test deciding whether a local RemindMsg is accepted.
 */
package app.remind.filter;

import com.quarinex.component.remindmsg.local.RemindMsg;

public interface LocalRemindFilter {

    boolean accept(RemindMsg msg);

}
