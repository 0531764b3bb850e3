/*
 * Read-only view of a logged-in account: a uid, ids for kibana and tracking, a session key,
 * profile and contact fields, membership levels and several flags. AppContainer stores the current
 * instance, and DelegatingAuthAccount wraps one and forwards every call to it.
 */
package app.component.core;

/**
 * 已登陆账户，包括一般用户和导购
 */
public interface AuthAccount{

    String getUid();
    String getKibanaUid();
    String getTrackUid();
    String getSkey();
    /** The account's authorisation type; 1 counts as a completed profile after login. */
    int getType();
    String getLocation();
    String getName();
    String getAvatar();
    boolean isPregnant();
    int getMemberLevel();
    int getOpenLevel();
    String getRoleId();
    boolean isVerified();
    String getProvince();
    String getCity();
    boolean isBlackGoldVip();//是否黑金会员
    String getPaphoto();
    String getPauid();
    String getPaName();
    String getIsbindofficialaccount();
    String getIsattentofficialaccount();
    String getPhoneNum();
    String getAttentionStoreId();
    boolean isAuthMember();
    String getDepartment();
    String getActiveFlag();
    String getAddTime();
    String getSysTime();
    String getPhone();
    String getEmpId();

}
