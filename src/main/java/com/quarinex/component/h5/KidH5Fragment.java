/*
 * Hosts a web page inside a fragment and connects it to the app in both directions. Arguments are
 * read in onCreate. The WebView is set up in onViewCreated. The start URL loads at most once, when
 * the fragment is both visible and prepared. The WebViewClient routes every navigation through a
 * dirty-URL check, the optional host listener, app routing, new-window routing and external-scheme
 * handling. A JavaScript object named localjs is exposed only to URLs that exposeBridge accepts;
 * its calls go through mPresenter or are posted to mHandler for the main thread. Native code
 * answers the page by loading javascript: URLs, and EventBus events trigger reloads, cookie
 * resyncs and page callbacks.
 */
package com.quarinex.component.h5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.AuthStateEvent;
import com.quarinex.component.eventbus.BooleanResultEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.GlobalAddressChangedEvent;
import com.quarinex.component.eventbus.IdCardAuthEvent;
import com.quarinex.component.eventbus.MusicStateEvent;
import com.quarinex.component.eventbus.PlaceholderEvent;
import com.quarinex.component.eventbus.MerchantCodeEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.eventbus.AuthCompleteEvent;
import com.quarinex.component.eventbus.ResultEvent;
import com.quarinex.component.eventbus.ContentEvent;
import com.quarinex.component.remindmsg.RemindConfig;
import com.quarinex.component.remindmsg.local.AlarmRemindItem;
import com.quarinex.component.router.WebParam;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareScene;
import com.quarinex.component.systemshare.SystemShareUtil;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.KwGlobalBabyCenter;
import com.quarinex.component.util.MediaSaver;
import com.quarinex.component.util.KwPosterGenerateUtils;
import com.quarinex.component.util.AppPrefs;
import com.quarinex.component.util.ShortCutInfo;
import com.quarinex.component.util.ShortcutUtil;
import com.quarinex.component.util.StatusBarUtil;
import com.quarinex.component.util.StringUtil;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.util.dirtyurl.DirtyUrlModel;
import com.quarinex.component.util.FilterConfig;
import com.quarinex.component.util.ImageQrBean;
import com.quarinex.component.util.AppLogger;
import com.quarinex.component.view.WebView;
import com.quarinex.component.wxapi.WeChatUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.component.core.AppContainer;
import app.jsbridge.JsBridgeProxy;
import app.track.AddressService;
import cache2.ConfigManager;
import model.CacheKey;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * Implements the touch listener for focus handling, the WebView load-complete callback for
 * unblocking images, and the IJsMethod and bridge contracts that mPresenter and the JavaScript
 * layer call into.
 */
public class KidH5Fragment extends KidBaseFragment implements View.OnTouchListener, IJsMethod, WebView.LoadCompleteListener, app.jsbridge.JsBridge {
    /**
     * Holds the same value as mDefaultHtmlUrl, which is the local page loaded after connection
     * errors. onRefresh compares the current URL with it so that a refresh on the error page loads
     * the original URL instead of reloading the error page.
     */
    private static final String URL_DEFAULT_HOME = "file:///android_asset/index.html";

    /**
     * Created in init with this fragment set as its bridge. JsBridge and onJsAlert forward to it.
     * onDestroy clears and nulls it, which is why JavaScript-facing code checks it for null first.
     */
    private JsBridgeProxy mPresenter;
    /**
     * Set by enableShareIfNeed on every page start: it is false only when the URL's shareType
     * query value is "2".
     */
    protected boolean mShowWxShare;
    /**
     * Read from the "new_h5_window" argument. When true, isBlank returns true for every URL, so
     * each http navigation opens through the kwh5 route instead of loading in this WebView.
     */
    private boolean mNewWindow;
    /**
     * Guards loadUrl so the start URL is loaded at most once, even though both onActivityCreated
     * and setUserVisibleHint call it.
     */
    private boolean mHasLoadOnce;

    private WebView mWebview;
    protected WebviewListener mWebviewListener;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    private SmartRefreshLayout refreshLayout;
    /**
     * Updated from view.getUrl() in onPageFinished. getCurrentUrl falls back to mUrl until the
     * first page has finished.
     */
    private String mCurrentUrl;


    /**
     * Created in init on the thread running onCreate, which is the main thread. JavaScript
     * interface methods run on a WebView background thread, so bridge methods post their UI work
     * here. onDestroy nulls it, and most posting methods return early after that.
     */
    private Handler mHandler;
    /**
     * Name of a page function. When a ResultEvent with id 0 arrives, this function is called with
     * true; the value is set through setWxInsertCardMethodName.
     */
    private String mWxInsertCardMethodName;
    private View rootView;

    /**
     * invokeSendMessage treats this literal string the same as an empty value when it reads fields
     * the page supplied.
     */
    private final String JS_UNDEFINED = "undefined";

    /**
     * Sentinel alert text. onJsAlert finishes through the presenter when it sees this message
     * instead of showing it, and mBackRunnable alerts it when the page has no localjs object.
     */
    private final String mJsAction = "com.quarinex.ss.action.finish";
    /**
     * Name under which the JsBridge instance is visible to pages as window.localjs; exposeBridge
     * adds or removes it per URL.
     */
    private final String mLocalJs = "localjs";

    /**
     * Set in onActivityCreated. loadUrl refuses to run before then, so a visibility change that
     * arrives earlier cannot load into a WebView that does not exist yet.
     */
    private boolean mPrepared;
    /**
     * Becomes true once the page calls disableRefresh, enableRefresh or controlFunction, and
     * nothing resets it. After that, enableRefreshIfNeed no longer changes the pull-to-refresh
     * state on page finish.
     */
    private boolean mControlRefreshFromJs;
    /**
     * The start URL after transformUrl and formatUrl. It is used for the first load, for the
     * dirty-URL check, as the reload fallback and as the original URL in crash reports.
     */
    private String mUrl;

    private final String mDefaultHtmlUrl = "file:///android_asset/index.html";

    /**
     * URLs whose share state the page set through controlFunction. enableShareIfNeed skips these,
     * so a later page start cannot override what the page chose.
     */
    private Set<String> mUrlsWhoControlShareFromJs = new HashSet<>();
    /**
     * True between onResume and onPause. intercept uses it to swallow login URLs while a tab
     * fragment is in the background.
     */
    private Boolean mIsOnResume = false;

    /**
     * Subclasses return true when hosted as a tab. That changes login interception and appends
     * "fromhometab" to "newchoosestore=1" URLs before routing.
     */
    protected boolean isTabFragment() {
        return false;
    }

    /**
     * The bundle may be null. In that case mUrl stays null and loadUrl never loads anything. The
     * listener is attached before onCreate so it is already in place when onViewCreated consults
     * it.
     */
    public static KidH5Fragment getInstance(Bundle bundle, WebviewListener listener) {
        KidH5Fragment fragment = new KidH5Fragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        fragment.setOnWebviewListener(listener);
        return fragment;
    }

    public void setOnWebviewListener(WebviewListener listener) {
        this.mWebviewListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enableSlowWholeDocumentDraw only takes effect when called before any WebView is created.
        // That is why it runs here, ahead of view inflation; it lets H5Utils.captureBitmap draw
        // the whole page for kwWebViewScreenshot.
        try {
            WebView.enableSlowWholeDocumentDraw();
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
        init();
    }

    /**
     * Reads the URL from "key_web_url", or from the second key when the first is empty. It then
     * applies transformUrl followed by formatUrl, so subclasses see the raw value. The EventBus
     * registration made here is undone in onDestroy.
     */
    private void init() {
        mHandler = new Handler();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString("key_web_url");
            if (TextUtils.isEmpty(url)) {
                url = bundle.getString("UkFXX1BBVEg");
            }
            mUrl = transformUrl(url);
            mUrl = formatUrl(mUrl);
            mNewWindow = bundle.getBoolean("new_h5_window");
        }

        mPresenter = new JsBridgeProxy();
        mPresenter.setBridge(this);
        mHasLoadOnce = false;
        EventBusHelper.register(this);
    }

    /**
     * Returns non-whitelisted URLs untouched. A whitelisted URL is trimmed, converted with
     * toHttpsUrl and passed through replaceHostSuffix. url is reassigned only after both helpers
     * succeed, so if either throws, the original untrimmed value is returned.
     */
    private String formatUrl(@NonNull String url) {
        boolean isWhiteList = KwCommonUtils.isWhitelistedUrl(url);
        if (!isWhiteList) {
            return url;
        }

        String newUrl = url.trim();
        try {
            newUrl = KwCommonUtils.toHttpsUrl(newUrl);
            url = KwCommonUtils.replaceHostSuffix(getActivity().getApplicationContext(), newUrl);
        } catch (Exception e) {
            // Ignore
        }
        return url;
    }

