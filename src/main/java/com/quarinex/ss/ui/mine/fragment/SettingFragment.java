/*
 * Shows the settings screen as a list whose rows come from the server. The page loader hands every
 * load to the presenter, which calls back onSettingLoaded. That method filters and sorts the
 * response into MineMenuItem rows, with optional spacer items, and delivers them to the list
 * callback. Clicking a row goes through onSettingItemClick, which dispatches on the row's command
 * to open pages, clear the cache, rate the app, check for updates or share. Switch clicks arrive
 * in onClick, which flips a stored setting and refreshes, running the whole load path again.
 */
package com.quarinex.ss.ui.mine.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.appshell.R;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.ss.ui.mine.activity.SettingActivity;
import com.quarinex.ss.ui.mine.model.MineMenuItem;
import com.quarinex.ss.ui.mine.model.MineMenuSecondItem;
import com.quarinex.ss.ui.mine.model.SettingRespModel;
import com.quarinex.component.base.ItemListFragment;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.Ordered;
import com.quarinex.component.base.PageLoader;
import com.quarinex.component.base.RefreshCallback;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.PushSettingUtil;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.util.Analytics;
import com.quarinex.ss.util.DeviceInfo;
import com.quarinex.ss.util.FileUtils;
import com.quarinex.ss.util.ToastUtils;

import app.component.core.AppContainer;
import com.quarinex.component.share.IKwShareEntity;
import com.quarinex.component.share.ShareBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cache2.ConfigManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.setting.SettingListAdapter;

import app.mine.info.SettingCallback;
import app.mine.info.SettingPresenter;

import settingutil.ProxyCacheManager;
import settingutil.SettingEventRegistry;
import mine.SettingUtils;

import scene.UpdateScene;

public class SettingFragment extends ItemListFragment implements View.OnClickListener, SettingCallback {

    /**
     * createAdapter creates this adapter, and onResume also hands it to SettingEventRegistry.
     * onClick returns early while it is still null.
     */
    SettingListAdapter settingAdapter;
    private SettingPresenter presenter;

    @Override
    protected void onItemClickData(int position, Object data) {
        onSettingItemClick(position, (Ordered) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the presenter in onCreate so it exists before the first page load reaches
        // loadSettings.
        createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fragment is registered together with the list adapter each time the screen resumes.
        SettingEventRegistry.INSTANCE.register(this, settingAdapter);
    }


    /**
     * 创建presenter并绑定当前视图
     */
    private void createPresenter() {
        presenter = new SettingPresenter();
        // Setting the view lets the presenter call back onSettingLoaded, and loadSettings checks
        // isAttach before it uses the presenter.
        presenter.setView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The null check is there because the presenter is only set in onCreate.
            presenter.detachView();
        }
    }

    @Override
    protected ItemAdapter<Ordered> createAdapter() {

        settingAdapter = new SettingListAdapter(getActivity(), this);
        return settingAdapter;
    }

    @Override
    protected PageLoader<Ordered> createDataLoader() {
        // Page and limit are ignored, so every load, refresh included, asks the presenter for the
        // whole settings list.
        return new PageLoader<Ordered>() {
            @Override
            public void loadPage(int page, int limit, RefreshCallback<Ordered> callback) {
                loadSettings(callback);
            }
        };
    }


    /**
     * presenter风格的远程数据加载程序
     */
    private void loadSettings(final RefreshCallback<Ordered> callback) {
        // If the presenter is missing or detached, nothing is requested and the callback is never
        // called.
        if (presenter != null && presenter.isAttach()) {
            presenter.loadSettings(this, getContext(), callback);
        }
    }


