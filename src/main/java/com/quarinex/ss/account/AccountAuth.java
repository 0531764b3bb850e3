/*
 * Adapts the stored Account to the AuthAccount interface that AppInitializer puts into
 * AppContainer, wrapped in DelegatingAuthAccount. Every getter calls account() again, so it
 * reports whichever account AccountManager holds at that moment. Only getType reads from
 * elsewhere: the login type that AddressServiceImpl.saveUserInfo writes to ConfigManager. Several
 * getters turn stored strings or numbers into booleans and ints, each by its own rule.
 */
package com.quarinex.ss.account;

import android.text.TextUtils;

import app.component.core.AuthAccount;
import app.login.util.PreferenceKeys;
import cache2.ConfigManager;
import kotlin.text.StringsKt;

/**
 * AppContainer 的当前账号：每次都读 AccountManager 里现在的账号，登录、退出后即时生效
 */
public final class AccountAuth implements AuthAccount {

    /**
     * Nothing is cached here; each call asks AccountManager again.
     */
    private static Account account() {
        return AccountManager.getInstance().getAccount();
    }

    @Override
    public String getUid() {
        return account().getUid();
    }

    @Override
    public String getKibanaUid() {
        // The Kibana and tracking ids are the same uid as getUid.
        return account().getUid();
    }

    @Override
    public String getTrackUid() {
        return account().getUid();
    }

    @Override
    public String getSkey() {
        return account().getSkey();
    }

    /** 登录方式（AddressService.saveUserInfo 记下的） */
    @Override
    public int getType() {
        // Falls back to 0 when no type was ever saved, or after AddressServiceImpl.reset removed
        // the key.
        return ConfigManager.getInt(PreferenceKeys.LOGIN_TYPE_KEY, 0);
    }

    @Override
    public String getLocation() {
        return account().getRegionid();
    }

    @Override
    public String getName() {
        return account().getName();
    }

    @Override
    public String getAvatar() {
        return account().getAvatar();
    }

    @Override
    public boolean isPregnant() {
        // Only the value 1 counts as pregnant; any other number, such as 0 or 2, gives false.
        return account().getIspregnant() == 1;
    }

    @Override
    public int getMemberLevel() {
        String level = account().getUserlevel();
        // A null or non-numeric level gives 0; for example "3" gives 3 and "vip" gives 0.
        Integer value = level == null ? null : StringsKt.toIntOrNull(level);
        return value == null ? 0 : value;
    }

    @Override
    public int getOpenLevel() {
        return account().getOpenLevel();
    }

    @Override
    public String getRoleId() {
        return account().getRoleId();
    }

    @Override
    public boolean isVerified() {
        // Counts as verified whenever an identity card number is stored; null or empty gives
        // false.
        return !TextUtils.isEmpty(account().getIdentitycard());
    }

    @Override
    public String getProvince() {
        return account().getProvince();
    }

    @Override
    public String getCity() {
        return account().getCity();
    }

    @Override
    public boolean isBlackGoldVip() {
        return account().isBlackGoldVip();
    }

    @Override
    public String getPaphoto() {
        return account().getPaphoto();
    }

    @Override
    public String getPauid() {
        return account().getPauid();
    }

    @Override
    public String getPaName() {
        return account().getPaname();
    }

    @Override
    public String getIsbindofficialaccount() {
        return account().getIsbindofficialaccount();
    }

    @Override
    public String getIsattentofficialaccount() {
        return account().getIsattentofficialaccount();
    }

    @Override
    public String getPhoneNum() {
        // Reads the same field as getPhone.
        return account().getPhone();
    }

    @Override
    public String getAttentionStoreId() {
        return account().getAttentionstoreid();
    }

    @Override
    public boolean isAuthMember() {
        // Only the exact string "1" is true; null, "0" or "true" give false.
        return "1".equals(account().getIsauthmember());
    }

    @Override
    public String getDepartment() {
        return account().getDepartment();
    }

    @Override
    public String getActiveFlag() {
        return account().getActiveflag();
    }

    @Override
    public String getAddTime() {
        return account().getAddTime();
    }

    @Override
    public String getSysTime() {
        return account().getSysTime();
    }

    @Override
    public String getPhone() {
        return account().getPhone();
    }

    /** 账号里没有员工号 */
    @Override
    public String getEmpId() {
        return null;
    }
}