    /**
     * Subclass hook applied to the raw argument URL before formatUrl. The default returns it
     * unchanged.
     */
    protected String transformUrl(String url) {
        return url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied; the
        // fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_h5_page, null, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh layout is optional in the layout. When present, pulling calls onRefresh, and
        // filterRefresh immediately turns pulling off if mUrl matches a filtered domain.
        refreshLayout = view.findViewById(R.id.refresh_layout);
        if (refreshLayout != null) {
            // 开启刷新
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    KidH5Fragment.this.onRefresh();
                }
            });
            filterRefresh(mUrl);
        }
        rootView = view.findViewById(R.id.root_view);

        mProgressBar = view.findViewById(R.id.pb_webProgress);
        mWebview = (WebView) view.findViewById(R.id.wv_webview);
        mEmptyView = view.findViewById(R.id.empty_view);

        // Network images start blocked so text renders first; onLoadComplete unblocks them once
        // the page has loaded.
        WebSettings settings = mWebview.getSettings();

        // 关闭WebView自身的缩放工具
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setBlockNetworkImage(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置WebView自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        // 设置WebView的宽度能自动调整
        settings.setUseWideViewPort(true);

        // 设置支持HTML5 LocalStorage
        settings.setDatabaseEnabled(true);

        // App-private directory passed to the geolocation database setting just below.
        String dbFileDir = getContext()
                .getDir("database", Context.MODE_PRIVATE)
                .getPath();

        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dbFileDir);
        settings.setDomStorageEnabled(true);

        // Prepends the string built by getUnique to the default user agent, so the server can
        // identify the app build and device.
        settings.setUserAgentString(getUnique() + settings.getUserAgentString());
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Above KitKat, images load automatically from the start. On older levels onLoadComplete
        // turns automatic loading on after the first load.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        // Removes JavaScript interfaces that some system WebView builds register by default, so
        // pages see only the localjs object added by exposeBridge.
        mWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebview.removeJavascriptInterface("accessibility");
        mWebview.removeJavascriptInterface("accessibilityTraversal");
        settings.setAllowUniversalAccessFromFileURLs(true);

        // Compatibility mode lets https pages load some http subresources instead of having all of
        // them blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebview.setWebViewClient(createWebViewClient());
        mWebview.setWebChromeClient(createWebChromeClient());
        mWebview.setDownloadListener(createDownloadListener());

        // The host listener decides when one is set. Otherwise the AddressService ability decides,
        // and the menu stays off when neither is available.
        boolean contextMenuEnable = mWebviewListener != null ? mWebviewListener.isContextMenuEnabled() : (ServiceLocator.get(AddressService.class) != null && ServiceLocator.get(AddressService.class).getKidH5Ability().isContextMenuEnabled());
        if (contextMenuEnable) {
            /**
             * 长按保存图片
             */
            mWebview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    onCreateContextMenuExecute();
                }
            });
        }
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // onTouch keeps focus on the WebView, and the load-complete listener drives
        // onLoadComplete.
        mWebview.setOnTouchListener(this);
        mWebview.setLoadCompleteListener(this);

        // Evaluated for the start URL before the first load so the first page gets localjs. Later
        // pages are re-evaluated in shouldOverrideUrlLoading and onPageStarted.
        exposeBridge(mUrl);
        // Both callbacks forward the same offsets to the presenter, whether the page scrolled to
        // the top or away from it.
        mWebview.setOnScrollChangeListener(new WebView.ScrollChangeListener() {
            @Override
            public void onScrollTop(int l, int t, int oldl, int oldt) {
                if (mPresenter != null) {
                    mPresenter.scrollChanged(l, t, oldl, oldt);
                }
            }

            @Override
            public void onScrollAway(int l, int t, int oldl, int oldt) {
                if (mPresenter != null) {
                    mPresenter.scrollChanged(l, t, oldl, oldt);
                }
            }
        });
        mProgressBar.setVisibility(showProgressBar() ? View.VISIBLE : View.GONE);
        // Cookies are written here, before onActivityCreated triggers the first load, so the first
        // request already carries them.
        setWebCookie();
    }

    /** The bridge only for the app's own pages: its hosts, the server this build sends them to, its error page. */
    private void exposeBridge(String url) {
        // String.valueOf turns a null URL into the text "null", so Uri.parse does not fail; its
        // authority is compared with the API server's authority. WebView applies added or removed
        // interfaces on the next page load, so this runs before each navigation commits.
        if (KwCommonUtils.isWhitelistedUrl(url) || TextUtils.equals(url, mDefaultHtmlUrl)
                || TextUtils.equals(Uri.parse(String.valueOf(url)).getAuthority(), ApiClient.server().url().getAuthority())) {
            mWebview.addJavascriptInterface(new JsBridge(), mLocalJs);
        } else {
            mWebview.removeJavascriptInterface(mLocalJs);
        }
    }

    private boolean filterDomain(@NonNull String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (FilterConfig.domainFilterModel == null || FilterConfig.domainFilterModel.getOpen() == null || FilterConfig.domainFilterModel.getDomainList() == null || !FilterConfig.domainFilterModel.getOpen()) {
            return true;
        }
        List<String> domains = FilterConfig.domainFilterModel.getDomainList();
        for (String v : domains) {
            if (TextUtils.isEmpty(v)) {
                continue;
            }
            if (url.contains(v)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Subclass hook. Returning false hides the progress bar and stops onProgressChanged from
     * showing it again.
     */
    protected boolean showProgressBar() {
        return true;
    }

    /**
     * 设置页面背景色
     */
    public void setPageBackground(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    /**
     * 设置页面顶部边距
     */
    public void setPadding(int height) {
        View v = getView();
        if (v != null) {
            v.setPadding(0, height, 0, 0);
        }
    }

    /**
     * Builds appUA/versionCode/Android/release/brand/model/, skipping empty parts and leaving a
     * trailing slash so the default user agent can follow directly. For example, "kid", 120, "13",
     * "X", "Y" gives "kid/120/Android/13/X/Y/". "shopapp/android/" is returned when the container,
     * provider or activity is missing, or the package lookup fails.
     */
    private String getUnique() {
        AppContainer appContainer = AppContainer.getInstance();
        Activity activity = getActivity();

        if (appContainer == null
                || appContainer.getWebviewProvider() == null
                || activity == null) {
            return "shopapp/android/";
        }

        String appUA = appContainer
                .getWebviewProvider()
                .getUserAgent();
        PackageManager manager = activity.getPackageManager();

        try {
            int flag = PackageManager.GET_CONFIGURATIONS;

            PackageInfo info = manager.getPackageInfo(
                    activity.getPackageName(), flag);

            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(appUA)) {
                builder.append(appUA).append("/");
            }

            // app的版本号
            if (info != null) {
                builder.append(info.versionCode).append("/");
            }

            // android版本号
            builder.append("Android").append("/");

            if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
                builder
                        .append(Build.VERSION.RELEASE)
                        .append("/");
            }

            if (!TextUtils.isEmpty(Build.BRAND)) {
                builder
                        .append(Build.BRAND)
                        .append("/");
            }

            if (!TextUtils.isEmpty(Build.MODEL)) {
                builder
                        .append(Build.MODEL)
                        .append("/");
            }
            return builder.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "shopapp/android/";
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before loadUrl, whose guard checks it. onPageReady fires whether or not the
        // load went ahead.
        mPrepared = true;
        loadUrl(mWebview);
        if (mWebviewListener != null) {
            mWebviewListener.onPageReady();
        }
    }

    /**
     * Checks the start URL; a true result means the URL may load.
     */
    private boolean checkDirtyUrl() {
        return checkDirtyUrl(mUrl);
    }

    private boolean checkDirtyUrl(String target) {
        if (TextUtils.isEmpty(target)) {
            return true;
        }
        if (!target.startsWith("http")) {
            //非http协议认为合法
            return true;
        }
        if (FilterConfig.dirtyUrlModel == null || FilterConfig.dirtyUrlModel.getOpen() == null || !FilterConfig.dirtyUrlModel.getOpen()) {
            if (!TextUtils.isEmpty(ConfigManager.getInstance().get(new CacheKey("extra_dirty_url")))) {
                try {
                    DirtyUrlModel dirtyUrlModel = JSON.parseObject(ConfigManager.getInstance().get(new CacheKey("extra_dirty_url")), DirtyUrlModel.class);
                    if (dirtyUrlModel == null || dirtyUrlModel.getOpen() == null || !dirtyUrlModel.getOpen()) {
                        return true;
                    }
                    FilterConfig.dirtyUrlModel = dirtyUrlModel;
                    if (dirtyUrlModel.getWhiteList() == null || dirtyUrlModel.getWhiteList().isEmpty()) {
                        return true;
                    }
                    for (String url : dirtyUrlModel.getWhiteList()) {
                        if (target.contains(url)) {
                            return true;
                        }
                    }
                    return false;
                } catch (Exception e) {
                }
            }
            return true;
        }
        if (FilterConfig.dirtyUrlModel.getWhiteList() == null || FilterConfig.dirtyUrlModel.getWhiteList().isEmpty()) {
            return true;
        }
        for (String url : FilterConfig.dirtyUrlModel.getWhiteList()) {
            if (target.contains(url)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Shows the warning for the start URL.
     */
    private void showDirtyUrlDialog() {
        showDirtyUrlDialog(mUrl);
    }

    /**
     * Both callers reach this only after checkDirtyUrl returned false, which happens only once
     * FilterConfig.dirtyUrlModel is set, so getToast has a model. Either button finishes the host
     * activity; the first also opens the full target URL in an external viewer.
     */
    private void showDirtyUrlDialog(final String target) {

        String url = target;

        Pattern p = Pattern.compile("(http|https)://(www.)?(\\w+(\\.)?)+");
        Matcher m = p.matcher(target);
        if (m.find()) {
            url = m.group(0);
        }
        ConfirmDialog.newInstance(getString(R.string.dirty_url_warn_title), getString(R.string.dirty_url_warn_content, FilterConfig.dirtyUrlModel.getToast(), url), getString(R.string.open_with_browser), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(target));
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
            }
        }, getString(R.string.base_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, true).show2(getFragmentManager(), "dirtyurl");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            loadUrl(mWebview);
        }
    }

    protected String getOriginalUrl() {
        return mUrl;
    }

    /**
     * Falls back to the start URL until the first onPageFinished has recorded a real one.
     */
    protected String getCurrentUrl() {
        return TextUtils.isEmpty(mCurrentUrl) ? mUrl : mCurrentUrl;
    }


    public WebView getWebview() {
        return mWebview;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsOnResume = true;
        try {
            // When the host says the WebView is blocked, this returns early and skips both the
            // WebView resume and the viewAppear notification. WebView.onResume is called through
            // reflection, and any reflection failure is ignored.
            if (blockInvokeWebviewMethod()) {
                return;
            }
            if (mWebview != null) {
                mWebview.getClass().getMethod("onResume")
                        .invoke(mWebview);
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            //no op
        }

        if(mWebview != null) {
            // Tells the page it became visible, but only if it defines window.viewAppear.
            mWebview.loadUrl("javascript:if(typeof(window.viewAppear)!='undefined'){window.viewAppear()}");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnResume = false;
        try {
            // Mirrors onResume: a blocked WebView skips both the reflective pause and the
            // viewDisappear notification.
            if (blockInvokeWebviewMethod()) {
                return;
            }
            if (mWebview != null) {
                mWebview.getClass().getMethod("onPause")
                        .invoke(mWebview);
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            // ignore
        }

        if(mWebview != null) {
            mWebview.loadUrl("javascript:if(typeof(window.viewDisappear)!='undefined'){window.viewDisappear()}");
        }
    }

    private boolean blockInvokeWebviewMethod() {
        return mWebviewListener != null
                && mWebviewListener.isWebviewBlocked();
    }

    private void enableRefreshIfNeed(String url) {
        if (mControlRefreshFromJs) {
            return;
        }
        boolean enable;
        if (mWebviewListener == null) {
            enable = !TextUtils.isEmpty(url) && !url.contains("refresh=no");
        } else {
            enable = mWebviewListener.isRefreshEnabled(url);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
            filterRefresh(url);
        }
    }

    /**
     * Skips URLs whose share state the page set itself, and empty URLs. Share is turned off only
     * when cmd is "share" and shareType is "0". For example, "?cmd=share&shareType=0" gives enable
     * false while mShowWxShare stays true.
     */
    private void enableShareIfNeed(String url) {
        if (mUrlsWhoControlShareFromJs.contains(url)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String cmd = KwCommonUtils.getQueryValue(url, "cmd");
        String shareType = KwCommonUtils.getQueryValue(url, "shareType");
        boolean enable = !TextUtils.equals(cmd, "share") || !TextUtils.equals(shareType, "0");
        mShowWxShare = !TextUtils.equals(shareType, "2");
        if (mWebviewListener != null) {
            mWebviewListener.setShareEnabled(url, enable);
        }
    }

    /**
     * The argument receives the load, but the guard checks mWebview. mHasLoadOnce is set even when
     * the host blocked the load or the dirty-URL dialog was shown, so neither case is retried
     * later.
     */
    protected void loadUrl(WebView webView) {
        String url = mUrl;
        if (getUserVisibleHint() && mPrepared && !mHasLoadOnce && mWebview != null && !TextUtils.isEmpty(url)) {
            boolean blockload = (mWebviewListener != null && mWebviewListener.shouldBlockInitialLoad(mWebview, url));
            if (!blockload) {
                if (!checkDirtyUrl() && getActivity() != null) {
                    showDirtyUrlDialog();
                } else {
                    webView.loadUrl(url);
                }
            }
            mHasLoadOnce = true;
        }
    }

    /**
     * Writes every cookie to every host as "key=value;domain=host". With no hosts nothing is
     * written; with cookies {uid:"7"} and host ".shop.example", the value is
     * "uid=7;domain=.shop.example". Each value passes through nullToEmpty first. getActivity must
     * be non-null here; callers are the view setup, reloads and main-thread events. The final sync
     * flushes the cookies.
     */
    private void setWebCookie() {
        if (AppContainer.getInstance() == null || AppContainer.getInstance().getWebviewProvider() == null) {
            return;
        }
        List<String> hosts = new ArrayList<>();
        List<String> list = AppContainer.getInstance().getWebviewProvider().getCookieHosts();
        if (list != null && !list.isEmpty()) {
            hosts.addAll(list);
        }

        List<String> domains = AppContainer.getInstance().getWebviewProvider().getCookieDomains();
        if (domains != null && !domains.isEmpty()) {
            hosts.addAll(domains);
        }

        CookieSyncManager.createInstance(getActivity().getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebview, true);
        }
        cookieManager.setAcceptCookie(true);
        Map<String, String> cookies = generateWebCookies();
        Set<Map.Entry<String, String>> set = cookies.entrySet();

        for (Map.Entry<String, String> entry : set) {
            if (hosts.isEmpty()) {
                break;
            }
            for (String domain : hosts) {
                String cookieValue = entry.getKey() + "=" + KwCommonUtils.nullToEmpty(entry.getValue())
                        + ";"
                        + "domain=" + domain;

                cookieManager.setCookie(
                        domain,
                        cookieValue);

            }
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Never returns null, so setWebCookie can iterate the result without a check.
     */
    private Map<String, String> generateWebCookies() {
        Map<String, String> map = null;
        if (AppContainer.getInstance() != null && AppContainer.getInstance().getWebviewProvider() != null) {
            map = AppContainer.getInstance().getWebviewProvider().getCookies();
        }
        return map == null ? new HashMap<String, String>(16) : map;
    }

    /**
     * Only ever turns refresh off. Turning it back on is left to enableRefreshIfNeed and
     * controlFunction.
     */
    private void filterRefresh(String url) {
        if (!filterDomain(url)) {
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(false);
            }
        }
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            // Filled from the back/forward list on every page finish. Duplicates are kept, so the
            // list grows with each load.
            private final List<String> visitedUrls = new ArrayList<>();

            private void recordHistory() {
                WebBackForwardList list = getWebview().copyBackForwardList();
                for (int i = 0; i < list.getSize(); i++) {
                    visitedUrls.add(list.getItemAtIndex(i).getUrl());
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                final Activity activity = getActivity();
                if (activity != null) {
                    activity
                            .runOnUiThread(() -> notifyVisitedUrl(url, view));
                }
                return super.shouldInterceptRequest(view, request);
            }

            private void notifyVisitedUrl(String url, android.webkit.WebView view) {
                // The host is told only about requests whose URL already appears in the recorded
                // history.
                if (visitedUrls.contains(url) && mWebviewListener != null) {
                    mWebviewListener.onUrlIntercepted(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final android.webkit.WebView view, String url) {
                // Steps run in order, and the first one that consumes the URL wins. The order is:
                // dirty check, host shouldOverrideUrl, the kwShouldOverrideUrlLoading hook, app
                // routing through intercept, new-window routing, then external schemes. Only when
                // nothing consumed the URL does the bridge get re-evaluated and the WebView load
                // it.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // filterRefresh runs before any other check, so a navigation to a filtered domain
                // turns off pull-to-refresh even if a later step consumes the URL.
                filterRefresh(url);
                if (!checkDirtyUrl(url) && getActivity() != null) {
                    showDirtyUrlDialog(url);
                    return true;
                }
                boolean interrupt = false;
                if (mWebviewListener != null) {
                    interrupt = mWebviewListener.shouldOverrideUrl(view, url);
                }
                if (!interrupt) {
                    interrupt = kwShouldOverrideUrlLoading(view, url);
                }
                if (!interrupt) {
                    // The marker is appended directly to the end, e.g. "...?newchoosestore=1"
                    // becomes "...?newchoosestore=1fromhometab". The changed value is what
                    // intercept and the later steps see.
                    if (isTabFragment() && url.contains("newchoosestore=1")) {
                        url = url.concat("fromhometab");
                    }
                    interrupt = intercept(url, view.getUrl());
                }

                // Only http(s) URLs are routed through kwh5 here, and only when a router exists;
                // other schemes fall through to the external-app step below.
                if (!interrupt && isBlank(url)) {
                    if (url.startsWith("http")
                            && AppContainer.getInstance() != null
                            && AppContainer.getInstance().getRouter() != null) {
                        WebParam webParam = new WebParam();
                        webParam.setUrl(url);
                        AppContainer.getInstance()
                                .getRouter()
                                .kwOpenRouter(getActivity(), "kwh5", webParam.toBundle());
                        interrupt = true;
                    }
                }

                // A non-http scheme is always consumed, even when no activity can handle it, so
                // the WebView never tries to load it.
                if (!interrupt && !url.startsWith("http") && getActivity() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (null != intent.resolveActivity(getActivity().getPackageManager())) {
                        startActivity(intent);
                    }
                    interrupt = true;
                }

                if (!interrupt) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                String currentUrl = view.getUrl();
                // Checks the page that issued the navigation, not the target: if it carries
                // "kremove=1" and the navigation was consumed, the host activity finishes.
                if (interrupt && !TextUtils.isEmpty(currentUrl) && currentUrl.contains("kremove=1")) {
                    gofinish();
                }

                // Last chance for the host to consume the URL after all built-in handling declined
                // it.
                if (!interrupt && mWebviewListener != null) {
                    interrupt = mWebviewListener.onUrlIntercepted(view, url);
                }

                if (interrupt) {
                    return true;
                }
                exposeBridge(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(final android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs again here because initial loads, redirects and history moves may not pass
                // through shouldOverrideUrlLoading.
                exposeBridge(url);
                enableShareIfNeed(url);
                if (mWebviewListener != null) {
                    mWebviewListener.onPageStarted2(view, url);
                }
            }

            @Override
            public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // The host can ask for the history to be wiped on every history update, so the
                // back button does not return to earlier pages.
                if (mWebviewListener != null && mWebviewListener.shouldClearHistory()) {
                    view.clearHistory();
                }
            }

            @Override
            public void onPageFinished(final android.webkit.WebView view, String url) {
                // Order matters: history is recorded before the refresh state is set and before
                // mCurrentUrl is updated, and window.onappload runs only after the host was told
                // the page finished.
                recordHistory();
                enableRefreshIfNeed(url);
                mCurrentUrl = view.getUrl();
                if (mWebviewListener != null) {
                    mWebviewListener.onPageFinished2(view, url);
                }

                view.loadUrl("javascript:if(typeof(window.onappload)!='undefined'){window.onappload()}");
                super.onPageFinished(view, url);
            }


            @Override
            public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
                // Proceeds only when the AddressService ability allows the failing URL; otherwise
                // the default handling cancels the load.
                if (error != null && ServiceLocator.get(AddressService.class) != null && ServiceLocator.get(AddressService.class).getKidH5Ability().isSslErrorAllowed(error.getUrl())) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }


            @Override
            public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.getUrl() != null) {
                    // Every HTTP error status is reported, for subresources as well as the main
                    // page.
                    kwReportWebCrash(errorResponse.getStatusCode(), request.getUrl().toString(), errorResponse.getReasonPhrase());
                }
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The platform's default for this overload forwards main-frame errors to the older
                // overload below, which reports them. Filtering to subresources here keeps a
                // main-frame error from being reported twice.
                if (error != null && request.getUrl() != null && !request.isForMainFrame()) {
                    kwReportWebCrash(error.getErrorCode(), request.getUrl().toString(), error.getDescription());
                }
            }


            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Connection-level failures replace the page with the local default page and tell
                // the host. Every error is reported below, whether or not it matched this list.
                if (errorCode == android.webkit.WebViewClient.ERROR_UNSUPPORTED_SCHEME ||
                        errorCode == android.webkit.WebViewClient.ERROR_HOST_LOOKUP ||
                        errorCode == android.webkit.WebViewClient.ERROR_CONNECT ||
                        errorCode == android.webkit.WebViewClient.ERROR_FAILED_SSL_HANDSHAKE ||
                        errorCode == android.webkit.WebViewClient.ERROR_TIMEOUT ||
                        errorCode == android.webkit.WebViewClient.ERROR_PROXY_AUTHENTICATION) {
                    view.loadUrl(mDefaultHtmlUrl);
                    if (null != mWebviewListener) {
                        mWebviewListener.onLoadError();
                    }
                }
                kwReportWebCrash(errorCode, failingUrl, description);
            }

            @Override
            public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                // Stores the zoom level so kwWebViewScreenshot can capture at the scale the user
                // last saw.
                H5Utils.lastScale = newScale;
            }
        };
    }

    private void kwReportWebCrash(int errorCode, String failingUrl, CharSequence description) {
        if (AppContainer.getInstance() == null || AppContainer.getInstance().getKibanaer() == null) {
            return;
        }
        if (TextUtils.isEmpty(failingUrl) || failingUrl.endsWith(".ico")) {
            return;
        }
        String originalUrl = getOriginalUrl();
        String currentUrl = getCurrentUrl();

        String message = String.format(Locale.CHINA, "original:%s, current:%s, desc:%s", KwCommonUtils.nullToEmpty(originalUrl), KwCommonUtils.nullToEmpty(currentUrl), description + "");
        AppContainer.getInstance().getKibanaer().kwReportWebCrash(errorCode, failingUrl, message);
    }

    protected boolean intercept(String url, String refer) {
        // A login URL arriving while a tab fragment is not resumed is consumed without opening
        // anything. requireContext throws if the fragment has been detached.
        if (!TextUtils.isEmpty(url) && url.contains("cmd=login")) {
            if (isTabFragment() && !mIsOnResume) {
                return true;
            }
        }
        final Context context = requireContext();

        return AppInfo.INSTANCE.intercept(context, url, provideId());
    }

    /**
     * True for every URL when the fragment was opened as a new window, otherwise only for URLs
     * carrying "kwtarget=blank".
     */
    protected boolean isBlank(String url) {
        return mNewWindow || url.contains("kwtarget=blank");
    }

    /**
     * Hands downloads to whichever app can view the URL, and silently drops them when none can.
     */
    private DownloadListener createDownloadListener() {
        return new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                //下载任务
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * Returns quietly when the activity is gone, when nothing was hit, or when the target is a
     * blob URL. Otherwise it shows a single save item for image hits, and the tapped image URL is
     * saved through kwSaveImagesWithQr.
     */
    private void onCreateContextMenuExecute() {
        final Activity activity = getActivity();

        if (activity == null
                || activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }
        android.webkit.WebView.HitTestResult hitTestResult = mWebview.getHitTestResult();
        if (hitTestResult == null) {
            return;
        }
        String imageUrl = hitTestResult.getExtra();
        if (imageUrl != null && imageUrl.startsWith("blob")) {
            return;
        }
        if (hitTestResult.getType() == android.webkit.WebView.HitTestResult.IMAGE_TYPE
                || hitTestResult.getType() == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle((CharSequence) null);
            builder.setItems(new String[]{getString(R.string.base_save)}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String url = hitTestResult.getExtra();
                    List<ImageQrBean> imagePaths = new ArrayList<>();
                    imagePaths.add(new ImageQrBean(url));
                    kwSaveImagesWithQr(imagePaths);
                }
            });
            builder.show();
        }
    }

    /**
     * Replaces null, empty or http(s)-URL titles with "", so a page without a real title does not
     * show its address as the title.
     */
    private String filterUrl(String url) {
        return (url == null
                || url.isEmpty()
                || url.startsWith("http://")
                || url.startsWith("https://")) ? "" : url;
    }

    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);
                title = filterUrl(title);
                onTitleReceived(title);
                if (mWebviewListener != null) {
                    mWebviewListener.onTitleChanged(view, title);
                }
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100 and reappears on the next progress below 100. At 100 the
                // empty placeholder view is hidden for good.
                if (mProgressBar != null && showProgressBar()) {
                    mProgressBar.setVisibility(newProgress == 100 ? View.GONE
                            : View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }

                if (newProgress == 100) {
                    mEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message,
                                     final JsResult result) {
                // Alerts never open a WebView dialog: an empty message is cancelled, the finish
                // sentinel closes the page, and anything else goes to the presenter. The result is
                // confirmed immediately, so page scripts do not wait for the user.
                if (TextUtils.isEmpty(message) || mPresenter == null) {
                    result.cancel();
                    return true;
                }
                if (TextUtils.equals(message, mJsAction)) {
                    mPresenter.goFinish();
                } else {
                    mPresenter.jsAlert(message);
                }

                result.confirm();
                return true;
            }


            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // When a host listener exists, its answer decides whether the prompt was handled;
                // otherwise default handling applies.
                if (mWebviewListener != null) {
                    return mWebviewListener.onJsPrompt2(view, message, result);
                } else {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }

            }

            // These overloads carry no @Override because older WebView versions look them up by
            // signature. All three forward to the same host method, passing nulls for missing
            // arguments.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                if (mWebviewListener != null) {
                    mWebviewListener.openFileChooser2(valueCallback, null, null);
                }
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                if (mWebviewListener != null) {
                    mWebviewListener.openFileChooser2(valueCallback, acceptType, null);
                }
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (mWebviewListener != null) {
                    mWebviewListener.openFileChooser2(valueCallback, acceptType, capture);
                }
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The default chooser result is used only when the host did not handle the
                // request.
                boolean handled = false;

                if (mWebviewListener != null) {
                    handled = mWebviewListener.onShowFileChooser2(webView, filePathCallback, fileChooserParams);
                }

                return handled || super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            // 处理定位权限请求
            @Override
            public void onGeolocationPermissionsShowPrompt(
                    String origin, GeolocationPermissions.Callback callback) {
                // The host is notified, and permission is then granted for the origin without
                // being retained, so the page asks again next time.
                if (mWebviewListener != null) {
                    mWebviewListener.onGeolocationPrompt(origin, callback);
                }
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap poster = super.getDefaultVideoPoster();
                // Supplies a blank 100x100 bitmap when the default poster is null, so video
                // elements always get a poster.
                if (poster == null) {
                    poster = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444);
                }
                return poster;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Invoked when the web page has entered full screen mode.
                super.onShowCustomView(view, callback);
                KidH5Fragment.this.onShowCustomView(view, callback);
            }


            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                // The orientation variant drops the requested orientation and goes through the
                // two-argument handler above.
                onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                KidH5Fragment.this.onHideCustomView();
                super.onHideCustomView();
            }
        };
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (mWebviewListener != null) {
            mWebviewListener.showCustomView(view, callback);
        }
    }

    public void onHideCustomView() {
        if (mWebviewListener != null) {
            mWebviewListener.hideCustomView();
        }
    }

    protected void onTitleReceived(String title) {
    }

    public void triggerWebEvent(
            String eventName,
            String eventData) {

        // AppInfo dispatches the named event with its data into this fragment's WebView.
        AppInfo.INSTANCE.dispatchWebEvent(KidH5Fragment.this, getWebview(), eventName, eventData);

    }

    protected void openShare(int shareType) {
        // Posts to a Handler on the calling thread; callers reach this on the main thread. The
        // page first gets appShareClick if it defines one, then the script built by H5ShareHelper
        // for the share type.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                WebView webview = getWebview();
                if (webview != null) {
                    webview.loadUrl("javascript:if(typeof(appShareClick)!='undefined'){appShareClick()}");
                    webview.loadUrl("javascript:" + H5ShareHelper.buildNativeShareScript(shareType + ""));
                }
            }
        });
    }

    /**
     * Subclass hook checked after the host listener in shouldOverrideUrlLoading. Returning true
     * consumes the URL.
     */
    protected boolean kwShouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
        return false;
    }

    /**
     * Returns without acting when there is no container or share builder. A channel containing
     * "19" applies the videoInfo JSON to the share entity, and any channel other than exactly "19"
     * also applies the page JSON to the builder. So "19,1" gets both, while "19" gets only the
     * video entity.
     */
    protected void kwExecShare(final JSONObject j) {

        if (AppContainer.getInstance() == null) {
            return;
        }
        ShareBuilder shareBuilder = AppContainer.getInstance().getShare();

        if (shareBuilder == null) {
            return;
        }

        String channel = H5ShareHelper.optShareValue(j, "channel");
        if (channel != null
                && channel.contains("19")) {
            String jsonStr = H5ShareHelper.optShareValue(j, "videoInfo");
            try {
                JSONObject videoInfo = new JSONObject(jsonStr);
                H5ShareHelper.applyH5ShareToEntity(this, shareBuilder, videoInfo);
            } catch (Exception e) {
                //no op
            }
        }

        if (!"19".equals(channel)) {
            H5ShareHelper.applyH5ShareToBuilder(this, shareBuilder, j);
        }
        shareBuilder.setScene(ShareScene.SCENE_H5);

        //isLogin为1 仅限登陆用户分享
        String isLogin = StringUtil.getQueryParameter(getCurrentUrl(), "mmzshare");
        // 仅限登陆用户分享
        if (TextUtils.equals(isLogin, "1") &&
                (TextUtils.isEmpty(AppContainer.getInstance().getAuthAccount().getUid()) || AppContainer.getInstance().getAuthAccount().getUid().length() < 2)) {

            openLogin(0, 0);
            return;
        }
        // A result code of 1 reports appShareSuccess to the page and any other code reports
        // appShareFail; errors are ignored.
        shareBuilder
                .share(getFragmentManager())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        onSuccess(integer);
                    }

                    public void onSuccess(Integer rltcode) throws Exception {
                        kwShareSuccess(rltcode == 1);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {

                    }
                });

    }

    public void sendMessage() {

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The page's getImInfo result is reshaped into title/desc/image/link and sent back
                // through localjs.invokeSendMessage. Without getImInfo, "{}" is sent, and
                // invokeSendMessage then fills in defaults.
                getWebview().loadUrl("javascript:" +
                        "javascript:if(window.getImInfo) {" +
                        "var data = window.getImInfo();" +
                        "window.localjs.invokeSendMessage(JSON.stringify({" +
                        "title:data.title," +
                        "desc:data.desc," +
                        "image:data.imgUrl," +
                        "link:data.link" +
                        "}));" +
                        "}else {" +
                        "window.localjs.invokeSendMessage(\"{}\")" +
                        "}");
            }
        });
    }


    public void onEventMainThread(AuthCompleteEvent event) {

        // Rewrites cookies without reloading, so pages see the new session on their next request.
        setWebCookie();
    }


    public void onEventMainThread(MerchantCodeEvent event) {
        onReload();
    }

    public void onEventMainThread(LogoutEvent event) {
        onReload();
    }

    public void onEventMainThread(ResultEvent event) {

        // Only event id 0 calls the stored page function with true; its name must have been set
        // through setWxInsertCardMethodName.
        if (event.getEventid() == 0) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebview != null) {
                            mWebview.loadUrl("javascript:window." + mWxInsertCardMethodName + "(true)");
                        }
                    }
                });
            }
        }
    }

    public void onEventMainThread(PlaceholderEvent event) {
        if (getWebview() != null) {
            getWebview().loadUrl("javascript:" +
                    "if(typeof(kwLongTextShareRedirectH5)!='undefined')" +
                    "{kwLongTextShareRedirectH5()}");
        }
    }

    public void onEventMainThread(MusicStateEvent event) {
        if (getWebview() != null && event != null) {
            // Inserts the event's JSON inside single quotes, so the page receives it as a string
            // argument.
            getWebview().loadUrl("javascript:" +
                    "if(typeof(musicStateChange)!='undefined')" +
                    "{musicStateChange('" +
                    event.getJsJson() + "')}");
        }
    }

    /**
     * Shows progress and rewrites cookies, then runs the dirty check again. If the WebView has no
     * original URL, nothing has loaded yet, so history is cleared and mUrl loaded fresh; otherwise
     * the current page reloads.
     */
    protected void onReload() {
        mProgressBar.setVisibility(View.VISIBLE);
        setWebCookie();
        // 未相匹配的，则弹窗选择其他应用打开
        if (!checkDirtyUrl() && getActivity() != null) {
            showDirtyUrlDialog();
            return;
        }
        if (TextUtils.isEmpty(mWebview.getOriginalUrl())) {
            mWebview.clearHistory();
            mWebview.loadUrl(mUrl);
        } else {
            mWebview.reload();
        }

    }

    private void kwShareSuccess(boolean isSuccess) {
        if (getWebview() != null) {
            if (isSuccess) {
                getWebview().loadUrl("javascript:if(typeof(appShareSuccess)!='undefined'){appShareSuccess()}");
            } else {
                getWebview().loadUrl("javascript:if(typeof(appShareFail)!='undefined'){appShareFail()}");
            }
        }
    }

    public void onEventMainThread(ContentEvent event) {
        final String content = event.getContent();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getWebview() != null) {
                    // JSONObject.quote escapes the content into a JavaScript string literal, so
                    // quotes and newlines in a scanned code cannot break the script.
                    getWebview().evaluateJavascript("if(typeof(onQrcodeReceived)!='undefined'" +
                            "){onQrcodeReceived(" + JSONObject.quote(content) + ")}", null);
                }
            }
        });
    }

    public void onEventMainThread(GlobalAddressChangedEvent event) {
        // Sends the stored global address model, or "" when none is stored, as the event data.
        triggerWebEvent("OverallAddressDidUpdate", ConfigManager.getString("key_global_address_model", new String[]{""}));
    }

    public void onEventMainThread(BooleanResultEvent event) {
        if (event.success) {
            KwCommonUtils.showToast(getContext(), getString(R.string.add_success));
        }
    }

    public void onEventMainThread(AuthStateEvent event) {
        getWebview().loadUrl("javascript:window.checkAuthState()");
    }

    @Override
    public void onLoadComplete(WebView webView) {
        WebSettings setting = mWebview.getSettings();
        // Lifts the image block set in onViewCreated. On old API levels it also enables automatic
        // image loading, which was off until now.
        setting.setBlockNetworkImage(false);

        if (!setting.getLoadsImagesAutomatically()) {
            setting.setLoadsImagesAutomatically(true);
        }
        if (mWebviewListener != null) {
            mWebviewListener.onLoadComplete2(webView);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        // Requests focus on touch down or up so text fields in the page can receive the keyboard.
        // Returning false leaves the touch to the WebView.
        if (action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_UP) {
            if (!view.hasFocus()) {
                view.requestFocus();
            }
        }

        return false;
    }

    @Override
    public void invokeMethod(String method) {
        // Asynchronous variant: the handler's result is discarded. It returns silently after
        // onDestroy, when mHandler is null.
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                kwInvokeNativeSyncMethod(method);
            }
        });
    }

    private String kwInvokeNativeSyncMethod(String input) {
        // Runs HZWJsHandler with the page's input; only String results reach the page, and
        // anything else becomes null. The synchronous bridge method calls this directly on the
        // JavaScript thread.
        Object result = HZWJsHandler.handleJs(this, getActivity(), input);
        return result instanceof String ? String.valueOf(result) : null;
    }


    public void setWxInsertCardMethodName(String wxInsertCardMethodName) {
        mWxInsertCardMethodName = wxInsertCardMethodName;
    }

    public void callBackForWxInstall(final boolean isInstall, final String methodName) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebview != null) {
                        // Calls the named page function with true or false, e.g.
                        // "javascript:window.cb(true)".
                        mWebview.loadUrl("javascript:window." + methodName + "(" + isInstall + ")");
                    }
                }
            });
        }
    }

    @Override
    public void goBack() {
        if (mHandler == null) {
            return;
        }
        // Leaves back handling to the page's own window.goback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    mWebview.loadUrl("javascript:window.goback()");
                }
            }
        });
    }

    @Override
    public void goBackDefault() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Goes back in WebView history when possible; otherwise the host activity
                // finishes.
                if (mWebview != null && mWebview.canGoBack()) {
                    mWebview.goBack();
                    return;
                }
                Activity activity = getActivity();

                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void loadAgain() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    // autoRefresh plays the pull animation and fires the refresh listener, which
                    // leads to onRefresh.
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    public void onRefresh() {
        if (mWebview != null) {
            setWebCookie();
            // On the local error page a reload would only reload that page, so the original URL is
            // loaded instead. The refresh animation is ended after 1000 ms whether or not the
            // WebView exists.
            if (TextUtils.equals(getCurrentUrl(), URL_DEFAULT_HOME)) {
                mWebview.loadUrl(getOriginalUrl());
            } else {
                mWebview.reload();
            }
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(1000);
        }
    }

    @Override
    public void gofinish() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void disableRefresh() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Marks refresh as page-controlled, so page finishes no longer change it.
                mControlRefreshFromJs = true;
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(false);
                }
            }
        });
    }

    @Override
    public void enableRefresh() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Marks refresh as page-controlled; filterRefresh can only turn refresh off for
                // filtered domains.
                mControlRefreshFromJs = true;
                filterRefresh(mUrl);
            }
        });
    }

    /**
     * Hops through an I/O thread back to the main thread before openShare, so the share script
     * always runs on the main thread whichever thread called this.
     */
    public void invokeAppShareInner(final int shareType) {
        Observable.just(shareType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        onSuccess(integer);
                    }

                    public void onSuccess(Integer type) {
                        openShare(type);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        //no op
                    }
                });

    }

    @Override
    public void modifyBabyNotice(Object target, Bundle bundle) {
        KwGlobalBabyCenter.refreshBabyInfo();
    }

    @Override
    public void invokeAppShare(Object target) {
        invokeAppShare(target, null);
    }

    @Override
    public void invokeAppShare(Object target, Bundle data) {
        // The "channel" value becomes the share type. A missing or non-numeric value fails the
        // parse and falls back to 0: "3" gives 3, "abc" gives 0.
        if (data == null) {
            invokeAppShareInner(0);
        } else {
            Observable.just(data)
                    .map(new Function<Bundle, Integer>() {
                        @Override
                        public Integer apply(Bundle bundle) throws Exception {
                            return convert(bundle);
                        }

                        public Integer convert(Bundle bundle) throws NumberFormatException {
                            String channel = bundle.getString("channel");
                            return Integer.valueOf(channel);
                        }
                    })
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            onSuccess(integer);
                        }

                        public void onSuccess(Integer shareType) {
                            invokeAppShareInner(shareType);
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        public void onError(Throwable e) {
                            invokeAppShareInner(0);
                        }
                    });
        }
    }

    /**
     * Shows the message in a dialog on the main thread, unless the activity is finishing or gone.
     * The dialog cannot be cancelled and closes only through its confirm button.
     */
    @Override
    public void onJsAlert(final String message) {
        if (mHandler == null) {
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = getActivity();

                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(R.string.base_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    @Override
    public void scanCartNumChanged(final int cartNum) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The subclass hook runs only while the fragment is still added, since the post
                // may run after detach.
                if (isAdded()) {
                    onCartNumChanged(cartNum);
                }
            }
        });
    }

    protected void onCartNumChanged(int cartNum) {
    }

    @Override
    public String fetchIMGroupMemberInfo(String vcode) {
        if(mWebviewListener != null) {
            return mWebviewListener.fetchGroupMemberInfo(vcode);
        }
       return null;
    }

    @Override
    public void setTitleConfig(String params) {
        if (mWebviewListener != null) {
            mWebviewListener.setTitleConfig(params);
        }
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        if (mWebviewListener != null) {
            mWebviewListener.onScrollChanged2(left, top, oldLeft, oldTop);
        }
    }

    @Override
    public String getPhone() {
        // Returns null when there is no account or its phone is empty; otherwise getPhoneNum
        // supplies the value returned.
        if (AppContainer.getInstance().getAuthAccount() == null || TextUtils.isEmpty(AppContainer.getInstance().getAuthAccount().getPhone())) {
            return null;
        }
        return AppContainer.getInstance().getAuthAccount().getPhoneNum();
    }

    @Override
    public void setHeaderVisible(String visible) {
        if (mWebviewListener != null) {
            mWebviewListener.setHeaderVisible(visible);
        }
    }

    /**
     * The host listener takes precedence; otherwise the AddressService ability saves the images,
     * and nothing happens when neither exists.
     */
    private void kwSaveImagesWithQr(List<ImageQrBean> imagePaths) {
        if (mWebviewListener != null) {
            mWebviewListener.saveImagesWithQr2(imagePaths);
        } else {
            if (ServiceLocator.get(AddressService.class) != null) {
                ServiceLocator.get(AddressService.class).getKidH5Ability().saveImagesWithQr(imagePaths);
            }
        }
    }

    @Override
    public void saveImageWithBase64(String base64) {
        if (mWebviewListener != null) {
            mWebviewListener.saveImageBase64(base64);
        }
    }


    @Override
    public void copyText(String content) {
        copyText(content, null, null);
    }

    /**
     * The host listener handles copying when present. Otherwise the text is put on the clipboard,
     * using the content as its own label, and the given success text or a default is shown as a
     * toast.
     */
    public void copyText(String content, String success, String fail) {
        if (mWebviewListener != null) {
            mWebviewListener.copyText2(content, success, fail);
        } else {

            Activity activity = getActivity();

            if (activity == null) {
                return;
            }

            ClipboardManager clipboard = (ClipboardManager)
                    activity.getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard == null) {
                return;
            }
            ClipData clip = ClipData.newPlainText(content, content);

            clipboard.setPrimaryClip(clip);
            KwCommonUtils.showToast(getActivity(), TextUtils.isEmpty(success) ? getString(R.string.text_copy_success) : success);
        }
    }


    @Override
    public String getKwGps() {
        return mWebviewListener != null ? mWebviewListener.getKwGps() : "";

    }

    @Override
    public boolean getKwDanMuStatus() {
        // Without a host listener, the stored danmu switch preference answers.
        return mWebviewListener != null ? mWebviewListener.getKwDanMuStatus() : AppPrefs.isDanmuSwitch(getActivity());
    }

    @Override
    public String getPushStatus() {
        // Reports "1" when notifications are enabled for the app and "0" otherwise.
        return KwCommonUtils.isNotificationEnabled(getContext()) ? "1" : "0";
    }

    @Override
    public void sendMessage(String data) {
        if (mWebviewListener != null) {
            mWebviewListener.sendShareMessage(data);
        }
    }

    @Override
    public void gotoAppSet() {

        final Activity a = getActivity();

        if (a == null) {
            return;
        }

        // Opens this app's details screen in system settings on the main thread; it does nothing
        // after onDestroy.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", a.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Subclass hooks for storage and address calls from the page. The defaults return the text
     * "null" or null, or do nothing.
     */
    protected String kwGetFixAddress() {
        return "null";
    }

    protected void kwSaveFixAddress(final String data) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    protected void kwSetKeyAndValue(String key, String value) {
    }

    protected String kwQueryValueByKey(String key) {
        return null;
    }

    @Override
    public void kwLocalNotification(Object target, Bundle data) {
        // Builds an alarm item from the bundle on an I/O thread and hands it to RemindConfig on
        // the main thread. alarmTime must parse as a long, and alarmInterval is parsed only when
        // repeat is "1". A parse failure ends in the empty error handler, so no reminder is
        // created.
        Observable
                .just(data)
                .map(new Function<Bundle, AlarmRemindItem>() {
                    @Override
                    public AlarmRemindItem apply(Bundle bundle) throws Exception {
                        return convert(bundle);
                    }

                    public AlarmRemindItem convert(Bundle bundle) throws Exception {
                        String pushContent = bundle.getString("pushContent");
                        String jumpType = bundle.getString("jumpType");
                        String jumpUrl = bundle.getString("jumpUrl");
                        String alarmTime = bundle.getString("alarmTime");
                        String alarmInterval = bundle.getString("alarmInterval");
                        String repeat = bundle.getString("repeat");
                        String type = bundle.getString("type");
                        String replace = bundle.getString("replace");

                        AlarmRemindItem remindItem = new AlarmRemindItem();
                        remindItem.setPushContent(pushContent);

                        if (TextUtils.equals("1", repeat)) {
                            remindItem.setAlarmInterval(Long.parseLong(alarmInterval));
                        }

                        remindItem.setAlarmTime(Long.parseLong(alarmTime));
                        remindItem.setType(type);
                        remindItem.setJumpType(jumpType);
                        remindItem.setJumpUrl(jumpUrl);
                        remindItem.setReplace(TextUtils.equals("1", replace));

                        return remindItem;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AlarmRemindItem>bindToLifecycle())
                .subscribe(new Consumer<AlarmRemindItem>() {
                    @Override
                    public void accept(AlarmRemindItem alarmRemindItem) throws Exception {
                        onSuccess(alarmRemindItem);
                    }

                    public void onSuccess(AlarmRemindItem item) throws Exception {
                        RemindConfig.createLocalMsgWarn(getActivity()).isAlarmValid(item);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) throws Exception {

                    }
                });
    }

    protected void knowledgeCloseNotify(final String data) {
        if (getWebview() != null) {
            final WebView webview = getWebview();
            // The data is inserted as a raw JavaScript expression, not a quoted string, so it must
            // already be valid script, such as a number or JSON.
            String script = "javascript:if(typeof(getPlayerStatus)!='undefined'){getPlayerStatus(" + (data) + ")}";
            webview.loadUrl(script);
        }
    }

    protected void knowledgeStudyStatus(final String data) {
        if (getWebview() != null) {
            final WebView webview = getWebview();
            String script = "javascript:" +
                    "if(typeof(getPlayerStatusAndriod)!='undefined')" +
                    "{getPlayerStatusAndriod(" + data + ")}";
            webview.loadUrl(script);
        }
    }

    /**
     * Default answers for bridge calls this fragment leaves to subclasses: the string-returning
     * ones report "0" or null, and the void ones do nothing.
     */
    @Override
    public String checkPushSetting(Object target, Bundle data) {
        return "0";
    }

    @Override
    public String showPushDialog(Object target, Bundle data) {
        return "0";
    }

    @Override
    public void openPushSetting(Object target, Bundle data) {
    }

    @Override
    public void showButlerPushDialog(Object target, Bundle data) {
    }

    @Override
    public void backToExistScreen(Object target, Bundle data) {
    }

    @Override
    public void openInterrupter(Object target, Bundle data) {
    }

    @Override
    public void returnHomeCurrentTab(Object target, Bundle data) {
    }

    @Override
    public void backMMZHomeTaskId_subtaskId_(Object target, Bundle data) {
    }

    @Override
    public String flowKidsWX(Object target, Bundle data) {
        return "0";
    }

    @Override
    public void gotoMMzHome(Object target, Bundle data) {
    }

    @Override
    public String getPhone(Object target, Bundle data) {
        return null;
    }

    @Override
    public void kwLogout(Object target) {
    }

    @Override
    public void kwLogoutAndFinish(Object target) {
    }

    public void onBackPressed() {
        // mBackRunnable asks the page how to go back, instead of navigating natively.
        mHandler.post(mBackRunnable);
    }

    private Runnable mBackRunnable = new Runnable() {
        @Override
        public void run() {
            // If the page has no localjs, it alerts the finish sentinel, which onJsAlert turns
            // into finishing. If the page set canGoback to false, it finishes through localjs. If
            // the page defines goback, the page handles the step. Otherwise goBackDefault walks
            // WebView history or finishes.
            mWebview.loadUrl("javascript:" +
                    "if(typeof(window.localjs)=='undefined')" +
                    "{alert('" + mJsAction + "')}" +
                    "else if(typeof(canGoback)!='undefined'&&window.canGoback==false)" +
                    "{window.localjs.gofinish()}" +
                    "else if(typeof(goback)!='undefined')" +
                    "{window.goback()}" +
                    "else{window.localjs.goBackDefault()}");
        }
    };


    @Override
    public void controlFunction(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        // From now on the page owns refresh, and the current URL is recorded so page starts stop
        // resetting its share state. Refresh is on only when canRefresh is "1", share only when
        // canShare is "1", and filterRefresh still turns refresh off for filtered domains.
        mControlRefreshFromJs = true;
        String url = getCurrentUrl();
        if (!TextUtils.isEmpty(url)) {
            mUrlsWhoControlShareFromJs.add(url);
        }
        boolean enable = TextUtils.equals(data.getString("canRefresh"), "1");
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
            filterRefresh(mUrl);
        }
        boolean share = TextUtils.equals(data.getString("canShare"), "1");
        if (mWebviewListener != null) {
            mWebviewListener.setShareEnabled("", share);
        }
    }

    @Override
    public void controlRightAction(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.setRightAction(data);
        }
    }


    @Override
    public void controlCopyText(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        copyText(data.getString("content"), data.getString("success"), data.getString("fail"));
    }

    @Override
    public void closeSelf(Object target) {
        // A null target is ignored; otherwise the host activity finishes on the main thread.
        if (target == null) {
            return;
        }
        gofinish();
    }

    @Override
    public void kwCallPhone(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Uri uri = Uri.parse("tel:" + data.getString("phone"));
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void kwSaveImageWithBase64(Object target, final Bundle data) {
        if (data == null) {
            return;
        }
        // Acts only when the target is a KidH5Fragment. Storage permission is requested first; on
        // grant the image is decoded and saved, and on denial a permissions toast is shown.
        if (target instanceof KidH5Fragment) {
            final KidH5Fragment fragment = (KidH5Fragment) target;
            PermissionUtils.requestPermissions(fragment, new PermissionType[]{PermissionType.EXTERNAL_STORAGE}, false, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    kwSaveImageWithBase64(data);
                    return null;
                }
            }, new Function2<String, Boolean, Unit>() {
                @Override
                public Unit invoke(String s, Boolean aBoolean) {
                    AppContainer.getInstance().getToast().show(fragment.getContext(), R.string.base_permissions_content);
                    return null;
                }
            });
        }

    }

    /**
     * Decodes the "bytes" value and saves it on an I/O thread, then toasts on the main thread. The
     * toast uses the bundle's own success or fail text, or the default save messages. The
     * lifecycle binding drops the result if the fragment is destroyed first.
     */
    private void kwSaveImageWithBase64(final Bundle data) {
        Observable
                .just(data)
                .map(new Function<Bundle, String>() {
                    @Override
                    public String apply(Bundle bundle) throws Exception {
                        return convert(bundle);
                    }

                    public String convert(Bundle bundle) {
                        return bundle.getString("bytes");
                    }
                })
                .map((Function<String, Boolean>) s -> {
                    byte[] bytes = Base64.decode(s, Base64.DEFAULT);
                    MediaSaver mediaSaver = MediaSaver.INSTANCE;
                    return mediaSaver.saveBitmapBytes(getActivity(), bytes, null, null);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(KidH5Fragment.this.<Boolean>bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean o) throws Exception {
                        onSuccess(o);
                    }

                    public void onSuccess(Boolean success) {
                        String msg = data.getString("success");
                        String errorMsg = data.getString("fail");

                        if (success) {
                            msg = TextUtils.isEmpty(msg) ? getString(R.string.base_save_success) : msg;
                        } else {
                            msg = TextUtils.isEmpty(errorMsg) ? getString(R.string.base_save_fail) : errorMsg;
                        }

                        KwCommonUtils.showToast(getActivity(), msg);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        // no op
                    }
                });
    }

    @Override
    public void kwBatchSaveImageWithUrl(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        // Hands the raw "picUrlList" string to KwCommonUtils together with this fragment and its
        // WebView.
        KwCommonUtils.batchSaveImages(
                getActivity(),
                getWebview(),
                KidH5Fragment.this,
                data.getString("picUrlList"));
    }

    @Override
    public void kwControlLeftButton(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.controlLeftButton(data);
        }
    }

    @Override
    public String getItem(Object target, Bundle data) {
        if (data == null) {
            return null;
        }
        // The host listener's storage wins; without one, the kwQueryValueByKey hook answers, which
        // defaults to null.
        String key = data.getString("key");
        if (mWebviewListener != null) {
            return mWebviewListener.getStoredItem(key);
        }
        return kwQueryValueByKey(key);
    }

    @Override
    public void setItem(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        String key = data.getString("key");
        String value = data.getString("value");

        // An empty key or empty value is ignored rather than stored.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.putItem(key, value);
        } else {
            kwSetKeyAndValue(key, value);
        }
    }

    @Override
    public void h5GrabBill(Object target, Bundle data) {
        if (mWebviewListener != null) {
            mWebviewListener.grabBill(data.getString("orderId"));
        }
    }

    @Override
    public void kwInsertTrackRecord(Context context, Bundle data) {

    }

    @Override
    public void kwDownloadPic(Context context, Bundle data) {

    }

    @Override
    public void kwWebViewScreenshot(Object target) {
        if (mHandler == null) {
            return;
        }
        // Captures the WebView at the last zoom level recorded in onScaleChanged and passes the
        // bitmap to the subclass hook on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = H5Utils
                        .captureBitmap(mWebview, H5Utils.lastScale);
                onWebViewScreenshot(bitmap);
            }
        });
    }

    protected void onWebViewScreenshot(Bitmap bitmap) {
    }

    @Override
    public void saveGlobalAddress(Object target, Bundle data) {

    }

    @Override
    public void updateGlobalAddress(Object target, Bundle data) {
    }

    @Override
    public void selectStore(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.selectStore2(data.getString("code"), data.getString("name"));
        }
    }

    @Override
    public void openRouter(Context context, Bundle data) {
    }

    @Override
    public void openTurntable(Object target, Bundle data) {

    }

    @Override
    public void openMiniProgramWithUserName(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.openMiniProgram(data);
        }
    }

    @Override
    public void hideNavigationBar(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.setNavBarHidden(data.getString("hide"));
        }
    }

    @Override
    public void openWeiXin(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.openWeixinUrl(data.getString("url"));
        }
    }

    @Override
    public void openKnowledgeBox(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.openKnowledgeBox2();
        }
    }

    @Override
    public void saveHistoryPoolID(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            boolean refresh = "1".equals(data.getString("refresh"));
            mWebviewListener.saveHistoryPoolId(refresh, data.getString("activityID"));
        }
    }

    @Override
    public void clearActivityID(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.clearActivityId(data.getString("activityID"));
        }
    }

    @Override
    public String getActivityID(Object target, Bundle data) {
        if (mWebviewListener != null) {
            return mWebviewListener.getActivityID();
        }
        return "";
    }

    @Override
    public void initiateRefresh(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.refreshUrl(data.getString("url"));
        }
    }

    @Override
    public void showVideoPreview(Object target, Bundle data) {
    }

    @Override
    public String invokeKnowledgeLibrary(Object target, Bundle data) {
        if (data == null) {
            return "false";
        }
        if (mWebviewListener != null) {
            return mWebviewListener.openKnowledgeLibrary(data.getString("url"));
        }
        return "false";
    }

    @Override
    public void lookKnowledge(Object target, Bundle data) {
        if (data == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.viewKnowledge(data.getString("knowledgeId"));
        }
    }

    @Override
    public void setChannelConfig(Object target, Bundle data) {
        // Forwards the raw "content" string to the presenter.
        if(mPresenter != null) {
            mPresenter.setChannelConfig(data.getString("content"));
        }
    }

    @Override
    public void setStatusBarDark(Object target, Bundle data) {

    }

    @Override
    public void kwRefreshStoreCookie(Object target, Bundle data) {

    }

    @Override
    public void webViewFinishLoad(Object target, Bundle data) {

    }

    @Override
    public String useAppMusicPlayer(Object target, Bundle data) {
        return "";
    }

    @Override
    public String getBabyInfo(Object target, Bundle data) {
        if(mWebviewListener != null) {
            return mWebviewListener.getBabyInfo();
        }
        return "";
    }

    @Override
    public String getGlobalAddress(Object target, Bundle data) {
        return ConfigManager.getString("key_global_address_model", new String[]{""});
    }

    @Override
    public void goGlobalAddress(Object target, Bundle data) {
        // Opens the global address page by sending a fixed command URL through the same routing
        // used for page navigations.
        AppInfo.INSTANCE.intercept(requireContext(), "https://w.shop.example/?cmd=kwglobaladdress", provideId());
    }

    @Override
    public String getPhoneNotchHeight(Object target, Bundle data) {
        // Converts the status bar height from pixels to dp for the page, e.g. 72 px at density 3.0
        // gives "24.0".
        float density = getResources().getDisplayMetrics().density;
        return String.valueOf(StatusBarUtil.getStatusBarHeight() / density);
    }

    @Override
    public String getPhoneNavibarHeight(Object target, Bundle data) {
        // Reports the host's title bar height in dp, or "0" when there is no host.
        if (mWebviewListener != null) {
            float density = getResources().getDisplayMetrics().density;
            return String.valueOf(mWebviewListener.getTitleBarHeight() / density);
        }
        return "0";
    }

    @Override
    public void postRealNameInfoUpdate(Object target) {
        EventBusHelper.post(new IdCardAuthEvent(0, true));
    }

    @Override
    public void goHomeTab(Object target, Bundle data) {
        if (mWebviewListener != null) {
            mWebviewListener.handleCustomEvent(data.getString("tab"));
        }
    }

    @Override
    public String getNaviTypeConfig(Object target, Bundle data) {
        // navHeight is included only when a host exists. An exception during building is
        // swallowed, so the page may receive a partial or empty object.
        JSONObject json = new JSONObject();
        try {
            json.put("statusBarHeight", DensityUtil.convert(getContext(), StatusBarUtil.getStatusBarHeight()));
            if (mWebviewListener != null) {
                json.put("navHeight", DensityUtil.convert(getContext(), mWebviewListener.getTitleBarHeight()));
            }
        } catch (Throwable throwable) {
            //
        }

        return json.toString();
    }

    @Override
    public void setBackVisible(Object target, Bundle data) {
        if (mWebviewListener != null) {
            mWebviewListener.setTitleBarVisible(data.getBoolean("isVisible"));
        }
    }

    @Override
    public void acceptShareImage(Object target, Bundle data) {
        if (mWebviewListener != null) {
            mWebviewListener.acceptShareImage2(data.getString("data"));
        }
    }

    @Override
    public void showStoreMemberInfoDialog(Object target, Bundle data) {
        String storeName = data.getString("name");
        String storeContent = data.getString("qr");
        String storeLogo = data.getString("avatar");

        // Without a "qr" value nothing is shown.
        if (TextUtils.isEmpty(storeContent)) {
            return;
        }
        ServiceLocator.get(AddressService.class).showMemberInfoDialog(requireActivity(), storeName, storeContent, storeLogo);
    }

    @Override
    public void openAppMarket(Object target, Bundle data) {
        try {
            // Opens the app market page for this package only when hosted in a KidBaseActivity.
            // The market URI comes from a format string resource with the package name filled in.
            if (getContext() instanceof KidBaseActivity) {
                Uri uri = Uri.parse(String.format(getContext().getString(R.string.setting_app_market), getContext().getPackageName()));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openWxPaymentCodePage(final Object target, Bundle data) {
        Intent intent = new Intent();
        final String wxlimit = "com.tencent.mm";
        intent.setPackage(wxlimit);
        intent.setAction("com.tencent.mm.action.BIZSHORTCUT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_offline_wallet");

        // The intent is started only when the target is a KidH5Fragment and WXAPI reports the app
        // installed; otherwise a toast asks the user to install it.
        if (target instanceof KidH5Fragment) {
            String appId = ServiceLocator.get(AddressService.class).getThirdAccount().getWxAppid();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(requireContext(), appId);
            if (wxapi.isWXAppInstalled()) {
                startActivity(intent);
            } else {
                AppContainer.getInstance().getToast().show(requireContext(), "下载微信可以享受微信支付哦～");
            }
        }
    }

    @Override
    public void openAlipayPaymentCodePage(final Object target, Bundle data) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=20000056"));
        // Starts the fixed payment-code URI only if some activity resolves it; otherwise a toast
        // is shown.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            AppContainer.getInstance().getToast().show(requireContext(), "下载支付宝可以享受支付宝支付哦～");
        }
    }

    @Override
    public void authMmzComplete(Object target, Bundle data) {
        EventBusHelper.post(new AuthCompleteEvent(true));
    }

    @Override
    public void generatePoster(Object target, Bundle data) {
        String json = data.getString("shareInfo");
        // An empty "shareInfo" is ignored, and poster failures are logged rather than thrown back
        // to the page.
        if (!TextUtils.isEmpty(json)) {
            try {
                KwPosterGenerateUtils.INSTANCE.genPosterByH5(json, rootView, getChildFragmentManager(), getWebview());
            } catch (Throwable throwable) {
                AppLogger.error("generatePoster error", throwable);
            }
        }
    }

    @Override
    public void systemShare(Object target, Bundle extraParams) {
        // The share JSON goes to SystemShareUtil; failures are logged and not rethrown.
        String json = extraParams.getString("shareInfo");
        if (!TextUtils.isEmpty(json)) {
            try {
                SystemShareUtil.INSTANCE.share(requireActivity(), json);
            } catch (Throwable throwable) {
                AppLogger.error("systemshare error", throwable);
            }
        }
    }

    @Override
    public void startGps(Object target, Bundle extraParams) {
        ServiceLocator.get(AddressService.class).startLocation(this);
    }

    @Override
    public void addShortCut(Object target, Bundle extraParams) {
        String id = extraParams.getString("id", "");
        String label = extraParams.getString("label", "");
        String icon = extraParams.getString("icon", "");
        String link = extraParams.getString("link", "");
        String pageId = extraParams.getString("pageId", "");
        String confirmClickId = extraParams.getString("confirmClickId", "");
        String cancelClickId = extraParams.getString("cancelClickId", "");
        // A shortcut is added only when id, label, icon and link are all non-empty and the
        // activity is not finishing. pageId and the click ids may be empty.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(label) && !TextUtils.isEmpty(icon)
                && !TextUtils.isEmpty(link)) {
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                ShortCutInfo shortcutInfo = new ShortCutInfo(id, label, icon, link, pageId,
                        confirmClickId, cancelClickId);
                ShortcutUtil.INSTANCE.addShortcut(activity, shortcutInfo, null);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Handler work is cancelled first, so no posted bridge call runs against a destroyed
        // WebView. After this, mHandler is null and the posting methods return early.
        if (mHandler != null) {
            mHandler.removeCallbacks(mBackRunnable);
            mBackRunnable = null;
            mHandler = null;
        }
        // The interface is removed and the WebView detached from its parent before destruction.
        // Clients are cleared so no callbacks reach this fragment. A blank page replaces the
        // content to stop running scripts, and only then is the WebView destroyed.
        if (mWebview != null) {
            mWebview.removeJavascriptInterface(mLocalJs);
            ViewParent parent = mWebview.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebview);
            }
            mWebview.setWebChromeClient(null);
            mWebview.setWebViewClient(null);
            mWebview.loadDataWithBaseURL("about:blank", "<html></html>", "text/html", "UTF-8", null);
            mWebview.stopLoading();
            mWebview.destroy();
            mWebview = null;
        }
        mPresenter.clearBridge();
        mPresenter = null;
        EventBusHelper.unregister(this);
        if (mWebviewListener != null) {
            mWebviewListener.onWebviewDestroy();
        }
        super.onDestroy();
    }

    /**
     * Its methods run on the WebView's JavaScript thread, not the main thread. Most of them go
     * through mPresenter and check it for null, because onDestroy clears it.
     */
    final class JsBridge {

        JsBridge() {
        }

        @JavascriptInterface
        public void invokeNativeMethod(String method) {
            KidH5Fragment.this.invokeMethod(method);
        }

        @JavascriptInterface
        public String invokeNativeSyncMethod(String method) {
            return kwInvokeNativeSyncMethod(method);
        }

        @JavascriptInterface
        public void goBack() {
            if (mPresenter != null) {
                mPresenter.goBackDefault();
            }
        }

        @JavascriptInterface
        public void goBackDefault() {
            if (mPresenter != null) {
                mPresenter.goBackDefault();
            }
        }

        @JavascriptInterface
        public void loadAgain() {
            if (mPresenter != null) {
                mPresenter.loadAgain();
            }
        }

        @JavascriptInterface
        public void gofinish() {
            if (mPresenter != null) {
                mPresenter.goFinish();
            }
        }

        @JavascriptInterface
        public void disableRefresh() {
            if (mPresenter != null) {
                mPresenter.disableRefresh();
            }
        }

        @JavascriptInterface
        public void enableRefresh() {
            if (mPresenter != null) {
                mPresenter.enableRefresh();
            }
        }

        @JavascriptInterface
        public void invokeAppShare() {
            // The lifecycle binding drops the share if the fragment is destroyed before the
            // main-thread step runs.
            Observable.just(0)
                    .compose(KidH5Fragment.this.<Integer>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            onSuccess(integer);
                        }

                        public void onSuccess(Integer integer) {
                            invokeAppShareInner(integer);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        public void onError(Throwable e) {
                            // no op
                        }
                    });
        }

        @JavascriptInterface
        public void invokeShare(String input) {
            // The JSON is parsed on an I/O thread; invalid JSON falls back to shareDefault with
            // the current URL and page title.
            Observable.just(input)
                    .map(new Function<String, JSONObject>() {
                        @Override
                        public JSONObject apply(String s) throws Exception {
                            return convert(s);
                        }

                        public JSONObject convert(String s) throws Exception {
                            return new JSONObject(s);
                        }
                    })
                    .compose(KidH5Fragment.this.<JSONObject>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) throws Exception {
                            onSuccess(jsonObject);
                        }

                        public void onSuccess(JSONObject jsonObject) throws Exception {
                            kwExecShare(jsonObject);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        public void onError(Throwable e) {
                            shareDefault();
                        }
                    });
        }

        @JavascriptInterface
        public void invokeSendMessage(String params) {
            // Missing or "undefined" fields fall back: the title comes from the host listener, the
            // link becomes the current URL, and desc and image are dropped. Only non-empty fields
            // are sent. Malformed JSON is ignored, so nothing is sent.
            try {
                JSONObject jsonObject = new JSONObject(params);
                String title = jsonObject.optString("title");
                if (TextUtils.isEmpty(title) || TextUtils.equals(JS_UNDEFINED, title)) {
                    title = mWebviewListener == null ?
                            null : mWebviewListener.getPageTitle(getCurrentUrl());
                }
                String desc = jsonObject.optString("desc");
                if (TextUtils.isEmpty(desc) || TextUtils.equals(JS_UNDEFINED, desc)) {
                    desc = null;
                }
                String image = jsonObject.optString("image");
                if (TextUtils.isEmpty(image) || TextUtils.equals(JS_UNDEFINED, image)) {
                    image = null;
                }

                String link = jsonObject.optString("link");
                if (TextUtils.isEmpty(link) || TextUtils.equals(JS_UNDEFINED, link)) {
                    link = KidH5Fragment.this.getCurrentUrl();
                }
                JSONObject json = new JSONObject();
                if (!TextUtils.isEmpty(title)) {
                    json.put("title", title);
                }
                if (!TextUtils.isEmpty(desc)) {
                    json.put("desc", desc);
                }
                if (!TextUtils.isEmpty(image)) {
                    json.put("image", image);
                }
                if (!TextUtils.isEmpty(link)) {
                    json.put("link", link);
                }
                if (mPresenter != null) {
                    mPresenter.sendMessage(json.toString());
                }
            } catch (Exception e) {
                // no op
            }
        }

        /**
         * 分享默认内容
         */
        @JavascriptInterface
        public void shareDefault() {
            // Needs a host listener and a current URL. It shares the URL with the host's page
            // title for it.
            if (mWebviewListener == null) {
                return;
            }
            final String url = KidH5Fragment.this.getCurrentUrl();

            if (TextUtils.isEmpty(url)) {
                return;
            }

            Observable.just(url)
                    .map(new Function<String, JSONObject>() {
                        @Override
                        public JSONObject apply(String s) throws Exception {
                            return convert(s);
                        }

                        public JSONObject convert(String url) throws Exception {
                            JSONObject json = new JSONObject();
                            json.put("link", url);
                            json.put("title", mWebviewListener.getPageTitle(url));
                            return json;
                        }
                    })
                    .compose(KidH5Fragment.this.<JSONObject>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) throws Exception {
                            onSuccess(jsonObject);
                        }

                        public void onSuccess(JSONObject json) {
                            kwExecShare(json);
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        public void onError(Throwable e) {
                            //no op
                        }
                    });
        }

        @JavascriptInterface
        public void scanCartNumChanged(int cartNum) {
            if (mPresenter != null) {
                mPresenter.notifyCartNumChanged(cartNum);
            }
        }

        @JavascriptInterface
        public void saveImagesWithQr(String base64) {
            if (TextUtils.isEmpty(base64)) {
                return;
            }
            // The argument is parsed with Gson as a JSON array of ImageQrBean on an I/O thread.
            // Malformed input ends in the empty error handler, so nothing is saved.
            Observable.just(base64)
                    .map(new Function<String, List<ImageQrBean>>() {
                        @Override
                        public List<ImageQrBean> apply(String s) throws Exception {
                            return convert(s);
                        }

                        public List<ImageQrBean> convert(String decode) throws JsonSyntaxException {
                            return new Gson().fromJson(decode, new TypeToken<List<ImageQrBean>>() {
                            }.getType());
                        }
                    })
                    .compose(KidH5Fragment.this.<List<ImageQrBean>>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ImageQrBean>>() {
                        @Override
                        public void accept(List<ImageQrBean> images) throws Exception {
                            onSuccess(images);
                        }

                        public void onSuccess(List<ImageQrBean> images) {
                            kwSaveImagesWithQr(images);
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        public void onError(Throwable e) {
                            //no op
                        }
                    });
        }

        @JavascriptInterface
        public void saveImageWithBase64(String base64) {
            if (mPresenter != null) {
                mPresenter.saveImage(base64);
            }
        }

        @JavascriptInterface
        public void copyText(String text) {
            if (mPresenter != null) {
                mPresenter.copyText(text);
            }
        }

        @JavascriptInterface
        public void gotoAppSet() {
            if (mPresenter != null) {
                mPresenter.gotoAppSet();
            }
        }

        @JavascriptInterface
        public void invokeAppProvince(String isProvinceUpdate, String province) {
            if (mWebviewListener != null) {
                mWebviewListener.invokeAppProvince2(isProvinceUpdate, province);
            }
        }


        @JavascriptInterface
        public String getkwgps() {
            return mPresenter != null ? mPresenter.getKwGps() : "";
        }

        @JavascriptInterface
        public void getgps(){

        }

        @JavascriptInterface
        public boolean appBarrageStatus() {
            // Reports false when the bridge has already been torn down.
            return mPresenter != null ? mPresenter.getKwDanMuStatus() : false;
        }

        @JavascriptInterface
        public String getPushStatus() {
            return mPresenter != null ? mPresenter.getPushStatus() : null;
        }

        @JavascriptInterface
        public String fetchIMGroupMemberInfo(String vcode) {
            return mPresenter != null ? mPresenter.fetchGroupMemberInfo(vcode) : null;
        }

        @JavascriptInterface
        public String getFixAddress() {
            return kwGetFixAddress();

        }

        @JavascriptInterface
        public void saveFixAddress(String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // Hops through an I/O thread to the main thread before calling the kwSaveFixAddress
            // hook. Empty data is ignored.
            Observable
                    .just(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(KidH5Fragment.this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            onSuccess(s);
                        }

                        public void onSuccess(String data) {
                            kwSaveFixAddress(data);
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        public void onError(Throwable e) {
                            //no op
                        }
                    });
        }

        @JavascriptInterface
        public String getPhone() {
            return mPresenter != null ? mPresenter.getPhone() : "";
        }

        @JavascriptInterface
        public boolean openWxPayScoreDetail(String appKey, String target, int viewEnv) {
            return WeChatUtil.INSTANCE.openWeChatPayScoreDetail(getContext(),appKey,target,viewEnv);
        }

        @JavascriptInterface
        public void setHeaderVisible(String visible) {
            if (mPresenter != null) {
                mPresenter.setHeaderVisible(visible);
            }
        }

        @JavascriptInterface
        public boolean isInstallWeChat() {
            // Asks WXAPI, created with the configured app id, whether the app is installed.
            String appId = ServiceLocator.get(AddressService.class).getThirdAccount().getWxAppid();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), appId);
            return wxapi.isWXAppInstalled();
        }

        @JavascriptInterface
        public boolean isInstallAlipay() {
            // Checks whether any installed activity can open the same payment-code URI used by
            // openAlipayPaymentCodePage.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=20000056"));
            PackageManager pm = getContext().getPackageManager();
            return intent.resolveActivity(pm) != null;
        }

        @JavascriptInterface
        public String kwDiskConfigLocal() {
            return null;
        }

        @JavascriptInterface
        public void kwDiskConfigRemote(String disk) {

        }

    }

    /**
     * Shared key strings that other classes can use; none of them are read in this class.
     */
    public interface WebKeys {

        String orderConfirmData = "order_confirm_data";
        String cutScreenFeedback = "cut_screen_feedback";
        String wxInsertCard = "wx_insert_card";
        String wxIsInstall = "wx_is_install";
    }

    /**
     * Implemented by the host to take over page behavior. Boolean results from shouldOverrideUrl,
     * onUrlIntercepted, onShowFileChooser2 and onJsPrompt2 mean the host handled the event. When
     * no listener is set, each call site falls back to the fragment's own default.
     */
    public interface WebviewListener {


        void onLoadError();

        void onPageStarted2(android.webkit.WebView webView, String url);

        String getPageTitle(String url);

        void onPageFinished2(android.webkit.WebView webView, String url);

        String fetchGroupMemberInfo(String vcode);

        void setShareEnabled(String url, boolean enable);

        void setRightAction(Bundle data);

        boolean setShareVisible(String url, boolean visible);

        void copyText2(String content, String success, String fail);

        void invokeAppProvince2(String isProvinceUpdate, String province);

        void setTitleConfig(String params);

        void sendShareMessage(String data);

        void selectStore2(String code, String name);

        void putItem(String key, String value);

        String getStoredItem(String key);

        void controlLeftButton(Bundle data);

        void onScrollChanged2(int left, int top, int oldLeft, int oldTop);

        void onTitleChanged(android.webkit.WebView webView, String title);

        void onLoadComplete2(android.webkit.WebView webView);

        void saveImagesWithQr2(List<ImageQrBean> imagePaths);

        void saveImageBase64(String base64);

        void clearActivityId(String activityID);

        String getActivityID();

        void refreshUrl(String data);

        void openMiniProgram(Bundle data);

        void grabBill(String orderId);

        String openKnowledgeLibrary(String data);

        void viewKnowledge(String data);

        void openWeixinUrl(String url);

        void setNavBarHidden(String hide);

        void onPageReady();

        void openKnowledgeBox2();

        void saveHistoryPoolId(boolean refresh, String data);

        void handleCustomEvent(String data);

        void handleNativeEvent(String event);

        void setTitleBarVisible(boolean visible);

        void setHeaderVisible(String data);

        String getBabyInfo();

        String getKwGps();

        boolean getKwDanMuStatus();

        String getPhone();

        void acceptShareImage2(String data);

        void onWebviewDestroy();

        void onGeolocationPrompt(String origin, GeolocationPermissions.Callback callback);

        /**
         * Consulted on every page finish until the page takes control of refresh; filterRefresh
         * can still turn refresh off afterwards.
         */
        boolean isRefreshEnabled(String url);

        boolean isContextMenuEnabled();

        /**
         * Returning true skips both the WebView pause/resume calls and the
         * viewAppear/viewDisappear notifications.
         */
        boolean isWebviewBlocked();

        int getTitleBarHeight();

        /**
         * Returning true skips the first load for good, because loadUrl marks it done either way.
         */
        boolean shouldBlockInitialLoad(android.webkit.WebView webView, String url);

        void openFileChooser2(ValueCallback<Uri> valueCallback, String acceptType, String capture);

        boolean shouldClearHistory();

        boolean onShowFileChooser2(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        boolean onJsPrompt2(android.webkit.WebView view, String message, final JsPromptResult result);

        /**
         * Checked first among the consuming steps in shouldOverrideUrlLoading, after only the
         * dirty-URL check.
         */
        boolean shouldOverrideUrl(android.webkit.WebView view, String url);

        /**
         * Called both for requests whose URL appears in history and as the last step of
         * navigation. Its return value is used only in the navigation case.
         */
        boolean onUrlIntercepted(android.webkit.WebView view, String url);

        void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void hideCustomView();
    }
}
