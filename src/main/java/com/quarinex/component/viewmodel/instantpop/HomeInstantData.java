package com.quarinex.component.viewmodel.instantpop;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * What an instant pop-up shows. adType says which: an activity picture or video, one coupon, a coupon list or the lucky
 * wheel (cid: its campaign); a reach gift is a picture with a link or a web page (infoType picUrl/webUrl, extendField).
 * The goods-or-coupon answer carries a goods card or a coupon.
 */
public class HomeInstantData implements IProguardKeeper {
    public static final String AD_TYPE_ACTIVITY = "activity";
    public static final String AD_TYPE_COUPON = "coupon";
    public static final String AD_TYPE_COUPON_LIST = "couponList";
    public static final String AD_TYPE_TURNTABLE = "turntable";

    private String taskCode;
    private String adType;
    private String name;
    private String _cntvalue;
    private String cid;
    private HomeInstantGoodInfo activityInfo;
    private HomeInstantGoodInfo goodInfo;
    private HomeInstantCouponInfo couponInfo;
    private List<HomeInstantCouponInfo> couponInfoList;
    private Integer couponValueTotal;
    private String infoType;
    private String params;
    private ExtendField extendField;

    /** A pop-up is a task the server issued; one without a task code is not shown. */
    public boolean useful() {
        return taskCode != null && !taskCode.isEmpty();
    }

    public boolean adTypeActivity() {
        return AD_TYPE_ACTIVITY.equals(adType);
    }

    public boolean adTypeCoupon() {
        return AD_TYPE_COUPON.equals(adType);
    }

    public boolean adTypeCouponList() {
        return AD_TYPE_COUPON_LIST.equals(adType);
    }

    public boolean adTurntable() {
        return AD_TYPE_TURNTABLE.equals(adType);
    }

    public boolean reachUseful() {
        return "picUrl".equals(infoType) || "webUrl".equals(infoType);
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getAdType() {
        return adType;
    }

    public String getName() {
        return name;
    }

    public String get_cntvalue() {
        return _cntvalue;
    }

    public String getCid() {
        return cid;
    }

    public HomeInstantGoodInfo getActivityInfo() {
        return activityInfo;
    }

    public HomeInstantGoodInfo getGoodInfo() {
        return goodInfo;
    }

    public HomeInstantCouponInfo getCouponInfo() {
        return couponInfo;
    }

    public List<HomeInstantCouponInfo> getCouponInfoList() {
        return couponInfoList;
    }

    public Integer getCouponValueTotal() {
        return couponValueTotal;
    }

    public String getInfoType() {
        return infoType;
    }

    /** The reach gift's page parameters, a JSON object. */
    public String getParams() {
        return params;
    }

    public ExtendField getExtendField() {
        return extendField;
    }

    /** A reach gift's picture and its link, or its web page. */
    public static class ExtendField implements IProguardKeeper {
        private String image;
        private String link;
        private String webUrl;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