    @Override
    public void onSettingLoaded(SettingRespModel settingRespModel, int page, RefreshCallback<Ordered> callback) {
        // Each early return leaves the callback uncalled: a null response or callback, no data, an
        // empty first section, or a fragment no longer attached to an activity.
        if (settingRespModel == null || callback == null) {
            return;
        }
        if (settingRespModel.getData() == null || settingRespModel.getData().getSection1() == null
                || settingRespModel.getData().getSection1().size() < 1) {
            return;
        }

        if (!isAdded() || getActivity() == null) {
            return;
        }

        List<Ordered> list;
        {
            List<SettingRespModel.SettingData.SettingModel> models = settingRespModel.getData().getSection1();
            list = new ArrayList<>();
            if (models == null || models.size() < 1) {
                return;
            }

            // Sorting uses the models' natural order and reorders the response list in place.
            Collections.sort(models);
            int appVersionCode = DeviceInfo.getInstance().getVersionCode();
            String version;

            for (SettingRespModel.SettingData.SettingModel sectionInfo : models) {

                if (sectionInfo == null || TextUtils.isEmpty(sectionInfo.getIcon()) || TextUtils.isEmpty(sectionInfo.getTitle())) {
                    continue;
                }

                version = sectionInfo.getAndroidVersion();
                // Rows that need a newer build are dropped. For example, a parsed version of 130
                // with an app version code of 120 skips the row. Rows for other platforms and
                // disabled rows are dropped too.
                if (ProxyCacheManager.INSTANCE.parseVersion(version) > appVersionCode
                        || !SettingUtils.isAndroidPlatform(sectionInfo.getPlatform()) || !sectionInfo.isEnable()) {
                    continue;
                }

                MineMenuItem item = new MineMenuItem();
                item.setCustomType(sectionInfo.getCustomType());
                item.setEnable(sectionInfo.isEnable());
                item.setIcon(sectionInfo.getIcon());
                item.setIndex(sectionInfo.getIndex());
                item.setLink(sectionInfo.getLink());
                item.setPgCode(sectionInfo.getPgCode());
                item.setPlatform(sectionInfo.getPlatform());
                item.setShowArrow(sectionInfo.isShowArrow());
                item.setTitle(sectionInfo.getTitle());
                item.setSubTitle(sectionInfo.getSubTitle());
                item.setAndroidVersion(sectionInfo.getAndroidVersion());

                // A share row gets a fixed link, and its switch state comes from the stored
                // share-mode setting instead of the server values.
                if (item.getCustomType().equals("share")) {
                    item.setLink("https://w.babystore.example/account/safeConfig.html?cmd=share");
                    item.setOpen(SettingUtils.isTuanShareModeSwitch());
                }

                if (SettingUtils.isWifiAutoUpgradeItem(item)) {
                    // The global config flag hides the wifi auto-upgrade row entirely. When the
                    // row is shown, its switch reflects the user's own flag, and both flags
                    // default to true.
                    if (!ConfigManager.getBoolean("key_wifi_auto_update", true)) {
                        continue;
                    }
                    boolean isWifiAutoUpdate = ConfigManager.getBoolean("key_wifi_auto_update_user", true);
                    item.setOpen(isWifiAutoUpdate);
                }

                if (TextUtils.equals("versionIntroduce", item.getPgCode())) {
                    int currentV = DeviceInfo.getInstance().getVersionCode();
                    String backendV = item.getAndroidVersion();
                    // The version-introduction row is kept only when the server string equals the
                    // current version code exactly. With code 120, "120" is kept and "119" or
                    // "120.0" is dropped.
                    if (!TextUtils.equals(String.valueOf(currentV), backendV)) {
                        continue;
                    }
                }

                SettingUtils.updateVersionInfo(getContext(), item, page);
                list.add(item);
                // A spacer item follows each row flagged to show a margin. Spacers are not
                // MineMenuItem, so onSettingItemClick ignores clicks on them.
                if (sectionInfo.isShowMargin()) {
                    list.add(new MineMenuSecondItem());
                }
                // This runs inside the loop, so after each accepted row the adapter is cleared and
                // the list built so far is delivered again, and the last delivery holds every row.
                // If no row passes the filters, the callback is never called.
                settingAdapter.clear();
                callback.onSuccess(0, 0, list);
            }
        }
    }

