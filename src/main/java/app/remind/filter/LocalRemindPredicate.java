/*
 * The same single accept test over a local RemindMsg as LocalRemindFilter.
 */
package app.remind.filter;

import com.quarinex.component.remindmsg.local.RemindMsg;

public interface LocalRemindPredicate {

    boolean accept(RemindMsg msg);

}
