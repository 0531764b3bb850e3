/*
 * Runs a home feed screen: a RecyclerView of floors fed by an activity-scoped OpenHomeViewModelV3.
 * Above the list sits a header with a status background, channel tab, search bar, logo and up to
 * two action buttons, plus a floating image and an alert dialog shown at most once a day.
 * bindViewModel, called from onActivityCreated, registers LiveData observers that reshape the item
 * list, relayout the header and pass items to the adapter through DiffUtil. Each vertical scroll
 * reads the layout manager's exact offset to move, fade and pin header pieces. Loads go through
 * PagedListFetcher2 and loadData, whose results toggle the error view, and login and logout events
 * reload too.
 */
package com.quarinex.kwmoduleopenness.open2.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.base.exts.ViewClickTriggerKt;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginSuccessEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.AppLogger;
import com.quarinex.component.util.KwLoginHelper;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.component.view.NetworkErrorView;
import com.quarinex.component.view.OnReloadListener;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.dialog.OpenHomeDialog;
import com.quarinex.kwmoduleopenness.fragment.OpenHomeChannelTabView;
import com.quarinex.kwmoduleopenness.model.AlertConfig;
import com.quarinex.kwmoduleopenness.model.FloorInfo;
import com.quarinex.kwmoduleopenness.model.KOpenButtonInfo;
import com.quarinex.kwmoduleopenness.model.LeftTopIconConfig;
import com.quarinex.kwmoduleopenness.model.OpenChannelItem;
import com.quarinex.kwmoduleopenness.model.OpenHomeChannelConfig;
import com.quarinex.kwmoduleopenness.model.OpenHomeHeaderConfig;
import com.quarinex.kwmoduleopenness.model.OpenSearchConfig;
import com.quarinex.kwmoduleopenness.model.OpenTabModel;
import com.quarinex.kwmoduleopenness.model.SearchLoopItem;
import com.quarinex.kwmoduleopenness.util.OpenHomeDiffCallback;
import com.quarinex.kwmoduleopenness.util.OpenHomeItemDecoration;
import com.quarinex.kwmoduleopenness.util.OpenTracker;
import com.quarinex.kwmoduleopenness.util.PagedListFetcher2;
import com.quarinex.kwmoduleopenness.util.OpenHomeNewHelper;
import com.quarinex.kwmoduleopenness.view.HomeHeadTabViewHolder;
import com.quarinex.kwmoduleopenness.view.OpenHomeAdapter;
import com.quarinex.kwmoduleopenness.view.OpenHomeRecommendTabView;
import com.quarinex.kwmoduleopenness.view.OpenHomeRecyclerViewV3;
import com.quarinex.kwmoduleopenness.view.OpenHomeSearchViewFlipper;
import com.quarinex.kwmoduleopenness.view.OpenHomeVDHLayout;
import com.quarinex.kwmoduleopenness.view.OpenLinearLayoutManagerAccurateOffset;
import com.quarinex.kwmoduleopenness.view.OpenSmartRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import cache2.ConfigManager;
import model.CacheKey;
import app.openness.event.ScrollTopEvent;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import openness.viewholder.OpenTabViewHolder;
import app.openness.product.OpenHomeViewModelV3;

public final class OpenHomeFragmentV3 extends KidBaseFragment {
   /**
    * Copied from the channel config's fixed flag, and false unless that flag is exactly TRUE.
    * syncTabTranslation reads it to choose which list item the channel tab tracks: the last item
    * (the recommend tab floor) when true, or the first item (the head tab) when false.
    */
   private boolean fixed;
   /**
    * Becomes true once the float view's close animation has ended, and nothing shown here sets it
    * back. bindFloatView checks it for every float value, so once closed the float layout stays
    * gone for later deliveries, including ones that carry an image.
    */
   private boolean floatClose;
   /**
    * The recommend tab view most recently handed over by the adapter through TabChangedCallback.
    * It is null until that floor binds, and while it is null or is not a single-tab view, every
    * vertical scroll runs syncTabTranslation.
    */
   private OpenHomeRecommendTabView tabView;
   private final Lazy recyclerView$delegate;
   private final Lazy ivMmz$delegate;
   private final Lazy actionLL$delegate;
   private final Lazy rightCl$delegate;
   private final Lazy leftCl$delegate;
   private final Lazy leftBtn$delegate;
   private final Lazy leftBtnTitleTv$delegate;
   private final Lazy leftUnreadTv$delegate;
   private final Lazy rightBtn$delegate;
   private final Lazy rightBtnTitleTv$delegate;
   private final Lazy rightUnreadTv$delegate;
   private final Lazy floatView$delegate;
   private final Lazy ivFloatIcon$delegate;
   private final Lazy homeVdhView$delegate;
   private final Lazy ivHomeFloat$delegate;
   private final Lazy rootView$delegate;
   private final Lazy openRefreshLayout$delegate;
   private final Lazy nrLayout$delegate;
   private final Lazy ivOldBg$delegate;
   private final Lazy includeTitle$delegate;
   private final Lazy openSearchLayout$delegate;
   private final Lazy viewFlipper$delegate;
   private final Lazy tvBtnSearch$delegate;
   private final Lazy ivBack$delegate;
   private final Lazy backTop$delegate;
   private final Lazy ivStatusBg$delegate;
   private final Lazy ivStatusBg2$delegate;
   private final Lazy searchBackground$delegate;
   private final Lazy homeChannelTabView$delegate;
   private final Lazy headHeight$delegate;
   private final Lazy searchHeight$delegate;
   private final Lazy totalHeight$delegate;
   /**
    * A ratio from 0 to 1 that updateScrollRatio recomputes on each vertical scroll and passes to
    * the recommend tab view. It starts at 1.0, and outside code reads it through peekScrollRatio.
    */
   private float scrollRatio;
   /**
    * Holds a sign rather than a bare URL: the last background URL joined with whether the banner
    * list was empty. The bgUrl observer compares new values against it to skip repeats, and an
    * empty sign marks that no value has been handled yet, which also suppresses the scroll to top
    * on the first delivery.
    */
   private String bgUrl;
   private final Lazy adapter$delegate;
   private final Lazy homeViewModel$delegate;
   /**
    * Created with flag 1, which is Paint.ANTI_ALIAS_FLAG; the fragment only hands it out through
    * getPaint.
    */
   private final Paint paint;

