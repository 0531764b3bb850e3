/*
 * Holds one user's account profile as plain mutable fields, filled and read through getters and
 * setters that store whatever they are given without validation or copying. A few readers derive
 * values instead of returning the field: three pending-order counts are floored at zero, the
 * display name falls back between two fields, and the membership checks compare paidMemberLevel
 * and shareGain with fixed numbers. The only outside dependency is Android's TextUtils, used for
 * the empty-name test.
 */
package com.quarinex.ss.account;

import android.text.TextUtils;

/**
 * Has only the default constructor, so a new instance holds null in every String and 0 in every
 * int until setters run. A fresh object therefore has paidMemberLevel 0, and isVip() and each
 * single-level check return false.
 */
public class UserInfo {

	private String uid;// 用户账号
	private String skey;// 登录凭证
	private String name;// 用户名称
	private String phone;// 手机号码
	private String avatar;// 头像地址
	private String department;// 所属部门
	private String activeFlag;// 账号状态标记
	private String province;// 省份
	private String city;// 城市
	private String area;// 区县
	private String regionId;// 行政区域id
	private int waitPay;// 待付款
	private int waitGet;// 待收货
	private int waitComment;// 待评价
	private int waitSend;// 待发货
	private String bbsName;// 社区用户名称
	private String memberCard;// 会员卡号
	private String cMemberLevel;// 用户等级
	private String isHonor;// 是否认证
	private String identityCard;// 身份证
	private String realName;// 真实姓名
	private String identityFrontPic;// 身份证正面照片
	private String identityReversePic;// 身份证反面照片
	private String paName;// 关联账号名称
	private String paUid;// 关联账号id
	private String paPhoto;// 关联账号头像
	private String paStoreId;// 关联账号门店Id
	private String addTime;// 注册时间
	private String sysTime;// 系统时间
	private int planPregnant;// 是否有怀孕计划

	private int paidMemberLevel;// 会员等级 0:非会员 / 1：白银 / 2:黄金 / 3:铂金 /
								// 4：黑金
	private String paidMemberLevelExpired;// 会员失效时间
	private int shareGain;// 推广大使标记，1 时 isShareGain() 为 true

	private String attentionStoreId;// 关注门店id
	private String attentionStoreName;// 关注门店name

	private int pregnantAuthStatus;// 怀孕认证状态
	private String pregnantAuthStatusDesc;// 审核数据描述
	private String pregnantAuthUrl;// 怀孕数据上报h5链接
	private int isPregnant;// 是否怀孕

	private String userLevel;
	/**
	 * Kept apart from isJoinSandan: each has its own accessors, and nothing in this class copies
	 * one into the other.
	 */
	private int isjoinsandanCache;
	private int isJoinSandan;// 是否参加三坛会
	private String isBindOfficialAccount;
	private String isAttentOfficialAccount;

	private String isAuthMember; // 会员管理员标记

	private int openLevel;

	private String roleId; // 商家角色ID

	/**
	 * Most accessor names lower-case everything after get/set, as in getIsauthmember for
	 * isAuthMember, while a few such as getAddTime, getOpenLevel and getRoleId keep camel case.
	 * Bean-style property lookup derives "isauthmember" here, not "isAuthMember".
	 */
	public String getIsauthmember () {
		return isAuthMember;
	}

	public void setIsauthmember ( String isAuthMember ) {
		this.isAuthMember = isAuthMember;
	}

	public String getDepartment () {
		return department;
	}

	public void setDepartment ( String department ) {
		this.department = department;
	}

	public String getActiveflag () {
		return activeFlag;
	}

	public void setActiveflag ( String activeFlag ) {
		this.activeFlag = activeFlag;
	}

	public int getIsjoinsandanCache () {
		return isjoinsandanCache;
	}

	public void setIsjoinsandanCache ( int isjoinsandanCache ) {
		this.isjoinsandanCache = isjoinsandanCache;
	}

	public int getIsjoinsandan () {
		return isJoinSandan;
	}

	public void setIsjoinsandan ( int isJoinSandan ) {
		this.isJoinSandan = isJoinSandan;
	}

	public String getUserlevel () {
		return userLevel;
	}

	public void setUserlevel ( String userLevel ) {
		this.userLevel = userLevel;
	}

