/*
 * Holds reminder channel lists for three page scenes, "onlineCart", "shopCart" and "orderList",
 * selected by scene string. newAppPageRemindChannel returns a new holder that shares all three
 * current list references but swaps in the given list for the named scene, leaving this instance
 * unchanged. getPageRemindChannel reads the list for one scene. A null or unrecognised scene makes
 * the first return an unchanged copy and the second return null.
 */
package com.quarinex.component.remind.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class KwAppPageRemindChannel {

    private List<KwAppRemindChannel> onLineCartData;

    private List<KwAppRemindChannel> shopCartData;

    private List<KwAppRemindChannel> orderListData;

    public final List<KwAppRemindChannel> getOnLineCartData() {
        return onLineCartData;
    }

    public final void setOnLineCartData(List<KwAppRemindChannel> onLineCartData) {
        this.onLineCartData = onLineCartData;
    }

    public final List<KwAppRemindChannel> getShopCartData() {
        return shopCartData;
    }

    public final void setShopCartData(List<KwAppRemindChannel> shopCartData) {
        this.shopCartData = shopCartData;
    }

    public final List<KwAppRemindChannel> getOrderListData() {
        return orderListData;
    }

    public final void setOrderListData(List<KwAppRemindChannel> orderListData) {
        this.orderListData = orderListData;
    }

    public final KwAppPageRemindChannel newAppPageRemindChannel(String pageScene, List<KwAppRemindChannel> kwAppRemindChannelList) {
        // A null list is rejected with an exception; pageScene may be null.
        Intrinsics.checkNotNullParameter(kwAppRemindChannelList, "kwAppRemindChannelList");
        KwAppPageRemindChannel appRemindChannel = new KwAppPageRemindChannel();
        // These are references, not copies, so both holders share the unchanged lists.
        appRemindChannel.onLineCartData = onLineCartData;
        appRemindChannel.shopCartData = shopCartData;
        appRemindChannel.orderListData = orderListData;
        if (pageScene != null) {
            // Cases match on the string's hashCode, and each equals check keeps a different string
            // with the same hash from matching. Any other scene falls through with nothing
            // replaced.
            switch (pageScene.hashCode()) {
                case -401521645:
                    if (pageScene.equals("onlineCart")) {
                        appRemindChannel.onLineCartData = kwAppRemindChannelList;
                    }
                    break;
                case -391817972:
                    if (pageScene.equals("orderList")) {
                        appRemindChannel.orderListData = kwAppRemindChannelList;
                    }
                    break;
                case -345809098:
                    if (pageScene.equals("shopCart")) {
                        appRemindChannel.shopCartData = kwAppRemindChannelList;
                    }
                    break;
            }
        }
        return appRemindChannel;
    }

    /**
     * Returns null for a null or unknown scene, and also for a known scene whose list was never
     * set.
     */
    public final List<KwAppRemindChannel> getPageRemindChannel(String pageScene) {
        if (pageScene != null) {
            switch (pageScene.hashCode()) {
                case -401521645:
                    return pageScene.equals("onlineCart") ? onLineCartData : null;
                case -391817972:
                    return pageScene.equals("orderList") ? orderListData : null;

                case -345809098:
                    if (pageScene.equals("shopCart")) {
                        return shopCartData;
                    }
                    return null;
            }
        }
        return null;
    }
}
