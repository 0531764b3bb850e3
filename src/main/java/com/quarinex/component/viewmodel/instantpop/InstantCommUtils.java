package com.quarinex.component.viewmodel.instantpop;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.component.base.KidBaseActivity;

import app.component.core.AppContainer;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0002J6\u0010\t\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\u000b2\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\f\u001a\u0004\u0018\u00010\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\b2\b\u0010\u000f\u001a\u0004\u0018\u00010\bJ,\u0010\u0010\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\u000b2\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u000e\u001a\u0004\u0018\u00010\b2\b\u0010\u000f\u001a\u0004\u0018\u00010\b\u00a8\u0006\u0011", d2 = {"Lcom/quarinex/component/viewmodel/instantpop/InstantCommUtils;", "", "()V", "kwReceiveCoupon", "", "activity", "Landroid/app/Activity;", "componentId", "", "parsePushInfo", "respModel", "Lcom/quarinex/component/viewmodel/instantpop/HomeInstantRespModel;", "owner", "Landroidx/lifecycle/LifecycleOwner;", "pageId", "clickId", "parsePushInfo2", "component_release"}, xi = 48)
public final class InstantCommUtils {
    public static final InstantCommUtils INSTANCE = new InstantCommUtils();

    private InstantCommUtils() {
    }

    public final void parsePushInfo(HomeInstantRespModel homeInstantRespModel, Activity activity, LifecycleOwner owner, String pageId, String clickId) {
        Intrinsics.checkNotNullParameter(homeInstantRespModel, "respModel");
        HomeInstantData goodsOrCouponInfo = homeInstantRespModel.getGoodsOrCouponInfo();
        if (activity != null) {
            InstantPushWindow instantPushWindow;
            boolean goodUseful = false;
            String picUrl = null;
            if (goodsOrCouponInfo != null) {
                HomeInstantGoodInfo goodInfo = goodsOrCouponInfo.getGoodInfo();
                if (goodInfo != null) {
                    goodUseful = goodInfo.useful();
                }
            }
            if (goodUseful) {
                instantPushWindow = new InstantPushWindow(activity);
                HomeInstantGoodInfo goodInfo2 = goodsOrCouponInfo.getGoodInfo();
                String title = goodInfo2 == null ? null : goodInfo2.getTitle();
                HomeInstantGoodInfo goodInfo3 = goodsOrCouponInfo.getGoodInfo();
                String content = goodInfo3 == null ? null : goodInfo3.getContent();
                HomeInstantGoodInfo goodInfo4 = goodsOrCouponInfo.getGoodInfo();
                String redirecturl = goodInfo4 == null ? null : goodInfo4.getRedirecturl();
                HomeInstantGoodInfo goodInfo5 = goodsOrCouponInfo.getGoodInfo();
                if (goodInfo5 != null) {
                    picUrl = goodInfo5.getPicUrl();
                }
                instantPushWindow.showHeadsUp(activity, owner, title, content, redirecturl, picUrl, true, pageId, clickId, goodsOrCouponInfo.get_cntvalue(), null);
                return;
            }
            HomeInstantCouponInfo couponInfo;
            if (goodsOrCouponInfo == null) {
                couponInfo = null;
            } else {
                couponInfo = goodsOrCouponInfo.getCouponInfo();
            }
            if (couponInfo != null && couponInfo.useful()) {
                HomeInstantCouponInfo couponInfo2 = goodsOrCouponInfo.getCouponInfo();
                if (couponInfo2 != null) {
                    String content2 = couponInfo2.getContent();
                    // a coupon is only shown when it has content
                    if (content2 == null || content2.length() == 0) {
                        couponInfo2 = null;
                    }
                }
                if (couponInfo2 != null) {
                    HomeInstantCouponInfo homeInstantCouponInfo = couponInfo2;
                    instantPushWindow = new InstantPushWindow(activity);
                    String title2 = homeInstantCouponInfo.getTitle();
                    String content3 = homeInstantCouponInfo.getContent();
                    String redirecturl2 = homeInstantCouponInfo.getRedirecturl();
                    instantPushWindow.showHeadsUp(activity, owner, title2, content3, redirecturl2, homeInstantCouponInfo.getPicUrl(), true, pageId, clickId, goodsOrCouponInfo.get_cntvalue(), new InstantPushWindowClickDelegate() {
                        @Override
                        public void onClick() {
                            Integer issueType = homeInstantCouponInfo.getIssueType();
                            // issue type 2: the coupon is received when the window is clicked
                            if (issueType != null && issueType.intValue() == 2) {
                                INSTANCE.kwReceiveCoupon(activity, homeInstantCouponInfo.getComponentId());
                            }
                        }
                    });
                }
            }
        }
    }

