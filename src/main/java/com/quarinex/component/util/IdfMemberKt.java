/*
 * Answers three yes/no questions about the signed-in account, each read from AppContainer's
 * current AuthAccount. The registration-window check and the auth check return false when there is
 * no account or its uid is empty. The store check returns false unless the account's active flag
 * is "0" and its department appears in a JSON list held in ConfigManager under DEPARTMENT_LIST.
 */
package com.quarinex.component.util;

import cache2.ConfigManager;
import app.component.core.AppContainer;
import app.component.core.AuthAccount;
import kotlin.text.StringsKt;

import com.alibaba.fastjson.JSON;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class IdfMemberKt {
    public static final com.quarinex.component.util.IdfMemberKt INSTANCE = new IdfMemberKt();

    @kotlin.jvm.JvmStatic()
    public static final boolean isRegisterWithin30Days() {
        AuthAccount authAccount = AppContainer.getInstance().getAuthAccount();
        String uid = authAccount != null ? authAccount.getUid() : null;
        if (uid == null || uid.length() == 0) {
            return false;
        }
        String addTime = authAccount.getAddTime();
        // A missing or non-numeric time becomes null and then 0, which fails the check below and
        // returns false.
        Long addTimeValue = addTime != null ? StringsKt.toLongOrNull(addTime) : null;
        long addSeconds = addTimeValue != null ? addTimeValue : 0L;
        String sysTime = authAccount.getSysTime();
        Long sysTimeValue = sysTime != null ? StringsKt.toLongOrNull(sysTime) : null;
        long sysSeconds = sysTimeValue != null ? sysTimeValue : 0L;
        if (addSeconds > 0L && sysSeconds > 0L) {
            // 注册当天零点起算 31 天
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance uses the device's default time zone. The milliseconds field is
            // not reset, but addSeconds*1000 always has zero milliseconds. Registered at 15:00 on
            // day D, the cutoff is 00:00 on day D+31.
            calendar.setTime(new Date(addSeconds * 1000L));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 31);
            // The comparison is strict, so a sysTime exactly at the cutoff already returns false.
            return sysSeconds * 1000L < calendar.getTime().getTime();
        }
        return false;
    }

    @kotlin.jvm.JvmStatic()
    public static final boolean isAuthField() {
        AuthAccount authAccount = AppContainer.getInstance().getAuthAccount();
        String uid = authAccount != null ? authAccount.getUid() : null;
        if (uid == null || uid.length() == 0) {
            return false;
        }
        // authAccount is non-null here, because a non-empty uid was read from it.
        return authAccount != null && authAccount.isAuthMember();
    }

    @kotlin.jvm.JvmStatic()
    public static final boolean isInIDFStore() {
        AuthAccount authAccount = AppContainer.getInstance().getAuthAccount();
        // "0".equals(null) is false, so a missing account or flag returns false.
        if (!"0".equals(authAccount == null ? null : authAccount.getActiveFlag())) {
            return false;
        }
        String department = authAccount != null ? authAccount.getDepartment() : null;
        if (department == null || department.length() == 0) {
            return false;
        }
        // A failure in JSON.parseArray is not caught here. The department must match an entry
        // exactly.
        String departmentList = ConfigManager.getString(ConfigKeys.DEPARTMENT_LIST, new String[0]);
        // A null config value is treated as empty, so it returns false rather than reaching the
        // parser.
        if (departmentList == null) {
            departmentList = "";
        }
        if (departmentList.length() == 0) {
            return false;
        }
        List<String> departments = JSON.parseArray(departmentList, String.class);
        return departments != null && departments.contains(department);
    }

    private IdfMemberKt() {
        super();
    }
}
