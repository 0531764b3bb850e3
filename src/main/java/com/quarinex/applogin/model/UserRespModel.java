/*
 * Wraps the signed-in user's profile as data, under RespModel's errno and errmsg. UserEntity holds
 * identity and session values, contact and region, order counters, member and level fields,
 * identity-document fields, pregnancy status and official-account flags. Apart from setData, only
 * skey and ispregnant can be changed in place; every other field is read-only once filled.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.RespModel;

/**
 * The user-info answer: the profile of the signed-in user.
 */
public class UserRespModel extends RespModel {
    private UserEntity data;


    public UserEntity getData() {
        return data;
    }

    /**
     * Replaces the whole profile object; after setData(null), getData returns null.
     */
    public void setData(UserEntity data) {
        this.data = data;
    }

    /**
     * Flag-like fields mix types: ispregnant, isjoinsandan and planpregnant are ints, while
     * isauthmember, ishonor and the official-account flags are strings. Each must be compared in
     * its own type.
     */
    public static class UserEntity {
        private String uid;
        private String skey;
        private String department;
        private String isauthmember;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String regionid;
        private String photo;
        private String nickname;
        /**
         * The four wait counters are ints and read 0 when never set, so a missing count cannot be
         * told apart from zero.
         */
        private int waitpay;
        private int waitget;
        private int waitsend;
        private int waitcomment;
        private String ishonor;
        private String userlevel;
        private String membercard;
        private String cmemberlevel;
        private int isjoinsandan;
        /**
         * Both times are kept as strings; no parsing or time-zone handling happens here.
         */
        private String addtime;
        private String systime;
        private int planpregnant;
        private String realname;
        /**
         * identitycard and its two picture fields are plain strings, returned exactly as stored
         * with no masking.
         */
        private String identitycard;
        private String identityfrontpic;
        private String identityreversepic;
        private String paname;
        private String pauid;
        private String paphoto;
        private String pastoreid;
        /**
         * paidmemberlevel and sharegain are ints and read 0 when never set.
         */
        private int paidmemberlevel;
        private int sharegain;
        private String attentionstoreid;
        private String attentionstorename;
        /**
         * An int code with a separate description text and URL; this class maps no code to text.
         */
        private int pregantauthstatus;
        private String pregantauthstatusdesc;
        private String pregantauthurl;
        /**
         * An int rather than a boolean; it reads 0 until set, and its setter lets a caller change
         * it in place.
         */
        private int ispregnant;
        private String isbindofficialaccount;
        private String isattentofficialaccount;
        private String activeflag;


        public String getUid() {
            return uid;
        }

        public String getSkey() {
            return skey;
        }

        /**
         * The only session value with a setter; uid cannot be changed here.
         */
        public void setSkey(String skey) {
            this.skey = skey;
        }

        public String getDepartment() {
            return department;
        }

        public String getIsauthmember() {
            return isauthmember;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getRegionid() {
            return regionid;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNickname() {
            return nickname;
        }

        public int getWaitpay() {
            return waitpay;
        }

        public int getWaitget() {
            return waitget;
        }

        public int getWaitsend() {
            return waitsend;
        }

        public int getWaitcomment() {
            return waitcomment;
        }

        public String getIshonor() {
            return ishonor;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public String getMembercard() {
            return membercard;
        }

        public String getCmemberlevel() {
            return cmemberlevel;
        }

        public int getIsjoinsandan() {
            return isjoinsandan;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getSystime() {
            return systime;
        }

        public int getPlanpregnant() {
            return planpregnant;
        }

        public String getRealname() {
            return realname;
        }

        public String getIdentitycard() {
            return identitycard;
        }

        public String getIdentityfrontpic() {
            return identityfrontpic;
        }

        public String getIdentityreversepic() {
            return identityreversepic;
        }

        public String getPaname() {
            return paname;
        }

        public String getPauid() {
            return pauid;
        }

        public String getPaphoto() {
            return paphoto;
        }

        public String getPastoreid() {
            return pastoreid;
        }

        public int getPaidmemberlevel() {
            return paidmemberlevel;
        }

        public int getSharegain() {
            return sharegain;
        }

        public String getAttentionstoreid() {
            return attentionstoreid;
        }

        public String getAttentionstorename() {
            return attentionstorename;
        }

        public int getPregantauthstatus() {
            return pregantauthstatus;
        }

        public String getPregantauthstatusdesc() {
            return pregantauthstatusdesc;
        }

        public String getPregantauthurl() {
            return pregantauthurl;
        }

        public int getIspregnant() {
            return ispregnant;
        }

        public void setIspregnant(int ispregnant) {
            this.ispregnant = ispregnant;
        }

        public String getIsbindofficialaccount() {
            return isbindofficialaccount;
        }

        public String getIsattentofficialaccount() {
            return isattentofficialaccount;
        }

        public String getActiveflag() {
            return activeflag;
        }
    }
}
