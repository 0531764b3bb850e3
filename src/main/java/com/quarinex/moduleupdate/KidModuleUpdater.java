/*
 * Reads a remote update description and tells a callback whether this build is the latest,
 * sometimes opening UpdateActivity as well. Both public check methods call check and differ only
 * in the prompt flag: checkUpdate may open the update screen, while checkUpdateWithCallback only
 * reports. The request runs on the io scheduler and its result is handled on the main thread.
 * There, this build's versionCode is put into the update model before any of the model's checks
 * are called. The two notification ids are fixed at construction and only handed back.
 */
package com.quarinex.moduleupdate;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.component.function.net.ApiClient;
import com.quarinex.moduleupdate.activity.UpdateActivity;
import com.quarinex.moduleupdate.model.KidUpdateRespModel;
import com.quarinex.moduleupdate.service.KidUpdateApi;

import app.update.ModuleUpdater;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import scene.UpdateScene;

/**
 * The app's update checker (AppContainer.getModuleUpdater()): reads the latest release from the update info, and when
 * it is newer than this build and meant for the scene, opens UpdateActivity with its link (checkUpdate only); tells
 * the caller whether this build is the latest.
 */
public class KidModuleUpdater implements ModuleUpdater {
    static final String UPDATE_INFO_URL = "https://cms.example/app/androidupdateinfo.json";

    private final int notificationIcon;
    private final int notificationTitle;

    public KidModuleUpdater(int notificationIcon, int notificationTitle) {
        this.notificationIcon = notificationIcon;
        this.notificationTitle = notificationTitle;
    }

    @Override
    public void checkUpdate(Fragment fragment, UpdateScene scene, Function1<? super Boolean, Unit> callback) {
        check(fragment, scene, callback, true);
    }

    @Override
    public void checkUpdateWithCallback(Fragment fragment, UpdateScene scene, Function1<? super Boolean, Unit> callback) {
        check(fragment, scene, callback, false);
    }

    private void check(Fragment fragment, UpdateScene scene, Function1<? super Boolean, Unit> callback, boolean prompt) {
        // Any failure reaches the error consumer, which reports true, so a failed check reads as
        // "already latest". In RxJava an exception thrown inside the success lambda also lands
        // there, for example when a part of the response chain is null.
        ApiClient.create(KidUpdateApi.class).fetchUpdateInfo(UPDATE_INFO_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    KidUpdateRespModel.UpdateModel update = resp.getData().getUpdateInfo().getAndroidupdateinfo();
                    FragmentActivity activity = fragment.getActivity();
                    // If the fragment is detached, the method returns without calling the
                    // callback, so the caller hears nothing.
                    if (activity == null) {
                        return;
                    }
                    // This must come before valid, isNeedUpdate and isLatestVersion are called
                    // below, because they run on the same model.
                    update.setVersion(versionCode(activity));
                    // The screen opens only when all four conditions hold, so when prompt is false
                    // the other three conditions are never checked.
                    if (prompt && update.valid() && update.isNeedUpdate() && update.matchApplyScene(scene)) {
                        UpdateActivity.start(activity, update.getDownlink(), update.getDesc(), update.isForceUpdate(),
                                update.getNextversiondesc(), update.getTitle());
                    }
                    // Runs in both modes, whether or not the screen opened.
                    callback.invoke(update.isLatestVersion());
                }, error -> callback.invoke(true));
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields 0 instead of an exception.
            return 0;
        }
    }

    @Override
    public int getNotificationIcon() {
        return notificationIcon;
    }

    @Override
    public int getNotificationTitle() {
        return notificationTitle;
    }
}
