package com.quarinex.ss.account;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.applogin.model.UserRespModel;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginStatus;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.ss.util.AppPreferences;
import com.quarinex.ss.util.CommonUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import app.notify.PushManagerHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import event.AccountEvent;

import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.Lazy;

import client.PushClient;

import cache2.ConfigManager;

import user.info.UserApi;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        xi = 48,
        d1 = {"\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0013\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u0004H\u0002J\b\u0010\u0016\u001a\u00020\0H\u0007J\u0012\u0010\t\u001a\u00020\n2\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0002J\n\u0010\u0017\u001a\u0004\u0018\u00010\u0006H\u0002J\u0006\u0010\u0018\u001a\u00020\u0014J\u0006\u0010\u0019\u001a\u00020\u0014J\u0018\u0010\u001a\u001a\u00020\u00142\u0006\u0010\u001b\u001a\u00020\u001c2\b\u0010\u001d\u001a\u0004\u0018\u00010\u0004J\u0010\u0010\u001e\u001a\u00020\u00142\u0006\u0010\u001f\u001a\u00020 H\u0002J\u0010\u0010\u001e\u001a\u00020\u00142\u0006\u0010\u0005\u001a\u00020\u0006H\u0002J \u0010\u001e\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u00042\u0006\u0010!\u001a\u00020\u00042\u0006\u0010\u001f\u001a\u00020 H\u0002J\u0010\u0010\u001e\u001a\u00020\u00142\b\u0010\"\u001a\u0004\u0018\u00010\u0004J\u0010\u0010#\u001a\u00020\u00142\u0006\u0010$\u001a\u00020%H\u0002J\u0012\u0010&\u001a\u00020\u00142\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0002J\u0006\u0010'\u001a\u00020\u0014J\u0006\u0010(\u001a\u00020\u0014J\u0006\u0010)\u001a\u00020\u0014J\u0018\u0010)\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u00042\u0006\u0010!\u001a\u00020\u0004H\u0003R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u0011\u0010\u0005\u001a\u00020\u00068F\u00a2\u0006\u0006\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\t\u001a\u00020\n8F\u00a2\u0006\u0006\u001a\u0004\b\t\u0010\u000bR\u0010\u0010\f\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\r\u001a\u00020\u000e8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0011\u0010\u0012\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006*"},
        d2 = {"Lcom/quarinex/ss/account/AccountManager;", "", "()V", "KEY_ACCOUNT_LOCAL", "", "account", "Lcom/quarinex/ss/account/Account;", "getAccount", "()Lcom/quarinex/ss/account/Account;", "isLogin", "", "()Z", "mAccount", "mGson", "Lcom/google/gson/Gson;", "getMGson", "()Lcom/google/gson/Gson;", "mGson$delegate", "Lkotlin/Lazy;", "bindPushUid", "", "uid", "getInstance", "loadAccountFromLocal", "logout", "onMmzUserAuthOut", "onUpdateOpenLevel", "level", "", "roleId", "onUserUpdate", "entity", "Lcom/quarinex/applogin/model/UserRespModel$UserEntity;", "skey", "user", "post", "event", "Lcom/quarinex/ss/eventbus/UserEvent;", "saveAccount2Local", "updateAccount", "updateShareEarn", "updateUserInfo", "appshell_release"}
)
public final class AccountManager {
    public static final AccountManager INSTANCE;
    private static final String KEY_ACCOUNT_LOCAL = "KEY_ACCOUNT_LOCAL";
    private static final Lazy mGsonDelegate;
    private static Account mAccount;

    private AccountManager() {
    }

    @JvmStatic
    public static final AccountManager getInstance() {
        return INSTANCE;
    }

    public final Account getAccount() {
        if(mAccount == null) {
            mAccount = this.loadAccountFromLocal();
        }

        // every constructor argument takes its default value
        return mAccount != null?mAccount:new Account();
    }

    public final boolean isLogin() {
        return this.isValidAccount(this.getAccount());
    }

    private final Gson getMGson() {
        return (Gson)mGsonDelegate.getValue();
    }

    public final void refreshAccount() {
        Account account = this.getAccount();
        AccountEvent event = new AccountEvent(account);
        this.post(event);
        if(this.isValidAccount(account)) {
            CrashReport.setUserId(account.getUid());
            Integer isjoinsandan = account.getIsjoinsandan();
            if(isjoinsandan == null || isjoinsandan.intValue() != 1) {
                account.setIsjoinsandan(account.getIsjoinsandanCache());
            }
        }

    }

    private final void post(AccountEvent event) {
        EventBusHelper.postSticky(event);
    }

    private final boolean isValidAccount(Account account) {
        return !TextUtils.isEmpty(account != null?account.getUid():null);
    }

