/*
 * Describes a recommended staff entry: a scene type string, staff user info, and sku, pop and
 * entity ids, all given together to the only constructor. Every field can later be replaced
 * through final setters, and the class is final so these accessors cannot be overridden.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.Ordered;
import kotlin.jvm.internal.Intrinsics;
import com.quarinex.component.proguard.IProguardKeeper;

public final class RmdStaffModel implements Ordered, IProguardKeeper {

    // 推荐场景
    private String recType;
    private StaffUserInfo staffUserInfo;

    private String skuId;
    private String popId;
    private String entityId;

    public RmdStaffModel(String recType, StaffUserInfo staffUserInfo, String skuId, String popId, String entityId) {
        this.recType = recType;
        this.staffUserInfo = staffUserInfo;
        this.skuId = skuId;
        this.popId = popId;
        this.entityId = entityId;
    }

    public final String getRecType() {
        return recType;
    }

    public final StaffUserInfo getStaffUserInfo() {
        return staffUserInfo;
    }

    public final void setRecType(String recType) {
        this.recType = recType;
    }

    public final void setStaffUserInfo(StaffUserInfo staffUserInfo) {
        this.staffUserInfo = staffUserInfo;
    }

    public final String getEntityId() {
        return entityId;
    }

    public final String getPopId() {
        return popId;
    }

    public final String getSkuId() {
        return skuId;
    }

    public final void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public final void setPopId(String popId) {
        this.popId = popId;
    }

    public final void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    @Override
    public int getOrder() {
        // Rank 5, the highest value among the Ordered models here.
        return 5;
    }

    /**
     * True only when recType is exactly "1", "2" or "3"; areEqual is null-safe, so a null recType
     * returns false rather than throwing, and values such as "4" or " 1" also give false.
     */
    public final boolean usefulRecType() {
        if (Intrinsics.areEqual(this.recType, "1") || Intrinsics.areEqual(this.recType, "2") || Intrinsics.areEqual(this.recType, "3")) {
            return true;
        }
        return false;
    }

}