   /**
    * Only wires up the delegates: no view, resource or activity is touched here, because the
    * fragment is not attached yet. Each lambda runs later, either once on first read (the sizes,
    * adapter and view model) or on every read (the view lookups).
    */
   public OpenHomeFragmentV3() {
      // Each view lookup runs on every read against the current view, so a recreated view is
      // found again. A read while no view exists returns null for that read only, so reads that
      // need a view must come once the view exists.
      recyclerView$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (OpenHomeRecyclerViewV3) view.findViewById(R.id.open_recycler_view);
      });
      ivMmz$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ImageView) view.findViewById(R.id.iv_mmz);
      });
      actionLL$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : view.findViewById(R.id.actionLL);
      });
      rightCl$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : view.findViewById(R.id.rightCl);
      });
      leftCl$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : view.findViewById(R.id.leftCl);
      });
      leftBtn$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ImageView) view.findViewById(R.id.leftBtn);
      });
      leftBtnTitleTv$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (TextView) view.findViewById(R.id.leftBtnTitleTv);
      });
      leftUnreadTv$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (TextView) view.findViewById(R.id.tv_unread_count_left);
      });
      rightBtn$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ImageView) view.findViewById(R.id.rightBtn);
      });
      rightBtnTitleTv$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (TextView) view.findViewById(R.id.rightBtnTitleTv);
      });
      rightUnreadTv$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (TextView) view.findViewById(R.id.tv_unread_count_right);
      });
      floatView$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (RelativeLayout) view.findViewById(R.id.rl_float);
      });
      ivFloatIcon$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ImageView) view.findViewById(R.id.iv_float_icon);
      });
      homeVdhView$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (OpenHomeVDHLayout) view.findViewById(R.id.home_vd_view);
      });
      ivHomeFloat$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ImageView) view.findViewById(R.id.home_iv_float);
      });
      rootView$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ConstraintLayout) view.findViewById(R.id.root_view);
      });
      openRefreshLayout$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (OpenSmartRefreshLayout) view.findViewById(R.id.open_refresh_layout);
      });
      nrLayout$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (NetworkErrorView) view.findViewById(R.id.open_nr_layout);
      });
      ivOldBg$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ImageView) view.findViewById(R.id.iv_odd_bg);
      });
      includeTitle$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : view.findViewById(R.id.open_include_title);
      });
      openSearchLayout$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ConstraintLayout) view.findViewById(R.id.open_search_layout);
      });
      viewFlipper$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (OpenHomeSearchViewFlipper) view.findViewById(R.id.view_flipper);
      });
      tvBtnSearch$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (TextView) view.findViewById(R.id.tv_btn_search);
      });
      ivBack$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ImageView) view.findViewById(R.id.tv_iv_back);
      });
      backTop$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ImageView) view.findViewById(R.id.iv_to_top);
      });
      ivStatusBg$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ImageView) view.findViewById(R.id.iv_status_bg);
      });
      ivStatusBg2$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (ImageView) view.findViewById(R.id.iv_status_bg2);
      });
      searchBackground$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : view.findViewById(R.id.cl_search_background);
      });
      homeChannelTabView$delegate = viewLookup(() -> {
         View view = getView();
         return view == null ? null : (OpenHomeChannelTabView) view.findViewById(R.id.open_home_channel_tab_view);
      });
      // The header height is 0.11733333 of the screen width, truncated: a 1080-pixel-wide screen
      // gives 126.72, so 126. getResources needs the fragment to be attached, so the first read
      // must come after attach. The value is then kept for the fragment's lifetime, even if the
      // width changes.
      headHeight$delegate = LazyKt.lazy(() -> (int) (getResources().getDisplayMetrics().widthPixels * 0.11733333F));
      // Uses the same ratio as the header but rounds up with Math.ceil, so on a 1080-pixel screen
      // 126.72 becomes 127. The search height can therefore be one pixel taller than the header.
      searchHeight$delegate = LazyKt.lazy(() -> (int) (float) Math.ceil(getResources().getDisplayMetrics().widthPixels * 0.11733333F));
      // The sum of the two heights, 126 + 127 = 253 on a 1080-pixel screen. loadHeaderBackground
      // crops the top of the header bitmap to this many rows, and updateScrollRatio subtracts it
      // from the tab's top when banners exist.
      totalHeight$delegate = LazyKt.lazy(() -> getHeadHeight() + getSearchHeight());
      scrollRatio = 1.0F;
      bgUrl = "";
      // The adapter is built once, on the first getAdapter call, with no items, this fragment and
      // its child fragment manager. It is kept across view recreations. TabChangedCallback lets
      // the adapter report the recommend tab view back to the fragment.
      adapter$delegate = LazyKt.lazy(() -> new OpenHomeAdapter(null, this, getChildFragmentManager(),
              (Function2<OpenHomeRecommendTabView, OpenTabModel, Unit>) new TabChangedCallback(this)));
      // Scoped to the activity's ViewModelProvider, so every fragment of that activity that asks
      // for OpenHomeViewModelV3 gets the same instance, and its data outlives this fragment's
      // view. Kotlin's lazy keeps whatever the first read returns, null included; the first read
      // happens in onCreate, where the activity is attached.
      homeViewModel$delegate = LazyKt.lazy(() -> {
         FragmentActivity activity = getActivity();
         return activity == null ? null : new ViewModelProvider(activity).get(OpenHomeViewModelV3.class);
      });
      paint = new Paint(1);
   }

   /**
    * Wraps a lookup as a Lazy that never caches. getValue runs the lookup again on every call,
    * which costs one findViewById walk per read. isInitialized always reports true because no
    * value is ever pending.
    */
   private static <T> Lazy<T> viewLookup(kotlin.jvm.functions.Function0<? extends T> lookup) {
      return new Lazy<T>() {
         @Override
         public T getValue() {
            return lookup.invoke();
         }

         @Override
         public boolean isInitialized() {
            return true;
         }
      };
   }

   private final OpenHomeRecyclerViewV3 getRecyclerView() {
      return (OpenHomeRecyclerViewV3) recyclerView$delegate.getValue();
   }

   private final ImageView getIvMmz() {
      return (ImageView) ivMmz$delegate.getValue();
   }

   private final View getActionLL() {
      return (View) actionLL$delegate.getValue();
   }

   private final View getRightCl() {
      return (View) rightCl$delegate.getValue();
   }

   private final View getLeftCl() {
      return (View) leftCl$delegate.getValue();
   }

   private final ImageView getLeftBtn() {
      return (ImageView) leftBtn$delegate.getValue();
   }

   private final TextView getLeftBtnTitleTv() {
      return (TextView) leftBtnTitleTv$delegate.getValue();
   }

   private final TextView getLeftUnreadTv() {
      return (TextView) leftUnreadTv$delegate.getValue();
   }

   private final ImageView getRightBtn() {
      return (ImageView) rightBtn$delegate.getValue();
   }

   private final TextView getRightBtnTitleTv() {
      return (TextView) rightBtnTitleTv$delegate.getValue();
   }

   private final TextView getRightUnreadTv() {
      return (TextView) rightUnreadTv$delegate.getValue();
   }

   private final RelativeLayout getFloatView() {
      return (RelativeLayout) floatView$delegate.getValue();
   }

   private final ImageView getIvFloatIcon() {
      return (ImageView) ivFloatIcon$delegate.getValue();
   }

   private final OpenHomeVDHLayout getHomeVdhView() {
      return (OpenHomeVDHLayout) homeVdhView$delegate.getValue();
   }

   private final ImageView getIvHomeFloat() {
      return (ImageView) ivHomeFloat$delegate.getValue();
   }

   private final ConstraintLayout getRootView() {
      return (ConstraintLayout) rootView$delegate.getValue();
   }

   private final OpenSmartRefreshLayout getOpenRefreshLayout() {
      return (OpenSmartRefreshLayout) openRefreshLayout$delegate.getValue();
   }

   private final NetworkErrorView getNrLayout() {
      return (NetworkErrorView) nrLayout$delegate.getValue();
   }

   private final ImageView getIvOldBg() {
      return (ImageView) ivOldBg$delegate.getValue();
   }

   private final View getIncludeTitle() {
      return (View) includeTitle$delegate.getValue();
   }

   private final ConstraintLayout getOpenSearchLayout() {
      return (ConstraintLayout) openSearchLayout$delegate.getValue();
   }

   private final OpenHomeSearchViewFlipper getViewFlipper() {
      return (OpenHomeSearchViewFlipper) viewFlipper$delegate.getValue();
   }

   private final TextView getTvBtnSearch() {
      return (TextView) tvBtnSearch$delegate.getValue();
   }

   private final ImageView getIvBack() {
      return (ImageView) ivBack$delegate.getValue();
   }

   private final ImageView getBackTop() {
      return (ImageView) backTop$delegate.getValue();
   }

   private final ImageView getIvStatusBg() {
      return (ImageView) ivStatusBg$delegate.getValue();
   }

   private final ImageView getIvStatusBg2() {
      return (ImageView) ivStatusBg2$delegate.getValue();
   }

   private final View getSearchBackground() {
      return (View) searchBackground$delegate.getValue();
   }

   private final OpenHomeChannelTabView getHomeChannelTabView() {
      return (OpenHomeChannelTabView) homeChannelTabView$delegate.getValue();
   }

   private final int getHeadHeight() {
      return ((Number) headHeight$delegate.getValue()).intValue();
   }

   private final int getSearchHeight() {
      return ((Number) searchHeight$delegate.getValue()).intValue();
   }

   /**
    * Backed by the cached lazy sum, so the first call fixes the value from the screen width at
    * that moment. It is public because nested classes and outside code use it.
    */
   public final int getTotalHeight() {
      return ((Number) totalHeight$delegate.getValue()).intValue();
   }

   public final boolean getFloatClose() {
      return this.floatClose;
   }

   public final void setFloatClose(boolean floatClose) {
      this.floatClose = floatClose;
   }

   private final OpenHomeAdapter getAdapter() {
      return (OpenHomeAdapter) adapter$delegate.getValue();
   }

   private final OpenHomeViewModelV3 getHomeViewModel() {
      return (OpenHomeViewModelV3) homeViewModel$delegate.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registering in onCreate and unregistering in onDestroy ties event delivery to the fragment
      // instance rather than to its view. Login and logout events can therefore arrive while no
      // view exists; the error view lookup then returns null and only the reload happens.
      EventBusHelper.register(this);
      OpenHomeViewModelV3 viewModel = getHomeViewModel();
      if (viewModel != null) {
         // init runs once per fragment creation. A recreated fragment calls it again on the same
         // activity-scoped view model.
         viewModel.init();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      OpenHomeViewModelV3 viewModel = getHomeViewModel();
      if (viewModel != null) {
         viewModel.onResume();
      }
   }

   public final void onEventMainThread(LoginSuccessEvent event) {
      OpenHomeViewModelV3 viewModel = getHomeViewModel();
      if (viewModel != null) {
         // The callback receives the load result: false makes the network error view visible and
         // true hides it. It runs whenever the view model calls it, and a missing view only skips
         // the toggle.
         Function1<Boolean, Unit> toggleError = success -> {
            if (!success) {
               NetworkErrorView errorView = getNrLayout();
               if (errorView != null) {
                  ViewExtsKt.visible(errorView);
               }
            } else {
               NetworkErrorView errorView = getNrLayout();
               if (errorView != null) {
                  ViewExtsKt.gone(errorView);
               }
            }
            return Unit.INSTANCE;
         };
         viewModel.loadData(toggleError);
      }
   }

   /**
    * Logout reloads exactly as login does, with the same error-view toggle, so both sign-in
    * changes trigger a full reload of the feed.
    */
   public final void onEventMainThread(LogoutEvent event) {
      OpenHomeViewModelV3 viewModel = getHomeViewModel();
      if (viewModel != null) {
         Function1<Boolean, Unit> toggleError = success -> {
            if (!success) {
               NetworkErrorView errorView = getNrLayout();
               if (errorView != null) {
                  ViewExtsKt.visible(errorView);
               }
            } else {
               NetworkErrorView errorView = getNrLayout();
               if (errorView != null) {
                  ViewExtsKt.gone(errorView);
               }
            }
            return Unit.INSTANCE;
         };
         viewModel.loadData(toggleError);
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBusHelper.unregister(this);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(R.layout.open_fragment_home_v3, container, false);
   }

   public final Paint getPaint() {
      return this.paint;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // initRecyclerView must run first so that the adapter, layout manager and scroll listener
      // exist before the decoration is added and before any data arrives through bindViewModel,
      // which onActivityCreated calls later.
      this.initRecyclerView();
      OpenHomeRecyclerViewV3 recyclerView = getRecyclerView();
      if (recyclerView != null) {
         recyclerView.addItemDecoration(new OpenHomeItemDecoration());
      }

      View includeView = getIncludeTitle();
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) getOpenRefreshLayout();
      OpenHomeChannelTabView channelTabView = getHomeChannelTabView();
      OpenHomeViewModelV3 viewModel = getHomeViewModel();
      Lifecycle lifecycle = getLifecycle();
      LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
      // PagedListFetcher2 calls this with a position and a callback for the result. It decides
      // whether to show the loading progress, then starts loadData with a LoadMoreResult that
      // hides the progress, toggles the error view and reports back to the fetcher.
      Function2<Integer, Function1<? super Boolean, Unit>, Unit> loader = (position, moreCallback) -> {
         OpenHomeViewModelV3 homeViewModel = getHomeViewModel();
         boolean isFirstLoad = homeViewModel != null && homeViewModel.isFirst();
         FragmentActivity activity = getActivity();
         Boolean splashShowing = null;
         if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
               List<Fragment> fragments = supportFragmentManager.getFragments();
               if (fragments != null) {
                  boolean found = false;
                  for (Fragment fragment : fragments) {
                     // The splash is found by comparing each fragment's simple class name with a
                     // fixed string. Any fragment whose class has exactly that simple name, in any
                     // package, counts.
                     if (Objects.equals(fragment.getClass().getSimpleName(), "KwSplashFragment")) {
                        found = true;
                        break;
                     }
                  }
                  // splashShowing stays null when there is no activity or fragment manager. The
                  // check below treats null like false, so progress can still show in that case.
                  splashShowing = found;
               }
            }
         }
         // Progress shows only for a first load with no splash present. isFirst true with a splash
         // found gives no progress, isFirst true with no splash gives progress, and any later load
         // gives none.
         if (isFirstLoad && !Boolean.TRUE.equals(splashShowing)) {
            showLoadingProgress();
         }
         OpenHomeViewModelV3 loadViewModel = getHomeViewModel();
         if (loadViewModel != null) {
            // isFirstLoad is captured now, so LoadMoreResult hides the progress that this call
            // showed even if isFirst has changed by the time the result arrives.
            loadViewModel.loadData(new LoadMoreResult(isFirstLoad, this, moreCallback));
         }
         return Unit.INSTANCE;
      };
      // The fetcher receives the refresh layout and the loader; the fragment keeps no reference to
      // it.
      new PagedListFetcher2(refreshLayout, loader);

      NetworkErrorView errorView = getNrLayout();
      if (errorView != null) {
         // A reload from the error view reports only to ReloadResult. It shows no progress
         // indicator and sends no fetcher callback.
         errorView.setListener(new OnReloadListener() {
            @Override
            public void onReload() {
               OpenHomeViewModelV3 reloadViewModel = getHomeViewModel();
               if (reloadViewModel != null) {
                  reloadViewModel.loadData(new ReloadResult(OpenHomeFragmentV3.this));
               }
            }
         });
      }

      ImageView back = getIvBack();
      if (back != null) {
         back.setOnClickListener(it -> {
            // The click event is posted before finish, while the activity is still running.
            OpenTracker.INSTANCE.postHomeClickEvent("200001", null, null);
            FragmentActivity activity = getActivity();
            if (activity != null) {
               activity.finish();
            }
         });
      }

      ImageView backTop = getBackTop();
      if (backTop != null) {
         // Scrolls the list to its top. The button's own visibility is set by the scroll listener
         // in initRecyclerView.
         backTop.setOnClickListener(it -> {
            OpenHomeRecyclerViewV3 list = getRecyclerView();
            if (list != null) {
               list.scrollToTop();
            }
         });
      }
   }

   /**
    * Fades in the status image and the channel tab's promotion image with scroll, and only while
    * banners exist. The input is scroll distance over 250dp, for example 0.5 after 125dp, and it
    * is capped at 1.0 before being used as alpha.
    */
   private final void updateStatusAlpha() {
      OpenHomeViewModelV3 viewModel = getHomeViewModel();
      Collection bannerList = viewModel == null ? null : viewModel.getKvBannerList();
      // An empty but non-null banner list takes the banner branch in the items observer yet skips
      // the fade here, so the alpha stays at the 0 that bindViewModel set.
      if (bannerList != null && !bannerList.isEmpty()) {
         // Dividing by 250dp spreads the fade over the first 250dp of scrolling. For example,
         // 300dp gives 1.2, which is capped to 1.0.
         float alpha = kotlin.ranges.RangesKt.coerceAtMost(getScrollDistance() * 1.0F / ViewExtsKt.dp(250.0F), 1.0F);
         ImageView statusImg = getStatusImg();
         if (statusImg != null) {
            statusImg.setAlpha(alpha);
         }
         OpenHomeChannelTabView channelTab = getHomeChannelTabView();
         if (channelTab != null) {
            channelTab.setPromotionImageAlpha(alpha);
         }
      }
   }

   /**
    * Each step looks the list up again through the non-caching lookup, and each step is skipped if
    * no view exists. It is called from onViewCreated, where the view is present.
    */
   public final void initRecyclerView() {
      OpenHomeRecyclerViewV3 recyclerView = getRecyclerView();
      if (recyclerView != null) {
         recyclerView.setAdapter(getAdapter());
      }

      recyclerView = getRecyclerView();
      if (recyclerView != null) {
         recyclerView.setLayoutManager(new OpenLinearLayoutManagerAccurateOffset(getContext()));
      }

      recyclerView = getRecyclerView();
      if (recyclerView != null) {
         // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
         // size, so item updates do not relayout the list itself.
         recyclerView.setHasFixedSize(true);
      }

      recyclerView = getRecyclerView();
      if (recyclerView != null) {
         // Keeps one fewer off-screen view than the adapter has view types. With, say, 10 types, 9
         // detached views stay cached before any go to the recycled pool.
         recyclerView.setItemViewCacheSize(OpenHomeAdapter.viewTypes.getCOUNT_OF_TYPES() - 1);
      }

      recyclerView = getRecyclerView();
      if (recyclerView != null) {
         recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               super.onScrolled(recyclerView, dx, dy);
               // RecyclerView also calls onScrolled with dy 0 after a layout pass. Returning then
               // means header state updates only on real vertical movement, so a layout change
               // alone moves or fades nothing.
               if (dy == 0) {
                  return;
               }
               float ds = getScrollDistance();
               updateScrollRatio();
               ImageView oldBg = getIvOldBg();
               if (oldBg != null) {
                  // Moving the background up by the exact scroll offset makes it track the
                  // content: at 300 pixels scrolled, it sits 300 pixels above its place.
                  oldBg.setTranslationY(-ds);
               }
               updateStatusAlpha();
               OpenHomeRecommendTabView currentTab = tabView;
               // Tab sync runs unless the recommend tab view exists and is a single-tab view.
               if (!(currentTab != null && currentTab.isSingleTabView())) {
                  syncTabTranslation();
               }
               RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
               LinearLayoutManager manager;
               if (layoutManager instanceof LinearLayoutManager) {
                  manager = (LinearLayoutManager) layoutManager;
               } else {
                  manager = null;
               }
               // The back-to-top button shows once the first visible position is above 2, that is,
               // when the fourth item or a later one is at the top. A layout manager that is not
               // linear gives -1, which hides the button.
               if ((manager == null ? -1 : manager.findFirstVisibleItemPosition()) > 2) {
                  ImageView backTop = getBackTop();
                  if (backTop != null) {
                     ViewExtsKt.visible(backTop);
                  }
               } else {
                  ImageView backTop = getBackTop();
                  if (backTop != null) {
                     ViewExtsKt.gone(backTop);
                  }
               }
            }
         });
      }

      ImageView floatIcon = getIvFloatIcon();
      if (floatIcon != null) {
         // Shrinks the float view to nothing on both axes while fading it out, all three together
         // over 300 ms. FloatCloseListener then marks the float closed and sets it GONE.
         Function1<ImageView, Unit> closeFloat = it -> {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(getFloatView(), "scaleY", new float[]{1.0F, 0.0F});
            scaleY.setDuration(300L);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(getFloatView(), "scaleX", new float[]{1.0F, 0.0F});
            scaleX.setDuration(300L);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(getFloatView(), "alpha", new float[]{1.0F, 0.0F});
            alpha.setDuration(300L);
            set.play(scaleX).with(scaleY).with(alpha);
            set.start();
            // The listener is added after start, but the end callback comes on a later frame, so
            // it still fires.
            set.addListener(new FloatCloseListener(this));
            return Unit.INSTANCE;
         };
         // 1000 is the interval given to the click helper here, and the same value is used for the
         // float image, the search flipper and the search button.
         ViewClickTriggerKt.clickWithTrigger(floatIcon, 1000L, closeFloat);
      }
   }

   /**
    * bindViewModel runs here, after onViewCreated, so the views exist and getViewLifecycleOwner is
    * valid. Its observers end with the view and are registered again when the view is recreated.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.bindViewModel();
   }

   private final void bindViewModel() {
      ImageView statusImg = getStatusImg();
      if (statusImg != null) {
         // The status image and the promotion image start transparent. The items observer raises
         // both to full opacity when there are no banners; when there are banners, the scroll fade
         // takes over.
         statusImg.setAlpha(0.0F);
      }

      OpenHomeChannelTabView channelTab = getHomeChannelTabView();
      if (channelTab != null) {
         channelTab.setPromotionImageAlpha(0.0F);
      }

      OpenHomeViewModelV3 viewModel = getHomeViewModel();
      if (viewModel != null) {
         MutableLiveData<List<Object>> items = viewModel.getItems();
         if (items != null) {
            // For each item list: find the channel item, drop it from the list and move the
            // refresh layout when banners exist, apply the background color, then hand the list to
            // the adapter and diff it against the old contents.
            items.observe(getViewLifecycleOwner(), list -> {
               List<Object> oldItems = getAdapter().getItems();
               // The copy is taken before setItems replaces the adapter's list, so DiffUtil
               // compares the previous contents with the new ones.
               List oldItemsCopy = oldItems == null ? null : kotlin.collections.CollectionsKt.toMutableList(oldItems);
               // The channel item is picked up before any removal, so the floating channel tab
               // below is still bound when the row is taken out of the list.
               Object channelElement = null;
               if (list != null) {
                  for (Object element : list) {
                     if (element instanceof OpenChannelItem) {
                        channelElement = element;
                        break;
                     }
                  }
               }
               OpenChannelItem channelItem;
               if (channelElement instanceof OpenChannelItem) {
                  channelItem = (OpenChannelItem) channelElement;
               } else {
                  channelItem = null;
               }

               OpenHomeViewModelV3 homeViewModel = getHomeViewModel();
               List bannerList = homeViewModel == null ? null : homeViewModel.getKvBannerList();
               // Here only null means no banners: an empty list still takes this branch and the
               // hall layout, while updateStatusAlpha and the bgUrl observer treat an empty list
               // like null.
               if (bannerList != null) {
                  // the channel row is not shown inside the list while a banner exists
                  Object toRemove = null;
                  if (list != null) {
                     for (Object element : list) {
                        if (element instanceof OpenChannelItem) {
                           toRemove = element;
                           break;
                        }
                     }
                  }
                  if (toRemove != null) {
                     // The removal edits the very list object the LiveData delivered, which is
                     // also what setItems and DiffUtil receive below, so in this case the adapter
                     // never holds the channel row.
                     list.remove(toRemove);
                  }
                  // The refresh layout then starts at the parent's top instead of below the title;
                  // with no banners, it starts below the title.
                  layoutHeader(true);
               } else {
                  layoutHeader(false);
                  ImageView statusImage = getStatusImg();
                  if (statusImage != null) {
                     statusImage.setAlpha(1.0F);
                  }
                  OpenHomeChannelTabView tab = getHomeChannelTabView();
                  if (tab != null) {
                     tab.setPromotionImageAlpha(1.0F);
                  }
               }

               // Any exception while applying the colors is logged, and the list update below
               // still runs.
               try {
                  OpenHomeChannelTabView tab = getHomeChannelTabView();
                  if (tab != null) {
                     OpenHomeViewModelV3 colorViewModel = getHomeViewModel();
                     int color;
                     Integer kvBgColor;
                     if (colorViewModel != null && (kvBgColor = colorViewModel.getKvBgColor()) != null) {
                        color = kvBgColor;
                     } else {
                        // Without a kv background color, 0 (fully transparent) is used for both
                        // the promotion image and the list.
                        color = 0;
                     }
                     tab.setPromotionImageColor(color);
                  }
                  OpenHomeRecyclerViewV3 recyclerView = getRecyclerView();
                  if (recyclerView != null) {
                     int color = 0;
                     OpenHomeViewModelV3 colorViewModel = getHomeViewModel();
                     if (colorViewModel != null) {
                        Integer kvBgColor = colorViewModel.getKvBgColor();
                        if (kvBgColor != null) {
                           color = kvBgColor;
                        }
                     }
                     recyclerView.setBackgroundColor(color);
                  }
               } catch (Throwable e) {
                  AppLogger.error("背景色设置异常", e);
               }

               // setItems comes before dispatchUpdatesTo so that the notify calls it triggers bind
               // against the new list. Passing true for detectMoves makes DiffUtil also report
               // moved items.
               getAdapter().setItems(list);
               DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new OpenHomeDiffCallback(oldItemsCopy, list), true);
               diffResult.dispatchUpdatesTo(getAdapter());
               // The channel tab is shown and bound only when the new list had a channel item. The
               // channel config observer also writes this view's visibility, so whichever of the
               // two runs last decides it.
               if (channelItem == null) {
                  OpenHomeChannelTabView tab = getHomeChannelTabView();
                  if (tab != null) {
                     ViewExtsKt.gone(tab);
                  }
               } else {
                  OpenHomeChannelTabView tab = getHomeChannelTabView();
                  if (tab != null) {
                     ViewExtsKt.visible(tab);
                  }
                  OpenHomeChannelTabView tab2 = getHomeChannelTabView();
                  if (tab2 != null) {
                     tab2.bindView(channelItem);
                  }
               }
            });
         }
      }

      // The float and search observers are registered here, between the items observer and the
      // background observer, each with the view lifecycle owner.
      this.bindFloatView();
      this.bindSearchConfig();

      viewModel = getHomeViewModel();
      if (viewModel != null) {
         MutableLiveData<String> bgUrlData = viewModel.getBgUrl();
         if (bgUrlData != null) {
            bgUrlData.observe(getViewLifecycleOwner(), url -> {
               OpenHomeViewModelV3 homeViewModel = getHomeViewModel();
               Collection bannerList = homeViewModel == null ? null : homeViewModel.getKvBannerList();
               // the url together with the banner state decides whether the header must be redrawn
               String urlSign = url + Boolean.valueOf(bannerList == null || bannerList.isEmpty());
               // hadSign is false only for the first value handled. For example, URL x with no
               // banners gives the sign "xtrue", and a later x with banners gives "xfalse". These
               // differ, so the header is redrawn, while a repeat of either is skipped.
               boolean hadSign = bgUrl.length() > 0;
               if (!Objects.equals(bgUrl, urlSign)) {
                  bgUrl = urlSign;
                  OpenHomeViewModelV3 bannerViewModel = getHomeViewModel();
                  Collection banners = bannerViewModel == null ? null : bannerViewModel.getKvBannerList();
                  // With no banners, both backgrounds are cleared to transparent, the header image
                  // is loaded from the URL and cropped into place, and the second status
                  // background is hidden.
                  if (banners == null || banners.isEmpty()) {
                     ImageView oldBg = getIvOldBg();
                     if (oldBg != null) {
                        oldBg.setBackgroundResource(R.color.transparent);
                     }
                     ImageView statusImage = getStatusImg();
                     if (statusImage != null) {
                        statusImage.setBackgroundResource(R.color.transparent);
                     }
                     loadHeaderBackground(url);
                     ImageView statusBg2 = getIvStatusBg2();
                     if (statusBg2 != null) {
                        ViewExtsKt.gone(statusBg2);
                     }
                  } else {
                     // With banners, the list jumps to the top only when an earlier value has been
                     // handled, not on the first one.
                     if (hadSign) {
                        OpenHomeRecyclerViewV3 recyclerView = getRecyclerView();
                        if (recyclerView != null) {
                           recyclerView.scrollToTop();
                        }
                     }
                     ImageView oldBg = getIvOldBg();
                     if (oldBg != null) {
                        ViewExtsKt.visible(oldBg);
                     }
                     ImageView oldBg1 = getIvOldBg();
                     if (oldBg1 != null) {
                        // Bitmaps from an earlier header load are cleared, so only the kv color
                        // shows behind the banners.
                        oldBg1.setImageBitmap(null);
                     }
                     ImageView statusImage = getStatusImg();
                     if (statusImage != null) {
                        statusImage.setImageBitmap(null);
                     }
                     // The old background is resized to a height of 200dp by reusing its current
                     // layout params object.
                     ImageView oldBg2 = getIvOldBg();
                     if (oldBg2 != null) {
                        ViewGroup.LayoutParams params = null;
                        ImageView oldBg3 = getIvOldBg();
                        if (oldBg3 != null) {
                           ViewGroup.LayoutParams layoutParams = oldBg3.getLayoutParams();
                           if (layoutParams != null) {
                              layoutParams.height = (int) ViewExtsKt.dp(200.0F);
                              params = layoutParams;
                           }
                        }
                        oldBg2.setLayoutParams(params);
                     }
                     // When present, the kv color fills the old background, the second status
                     // background and the status image alike; without it, those views keep their
                     // earlier backgrounds.
                     OpenHomeViewModelV3 colorViewModel = getHomeViewModel();
                     if (colorViewModel != null) {
                        Integer kvBgColor = colorViewModel.getKvBgColor();
                        if (kvBgColor != null) {
                           int color = kvBgColor.intValue();
                           ImageView oldBg3 = getIvOldBg();
                           if (oldBg3 != null) {
                              oldBg3.setBackgroundColor(color);
                           }
                        }
                     }
                     ImageView statusBg2 = getIvStatusBg2();
                     if (statusBg2 != null) {
                        ViewExtsKt.visible(statusBg2);
                     }
                     OpenHomeViewModelV3 colorViewModel2 = getHomeViewModel();
                     if (colorViewModel2 != null) {
                        Integer kvBgColor = colorViewModel2.getKvBgColor();
                        if (kvBgColor != null) {
                           int color = kvBgColor.intValue();
                           ImageView statusBg = getIvStatusBg2();
                           if (statusBg != null) {
                              statusBg.setBackgroundColor(color);
                           }
                        }
                     }
                     OpenHomeViewModelV3 colorViewModel3 = getHomeViewModel();
                     if (colorViewModel3 != null) {
                        Integer kvBgColor = colorViewModel3.getKvBgColor();
                        if (kvBgColor != null) {
                           int color = kvBgColor.intValue();
                           ImageView statusImage1 = getStatusImg();
                           if (statusImage1 != null) {
                              statusImage1.setBackgroundColor(color);
                           }
                        }
                     }
                  }
               }
            });
         }
      }

      // The logo starts hidden, and only the logo observer below shows it.
      ImageView mmz = getIvMmz();
      if (mmz != null) {
         ViewExtsKt.gone(mmz);
      }

      viewModel = getHomeViewModel();
      if (viewModel != null) {
         MutableLiveData<LeftTopIconConfig> logoUrlLiveData = viewModel.getLogoUrlLiveData();
         if (logoUrlLiveData != null) {
            // distinctUntilChanged passes the first value and then only values not equal to the
            // previous one, so a re-posted equal config does not reload the logo.
            LiveData<LeftTopIconConfig> logoData = Transformations.distinctUntilChanged(logoUrlLiveData);
            if (logoData != null) {
               logoData.observe(getViewLifecycleOwner(), config -> {
                  CharSequence naviLogo = config == null ? null : config.getNaviLogo();
                  if (naviLogo != null && !kotlin.text.StringsKt.isBlank(naviLogo)) {
                     ImageView logo = getIvMmz();
                     if (logo != null) {
                        ViewExtsKt.visible(logo);
                     }
                     ImageView logo1 = getIvMmz();
                     if (logo1 != null) {
                        // LogoClick reads the link from the LiveData's current value while it is
                        // being built, so the link matches the config being handled.
                        ViewExtsKt.onClick(logo1, new LogoClick(this));
                     }
                     ImageView logo2 = getIvMmz();
                     if (logo2 != null) {
                        // The image is downloaded as a bitmap with no transformation and set on
                        // this same view.
                        loadImageInto(logo2, config != null ? config.getNaviLogo() : null);
                     }
                  } else {
                     ImageView logo = getIvMmz();
                     if (logo != null) {
                        ViewExtsKt.gone(logo);
                     }
                  }
               });
            }
         }
      }

      viewModel = getHomeViewModel();
      if (viewModel != null) {
         MutableLiveData<OpenHomeChannelConfig> homeChannelConfig = viewModel.getHomeChannelConfig();
         if (homeChannelConfig != null) {
            homeChannelConfig.observe(getViewLifecycleOwner(), config -> {
               OpenHomeChannelTabView tab = getHomeChannelTabView();
               if (tab != null) {
                  // A null config or a null hidden flag leaves the tab visible.
                  tab.setVisibility((config != null && Objects.equals(config.getHidden(), Boolean.TRUE)) ? View.GONE : View.VISIBLE);
               }
               // fixed is recomputed for every config value, and the next scroll's
               // syncTabTranslation uses it.
               fixed = config != null && Objects.equals(config.getFixed(), Boolean.TRUE);
            });
         }
      }

      viewModel = getHomeViewModel();
      if (viewModel != null) {
         MutableLiveData<AlertConfig> kOpenAlterLiveData = viewModel.getKOpenAlterLiveData();
         if (kOpenAlterLiveData != null) {
            LiveData<AlertConfig> alertData = Transformations.distinctUntilChanged(kOpenAlterLiveData);
            if (alertData != null) {
               // Equal alert configs are dropped before showAlertDialog, whose daily cache then
               // limits a changed config to one dialog per day.
               alertData.observe(getViewLifecycleOwner(), config -> showAlertDialog(config));
            }
         }
      }

      viewModel = getHomeViewModel();
      if (viewModel != null) {
         MutableLiveData<List<KOpenButtonInfo>> kOpenBtnLiveData = viewModel.getKOpenBtnLiveData();
         if (kOpenBtnLiveData != null) {
            LiveData<List<KOpenButtonInfo>> buttonData = Transformations.distinctUntilChanged(kOpenBtnLiveData);
            if (buttonData != null) {
               // All button views are hidden and any unread observers removed first, so a shorter
               // list leaves nothing behind from the previous one. The first entry then fills the
               // left side and the second the right; entries after the second are not shown.
               buttonData.observe(getViewLifecycleOwner(), dataList -> {
                  View leftCl = getLeftCl();
                  if (leftCl != null) {
                     ViewExtsKt.gone(leftCl);
                  }
                  View rightCl = getRightCl();
                  if (rightCl != null) {
                     ViewExtsKt.gone(rightCl);
                  }
                  ImageView leftBtn = getLeftBtn();
                  if (leftBtn != null) {
                     ViewExtsKt.gone(leftBtn);
                  }
                  TextView leftTitle = getLeftBtnTitleTv();
                  if (leftTitle != null) {
                     ViewExtsKt.gone(leftTitle);
                  }
                  TextView leftUnread = getLeftUnreadTv();
                  if (leftUnread != null) {
                     ViewExtsKt.gone(leftUnread);
                  }
                  ImageView rightBtn = getRightBtn();
                  if (rightBtn != null) {
                     ViewExtsKt.gone(rightBtn);
                  }
                  TextView rightUnread = getRightUnreadTv();
                  if (rightUnread != null) {
                     ViewExtsKt.gone(rightUnread);
                  }
                  TextView rightTitle = getRightBtnTitleTv();
                  if (rightTitle != null) {
                     ViewExtsKt.gone(rightTitle);
                  }
                  View actionLL = getActionLL();
                  if (actionLL != null) {
                     ViewExtsKt.gone(actionLL);
                  }
                  OpenHomeViewModelV3 buttonViewModel = getHomeViewModel();
                  // removeObservers drops every observer this view lifecycle owner has on the
                  // unread LiveData, so a side whose link no longer carries the message marker
                  // stops receiving counts.
                  if (buttonViewModel != null && buttonViewModel.getUnReadCountLiveData() != null) {
                     buttonViewModel.getUnReadCountLiveData().removeObservers(getViewLifecycleOwner());
                  }

                  // For example, a null or empty list leaves everything hidden, one entry shows
                  // the left side, and two or more entries show both sides.
                  int size = dataList == null ? 0 : dataList.size();
                  String rightInfoTitle = "";
                  if (size > 0) {
                     View actionLayout = getActionLL();
                     if (actionLayout != null) {
                        ViewExtsKt.visible(actionLayout);
                     }
                     if (dataList != null) {
                        // A null first entry leaves the left side hidden, but the tracking event
                        // below is still posted with empty strings.
                        KOpenButtonInfo info = dataList.get(0);
                        if (info != null) {
                           View leftLayout = getLeftCl();
                           if (leftLayout != null) {
                              ViewExtsKt.visible(leftLayout);
                           }
                           ImageView leftImage = getLeftBtn();
                           if (leftImage != null) {
                              ViewExtsKt.visible(leftImage);
                           }
                           CharSequence title = info.getTitle();
                           if (title != null && !kotlin.text.StringsKt.isBlank(title)) {
                              TextView titleView = getLeftBtnTitleTv();
                              if (titleView != null) {
                                 ViewExtsKt.visible(titleView);
                              }
                              TextView titleView1 = getLeftBtnTitleTv();
                              if (titleView1 != null) {
                                 titleView1.setText(info.getTitle());
                              }
                              // Color.parseColor throws IllegalArgumentException on text it cannot
                              // read. The error is logged and the title keeps its current color.
                              try {
                                 CharSequence color = info.getColor();
                                 if (color != null && !kotlin.text.StringsKt.isBlank(color)) {
                                    TextView titleView2 = getLeftBtnTitleTv();
                                    if (titleView2 != null) {
                                       titleView2.setTextColor(Color.parseColor(info.getColor()));
                                    }
                                 }
                              } catch (Throwable e) {
                                 AppLogger.error("leftBtnTitleTv?.setTextColor error", e);
                              }
                           }
                           Context context = requireContext();
                           GlideImageLoader.loadImage(context, info.getPic(), getLeftBtn());
                           String link = dataList.get(0).getLink();
                           // Only a link that contains the exact, case-sensitive marker string
                           // gets the unread count observer on that side.
                           if (link != null && kotlin.text.StringsKt.contains(link, "cmd=mmz_message", false)) {
                              OpenHomeViewModelV3 unreadViewModel = getHomeViewModel();
                              if (unreadViewModel != null) {
                                 MutableLiveData<String> unReadCountLiveData = unreadViewModel.getUnReadCountLiveData();
                                 if (unReadCountLiveData != null) {
                                    unReadCountLiveData.observe(getViewLifecycleOwner(), new UnreadObserver(getLeftUnreadTv()));
                                 }
                              }
                           }
                           ImageView leftImage1 = getLeftBtn();
                           if (leftImage1 != null) {
                              // The click classes read the link from the list at construction, so
                              // each click opens the link that was current when this list was
                              // delivered.
                              ViewExtsKt.onClick(leftImage1, new LeftButtonClick(this, dataList));
                           }
                           TextView titleView = getLeftBtnTitleTv();
                           if (titleView != null) {
                              ViewExtsKt.onClick(titleView, new LeftTitleClick(this, dataList));
                           }
                        }
                     }
                     // A tracking event is posted for each list that passes the distinct filter
                     // and has at least one entry. It carries the left link and title, or empty
                     // strings where they are missing.
                     Pair[] pairs = new Pair[2];
                     String link;
                     KOpenButtonInfo linkInfo;
                     if (dataList == null || (linkInfo = dataList.get(0)) == null || (link = linkInfo.getLink()) == null) {
                        link = "";
                     }
                     pairs[0] = TuplesKt.to("surl", link);
                     String title;
                     KOpenButtonInfo titleInfo;
                     if (dataList == null || (titleInfo = dataList.get(0)) == null || (title = titleInfo.getTitle()) == null) {
                        title = "";
                     }
                     pairs[1] = TuplesKt.to("infotitle", title);
                     OpenTracker.INSTANCE.postHomeClickEvent("200006", kotlin.collections.MapsKt.mapOf(pairs), null);
                  }

                  if ((dataList == null ? 0 : dataList.size()) > 1) {
                     if (dataList != null) {
                        KOpenButtonInfo info = dataList.get(1);
                        if (info != null) {
                           ImageView rightImage = getRightBtn();
                           if (rightImage != null) {
                              ViewExtsKt.visible(rightImage);
                           }
                           View rightLayout = getRightCl();
                           if (rightLayout != null) {
                              ViewExtsKt.visible(rightLayout);
                           }
                           TextView rightTitleView = getRightBtnTitleTv();
                           if (rightTitleView != null) {
                              ViewExtsKt.visible(rightTitleView);
                           }
                           String link = dataList.get(1).getLink();
                           if (link != null && kotlin.text.StringsKt.contains(link, "cmd=mmz_message", false)) {
                              OpenHomeViewModelV3 unreadViewModel = getHomeViewModel();
                              if (unreadViewModel != null) {
                                 MutableLiveData<String> unReadCountLiveData = unreadViewModel.getUnReadCountLiveData();
                                 if (unReadCountLiveData != null) {
                                    unReadCountLiveData.observe(getViewLifecycleOwner(), new UnreadObserver(getRightUnreadTv()));
                                 }
                              }
                           }
                           Context context = requireContext();
                           GlideImageLoader.loadImage(context, info.getPic(), getRightBtn());
                           CharSequence title = info.getTitle();
                           if (title != null && !kotlin.text.StringsKt.isBlank(title)) {
                              TextView titleView = getRightBtnTitleTv();
                              if (titleView != null) {
                                 ViewExtsKt.visible(titleView);
                              }
                              TextView titleView1 = getRightBtnTitleTv();
                              if (titleView1 != null) {
                                 titleView1.setText(info.getTitle());
                              }
                              try {
                                 CharSequence color = info.getColor();
                                 if (color != null && !kotlin.text.StringsKt.isBlank(color)) {
                                    TextView titleView2 = getRightBtnTitleTv();
                                    if (titleView2 != null) {
                                       titleView2.setTextColor(Color.parseColor(info.getColor()));
                                    }
                                 }
                              } catch (Throwable e) {
                                 AppLogger.error("rightBtnTitleTv?.setTextColor error", e);
                              }
                           }
                           ImageView rightImage1 = getRightBtn();
                           if (rightImage1 != null) {
                              ViewExtsKt.onClick(rightImage1, new RightButtonClick(this, dataList));
                           }
                           TextView titleView = getRightBtnTitleTv();
                           if (titleView != null) {
                              ViewExtsKt.onClick(titleView, new RightTitleClick(this, dataList));
                           }
                        }
                     }
                     // The right-side event uses its own id. rightInfoTitle starts empty, so a
                     // missing title is sent as an empty string.
                     Pair[] pairs = new Pair[2];
                     String link;
                     KOpenButtonInfo linkInfo;
                     if (dataList == null || (linkInfo = dataList.get(1)) == null || (link = linkInfo.getLink()) == null) {
                        link = "";
                     }
                     pairs[0] = TuplesKt.to("surl", link);
                     if (dataList != null) {
                        KOpenButtonInfo titleInfo = dataList.get(1);
                        if (titleInfo != null) {
                           String title = titleInfo.getTitle();
                           if (title != null) {
                              rightInfoTitle = title;
                           }
                        }
                     }
                     pairs[1] = TuplesKt.to("infotitle", rightInfoTitle);
                     OpenTracker.INSTANCE.postHomeClickEvent("200002", kotlin.collections.MapsKt.mapOf(pairs), null);
                  }
               });
            }
         }
      }
   }

   /**
    * Registers two observers: config changes restyle the search bar, and loop list changes refill
    * the flipper using whatever search config is current at that moment.
    */
   private final void bindSearchConfig() {
      OpenHomeViewModelV3 viewModel = getHomeViewModel();
      if (viewModel != null) {
         MutableLiveData<OpenSearchConfig> searchConfig = viewModel.getSearchConfig();
         if (searchConfig != null) {
            LiveData<OpenSearchConfig> configData = Transformations.distinctUntilChanged(searchConfig);
            if (configData != null) {
               configData.observe(getViewLifecycleOwner(), config -> styleSearchView(config));
            }
         }
      }

      viewModel = getHomeViewModel();
      if (viewModel != null) {
         MutableLiveData<List<SearchLoopItem>> searchLoopListLiveData = viewModel.getSearchLoopListLiveData();
         if (searchLoopListLiveData != null) {
            LiveData<List<SearchLoopItem>> loopData = Transformations.distinctUntilChanged(searchLoopListLiveData);
            if (loopData != null) {
               // The config is read from the LiveData's value at delivery, so a config that
               // changes later restyles the bar but does not refill the flipper's text color.
               loopData.observe(getViewLifecycleOwner(), list -> {
                  OpenHomeViewModelV3 homeViewModel = getHomeViewModel();
                  OpenSearchConfig config = null;
                  if (homeViewModel != null) {
                     MutableLiveData<OpenSearchConfig> searchConfig = homeViewModel.getSearchConfig();
                     if (searchConfig != null) {
                        config = searchConfig.getValue();
                     }
                  }
                  fillSearchLoop(list, config);
               });
            }
         }
      }
   }

   /**
    * Every config field has a fallback, so a null config still produces a white-bordered bar, a
    * white background, a visible button with white text and the default label, and
    * direct-to-result on.
    */
   private final void styleSearchView(OpenSearchConfig searchConfig) {
      ConstraintLayout searchLayout = getOpenSearchLayout();
      if (searchLayout != null) {
         String bgBorderStartColor;
         if (searchConfig == null || (bgBorderStartColor = searchConfig.getBgBorderStartColor()) == null) {
            bgBorderStartColor = "#FFFFFF";
         }
         String bgBorderMiddleColor;
         if (searchConfig == null || (bgBorderMiddleColor = searchConfig.getBgBorderMiddleColor()) == null) {
            bgBorderMiddleColor = "#FFFFFF";
         }
         String bgBorderEndColor;
         if (searchConfig == null || (bgBorderEndColor = searchConfig.getBgBorderEndColor()) == null) {
            bgBorderEndColor = "#FFFFFF";
         }
         // The three border colors become one linear shape with a 17dp corner radius, and each
         // missing color falls back to white.
         searchLayout.setBackground(OpenHomeNewHelper.INSTANCE.generateSearchLinearShape(bgBorderStartColor,
                 bgBorderMiddleColor, bgBorderEndColor, ViewExtsKt.dp(17.0F), 0, 0));
      }

      View searchBackground = getSearchBackground();
      String textColor = "#ffffff";
      if (searchBackground != null) {
         String backgroundColor;
         if (searchConfig == null || (backgroundColor = searchConfig.getBgColor()) == null) {
            backgroundColor = "#ffffff";
         }
         // convertColor receives Color.WHITE as its fallback value along with the color text.
         searchBackground.setBackgroundColor(OpenHomeNewHelper.INSTANCE.convertColor(backgroundColor, Color.WHITE));
      }

      TextView searchButton = getTvBtnSearch();
      if (searchButton != null) {
         ViewExtsKt.visible(searchButton);
      }

      CharSequence btnBgColor = searchConfig == null ? null : searchConfig.getBtnBgColor();
      // The button gradient is replaced only when both its start and end colors are non-blank;
      // otherwise the button keeps its current background.
      if (btnBgColor != null && !kotlin.text.StringsKt.isBlank(btnBgColor)) {
         CharSequence btnBgEndColor = searchConfig == null ? null : searchConfig.getBtnBgEndColor();
         if (!(btnBgEndColor == null || kotlin.text.StringsKt.isBlank(btnBgEndColor))) {
            TextView button = getTvBtnSearch();
            if (button != null) {
               button.setBackground(OpenHomeNewHelper.INSTANCE.generateShape(
                       searchConfig == null ? null : searchConfig.getBtnBgColor(),
                       searchConfig != null ? searchConfig.getBtnBgEndColor() : null, GradientDrawable.Orientation.LEFT_RIGHT,
                       ViewExtsKt.dp(50.0F), null, 0, 0, 0));
            }
         }
      }

      TextView button = getTvBtnSearch();
      if (button != null) {
         if (searchConfig != null) {
            String btnTextColor = searchConfig.getBtnTextColor();
            if (btnTextColor != null) {
               textColor = btnTextColor;
            }
         }
         button.setTextColor(OpenHomeNewHelper.INSTANCE.convertColor(textColor, Color.WHITE));
      }

      TextView buttonText = getTvBtnSearch();
      if (buttonText != null) {
         CharSequence text;
         String searchText;
         if (searchConfig != null && (searchText = searchConfig.getSearchText()) != null) {
            text = searchText;
         } else {
            // Without a config or search text, a fixed default label is shown.
            text = "\u641c\u7d22";
         }
         buttonText.setText(text);
      }

      TextView buttonTag = getTvBtnSearch();
      if (buttonTag != null) {
         // The tag carries the direct-to-result choice for the search button's click handler, and
         // is true when there is no config.
         buttonTag.setTag(searchConfig == null ? Boolean.valueOf(true) : Boolean.valueOf(searchConfig.getDirectToResult()));
      }
   }

   /**
    * Called by the loop-list observer and through applySearchData. An empty list sets only the
    * flipper's empty click and returns before the query data, the flipper listener and the search
    * button are touched.
    */
   private final void fillSearchLoop(List<SearchLoopItem> dataList, OpenSearchConfig searchConfig) {
      if (dataList == null || dataList.isEmpty()) {
         OpenHomeSearchViewFlipper flipper = getViewFlipper();
         if (flipper != null) {
            ViewExtsKt.visible(flipper);
         }
         OpenHomeSearchViewFlipper flipper1 = getViewFlipper();
         if (flipper1 != null) {
            Function1<OpenHomeSearchViewFlipper, Unit> emptyClick = it -> {
               FragmentActivity activity = getActivity();
               if (activity != null) {
                  new KwLoginHelper(activity).doAfterLogin(new EmptySearchAction(this));
                  OpenTracker.openPostKeyPageEvent("200869", kotlin.collections.MapsKt.mapOf(TuplesKt.to("keyword", "")));
               }
               return Unit.INSTANCE;
            };
            ViewClickTriggerKt.clickWithTrigger(flipper1, 1000L, emptyClick);
         }
         return;
      }

      OpenHomeSearchViewFlipper flipper = getViewFlipper();
      if (flipper != null) {
         ViewExtsKt.visible(flipper);
      }

      OpenHomeSearchViewFlipper flipper1 = getViewFlipper();
      if (flipper1 != null) {
         // The words go to the flipper together with the config's text color, which is null when
         // there is no config.
         flipper1.setQueryData(dataList, searchConfig == null ? null : searchConfig.getTextColor());
      }

      OpenHomeSearchViewFlipper flipper2 = getViewFlipper();
      if (flipper2 != null) {
         flipper2.setListener(new OpenHomeSearchViewFlipper.OnSearchFlipperListener() {
            @Override
            public void onClickSearchBtn(String word, String searchType, String directToResult) {
               FragmentActivity activity = getActivity();
               if (activity != null) {
                  new KwLoginHelper(activity).doAfterLogin(
                          new SearchWordAction(OpenHomeFragmentV3.this, word, searchType, directToResult));
               }
               // The tracking event is posted at click time, even when there is no activity and no
               // search is started.
               OpenTracker.openPostKeyPageEvent("200869", kotlin.collections.MapsKt.mapOf(TuplesKt.to("keyword", word == null ? "" : word)));
            }
         });
      }

      TextView searchButton = getTvBtnSearch();
      if (searchButton != null) {
         // The search button uses the word the flipper is showing right now. Its direct-to-result
         // choice comes from the tag and is true when the tag is missing or not a Boolean.
         Function1<TextView, Unit> searchClick = it -> {
            TextView button = getTvBtnSearch();
            boolean directToResult;
            if ((button == null ? null : button.getTag()) instanceof Boolean) {
               TextView button1 = getTvBtnSearch();
               Object tag = button1 == null ? null : button1.getTag();
               Boolean tagValue = tag instanceof Boolean ? (Boolean) tag : null;
               directToResult = tagValue != null ? tagValue : true;
            } else {
               directToResult = true;
            }
            OpenHomeSearchViewFlipper currentFlipper = getViewFlipper();
            int index = currentFlipper == null ? 0 : currentFlipper.getDisplayedChild();
            // For example, with 3 words and child 1 displayed, word 1 is searched; a displayed
            // index of 3 or more does nothing, not even the tracking event. The list is the one
            // captured when this handler was set.
            if (dataList.size() > index) {
               TextView button2 = getTvBtnSearch();
               OpenHomeNewHelper.INSTANCE.skipSearchResult2(button2 != null ? button2.getContext() : null,
                       dataList.get(index), null, null, null, directToResult);
               String word = dataList.get(index).getWord();
               OpenTracker.openPostKeyPageEvent("200869", kotlin.collections.MapsKt.mapOf(TuplesKt.to("keyword", word == null ? "" : word)));
            }
            return Unit.INSTANCE;
         };
         ViewClickTriggerKt.clickWithTrigger(searchButton, 1000L, searchClick);
      }
   }

   /**
    * The status image is the first status background view, and every use of the status image goes
    * through this getter.
    */
   public final ImageView getStatusImg() {
      return getIvStatusBg();
   }

   /**
    * With a URL, the image is scaled to screen width and cut into the header strip, the old
    * background below it and, when there are no banners, the channel tab's strip. Without a URL,
    * the header config's background image or a top-to-bottom gradient is used instead.
    */
   private final void loadHeaderBackground(String url) {
      if (url != null && !kotlin.text.StringsKt.isBlank(url)) {
         Glide.with(this).asBitmap()
                 .apply(((RequestOptions) new RequestOptions().dontTransform()).format(DecodeFormat.PREFER_ARGB_8888))
                 .load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
               try {
                  // The height keeps the image's aspect ratio at screen width, rounded up: a
                  // 750x600 image on a 1080-pixel screen gives ceil(0.8 x 1080) = 864.
                  int height = (int) Math.ceil((double) resource.getHeight() / resource.getWidth() * NetworkUtils.getScreenWidth());
                  Bitmap zoomBitmap = OpenHomeNewHelper.INSTANCE.zoomImage(resource, NetworkUtils.getScreenWidth(), height);
                  ImageView statusImg = getStatusImg();
                  if (statusImg != null) {
                     statusImg.setAlpha(1.0F);
                     statusImg.setScaleType(ImageView.ScaleType.FIT_XY);
                     BitmapDrawable drawable = new BitmapDrawable(getResources(),
                             Bitmap.createBitmap(zoomBitmap, 0, 0, NetworkUtils.getScreenWidth(), getTotalHeight()));
                     // The drawable also serves as the placeholder, so the view shows it from the
                     // start of the request.
                     Glide.with(statusImg.getContext()).load((Drawable) drawable).placeholder((Drawable) drawable).into(statusImg);
                  }

                  // Whatever lies below the header goes to the old background: in the 864-row
                  // example, rows 253 to 863, which is 611 rows. An image no taller than the
                  // header hides the old background.
                  if (height <= zoomBitmap.getHeight() && height - getTotalHeight() > 0) {
                     ImageView oldBg = getIvOldBg();
                     if (oldBg != null) {
                        ViewExtsKt.visible(oldBg);
                     }
                     ImageView oldBg1 = getIvOldBg();
                     if (oldBg1 != null) {
                        oldBg1.setImageBitmap(Bitmap.createBitmap(zoomBitmap, 0, getTotalHeight(),
                                NetworkUtils.getScreenWidth(), height - getTotalHeight()));
                     }
                  } else {
                     ImageView oldBg = getIvOldBg();
                     if (oldBg != null) {
                        ViewExtsKt.gone(oldBg);
                     }
                  }

                  OpenHomeChannelTabView channelTab = getHomeChannelTabView();
                  int measuredHeight = channelTab == null ? 0 : channelTab.getMeasuredHeight();
                  int channelTabHeight;
                  // Before layout the measured height is 0, so 42dp is used instead, which is 126
                  // pixels at density 3.
                  if (measuredHeight > 0) {
                     OpenHomeChannelTabView channelTab1 = getHomeChannelTabView();
                     Integer tabHeight = channelTab1 == null ? null : channelTab1.getMeasuredHeight();
                     if (tabHeight != null) {
                        channelTabHeight = tabHeight;
                     } else {
                        channelTabHeight = (int) ViewExtsKt.dp(42.0F);
                     }
                  } else {
                     channelTabHeight = (int) ViewExtsKt.dp(42.0F);
                  }

                  // The tab strip is cut only when it fits: 253 + 126 = 379 rows fit within 864.
                  // It starts right under the header rows and is used only when there are no
                  // banners.
                  if (getTotalHeight() + channelTabHeight <= zoomBitmap.getHeight()) {
                     OpenHomeViewModelV3 viewModel = getHomeViewModel();
                     Collection bannerList = viewModel != null ? viewModel.getKvBannerList() : null;
                     if (bannerList == null || bannerList.isEmpty()) {
                        OpenHomeChannelTabView channelTab1 = getHomeChannelTabView();
                        if (channelTab1 != null) {
                           channelTab1.setPromotionImageBackground(Bitmap.createBitmap(zoomBitmap, 0, getTotalHeight(),
                                   NetworkUtils.getScreenWidth(), channelTabHeight));
                        }
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
         });
      } else {
         // With a blank URL, the image is center-cropped. The header config's bgImg is loaded when
         // it is non-blank; otherwise a vertical gradient is drawn from the config's start, middle
         // and end colors, each with a fixed default.
         ImageView statusImg = getStatusImg();
         if (statusImg != null) {
            statusImg.setAlpha(1.0F);
            statusImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            OpenHomeViewModelV3 viewModel = getHomeViewModel();
            String bgImg;
            MutableLiveData<OpenHomeHeaderConfig> headerConfig;
            OpenHomeHeaderConfig headerValue;
            if (viewModel != null && (headerConfig = viewModel.getHeaderConfig()) != null
                    && (headerValue = headerConfig.getValue()) != null) {
               bgImg = headerValue.getBgImg();
            } else {
               bgImg = null;
            }
            if (!(bgImg == null || kotlin.text.StringsKt.isBlank(bgImg))) {
               Context context = statusImg.getContext();
               OpenHomeViewModelV3 imageViewModel = getHomeViewModel();
               String bgImage;
               MutableLiveData<OpenHomeHeaderConfig> imageConfig;
               OpenHomeHeaderConfig imageValue;
               if (imageViewModel != null && (imageConfig = imageViewModel.getHeaderConfig()) != null
                       && (imageValue = imageConfig.getValue()) != null) {
                  bgImage = imageValue.getBgImg();
               } else {
                  bgImage = null;
               }
               GlideImageLoader.loadImage(context, bgImage, statusImg);
            } else {
               OpenHomeViewModelV3 startViewModel = getHomeViewModel();
               String startColor;
               MutableLiveData<OpenHomeHeaderConfig> startConfig;
               OpenHomeHeaderConfig startValue;
               if (startViewModel == null || (startConfig = startViewModel.getHeaderConfig()) == null
                       || (startValue = startConfig.getValue()) == null
                       || (startColor = startValue.getStartColor()) == null) {
                  startColor = "#FFE5EE";
               }
               OpenHomeViewModelV3 midViewModel = getHomeViewModel();
               String midColor;
               MutableLiveData<OpenHomeHeaderConfig> midConfig;
               OpenHomeHeaderConfig midValue;
               if (midViewModel == null || (midConfig = midViewModel.getHeaderConfig()) == null
                       || (midValue = midConfig.getValue()) == null || (midColor = midValue.getMidColor()) == null) {
                  midColor = "#FFE5EE";
               }
               OpenHomeViewModelV3 endViewModel = getHomeViewModel();
               String endColor;
               MutableLiveData<OpenHomeHeaderConfig> endConfig;
               OpenHomeHeaderConfig endValue;
               if (endViewModel == null || (endConfig = endViewModel.getHeaderConfig()) == null
                       || (endValue = endConfig.getValue()) == null || (endColor = endValue.getEndColor()) == null) {
                  endColor = "#FFFFFF";
               }
               statusImg.setImageDrawable(OpenHomeNewHelper.INSTANCE.generateShape(startColor,
                       midColor, endColor, GradientDrawable.Orientation.TOP_BOTTOM, 0f, null, 0, 0, 0));
            }
         }
      }
   }

   /**
    * Nothing happens for a null or blank URL, so the view keeps its current image.
    * Glide.with(this) ties the request to this fragment's lifecycle.
    */
   private final void loadImageInto(ImageView view, String url) {
      if (url != null && !kotlin.text.StringsKt.isBlank(url)) {
         Glide.with(this).asBitmap()
                 .apply(((RequestOptions) new RequestOptions().dontTransform()).format(DecodeFormat.PREFER_ARGB_8888))
                 .load(url).into(new LogoTarget(view));
      }
   }

   /**
    * Positions the channel tab against the list. While the list can still scroll down, the tab
    * follows a list item that is within headHeight of the top; once it cannot, the tab is moved up
    * by its own height.
    */
   public final void syncTabTranslation() {
      OpenHomeRecyclerViewV3 recyclerView = getRecyclerView();
      boolean canScroll = recyclerView != null && recyclerView.canScrollVertically(1);
      if (canScroll) {
         OpenHomeViewModelV3 viewModel = getHomeViewModel();
         OpenHomeRecommendTabView recommendTabView = null;
         View headView = null;
         Collection bannerList = viewModel == null ? null : viewModel.getKvBannerList();
         float headHeight;
         // headHeight is the tab's measured height, plus the title's height when banners exist,
         // because in that layout the list starts at the parent's top.
         if (bannerList == null || bannerList.isEmpty()) {
            OpenHomeChannelTabView channelTab = getHomeChannelTabView();
            headHeight = channelTab == null ? 0.0F : channelTab.getMeasuredHeight();
         } else {
            OpenHomeChannelTabView channelTab = getHomeChannelTabView();
            float tabHeight = channelTab == null ? 0.0F : channelTab.getMeasuredHeight();
            View includeTitle = getIncludeTitle();
            headHeight = tabHeight + (includeTitle == null ? 0.0F : includeTitle.getMeasuredHeight());
         }

         // With fixed set, the last adapter item is followed, provided it is bound and its view is
         // a recommend tab view.
         if (fixed) {
            OpenHomeRecyclerViewV3 list = getRecyclerView();
            RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(getAdapter().getItemCount() - 1);
            OpenTabViewHolder tabHolder = holder instanceof OpenTabViewHolder ? (OpenTabViewHolder) holder : null;
            View itemView = tabHolder == null ? null : tabHolder.itemView;
            if (itemView instanceof OpenHomeRecommendTabView) {
               recommendTabView = (OpenHomeRecommendTabView) itemView;
               headView = recommendTabView;
            }
            // Once that item's top reaches headHeight, the tab is pushed up by the overlap:
            // headHeight 120 and top 80 give a translation of -40. Until then it stays at 0.
            if (headView != null && recommendTabView.getTop() <= headHeight) {
               OpenHomeChannelTabView channelTab = getHomeChannelTabView();
               if (channelTab != null) {
                  channelTab.setTranslationY(-(headHeight - recommendTabView.getTop()));
               }
            } else {
               OpenHomeChannelTabView channelTab = getHomeChannelTabView();
               if (channelTab != null) {
                  channelTab.setTranslationY(0.0F);
               }
            }
         } else {
            // Without fixed, the first item is followed when it is bound as a head tab holder.
            OpenHomeRecyclerViewV3 list = getRecyclerView();
            RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(0);
            HomeHeadTabViewHolder headHolder = holder instanceof HomeHeadTabViewHolder ? (HomeHeadTabViewHolder) holder : null;
            if (headHolder != null) {
               headView = headHolder.itemView;
            }
            // While the head item's top is within headHeight, the tab's translation equals that
            // top, so a top of 50 moves it down 50. When the item is not bound or sits lower, the
            // tab is moved up by headHeight.
            if (headView != null && headView.getTop() <= headHeight) {
               OpenHomeChannelTabView channelTab = getHomeChannelTabView();
               if (channelTab != null) {
                  channelTab.setTranslationY(headView.getTop());
               }
            } else {
               OpenHomeChannelTabView channelTab = getHomeChannelTabView();
               if (channelTab != null) {
                  channelTab.setTranslationY(-headHeight);
               }
            }
         }
      } else {
         // When the list cannot scroll further down, the tab is moved up by its own measured
         // height.
         OpenHomeChannelTabView channelTab = getHomeChannelTabView();
         if (channelTab != null) {
            OpenHomeChannelTabView channelTab1 = getHomeChannelTabView();
            channelTab.setTranslationY(-(channelTab1 != null ? channelTab1.getMeasuredHeight() : 0.0F));
         }
      }
   }

   /**
    * Shows the float layout when the floor has a non-empty image and the float has not been
    * closed; any other value hides it.
    */
   private final void bindFloatView() {
      OpenHomeViewModelV3 viewModel = getHomeViewModel();
      if (viewModel != null) {
         MutableLiveData<FloorInfo> floatViewModel = viewModel.getFloatViewModel();
         if (floatViewModel != null) {
            floatViewModel.observe(getViewLifecycleOwner(), floorInfo -> {
               CharSequence image = floorInfo == null ? null : floorInfo.getImage();
               if (image != null && image.length() != 0 && !getFloatClose()) {
                  OpenHomeVDHLayout vdhLayout = getHomeVdhView();
                  if (vdhLayout != null) {
                     vdhLayout.setVisibility(View.VISIBLE);
                  }
                  // The image loads into the float image view, with the transparent color resource
                  // passed as the last argument.
                  GlideImageLoader.loadImage(this,
                          floorInfo != null ? floorInfo.getImage() : null, getIvHomeFloat(), 0, 0, 0,
                          R.color.transparent);
                  ImageView homeFloat = getIvHomeFloat();
                  if (homeFloat != null) {
                     ViewClickTriggerKt.clickWithTrigger(homeFloat, 1000L, new FloatImageClick(floorInfo, this));
                  }
               } else {
                  OpenHomeVDHLayout vdhLayout = getHomeVdhView();
                  if (vdhLayout != null) {
                     vdhLayout.setVisibility(View.GONE);
                  }
               }
            });
         }
      }
   }

   /**
    * Only a config with a non-empty second image can show the dialog; anything else does nothing.
    */
   private final void showAlertDialog(AlertConfig fc) {
      if (fc != null) {
         CharSequence image2 = fc.getImage2();
         if (image2 != null && image2.length() != 0) {
            // the dialog is shown at most once per day
            String shownDate = (String) ConfigManager.getInstance().get(new CacheKey("home_dialog_cache_key"));
            // Today's date is formatted as year-month-day in the device's default time zone, and
            // the cache holds the last day a dialog was shown.
            String todayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            if (!Objects.equals(shownDate, todayStr)) {
               OpenHomeDialog dialog = new OpenHomeDialog();
               dialog.setLink(fc.getLink());
               dialog.setPic(fc.getImage2());
               dialog.setTitle(fc.getTitle());
               dialog.show(getChildFragmentManager(), "");
               // The day is stored after show is called, so a later config on the same day only
               // logs a message. The dialog is added to the child fragment manager under an empty
               // tag.
               ConfigManager.getInstance().put(new CacheKey("home_dialog_cache_key", todayStr));
            } else {
               AppLogger.info("HOME_DIALOG_CACHE_KEY already displayed");
            }
         }
      }
   }

   /**
    * Sets scrollRatio from how far the recommend tab (the last item) sits below its resting point,
    * clamped to 16dp, and passes the ratio to the tab. When no such view is laid out, the ratio
    * drops to 0.
    */
   public final void updateScrollRatio() {
      OpenHomeRecyclerViewV3 recyclerView = getRecyclerView();
      View lastView;
      RecyclerView.LayoutManager layoutManager;
      if (recyclerView != null && (layoutManager = recyclerView.getLayoutManager()) != null) {
         lastView = layoutManager.findViewByPosition(getAdapter().getItemCount() - 1);
      } else {
         lastView = null;
      }
      OpenHomeRecommendTabView recommendTabView;
      if (lastView instanceof OpenHomeRecommendTabView) {
         recommendTabView = (OpenHomeRecommendTabView) lastView;
      } else {
         recommendTabView = null;
      }

      OpenHomeViewModelV3 viewModel = getHomeViewModel();
      Collection bannerList = viewModel == null ? null : viewModel.getKvBannerList();
      float distance;
      float range;
      if (bannerList == null || bannerList.isEmpty()) {
         // For example, at density 3, where 16dp is 48 pixels, a top of 24 gives 24 and a ratio of
         // 0.5, a top of 100 gives 48 and a ratio of 1, and a negative top gives 0. With banners,
         // the total height is subtracted first: a top of 277 over a 253-pixel header again gives
         // 24.
         distance = kotlin.ranges.RangesKt.coerceAtMost((int) ViewExtsKt.dp(16.0F), kotlin.ranges.RangesKt.coerceAtLeast(0, recommendTabView == null ? 0 : recommendTabView.getTop()));
         range = ViewExtsKt.dp(16.0F);
      } else {
         distance = kotlin.ranges.RangesKt.coerceAtMost((int) ViewExtsKt.dp(16.0F),
                 kotlin.ranges.RangesKt.coerceAtLeast(0, (recommendTabView == null ? 0 : recommendTabView.getTop()) - getTotalHeight()));
         range = ViewExtsKt.dp(16.0F);
      }
      this.scrollRatio = distance / range;
      float ratio = this.scrollRatio;
      if (recommendTabView != null) {
         recommendTabView.updateRate(ratio);
      }

      OpenHomeRecyclerViewV3 list = getRecyclerView();
      // ScrollTopEvent is posted on every scroll frame in which the list can still scroll down,
      // the tab view's top is positive, and the holder at the last position is an
      // OpenTabViewHolder.
      if (list != null && list.canScrollVertically(1) && (recommendTabView != null ? recommendTabView.getTop() : 0) > 0) {
         OpenHomeRecyclerViewV3 list1 = getRecyclerView();
         RecyclerView.ViewHolder holder = list1 == null ? null : list1.findViewHolderForAdapterPosition(getAdapter().getItemCount() - 1);
         if (holder instanceof OpenTabViewHolder) {
            EventBusHelper.post(new ScrollTopEvent());
         }
      }
   }

   /**
    * Returns the exact vertical offset from the custom layout manager, or 0 when there is no list
    * or the list uses another manager.
    */
   public final float getScrollDistance() {
      OpenHomeRecyclerViewV3 recyclerView = getRecyclerView();
      RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
      OpenLinearLayoutManagerAccurateOffset manager = null;
      if (layoutManager instanceof OpenLinearLayoutManagerAccurateOffset) {
         manager = (OpenLinearLayoutManagerAccurateOffset) layoutManager;
      }
      return manager == null ? 0.0F : manager.getAccurateScrollY();
   }

   /**
    * clone copies every current constraint of the root, so applying the set changes only the
    * refresh layout's top edge.
    */
   private final void layoutHeader(boolean hallModel) {
      ConstraintSet constraintSet = new ConstraintSet();
      ConstraintLayout rootView = getRootView();
      if (rootView != null) {
         OpenSmartRefreshLayout refreshLayout = getOpenRefreshLayout();
         if (refreshLayout != null) {
            constraintSet.clone(rootView);
            // Hall model pins the refresh layout's top to the parent. Otherwise it goes below the
            // title, and with no title view the cloned set is applied unchanged.
            if (hallModel) {
               constraintSet.connect(refreshLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            } else {
               View includeTitle = getIncludeTitle();
               if (includeTitle != null) {
                  constraintSet.connect(refreshLayout.getId(), ConstraintSet.TOP, includeTitle.getId(), ConstraintSet.BOTTOM);
               }
            }
            constraintSet.applyTo(rootView);
         }
      }
   }

   public void _$_clearFindViewByIdCache() {
   }

   /**
    * Each static peek, apply and set method reads, calls or writes one private member for nested
    * classes and outside callers, with no checks of its own. The view lookups among them return
    * null while no view exists.
    */
   public static final int peekHeadHeight(OpenHomeFragmentV3 fragment) {
      return fragment.getHeadHeight();
   }

   public static final int peekSearchHeight(OpenHomeFragmentV3 fragment) {
      return fragment.getSearchHeight();
   }

   public static final ConstraintLayout peekRootView(OpenHomeFragmentV3 fragment) {
      return fragment.getRootView();
   }

   public static final View peekIncludeTitle(OpenHomeFragmentV3 fragment) {
      return fragment.getIncludeTitle();
   }

   public static final float peekScrollRatio(OpenHomeFragmentV3 fragment) {
      return fragment.scrollRatio;
   }

   public static final NetworkErrorView peekNrLayout(OpenHomeFragmentV3 fragment) {
      return fragment.getNrLayout();
   }

   public static final void applyImageUrl(OpenHomeFragmentV3 fragment, ImageView view, String url) {
      fragment.loadImageInto(view, url);
   }

   public static final void showAlertConfig(OpenHomeFragmentV3 fragment, AlertConfig fc) {
      fragment.showAlertDialog(fc);
   }

   public static final void applySearchConfig(OpenHomeFragmentV3 fragment, OpenSearchConfig searchConfig) {
      fragment.styleSearchView(searchConfig);
   }

   /**
    * Written by TabChangedCallback; onScrolled reads it to decide whether to sync the tab.
    */
   public static final void setTabView(OpenHomeFragmentV3 fragment, OpenHomeRecommendTabView view) {
      fragment.tabView = view;
   }

   /**
    * Overwriting the sign changes what the bgUrl observer counts as a new value and whether it
    * scrolls to the top.
    */
   public static final void setBgUrl(OpenHomeFragmentV3 fragment, String url) {
      fragment.bgUrl = url;
   }

   public static final void applySearchData(OpenHomeFragmentV3 fragment, List dataList, OpenSearchConfig searchConfig) {
      fragment.fillSearchLoop(dataList, searchConfig);
   }

   public static final void applyLayoutSmart(OpenHomeFragmentV3 fragment, boolean hallModel) {
      fragment.layoutHeader(hallModel);
   }

   public static final OpenHomeViewModelV3 peekHomeViewModel(OpenHomeFragmentV3 fragment) {
      return fragment.getHomeViewModel();
   }

   public static final void applyBgUrl(OpenHomeFragmentV3 fragment, String url) {
      fragment.loadHeaderBackground(url);
   }

   /**
    * Writes fixed directly; the channel config observer overwrites it with its next value.
    */
   public static final void setFixedFlag(OpenHomeFragmentV3 fragment, boolean fixed) {
      fragment.fixed = fixed;
   }

   public static final ImageView peekOldBg(OpenHomeFragmentV3 fragment) {
      return fragment.getIvOldBg();
   }

   public static final void triggerStatusAlpha(OpenHomeFragmentV3 fragment) {
      fragment.updateStatusAlpha();
   }

   public static final OpenHomeRecommendTabView peekTabView(OpenHomeFragmentV3 fragment) {
      return fragment.tabView;
   }

   public static final ImageView peekBackTop(OpenHomeFragmentV3 fragment) {
      return fragment.getBackTop();
   }

   public static final RelativeLayout peekFloatView(OpenHomeFragmentV3 fragment) {
      return fragment.getFloatView();
   }

   public static final TextView peekSearchButton(OpenHomeFragmentV3 fragment) {
      return fragment.getTvBtnSearch();
   }

   public static final OpenHomeSearchViewFlipper peekViewFlipper(OpenHomeFragmentV3 fragment) {
      return fragment.getViewFlipper();
   }

   public static final OpenHomeChannelTabView peekChannelTab(OpenHomeFragmentV3 fragment) {
      return fragment.getHomeChannelTabView();
   }

   public static final OpenHomeAdapter peekAdapter(OpenHomeFragmentV3 fragment) {
      return fragment.getAdapter();
   }

   public static final OpenHomeRecyclerViewV3 peekRecyclerView(OpenHomeFragmentV3 fragment) {
      return fragment.getRecyclerView();
   }

   public static final ImageView peekStatusBg2(OpenHomeFragmentV3 fragment) {
      return fragment.getIvStatusBg2();
   }

   public static final String peekBgUrl(OpenHomeFragmentV3 fragment) {
      return fragment.bgUrl;
   }

   public static final ImageView peekMmzImage(OpenHomeFragmentV3 fragment) {
      return fragment.getIvMmz();
   }

   public static final TextView peekLeftUnread(OpenHomeFragmentV3 fragment) {
      return fragment.getLeftUnreadTv();
   }

   public static final View peekLeftCl(OpenHomeFragmentV3 fragment) {
      return fragment.getLeftCl();
   }

   public static final ImageView peekLeftBtn(OpenHomeFragmentV3 fragment) {
      return fragment.getLeftBtn();
   }

   public static final TextView peekLeftTitle(OpenHomeFragmentV3 fragment) {
      return fragment.getLeftBtnTitleTv();
   }

   public static final TextView peekRightUnread(OpenHomeFragmentV3 fragment) {
      return fragment.getRightUnreadTv();
   }

   public static final ImageView peekRightBtn(OpenHomeFragmentV3 fragment) {
      return fragment.getRightBtn();
   }

   public static final View peekRightCl(OpenHomeFragmentV3 fragment) {
      return fragment.getRightCl();
   }

   public static final TextView peekRightTitle(OpenHomeFragmentV3 fragment) {
      return fragment.getRightBtnTitleTv();
   }

   public static final View peekActionLL(OpenHomeFragmentV3 fragment) {
      return fragment.getActionLL();
   }

   public static final OpenHomeVDHLayout peekHomeVdh(OpenHomeFragmentV3 fragment) {
      return fragment.getHomeVdhView();
   }

   public static final ImageView peekHomeFloat(OpenHomeFragmentV3 fragment) {
      return fragment.getIvHomeFloat();
   }

   /** A recommend-tab floor was bound: the fragment keeps its view, which shows the floor's tabs and their product pages. */
   static final class TabChangedCallback implements Function2<OpenHomeRecommendTabView, OpenTabModel, Unit> {
      private final OpenHomeFragmentV3 fragment;

      TabChangedCallback(OpenHomeFragmentV3 fragment) {
         this.fragment = fragment;
      }

      @Override
      public Unit invoke(OpenHomeRecommendTabView view, OpenTabModel tab) {
         setTabView(fragment, view);
         // The tabs get the child fragment manager, so their pages belong to this fragment.
         view.bindTabs(tab, fragment.getChildFragmentManager());
         return Unit.INSTANCE;
      }
   }

   /** The end of a paged load: the first load's progress goes, the error view follows the result, the pager is told. */
   static final class LoadMoreResult implements Function1<Boolean, Unit> {
      private final boolean isFirstLoad;
      private final OpenHomeFragmentV3 fragment;
      private final Function1<? super Boolean, Unit> moreCallback;

      LoadMoreResult(boolean isFirstLoad, OpenHomeFragmentV3 fragment, Function1<? super Boolean, Unit> moreCallback) {
         this.isFirstLoad = isFirstLoad;
         this.fragment = fragment;
         this.moreCallback = moreCallback;
      }

      @Override
      public Unit invoke(Boolean success) {
         // Progress is hidden only by the load that showed it, according to the flag captured at
         // request time.
         if (isFirstLoad) {
            fragment.hideLoadingProgress();
         }
         new ReloadResult(fragment).invoke(success);
         // The fetcher hears the result after the error view has been updated.
         moreCallback.invoke(success);
         return Unit.INSTANCE;
      }
   }

   /** The end of a reload: the error view shows only when it failed. */
   static final class ReloadResult implements Function1<Boolean, Unit> {
      private final OpenHomeFragmentV3 fragment;

      ReloadResult(OpenHomeFragmentV3 fragment) {
         this.fragment = fragment;
      }

      @Override
      public Unit invoke(Boolean success) {
         NetworkErrorView errorView = peekNrLayout(fragment);
         if (errorView != null) {
            errorView.setVisibility(success ? View.GONE : View.VISIBLE);
         }
         return Unit.INSTANCE;
      }
   }

   /** Once the float has shrunk away it stays closed. */
   static final class FloatCloseListener extends android.animation.AnimatorListenerAdapter {
      private final OpenHomeFragmentV3 fragment;

      FloatCloseListener(OpenHomeFragmentV3 fragment) {
         this.fragment = fragment;
      }

      @Override
      public void onAnimationEnd(android.animation.Animator animation) {
         // The flag is set before the view is hidden, and bindFloatView checks it for later float
         // values.
         fragment.setFloatClose(true);
         RelativeLayout floatView = peekFloatView(fragment);
         if (floatView != null) {
            floatView.setVisibility(View.GONE);
         }
      }
   }

   /** Opens a link of the page (logo, buttons, float) through the app's router. */
   static class LinkClick implements Function1<View, Unit> {
      private final OpenHomeFragmentV3 fragment;
      private final String link;

      LinkClick(OpenHomeFragmentV3 fragment, String link) {
         this.fragment = fragment;
         this.link = link;
      }

      @Override
      public Unit invoke(View view) {
         // getContext is read at click time and is null if the fragment has been detached; it is
         // passed on unchanged.
         com.quarinex.kwmoduleopenness.OpenConstants.INSTANCE.openCmdOrH5(fragment.getContext(), link);
         return Unit.INSTANCE;
      }
   }

   static final class LogoClick extends LinkClick {
      LogoClick(OpenHomeFragmentV3 fragment) {
         // The link is read once, at construction, from the logo LiveData's current value.
         super(fragment, logoLink(fragment));
      }

      private static String logoLink(OpenHomeFragmentV3 fragment) {
         OpenHomeViewModelV3 viewModel = peekHomeViewModel(fragment);
         LeftTopIconConfig config = viewModel == null ? null : viewModel.getLogoUrlLiveData().getValue();
         return config == null ? null : config.getLink();
      }
   }

   static final class LeftButtonClick extends LinkClick {
      LeftButtonClick(OpenHomeFragmentV3 fragment, List<KOpenButtonInfo> buttons) {
         // get(0) runs at construction, so the link is fixed to the list that was delivered, and
         // that list needs at least one entry.
         super(fragment, buttons.get(0).getLink());
      }
   }

   static final class LeftTitleClick extends LinkClick {
      LeftTitleClick(OpenHomeFragmentV3 fragment, List<KOpenButtonInfo> buttons) {
         super(fragment, buttons.get(0).getLink());
      }
   }

   static final class RightButtonClick extends LinkClick {
      RightButtonClick(OpenHomeFragmentV3 fragment, List<KOpenButtonInfo> buttons) {
         super(fragment, buttons.get(1).getLink());
      }
   }

   static final class RightTitleClick extends LinkClick {
      RightTitleClick(OpenHomeFragmentV3 fragment, List<KOpenButtonInfo> buttons) {
         super(fragment, buttons.get(1).getLink());
      }
   }

   /**
    * Wraps a LinkClick because the click helper takes a function of ImageView; a null floor gives
    * a null link.
    */
   static final class FloatImageClick implements Function1<ImageView, Unit> {
      private final LinkClick click;

      FloatImageClick(FloorInfo floorInfo, OpenHomeFragmentV3 fragment) {
         click = new LinkClick(fragment, floorInfo == null ? null : floorInfo.getLink());
      }

      @Override
      public Unit invoke(ImageView view) {
         return click.invoke(view);
      }
   }

   /** Shows the unread count of the message button on its side; none or 0 hides it. */
   static final class UnreadObserver implements androidx.lifecycle.Observer<String> {
      private final TextView unreadView;

      UnreadObserver(TextView unreadView) {
         this.unreadView = unreadView;
      }

      @Override
      public void onChanged(String count) {
         if (unreadView != null) {
            // For example, "3" shows the view with 3, while null, empty or "0" hides it, though
            // its text is still set to the value.
            boolean none = count == null || count.isEmpty() || "0".equals(count);
            unreadView.setVisibility(none ? View.GONE : View.VISIBLE);
            unreadView.setText(count);
         }
      }
   }

   /** The logo as downloaded, without transformation. */
   static final class LogoTarget extends CustomTarget<Bitmap> {
      private final ImageView view;

      LogoTarget(ImageView view) {
         this.view = view;
      }

      @Override
      public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
         // The bitmap is set exactly as delivered, and onLoadCleared leaves the view alone.
         view.setImageBitmap(resource);
      }

      @Override
      public void onLoadCleared(Drawable placeholder) {
      }
   }

   /** Opens the keyword page without a word (after sign-in). */
   static final class EmptySearchAction implements kotlin.jvm.functions.Function0<Unit> {
      private final OpenHomeFragmentV3 fragment;

      EmptySearchAction(OpenHomeFragmentV3 fragment) {
         this.fragment = fragment;
      }

      @Override
      public Unit invoke() {
         OpenHomeNewHelper.INSTANCE.onClickSearch(fragment.getContext(), null, "", "");
         return Unit.INSTANCE;
      }
   }

   /** Opens the search for the word the flipper shows (after sign-in): its results, or the keyword page. */
   static final class SearchWordAction implements kotlin.jvm.functions.Function0<Unit> {
      private final OpenHomeFragmentV3 fragment;
      private final String word;
      private final String directToResult;

      SearchWordAction(OpenHomeFragmentV3 fragment, String word, String searchType, String directToResult) {
         this.fragment = fragment;
         this.word = word;
         this.directToResult = directToResult;
      }

      @Override
      public Unit invoke() {
         // Only the exact string "false" turns direct-to-result off; null, "true" or "False" all
         // keep it on. The word is passed as a new SearchLoopItem whose second field is null.
         OpenHomeNewHelper.INSTANCE.skipSearchResult2(fragment.getContext(), new SearchLoopItem(word, null), null, null, null,
                 !"false".equals(directToResult));
         return Unit.INSTANCE;
      }
   }
}
