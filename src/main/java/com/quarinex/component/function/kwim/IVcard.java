/*
 * Getter and setter contract for a chat contact's profile, covering ids, display and remark names,
 * avatar, levels, flags, type codes and work details. Most properties come as get/set pairs, but a
 * few are read-only here.
 */
package com.quarinex.component.function.kwim;

import com.quarinex.component.proguard.IProguardKeeper;

public interface IVcard extends IProguardKeeper {
    /**
     * No setter is declared for this property, so callers cannot change it through this interface.
     */
    String getUserIdentity();

    String getUserId();

    void setUserId(String userId);

    String getHeadUrl();

    void setHeadUrl(String headUrl);

    String getNickName();

    void setNickName(String nickName);

    String getShowName();

    void setShowName(String showName);

    String getUserLevel();

    void setUserLevel(String userLevel);

    String getTrueName();

    void setTrueName(String trueName);

    /**
     * Held as an int, while the flag-like isParentingAdviser below is a String.
     */
    int getIsDel();

    void setIsDel(int isDel);

    int getUserType();

    /**
     * Read-only in this contract, like getUserIdentity.
     */
    String getMixUserId();

    void setUserType(int userType);

    void setSceneType(String sceneType);

    String getSceneType();

    void setRemarkName(String remarkName);

    String getRemarkName();

    void setEmpCode(String empCode);

    String getEmpCode();

    void setCreateDepartmentName(String createDepartmentName);

    String getCreateDepartmentName();

    String getPhone();

    void setPhone(String phone);

    void setContactUserType(String contactUserType);
    String getContactUserType();

    String getAgeDiscribe();

    void setAgeDiscribe(String ageDiscribe);

    String getMemberLevel();
    void setMemberLevel(String memberLevel);

    String getIsParentingAdviser();
    void setIsParentingAdviser(String isParentingAdviser);
}
