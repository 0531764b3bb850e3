/*
 * Holds share settings as a mutable bean: activity identity, panel and QR page switches,
 * mini-program card details, a poster flag, the SKU id, the link type, the store code and the
 * shopping-guide id. Every field has a plain getter and a void setter, so values are set one call
 * at a time rather than chained. The only derived value is isSharePlusProduct, which is computed
 * from sharePlusPlanId on each call rather than stored. Unset booleans read false, type reads 0
 * and strings read null.
 */
package com.quarinex.component.share;

import android.text.TextUtils;

import com.quarinex.component.proguard.IProguardKeeper;

public class RKSimpleShareModel implements IProguardKeeper {

    private String activityName;
    private String activityId;

    /**
     * These switches start false and change only through their own setters; nothing in this class
     * sets one from another.
     */
    private boolean needNewPanel;
    private boolean needShortLinkTransfer;
    private boolean needNewQrPage;
    private boolean needShareDesc;
    private boolean displayShareEarnInfo;

    /**
     * 是否有小程序码
     */
    private boolean hasMiniProgramCard;
    /**
     * 小程序码url
     */
    private String miniProgramCardPic;
    /**
     * 小程序原始id
     */
    private String miniProgramID;
    /**
     * 小程序页面路径
     */
    private String path;
    /**
     * 是否有海报
     */
    private boolean hasPoster;
    /**
     * 商品id
     */
    private String skuId;

    /**
     * 链接类型
     */
    private String linkType;
    /**
     * Drives isSharePlusProduct: any non-empty value marks the model as a share-plus product.
     */
    private String sharePlusPlanId;

    private String icon;
    private String uid;
    private String accessterminal;
    private String commercialname;
    private String utype;
    private String activityLink;
    /**
     * Plain int with no range check; it is 0 until setType is called.
     */
    private int type;
    //参加活动的商店编号
    private String storeCode;
    //导购id
    private String empId;


    public boolean isDisplayShareEarnInfo() {
        return displayShareEarnInfo;
    }

    public void setDisplayShareEarnInfo(boolean displayShareEarnInfo) {
        this.displayShareEarnInfo = displayShareEarnInfo;
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty, so null and "" both give false and "p1" gives
     * true. Whitespace such as " " also gives true.
     */
    public boolean isSharePlusProduct() {
        return !TextUtils.isEmpty(sharePlusPlanId);
    }

    public boolean isNeedNewPanel() {
        return needNewPanel;
    }

    public void setNeedNewPanel(boolean needNewPanel) {
        this.needNewPanel = needNewPanel;
    }

    public boolean isNeedNewQrPage() {
        return needNewQrPage;
    }

    public void setNeedNewQrPage(boolean needNewQrPage) {
        this.needNewQrPage = needNewQrPage;
    }

    public boolean isNeedShareDesc() {
        return needShareDesc;
    }

    public void setNeedShareDesc(boolean needShareDesc) {
        this.needShareDesc = needShareDesc;
    }

    public boolean isNeedShortLinkTransfer() {
        return needShortLinkTransfer;
    }

    public void setNeedShortLinkTransfer(boolean needShortLinkTransfer) {
        this.needShortLinkTransfer = needShortLinkTransfer;
    }

    public String getSharePlusPlanId() {
        return sharePlusPlanId;
    }

    /**
     * Setting this to null or "" makes isSharePlusProduct return false again.
     */
    public void setSharePlusPlanId(String sharePlusPlanId) {
        this.sharePlusPlanId = sharePlusPlanId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * uid, accessterminal, commercialname and utype are stored exactly as given, including null,
     * with no trimming or validation.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessterminal() {
        return accessterminal;
    }

    public void setAccessterminal(String accessterminal) {
        this.accessterminal = accessterminal;
    }

    public String getCommercialname() {
        return commercialname;
    }

    public void setCommercialname(String commercialname) {
        this.commercialname = commercialname;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * hasMiniProgramCard is independent of miniProgramCardPic and miniProgramID. None of these
     * setters checks or changes the others, so a true flag with a null picture is possible.
     */
    public boolean isHasMiniProgramCard() {
        return hasMiniProgramCard;
    }

    public void setHasMiniProgramCard(boolean hasMiniProgramCard) {
        this.hasMiniProgramCard = hasMiniProgramCard;
    }

    /**
     * hasPoster likewise has no link to any other field and defaults to false.
     */
    public boolean isHasPoster() {
        return hasPoster;
    }

    public void setHasPoster(boolean hasPoster) {
        this.hasPoster = hasPoster;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Returns whatever string was last set, or null; no URL format is checked.
     */
    public String getMiniProgramCardPic() {
        return miniProgramCardPic;
    }

    public void setMiniProgramCardPic(String miniProgramCardPic) {
        this.miniProgramCardPic = miniProgramCardPic;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    /**
     * path and miniProgramID are separate strings, and the class does not check that one is set
     * when the other is.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMiniProgramID() {
        return miniProgramID;
    }

    public void setMiniProgramID(String miniProgramID) {
        this.miniProgramID = miniProgramID;
    }
}