    private void loadInitialDataIfReady() {
        // This returns before the progress indicator is shown when no updater exists, so no
        // spinner appears without a callback to hide it.
        if (AppContainer.getInstance() == null || AppContainer.getInstance().getModuleUpdater() == null) {
            return;
        }
        showLoadingProgress();
        if (AppContainer.getInstance() != null && AppContainer.getInstance().getModuleUpdater() != null) {
            // The callback first hides the progress indicator, then shows the latest-version toast
            // only when it receives true.
            AppContainer.getInstance().getModuleUpdater().checkUpdate(this, UpdateScene.SCENE_SETTING, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    hideLoadingProgress();
                    if (aBoolean) {
                        if (AppContainer.getInstance() != null && AppContainer.getInstance().getToast() != null) {
                            AppContainer.getInstance().getToast().show(getActivity(), R.string.setting_text_latest_default);
                        }
                    }
                    return null;
                }
            });
        }
    }

    protected void onSettingItemClick(int position, Ordered ordered) {
        // The superclass handling runs for every click, spacers included, before the type check.
        super.onItemClickData(position, ordered);
        if (!(ordered instanceof MineMenuItem)) {
            return;
        }
        MineMenuItem item = (MineMenuItem) ordered;

        // The three login-gated commands open the login page with this screen's id when the user
        // is logged out. Account security and pay setting open the link with its query stripped,
        // while the address list opens it unchanged.
        switch (SettingUtils.getCmd(item)) {
            case "kwaddresslist":
                if (AccountManager.getInstance().isLogin()) {
                    RouterLauncher.openUrl(getActivity(), item.getLink());
                } else {
                    openLogin(provideId(), 0);
                }
                break;
            case "kwaccountSecurity":
                Analytics.trackAccountSecurity();
                if (AccountManager.getInstance().isLogin()) {
                    RouterLauncher.openUrl(getActivity(), SettingUtils.stripQuery(item.getLink()));
                } else {
                    openLogin(provideId(), 0);
                }
                break;
            case "paySetting":
                if (AccountManager.getInstance().isLogin()) {
                    RouterLauncher.openUrl(getActivity(), SettingUtils.stripQuery(item.getLink()));
                } else {
                    openLogin(provideId(), 0);
                }
                break;
            case "kwclean":
                // Clearing the cache then notifies the host through onConfirm. The cast requires
                // the host to be a SettingActivity.
                FileUtils.clearCache(getActivity());
                ToastUtils.showToast(getActivity(), getString(R.string.catch_cleared));
                Analytics.trackClearCache();
                ((SettingActivity) getActivity()).onConfirm();
                break;
            case "kwpush":
                PushSettingUtil.openPushSettings(getContext());
                break;
            case "kwscore":
                Analytics.trackRateApp();
                try {
                    // The market string is a format pattern filled with this app's package name.
                    // If no app can handle the resulting view intent, the exception is only
                    // printed.
                    Uri uri = Uri.parse(String.format(getString(R.string.setting_app_market), getActivity().getPackageName()));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case "kwversionIntroduce":
                Analytics.trackVersionIntroduce();
                RouterLauncher.openUrl(getActivity(), "https://cms.babystore.example/publish/998/new1120.html?activeId=12601&cmd=share&shareType=0&refresh=no");
                break;
            case "kwcheckupdate":
                loadInitialDataIfReady();
                Analytics.trackCheckUpdate();
                break;
            case "kwabout":
                RouterLauncher.openUrl(getActivity(), "https://w.babystore.example/about.html");
                Analytics.trackAbout();
                break;
            case "kwrecommendApp":
                Analytics.trackRecommendApp();

                // 在io线程解码分享二维码图片，回到主线程弹出分享面板
                Observable.just(R.drawable.setting_qrcode_share_img).map(new Function<Integer, byte[]>() {
                    @Override
                    public byte[] apply(Integer imgId) {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), imgId);
                        byte[] data = KwCommonUtils.compressToJpeg(bmp, true);
                        return data;
                    }
                }).compose(this.<byte[]>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] data) {

                        ShareBuilder share = AppContainer.getInstance().getShare();
                        IKwShareEntity entity = share.getEntity()
                                .setTitle(getString(R.string.setting_share_title))
                                .setContent(getString(R.string.setting_share_content))
                                .setOriginalLink("http://party.babystore.example/entry/app/v1.html")
                                .setImageBytes(data);
                        // The entity built from the share builder is set back under the key "5"
                        // and shared through the fragment manager.
                        share.setEntity("5", entity).share(getFragmentManager());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
                break;
            default:
                // Any other command opens the row's link unchanged, with no login check.
                RouterLauncher.openUrl(getActivity(), item.getLink());
                break;
        }

    }


    @Override
    public void onClick(View v) {
        // Only views tagged with a row type reach the toggles below, and other clicks are ignored.
        Object tag = v.getTag(R.id.tag_setting_item_type);
        if (tag == null) {
            return;
        }

        if (settingAdapter == null) {
            return;
        }

        String type = (String) tag;
        // Each toggle flips the stored setting using the current items, then refresh reloads
        // through the page loader so that onSettingLoaded reads the new value.
        if ("wifiAutoUpgrade".equals(type)) {
            SettingUtils.toggleWifiAutoUpgrade(getContext(), settingAdapter.getItems());
            refresh();
        }

        if ("share".equals(type)) {
            SettingUtils.toggleShareMode(settingAdapter.getItems());
            refresh();
        }

    }
}