    public final void parsePushInfo2(HomeInstantRespModel homeInstantRespModel, Activity activity, String pageId, String clickId) {
        Intrinsics.checkNotNullParameter(homeInstantRespModel, "respModel");
        HomeInstantData goodsOrCouponInfo = homeInstantRespModel.getGoodsOrCouponInfo();
        if (activity != null) {
            InstantPushWindow2 instantPushWindow2;
            boolean goodUseful = false;
            String picUrl = null;
            if (goodsOrCouponInfo != null) {
                HomeInstantGoodInfo goodInfo = goodsOrCouponInfo.getGoodInfo();
                if (goodInfo != null) {
                    goodUseful = goodInfo.useful();
                }
            }
            if (goodUseful) {
                instantPushWindow2 = new InstantPushWindow2(activity);
                FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
                HomeInstantGoodInfo goodInfo2 = goodsOrCouponInfo.getGoodInfo();
                String title = goodInfo2 == null ? null : goodInfo2.getTitle();
                HomeInstantGoodInfo goodInfo3 = goodsOrCouponInfo.getGoodInfo();
                String content = goodInfo3 == null ? null : goodInfo3.getContent();
                HomeInstantGoodInfo goodInfo4 = goodsOrCouponInfo.getGoodInfo();
                String redirecturl = goodInfo4 == null ? null : goodInfo4.getRedirecturl();
                HomeInstantGoodInfo goodInfo5 = goodsOrCouponInfo.getGoodInfo();
                if (goodInfo5 != null) {
                    picUrl = goodInfo5.getPicUrl();
                }
                instantPushWindow2.showHeadsUp(fragmentActivity, title, content, redirecturl, picUrl, true, pageId, clickId, goodsOrCouponInfo.get_cntvalue(), null);
                return;
            }
            HomeInstantCouponInfo couponInfo;
            if (goodsOrCouponInfo == null) {
                couponInfo = null;
            } else {
                couponInfo = goodsOrCouponInfo.getCouponInfo();
            }
            if (couponInfo != null && couponInfo.useful()) {
                HomeInstantCouponInfo couponInfo2 = goodsOrCouponInfo.getCouponInfo();
                if (couponInfo2 != null) {
                    String content2 = couponInfo2.getContent();
                    // a coupon is only shown when it has content
                    if (content2 == null || content2.length() == 0) {
                        couponInfo2 = null;
                    }
                }
                if (couponInfo2 != null) {
                    HomeInstantCouponInfo homeInstantCouponInfo = couponInfo2;
                    instantPushWindow2 = new InstantPushWindow2(activity);
                    FragmentActivity fragmentActivity2 = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
                    String title2 = homeInstantCouponInfo.getTitle();
                    String content3 = homeInstantCouponInfo.getContent();
                    String redirecturl2 = homeInstantCouponInfo.getRedirecturl();
                    instantPushWindow2.showHeadsUp(fragmentActivity2, title2, content3, redirecturl2, homeInstantCouponInfo.getPicUrl(), true, pageId, clickId, goodsOrCouponInfo.get_cntvalue(), new InstantPushWindowClickDelegate() {
                        @Override
                        public void onClick() {
                            Integer issueType = homeInstantCouponInfo.getIssueType();
                            // issue type 2: the coupon is received when the window is clicked
                            if (issueType != null && issueType.intValue() == 2) {
                                INSTANCE.kwReceiveCoupon(activity, homeInstantCouponInfo.getComponentId());
                            }
                        }
                    });
                }
            }
        }
    }

    private final void kwReceiveCoupon(Activity activity, String componentId) {
        FragmentActivity fragmentActivity;
        if (activity instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) activity;
        } else {
            fragmentActivity = null;
        }
        if (fragmentActivity != null) {
            CouponDeliveryViewModel viewModel = new ViewModelProvider(fragmentActivity).get(CouponDeliveryViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(kidAct\u2026eryViewModel::class.java]");
            Function1<CouponReceiveModel, Unit> onReceived = model -> {
                Intrinsics.checkNotNullParameter(model, "model");
                if (model.getCode() == 1024) {
                    KidBaseActivity kidBaseActivity = activity instanceof KidBaseActivity ? (KidBaseActivity) activity : null;
                    if (kidBaseActivity != null) {
                        KidBaseActivity provider = activity instanceof KidBaseActivity ? (KidBaseActivity) activity : null;
                        kidBaseActivity.showLoginRequest(provider == null ? -1 : provider.provideId(), 0);
                    }
                } else {
                    AppContainer.getInstance().getToast().show(activity, "\u4f18\u60e0\u5238\u9886\u53d6\u6210\u529f");
                }
                return Unit.INSTANCE;
            };
            Function1<String, Unit> onError = msg -> {
                AppContainer.getInstance().getToast().show(activity, msg);
                return Unit.INSTANCE;
            };
            viewModel.receiveCoupon(componentId, null, null, onReceived, onError);
        }
    }
}