	public String getUid () {
		return uid;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getAddTime() {
		return addTime;
	}

	/**
	 * Returned as the raw string. No time parsing or formatting happens in this class, for this
	 * value or for addTime.
	 */
	public String getSysTime() {
		return sysTime;
	}

	public void setSysTime( String sysTime) {
		this.sysTime = sysTime;
	}

	public int getPlanPregnant() {
		return planPregnant;
	}

	public void setPlanPregnant(int planPregnant) {
		this.planPregnant = planPregnant;
	}

	public void setUid ( String uid ) {
		this.uid = uid;
	}

	public String getSkey () {
		return skey;
	}

	public void setSkey ( String skey ) {
		this.skey = skey;
	}

	public String getName () {
		return name;
	}

	public void setName ( String name ) {
		this.name = name;
	}

	public String getPhone () {
		return phone;
	}

	public void setPhone ( String phone ) {
		this.phone = phone;
	}

	public String getAvatar () {
		return avatar;
	}

	public void setAvatar ( String avatar ) {
		this.avatar = avatar;
	}

	public String getProvince () {
		return province;
	}

	public void setProvince ( String province ) {
		this.province = province;
	}

	public String getCity () {
		return city;
	}

	public void setCity ( String city ) {
		this.city = city;
	}

	public String getArea () {
		return area;
	}

	public void setArea ( String area ) {
		this.area = area;
	}

	public String getRegionid () {
		return regionId;
	}

	public void setRegionid ( String regionId ) {
		this.regionId = regionId;
	}

	public int getWaitpay () {
		// A negative stored count reads as zero: a stored -2 returns 0, and a stored 3 returns 3.
		// The setter keeps the raw value, so the floor applies only on read.
		return waitPay < 0 ? 0 : waitPay;
	}

	public void setWaitpay ( int waitPay ) {
		this.waitPay = waitPay;
	}

	public int getWaitget () {
		// Same zero floor as getWaitpay: a stored -1 returns 0.
		return waitGet < 0 ? 0 : waitGet;
	}

	public void setWaitget ( int waitGet ) {
		this.waitGet = waitGet;
	}

	public int getWaitsend () {
		// Same zero floor as getWaitpay.
		return waitSend < 0 ? 0 : waitSend;
	}

	public void setWaitsend ( int waitSend ) {
		this.waitSend = waitSend;
	}

	public int getWaitcomment () {
		// Returns the stored count as is, with no lower bound applied.
		return waitComment;
	}

	public void setWaitcomment ( int waitComment ) {
		this.waitComment = waitComment;
	}

	public String getBbsName () {
		// Prefers the account name. bbsName is returned only when name is null or empty. For
		// example, name "" with bbsName "x" returns "x", while name "a" returns "a" whatever
		// bbsName holds.
		return TextUtils.isEmpty( name ) ? bbsName : name;
	}

	public void setBbsName ( String bbsName ) {
		// Only stores the value. getBbsName returns it only while name is empty.
		this.bbsName = bbsName;
	}

	public String getMembercard () {
		return memberCard;
	}

	public void setMembercard ( String memberCard ) {
		this.memberCard = memberCard;
	}

	public String getCmemberlevel () {
		return cMemberLevel;
	}

	public void setCmemberlevel ( String cMemberLevel ) {
		this.cMemberLevel = cMemberLevel;
	}

	public String getIshonor () {
		return isHonor;
	}

	public void setIshonor ( String isHonor ) {
		this.isHonor = isHonor;
	}

	public String getIdentitycard () {
		return identityCard;
	}

	public void setIdentitycard ( String identityCard ) {
		this.identityCard = identityCard;
	}

	public String getRealname () {
		return realName;
	}

	public void setRealname ( String realName ) {
		this.realName = realName;
	}

	public String getIdentityfrontpic () {
		return identityFrontPic;
	}

	public void setIdentityfrontpic ( String identityFrontPic ) {
		this.identityFrontPic = identityFrontPic;
	}

	public String getIdentityreversepic () {
		return identityReversePic;
	}

	public void setIdentityreversepic ( String identityReversePic ) {
		this.identityReversePic = identityReversePic;
	}

	public String getPaname () {
		return paName;
	}

	public void setPaname ( String paName ) {
		this.paName = paName;
	}

	public String getPauid () {
		return paUid;
	}

	public void setPauid ( String paUid ) {
		this.paUid = paUid;
	}

	public String getPaphoto () {
		return paPhoto;
	}

	public void setPaphoto ( String paPhoto ) {
		this.paPhoto = paPhoto;
	}

	public String getPastoreid () {
		return paStoreId;
	}

	public void setPastoreid ( String paStoreId ) {
		this.paStoreId = paStoreId;
	}

	public int getPaidmemberlevel () {
		// Returns the raw level, which is not limited to the documented 0 to 4 range.
		return paidMemberLevel;
	}

	public void setPaidmemberlevel ( int paidMemberLevel ) {
		// No range check. A value such as 5 or -1 is stored and later makes isVip() and all four
		// single-level checks return false.
		this.paidMemberLevel = paidMemberLevel;
	}

	public String getPaidmemberlevelexpired () {
		return paidMemberLevelExpired;
	}

	public void setPaidmemberlevelexpired ( String paidMemberLevelExpired ) {
		this.paidMemberLevelExpired = paidMemberLevelExpired;
	}

	public int getSharegain () {
		return shareGain;
	}

	public void setSharegain ( int shareGain ) {
		this.shareGain = shareGain;
	}

	public String getAttentionstoreid () {
		return attentionStoreId;
	}

	public void setAttentionstoreid ( String attentionStoreId ) {
		this.attentionStoreId = attentionStoreId;
	}

	public String getAttentionstorename () {
		return attentionStoreName;
	}

	public void setAttentionstorename ( String attentionStoreName ) {
		this.attentionStoreName = attentionStoreName;
	}

	public int getPregantauthstatus () {
		return pregnantAuthStatus;
	}

	public void setPregantauthstatus ( int pregnantAuthStatus ) {
		this.pregnantAuthStatus = pregnantAuthStatus;
	}

	public String getPregantauthstatusdesc () {
		return pregnantAuthStatusDesc;
	}

	public void setPregantauthstatusdesc ( String pregnantAuthStatusDesc ) {
		this.pregnantAuthStatusDesc = pregnantAuthStatusDesc;
	}

	public String getPregantauthurl () {
		return pregnantAuthUrl;
	}

	public void setPregantauthurl ( String pregnantAuthUrl ) {
		this.pregnantAuthUrl = pregnantAuthUrl;
	}

	public int getIspregnant () {
		return isPregnant;
	}

	public void setIspregnant ( int isPregnant ) {
		this.isPregnant = isPregnant;
	}

	public boolean isShareGain () {
		// Exact match on 1. A stored 0, 2 or any negative value returns false.
		return shareGain == 1;
	}

	public int getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(int openlevel) {
		this.openLevel = openlevel;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * 白银/黄金/铂金/黑金认为是会员
	 */
	public boolean isVip () {
		// True for exactly the four levels 1 to 4. Level 0, which is the default for a new object,
		// and any value outside 1 to 4 give false.
		return paidMemberLevel == 1 || paidMemberLevel == 2 || paidMemberLevel == 3 || paidMemberLevel == 4;
	}

	/**
	 * 是否是白银会员
	 */
	public boolean isSilverVip () {
		// The four single-level checks are mutually exclusive, and each one implies isVip(). All
		// five methods read the same paidMemberLevel field, so renumbering the levels means
		// changing all five together.
		return paidMemberLevel == 1;
	}

	/**
	 * 是否是黄金会员
	 */
	public boolean isGoldVip () {
		return paidMemberLevel == 2;
	}

	/**
	 * 是否是铂金会员
	 */
	public boolean isPlatinumVip () {
		return paidMemberLevel == 3;
	}

	/**
	 * 是否是黑金会员
	 */
	public boolean isBlackGoldVip () {
		return paidMemberLevel == 4;
	}

	public String getIsbindofficialaccount () {
		return isBindOfficialAccount;
	}

	public void setIsbindofficialaccount ( String isBindOfficialAccount ) {
		this.isBindOfficialAccount = isBindOfficialAccount;
	}

	public String getIsattentofficialaccount () {
		return isAttentOfficialAccount;
	}

	public void setIsattentofficialaccount ( String isAttentOfficialAccount ) {
		this.isAttentOfficialAccount = isAttentOfficialAccount;
	}

}
