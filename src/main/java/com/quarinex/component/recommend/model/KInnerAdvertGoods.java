package com.quarinex.component.recommend.model;

import java.util.List;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.quarinex.component.proguard.IProguardKeeper;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0017\n\u0002\u0010 \n\u0002\b\u001a\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010<\u001a\u00020=R\u001e\u0010\u0003\u001a\u0004\u0018\u00010\u00048FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001c\u0010\u000f\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0006\"\u0004\b\u0011\u0010\bR\u001c\u0010\u0012\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0006\"\u0004\b\u0014\u0010\bR\u001e\u0010\u0015\u001a\u0004\u0018\u00010\u00048FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0006\"\u0004\b\u0017\u0010\bR\u001e\u0010\u0018\u001a\u0004\u0018\u00010\u00048FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u0006\"\u0004\b\u001a\u0010\bR\u001c\u0010\u001b\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u0006\"\u0004\b\u001d\u0010\bR\u001c\u0010\u001e\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\u0006\"\u0004\b \u0010\bR\"\u0010!\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\"X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b#\u0010$\"\u0004\b%\u0010&R\u001e\u0010'\u001a\u0004\u0018\u00010\u00048FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010\u0006\"\u0004\b)\u0010\bR\u001e\u0010*\u001a\u0004\u0018\u00010\u00048FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010\u0006\"\u0004\b,\u0010\bR\u001c\u0010-\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b.\u0010\u0006\"\u0004\b/\u0010\bR\u001a\u00100\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u0010\f\"\u0004\b2\u0010\u000eR\u001e\u00103\u001a\u0004\u0018\u00010\u00048FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b4\u0010\u0006\"\u0004\b5\u0010\bR\u001c\u00106\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b7\u0010\u0006\"\u0004\b8\u0010\bR\u001e\u00109\u001a\u0004\u0018\u00010\u00048FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b:\u0010\u0006\"\u0004\b;\u0010\b\u00a8\u0006>"}, d2 = {"Lcom/quarinex/component/recommend/model/KInnerAdvertGoods;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "()V", "commentNum", "", "getCommentNum", "()Ljava/lang/String;", "setCommentNum", "(Ljava/lang/String;)V", "fillNum", "", "getFillNum", "()I", "setFillNum", "(I)V", "labelpic", "getLabelpic", "setLabelpic", "leadwords", "getLeadwords", "setLeadwords", "marketprice", "getMarketprice", "setMarketprice", "packRuleId", "getPackRuleId", "setPackRuleId", "picurl", "getPicurl", "setPicurl", "predictPrice", "getPredictPrice", "setPredictPrice", "priceLabels", "", "getPriceLabels", "()Ljava/util/List;", "setPriceLabels", "(Ljava/util/List;)V", "resultPrice", "getResultPrice", "setResultPrice", "skuid", "getSkuid", "setSkuid", "skuname", "getSkuname", "setSkuname", "storeDistance", "getStoreDistance", "setStoreDistance", "storeId", "getStoreId", "setStoreId", "storeName", "getStoreName", "setStoreName", "storeid", "getStoreid", "setStoreid", "onlineProduct", "", "component_release"}, xi = 48)
public final class KInnerAdvertGoods implements IProguardKeeper {
    private String commentNum;
    private int fillNum;
    private String labelpic;
    private String leadwords;
    private String marketprice;
    private String packRuleId;
    private String picurl;
    private String predictPrice;
    private List<String> priceLabels;
    private String resultPrice;
    private String skuid;
    private String skuname;
    private int storeDistance;
    private String storeId;
    private String storeName;
    private String storeid;

    public final void setSkuid(String value) {
        this.skuid = value;
    }

    public final String getSkuid() {
        CharSequence it = this.skuid;
        if (it == null || StringsKt.isBlank(it)) {
            return null;
        }
        String value = this.skuid;
        return value != null ? StringsKt.substringBefore(value, ".", value) : null;
    }

    public final String getSkuname() {
        return this.skuname;
    }

    public final void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public final String getPicurl() {
        return this.picurl;
    }

    public final void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public final void setStoreid(String value) {
        this.storeid = value;
    }

    public final String getStoreid() {
        Float f = this.storeid != null ? StringsKt.toFloatOrNull(this.storeid) : null;
        return f != null ? Integer.valueOf((int) f.floatValue()).toString() : null;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public final int getStoreDistance() {
        return this.storeDistance;
    }

    public final void setStoreDistance(int storeDistance) {
        this.storeDistance = storeDistance;
    }

    public final List<String> getPriceLabels() {
        return this.priceLabels;
    }

    public final void setPriceLabels(List<String> list) {
        this.priceLabels = list;
    }

    public final int getFillNum() {
        return this.fillNum;
    }

    public final void setFillNum(int fillNum) {
        this.fillNum = fillNum;
    }

    public final String getPredictPrice() {
        return this.predictPrice;
    }

    public final void setPredictPrice(String predictPrice) {
        this.predictPrice = predictPrice;
    }

    public final void setMarketprice(String value) {
        this.marketprice = value;
    }

    public final String getMarketprice() {
        CharSequence it = this.marketprice;
        if (it == null || StringsKt.isBlank(it)) {
            return null;
        }
        String value = this.marketprice;
        return value != null ? StringsKt.substringBefore(value, ".", value) : null;
    }

    public final void setResultPrice(String value) {
        this.resultPrice = value;
    }

    public final String getResultPrice() {
        CharSequence it = this.resultPrice;
        if (it == null || StringsKt.isBlank(it)) {
            return null;
        }
        String value = this.resultPrice;
        return value != null ? StringsKt.substringBefore(value, ".", value) : null;
    }

    public final void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public final String getCommentNum() {
        CharSequence it = this.commentNum;
        if (it == null || StringsKt.isBlank(it)) {
            return null;
        }
        String value = this.commentNum;
        return value != null ? StringsKt.substringBefore(value, ".", value) : null;
    }

    public final String getLabelpic() {
        return this.labelpic;
    }

    public final void setLabelpic(String labelpic) {
        this.labelpic = labelpic;
    }

    public final String getLeadwords() {
        return this.leadwords;
    }

    public final void setLeadwords(String leadwords) {
        this.leadwords = leadwords;
    }

    public final void setStoreId(String value) {
        this.storeId = value;
    }

    public final String getStoreId() {
        CharSequence it = this.storeId;
        if (it == null || StringsKt.isBlank(it)) {
            return null;
        }
        String value = this.storeId;
        return value != null ? StringsKt.substringBefore(value, ".", value) : null;
    }

    public final boolean onlineProduct() {
        CharSequence storeId = getStoreId();
        return (storeId == null || StringsKt.isBlank(storeId)) || Intrinsics.areEqual(getStoreId(), "8000");
    }

    public final void setPackRuleId(String packRuleId) {
        this.packRuleId = packRuleId;
    }

    public final String getPackRuleId() {
        CharSequence it = this.packRuleId;
        if (it == null || StringsKt.isBlank(it)) {
            return null;
        }
        String value = this.packRuleId;
        return value != null ? StringsKt.substringBefore(value, ".", value) : null;
    }
}
