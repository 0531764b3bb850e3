/*
 * Holds process-wide settings for local reminders: the small notification icon, the activity
 * opened on tap, and lists of filters and handlers. The receiver checks passesFilters before
 * showing a message, and the jump activity calls runHandlers. Setters validate their input and
 * return the same instance for chaining. It also creates the AlarmMsgScheduler used to schedule
 * reminders.
 */
package com.quarinex.component.remindmsg;

import android.content.Context;

import com.quarinex.component.R;

import app.remind.filter.LocalRemindFilter;
import app.remind.filter.LocalRemindPredicate;

import com.quarinex.component.remindmsg.local.RemindMsg;
import com.quarinex.component.remindmsg.local.RemindScheduler;

import java.util.ArrayList;
import java.util.List;

public class RemindConfig {

    private RemindConfig() {

    }

    private static class InstanceHolder {
        /**
         * The JVM creates this lazily on the first getInstance through class initialization, which
         * runs once and is thread-safe.
         */
        private static final RemindConfig instance = new RemindConfig();
    }

    public static RemindConfig getInstance() {
        return InstanceHolder.instance;
    }

    private int notificationIcon = R.drawable.kw_notification_small_icon;
    /**
     * This stays null until setJumpActivityClass is called, and MsgNotifier builds its tap intent
     * from it.
     */
    private Class<?> jumpActivityClass;
    private List<LocalRemindFilter> msgFilters = new ArrayList<>(1);
    private List<LocalRemindPredicate> msgHandlers = new ArrayList<>(1);

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public Class<?> getJumpActivityClass() {
        return jumpActivityClass;
    }

    /**
     * Every filter must accept. The first rejection ends the loop with false, and an empty list
     * passes.
     */
    public boolean passesFilters(RemindMsg msg) {
        if (this.msgFilters == null) {
            return true;
        }
        for (LocalRemindFilter f : this.msgFilters) {
            if (!f.accept(msg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Handlers follow the same rule as passesFilters: every one must accept, and the first
     * rejection returns false.
     */
    public boolean runHandlers(RemindMsg msg) {
        if (this.msgHandlers == null) {
            return true;
        }
        for (LocalRemindPredicate p : this.msgHandlers) {
            if (!p.accept(msg)) {
                return false;
            }
        }
        return true;
    }

    public RemindConfig setNotificationIcon(int notificationIcon) {
        // Zero and negative values are rejected.
        if (notificationIcon <= 0) {
            throw new IllegalStateException("notificationIcon must by > 0");
        }
        this.notificationIcon = notificationIcon;
        return this;
    }

    public RemindConfig setJumpActivityClass(Class<?> jumpActivityClass) {
        if (jumpActivityClass == null) {
            throw new IllegalStateException("jumpActivityClass can not be null");
        }
        this.jumpActivityClass = jumpActivityClass;
        return this;
    }

    public RemindConfig addMsgFilter(LocalRemindFilter filter) {
        if (this.msgFilters == null) {
            throw new IllegalStateException("msgFilters can not be null");
        }
        this.msgFilters.add(filter);
        return this;
    }

    public RemindConfig addMsgHandler(LocalRemindPredicate handler) {
        if (this.msgHandlers == null) {
            throw new IllegalStateException("msgHandlers can not be null");
        }
        this.msgHandlers.add(handler);
        return this;
    }

    public static RemindScheduler createLocalMsgWarn(Context context) {
        // Each call returns a new scheduler that keeps only the application context.
        return new AlarmMsgScheduler(context);
    }
}
