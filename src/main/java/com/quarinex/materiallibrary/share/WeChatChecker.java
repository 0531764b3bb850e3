package com.quarinex.materiallibrary.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.haiziwang.base.ServiceLocator;

import app.track.AddressService;

import com.quarinex.component.util.KwCommonUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Sharing helpers of the material screens.
 */
public class WeChatChecker {

    /**
     * The signed-in user's share key that goes into a shared link; fails when the user has none.
     * The extras name the shared content (share_key_title, share_key_link, ...).
     */
    public static Observable<String> getShareKey(Map<String, String> extras) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String key = ServiceLocator.getService(AddressService.class).getShareKey();
                if (TextUtils.isEmpty(key)) {
                    throw new IllegalStateException("no share key");
                }
                return key;
            }
        });
    }

    /**
     * Hands the downloaded picture files to WeChat's share screen; nothing happens when WeChat is
     * not installed.
     */
    public static void shareFiles(Context context, List<String> paths) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").setPackage("com.tencent.mm");
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(KwCommonUtils.getFileUri(context, intent, new File(path)));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // WeChat is not installed
        }
    }
}
