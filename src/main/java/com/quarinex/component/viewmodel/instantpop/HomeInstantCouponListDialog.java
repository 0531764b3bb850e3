/*
 * Shows a bottom-themed dialog that lists instant coupons with a total amount and a receive
 * button, and tracks both the exposure and the click. Companion.getInstance stores the coupon
 * list, total, page id, click id and cpm on a new instance. onViewCreated then attaches the
 * adapter, fills the views from those fields, wires the listeners and reports an exposure, in that
 * order. Views, the adapter, the view model and the joined redirect-URL string are Kotlin lazies,
 * computed on first read and then held. Pressing the button posts a click event and asks
 * CouponDeliveryViewModel to receive the coupons. Its callbacks either request login, mark the
 * button as received, or toast an error message.
 */
package com.quarinex.component.viewmodel.instantpop;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.component.util.StringUtil;

import app.component.core.AppContainer;
import app.track.ExposureTrigger;
import app.track.TrackProxy;
import app.track.Tracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

public final class HomeInstantCouponListDialog extends KidDialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Coupons to show, set by Companion.getInstance; a null or empty list leaves the adapter
     * unfilled and the button disabled with the received image.
     */
    private List<HomeInstantCouponInfo> couponInfoList;
    private String cpm;
    private String pageId;
    /**
     * Each Kotlin lazy below runs its function on the first getValue and returns that same result
     * afterwards, null included, so the view lookups must first be read once getView returns the
     * inflated layout, as happens from onViewCreated on.
     */
    private final Lazy couponViewModel;
    private final Lazy mAdapter;
    private final Lazy ivClose;
    private final Lazy tvInstantTitleAmount;
    private final Lazy ivInstantTitleRight;
    private final Lazy rvInstantCoupon;
    private final Lazy ivBtnCoupon;
    private Integer couponValueTotal;
    private String clickId;
    private final Lazy urls;

    public HomeInstantCouponListDialog() {
        // Built with this fragment as the ViewModelStoreOwner, so the view model lives as long as
        // the dialog's own store.
        this.couponViewModel = LazyKt.lazy((Function0) (new Function0() {
            @Override
            public final CouponDeliveryViewModel invoke() {

                return new ViewModelProvider(HomeInstantCouponListDialog.this).get(CouponDeliveryViewModel.class);
            }
        }));
        // One adapter per dialog, built by the shared factory on first use.
        this.mAdapter = LazyKt.lazy(AdapterFactory.INSTANCE);
        this.ivClose = LazyKt.lazy((Function0) (new Function0() {
            @Override
            public final ImageView invoke() {
                // getView is null before onCreateView or after the view is destroyed, and a null
                // read at that point is what the lazy keeps.
                View viewRef = HomeInstantCouponListDialog.this.getView();
                return viewRef == null ? null : (ImageView)viewRef.findViewById(R.id.iv_close);
            }
        }));
        this.tvInstantTitleAmount = LazyKt.lazy((Function0) (new Function0() {
            @Override
            public final TextView invoke() {
                View viewRef = HomeInstantCouponListDialog.this.getView();
                return viewRef == null ? null : (TextView)viewRef.findViewById(R.id.tv_instant_title_amount);
            }
        }));
        this.ivInstantTitleRight = LazyKt.lazy((Function0) (new Function0() {
            @Override
            public final ImageView invoke() {
                View viewRef = HomeInstantCouponListDialog.this.getView();
                return viewRef == null ? null : (ImageView)viewRef.findViewById(R.id.iv_instant_title_right);
            }
        }));
        this.rvInstantCoupon = LazyKt.lazy((Function0) (new Function0() {
            @Override
            public final RecyclerView invoke() {
                View viewRef = HomeInstantCouponListDialog.this.getView();
                return viewRef == null ? null : (RecyclerView)viewRef.findViewById(R.id.rv_instant_coupon);
            }
        }));
        this.ivBtnCoupon = LazyKt.lazy((Function0) (new Function0() {
            @Override
            public final ImageView invoke() {
                View viewRef = HomeInstantCouponListDialog.this.getView();
                return viewRef == null ? null : (ImageView)viewRef.findViewById(R.id.iv_btn_coupon);
            }
        }));
        // Joins every coupon's redirect URL with commas for the tracking "surl" value; a null
        // coupon or null URL becomes the text "null", and an empty list gives an empty string.
        // Example: URLs a and b give "a,b". The list is read once, so later changes to
        // couponInfoList are not reflected.
        this.urls = LazyKt.lazy((Function0) (new Function0() {
            @Override
            public final String invoke() {
                List infoList = HomeInstantCouponListDialog.this.couponInfoList;
                // No list means no URL string, which both tracking methods replace with an empty
                // string.
                if (infoList == null) {
                    return null;
                } else {
                    Iterable infos = (Iterable)infoList;
                    Collection redirectUrls = (Collection)(new ArrayList(infoList.size()));
                    Iterator iterator = infos.iterator();

                    while (iterator.hasNext()) {
                        HomeInstantCouponInfo it = (HomeInstantCouponInfo)iterator.next();
                        String redirectUrl = it == null ? null : it.getRedirecturl();
                        redirectUrls.add(redirectUrl);
                    }

                    return String.join(",", (Iterable<String>) redirectUrls);
                }
            }
        }));
    }

    public final Integer getCouponValueTotal() {
        return this.couponValueTotal;
    }

    public final void setCouponValueTotal(Integer couponValueTotal) {
        this.couponValueTotal = couponValueTotal;
    }

    public final String getCpm() {
        return this.cpm;
    }

    public final void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final String getClickId() {
        return this.clickId;
    }

    public final void setClickId(String clickId) {
        this.clickId = clickId;
    }

    private final CouponDeliveryViewModel getCouponViewModel() {
        return (CouponDeliveryViewModel)this.couponViewModel.getValue();
    }

    private final HomeInstantCouponAdapter getMAdapter() {
        return (HomeInstantCouponAdapter)this.mAdapter.getValue();
    }

    private final ImageView getIvClose() {
        return (ImageView)this.ivClose.getValue();
    }

    private final TextView getTvInstantTitleAmount() {
        return (TextView)this.tvInstantTitleAmount.getValue();
    }

    private final ImageView getIvInstantTitleRight() {
        return (ImageView)this.ivInstantTitleRight.getValue();
    }

    private final RecyclerView getRvInstantCoupon() {
        return (RecyclerView)this.rvInstantCoupon.getValue();
    }

    private final ImageView getIvBtnCoupon() {
        return (ImageView)this.ivBtnCoupon.getValue();
    }

    private final String getUrls() {
        return (String)this.urls.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no frame, only the bottom theme and the inflated layout shape the dialog.
        this.setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the window's default background with a transparent one, so only what the layout
        // draws is visible.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Drawable background = new ColorDrawable(Color.TRANSPARENT);
                window.setBackgroundDrawable(background);
            }
        }

        // Width is multiplied before dividing, so the integer division loses less than one pixel:
        // a 1080-pixel screen gives 3240 / 4 = 810.
        dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // three quarters of the screen width, height wraps the content
                window.setLayout(NetworkUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the dialog fragment places the returned view in its window
        // itself.
        return inflater.inflate(R.layout.layout_home_instant_coupon_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView attaches the adapter before initData fills it, and exposure
        // runs only after the views reflect the fields.
        this.initView();
        this.initData();
        this.initListener();
        this.exposure();
    }

    private final void initView() {
        // The layout manager is set before the adapter; a RecyclerView without a layout manager
        // lays out no items.
        RecyclerView recyclerView = this.getRvInstantCoupon();
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerView = this.getRvInstantCoupon();
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = this.getMAdapter();
            recyclerView.setAdapter(adapter);
        }

    }

    private final void initData() {
        List<HomeInstantCouponInfo> infoList = this.couponInfoList;
        // A null or empty list skips setItems; otherwise notifyDataSetChanged makes the attached
        // RecyclerView rebind every row.
        if (infoList != null && !infoList.isEmpty()) {
            this.getMAdapter().setItems(this.couponInfoList);
            this.getMAdapter().notifyDataSetChanged();
        }

        Integer total = this.couponValueTotal;
        // A null total leaves the amount view as the layout defines it.
        if (total != null) {
            int value = total.intValue();
            TextView amountView = this.getTvInstantTitleAmount();
            if (amountView != null) {
                amountView.setText(StringUtil.formatCents(value));
            }
        }

        // the first coupon decides whether the button can still receive
        List<HomeInstantCouponInfo> currentList = this.couponInfoList;
        HomeInstantCouponInfo firstInfo;
        // getOrNull returns null on an empty list, so a null list, an empty list and a null first
        // item all count as not receivable.
        boolean receivable = currentList != null
                && (firstInfo = CollectionsKt.getOrNull(currentList, 0)) != null
                && firstInfo.couponTypeReceive();

        ImageView imageView;
        // Receivable means the button is enabled with the receive image and the first title-right
        // image. Otherwise the button is disabled with the received image and the second title
        // image, the same state a successful receive switches to.
        if (receivable) {
            imageView = this.getIvBtnCoupon();
            if (imageView != null) {
                imageView.setEnabled(true);
            }

            imageView = this.getIvBtnCoupon();
            if (imageView != null) {

                imageView.setImageResource(R.drawable.icon_instant_pop_list_btn_receive);
            }

            imageView = this.getIvInstantTitleRight();
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_instant_pop_list_title_right);
            }
        } else {
            imageView = this.getIvBtnCoupon();
            if (imageView != null) {
                imageView.setEnabled(false);
            }

            imageView = this.getIvBtnCoupon();
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_instant_pop_list_btn_received);
            }

            imageView = this.getIvInstantTitleRight();
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_instant_pop_list_title_right_two);
            }
        }

    }

    private final void initListener() {
        // The close button only dismisses the dialog.
        ImageView imageView = this.getIvClose();
        if (imageView != null) {
            ViewExtsKt.safeClick((View)imageView, (Function1)(new Function1() {
                @Override
                public Object invoke(Object it) {
                    HomeInstantCouponListDialog.this.dismiss();
                    return Unit.INSTANCE;
                }
            }));
        }

        imageView = this.getIvBtnCoupon();
        if (imageView != null) {
            ViewExtsKt.safeClick((View)imageView, (Function1)(new Function1() {
                @Override
                public Object invoke(Object it) {
                    // The click event is posted before the receive request, so it is tracked
                    // whatever the request's outcome.
                    HomeInstantCouponListDialog.this.onClickImage();
                    // receiveCoupons takes the whole coupon list, a callback that gets a
                    // CouponReceiveModel and a callback that gets a message string.
                    HomeInstantCouponListDialog.this.getCouponViewModel().receiveCoupons(
                            HomeInstantCouponListDialog.this.couponInfoList,
                            (Function1)(new Function1() {
                                @Override
                                public Object invoke(Object result) {
                                    CouponReceiveModel model = (CouponReceiveModel)result;
                                    // Code 1024 asks the host activity to show its login request
                                    // instead of changing the button; a host that isn't a
                                    // KidBaseActivity gets nothing.
                                    if (model.getCode() == 1024) {
                                        FragmentActivity activity = HomeInstantCouponListDialog.this.getActivity();
                                        KidBaseActivity baseActivity = activity instanceof KidBaseActivity ? (KidBaseActivity)activity : null;
                                        if (baseActivity != null) {
                                            FragmentActivity currentActivity = HomeInstantCouponListDialog.this.getActivity();
                                            KidBaseActivity idProvider = currentActivity instanceof KidBaseActivity ? (KidBaseActivity)currentActivity : null;
                                            // provideId comes from the same activity, with -1 as
                                            // the fallback when it is not a KidBaseActivity.
                                            baseActivity.showLoginRequest(idProvider == null ? -1 : idProvider.provideId(), 0);
                                        }
                                    } else {
                                        // Any other code is treated as received: the button is
                                        // disabled and shows the same images initData picks for a
                                        // non-receivable first coupon, the model's message is
                                        // toasted and the list is rebound.
                                        ImageView button = HomeInstantCouponListDialog.this.getIvBtnCoupon();
                                        if (button != null) {
                                            button.setEnabled(false);
                                        }

                                        button = HomeInstantCouponListDialog.this.getIvBtnCoupon();
                                        if (button != null) {
                                            button.setImageResource(R.drawable.icon_instant_pop_list_btn_received);
                                        }

                                        ImageView titleRight = HomeInstantCouponListDialog.this.getIvInstantTitleRight();
                                        if (titleRight != null) {
                                            titleRight.setImageResource(R.drawable.icon_instant_pop_list_title_right_two);
                                        }

                                        AppContainer.getInstance().getToast().show(HomeInstantCouponListDialog.this.getContext(), model.getMessage());
                                        HomeInstantCouponListDialog.this.getMAdapter().notifyDataSetChanged();
                                    }
                                    return Unit.INSTANCE;
                                }
                            }),
                            (Function1)(new Function1() {
                                @Override
                                public Object invoke(Object msg) {
                                    // This callback only toasts the message it gets and leaves the
                                    // button as it is.
                                    AppContainer.getInstance().getToast().show(HomeInstantCouponListDialog.this.getContext(), (String)msg);
                                    return Unit.INSTANCE;
                                }
                            }));
                    return Unit.INSTANCE;
                }
            }));
        }

    }

    private final void exposure() {
        // Exposure is only reported when pageId has non-whitespace text; a null or blank pageId
        // skips all tracking.
        CharSequence pageIdText = this.pageId;
        if (pageIdText != null && !StringsKt.isBlank(pageIdText)) {
            // source carries the joined redirect URLs and flutter carries cpm, each with an empty
            // string in place of null.
            Map source = (Map)(new LinkedHashMap());
            String value = this.getUrls();
            if (value == null) {
                value = "";
            }

            source.put("surl", value);
            Map flutter = (Map)(new LinkedHashMap());
            value = this.cpm;
            if (value == null) {
                value = "";
            }

            flutter.put("_cntvalue", value);
            // The exposure window runs from now to 2000 ms later. The page id fills the block
            // slot, while the page slot is the fixed "0", matching the click event except for the
            // keyword.
            long datetime = System.currentTimeMillis();
            AppContainer container = AppContainer.getInstance();
            // Any step of the tracking lookup may return null, and a null silently drops the
            // event.
            if (container != null) {
                TrackProxy trackProxy = container.getTrackProxy();
                if (trackProxy != null) {
                    ExposureTrigger trigger = trackProxy.build();
                    if (trigger != null) {
                        value = this.pageId;
                        if (value == null) {
                            value = "";
                        }

                        trigger.trackExposure(datetime, 2000L + datetime, "005", value, null, "200482", "0", source, flutter);
                    }
                }
            }
        }

    }

    public void onDismissed() {
    }

    /**
     * Posts the click event with the same page-id guard, maps and fixed values as exposure, but
     * with keyword "200481" and no time window.
     */
    private final void onClickImage() {
        CharSequence pageIdText = this.pageId;
        if (pageIdText != null && !StringsKt.isBlank(pageIdText)) {
            Map<String, String> source = new LinkedHashMap<>();
            String value = this.getUrls();
            if (value == null) {
                value = "";
            }

            source.put("surl", value);
            Map<String, String> flutter = new LinkedHashMap<>();
            value = this.cpm;
            if (value == null) {
                value = "";
            }

            flutter.put("_cntvalue", value);
            AppContainer container = AppContainer.getInstance();
            if (container != null) {
                TrackProxy trackProxy = container.getTrackProxy();
                Tracker tracker;
                // The builder chain stops at the first null return, and the event is only posted
                // when every setter returned a tracker.
                if (trackProxy != null && (tracker = trackProxy.beginTracker()) != null && (tracker = tracker.setBizType("005")) != null && (tracker = tracker.setBlockId(this.pageId != null ? this.pageId : "")) != null && (tracker = tracker.setKeyword("200481")) != null && (tracker = tracker.setPageId("0")) != null && (tracker = tracker.setSourceParam(source)) != null && (tracker = tracker.setFlutterParam(flutter)) != null) {
                    tracker.postPageEvent();
                }
            }
        }

    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * All display and tracking state is passed here; onViewCreated and the urls lazy read
         * these fields, so they must be in place before the dialog's view is created.
         */
        public static HomeInstantCouponListDialog getInstance(List<HomeInstantCouponInfo> couponInfoList, Integer couponValueTotal, String pageId, String clickId, String cpm) {
            HomeInstantCouponListDialog dialog = new HomeInstantCouponListDialog();
            dialog.couponInfoList = couponInfoList;
            dialog.couponValueTotal = couponValueTotal;
            dialog.cpm = cpm;
            dialog.pageId = pageId;
            dialog.clickId = clickId;
            return dialog;
        }
    }
}