    public final void updateFromJson(String json) {
        if(!TextUtils.isEmpty(json)) {
            UserRespModel.UserEntity entity;
            try {
                entity = this.getMGson().fromJson(json, UserRespModel.UserEntity.class);
                String uid = entity.getUid();
                String skey = entity.getSkey();
                this.onUserUpdate(uid, skey, entity);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

        }
    }

    private final void onUserUpdate(String user, String skey, UserRespModel.UserEntity entity) {
        Account account = this.getAccount();
        account.setUid(user);
        account.setSkey(skey);
        account.setDepartment(entity.getDepartment());
        account.setIsauthmember(entity.getIsauthmember());
        account.setPhone(entity.getMobile());
        account.setProvince(entity.getProvince());
        account.setCity(entity.getCity());
        account.setArea(entity.getDistrict());
        account.setRegionid(entity.getRegionid());
        account.setAvatar(entity.getPhoto());
        account.setName(entity.getNickname());
        account.setWaitpay(entity.getWaitpay());
        account.setWaitget(entity.getWaitget());
        account.setWaitsend(entity.getWaitsend());
        account.setWaitcomment(entity.getWaitcomment());
        account.setIshonor(entity.getIshonor());
        account.setUserlevel(entity.getUserlevel());
        account.setMembercard(entity.getMembercard());
        account.setCmemberlevel(entity.getCmemberlevel());
        account.setIsjoinsandan(entity.getIsjoinsandan());
        account.setAddTime(entity.getAddtime());
        account.setSysTime(entity.getSystime());
        account.setPlanPregnant(entity.getPlanpregnant());
        account.setRealname(entity.getRealname());
        account.setIdentitycard(entity.getIdentitycard());
        account.setIdentityfrontpic(entity.getIdentityfrontpic());
        account.setIdentityreversepic(entity.getIdentityreversepic());
        account.setPaname(entity.getPaname());
        account.setPauid(entity.getPauid());
        account.setPaphoto(entity.getPaphoto());
        account.setPastoreid(entity.getPastoreid());
        account.setPaidmemberlevel(entity.getPaidmemberlevel());
        account.setSharegain(entity.getSharegain());
        account.setAttentionstoreid(entity.getAttentionstoreid());
        account.setAttentionstorename(entity.getAttentionstorename());
        account.setPregantauthstatus(entity.getPregantauthstatus());
        account.setPregantauthstatusdesc(entity.getPregantauthstatusdesc());
        account.setPregantauthurl(entity.getPregantauthurl());
        account.setIspregnant(entity.getIspregnant());
        account.setIsbindofficialaccount(entity.getIsbindofficialaccount());
        account.setIsattentofficialaccount(entity.getIsattentofficialaccount());
        if(!TextUtils.isEmpty(entity.getActiveflag())) {
            account.setActiveflag(entity.getActiveflag());
        }

        this.updateAccount(account);
        this.bindPushUid(user);
        CrashReport.setUserId(user);
    }

    private final void updateAccount(Account account) {
        AccountEvent event = new AccountEvent(account);
        this.post(event);
        this.saveAccount2Local(account);
    }

    private final Account loadAccountFromLocal() {
        MMKV mmkv = ConfigManager.INSTANCE.getMmkvInstance();
        Account account;
        if(mmkv != null) {
            account = mmkv.decodeParcelable("KEY_ACCOUNT_LOCAL", Account.class, null);
            if(account != null) {
                return account;
            }
        }

        account = null;
        return account;
    }

    private final void saveAccount2Local(Account account) {
        ConfigManager.INSTANCE.putParcelable("KEY_ACCOUNT_LOCAL", (Parcelable)account);
    }

    private final void bindPushUid(String user) {
        if(user != null) {
            PushClient client = PushManagerHolder.instance;
            if(client != null) {
                client.setUserId(user);
            }
        }

    }

    public final void logout() {
        AppPreferences.clearCartCount();
        AppPreferences.clearCartStoreCount();
        if(PushManagerHolder.instance != null) {
            PushManagerHolder.instance.setUserId("");
        }

        LoginStatus status = new LoginStatus(false);
        EventBusHelper.post(status);
        this.saveAccount2Local((Account)null);
        ConfigManager.INSTANCE.putBoolean("show_rookie_task_dialog", false);
        mAccount = (Account)null;
        LogoutEvent event = new LogoutEvent(0);
        EventBusHelper.post(event);
        AccountEvent event2 = new AccountEvent();
        this.post(event2);
    }

    public final void clearLocalAccount() {
        AppPreferences.clearCartCount();
        AppPreferences.clearCartStoreCount();
        this.saveAccount2Local((Account)null);
        mAccount = (Account)null;
    }

    public final void refreshUserInfo() {
        Account account = this.getAccount();
        String uid = account.getUid();
        if(uid != null) {
            String skey = account.getSkey();
            if(skey != null) {
                INSTANCE.updateUserInfo(uid, skey);
            }
        }

    }

    private final void updateUserInfo(String user, String skey) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", user);
        params.put("skey", skey);
        params.put("padetail", "1");
        params.put("pregnantdetail", "1");
        params.put("pregnant", "1");
        ApiClient.create(UserApi.class).getUserInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(model -> onUserInfoResponse(model), e -> onUserInfoError(e));
    }

    private final void applyEntity(UserRespModel.UserEntity entity) {
        Account account = this.getAccount();
        String uid = account.getUid();
        if(uid != null) {
            String skey = account.getSkey();
            if(skey != null) {
                INSTANCE.onUserUpdate(uid, skey, entity);
            }
        }

    }

    public final void updateShareEarn() {
        Account account = this.getAccount();
        account.setSharegain(1);
        this.updateAccount(account);
    }

    public final void onUpdateOpenLevel(int level, String roleId) {
        Account account = this.getAccount();
        account.setOpenLevel(level);
        account.setRoleId(roleId);
        this.updateAccount(account);
    }

    private static void onUserInfoResponse(UserRespModel model) {
        if(model.getErrno() == 0) {
            UserRespModel.UserEntity entity = model.getData();
            INSTANCE.applyEntity(entity);
        }

    }

    // request failures are ignored
    private static void onUserInfoError(Throwable t) {
    }

    static {
        AccountManager instance = new AccountManager();
        INSTANCE = instance;
        mGsonDelegate = LazyKt.lazy(() -> new Gson());
    }
}
