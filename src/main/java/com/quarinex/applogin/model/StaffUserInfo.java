package com.quarinex.applogin.model;

/**
 * The staff member recommended to the user.
 */
public class StaffUserInfo {
    private String staffName;
    private String staffPhoto;
    private String staffUid;
    /** The staff member is already the user's WeChat friend. */
    private boolean wxFriend;


    public String getStaffName() {
        return staffName;
    }

    public String getStaffPhoto() {
        return staffPhoto;
    }

    public String getStaffUid() {
        return staffUid;
    }

    public boolean isWxFriendBool() {
        return wxFriend;
    }
}
