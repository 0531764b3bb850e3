package com.quarinex.materiallibrary.share;

import android.text.TextUtils;

import com.haiziwang.base.ServiceLocator;

import app.track.AddressService;

import io.reactivex.Observable;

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
}
