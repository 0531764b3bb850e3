/*
 * Web fragment that H5Activity embeds, adding app-side handlers for store codes, order events and
 * logout. Factory methods pack the url and flags into arguments and attach a WebviewListener. The
 * fragment registers on the event bus in onCreate and unregisters in onDestroy, so
 * onEventMainThread is wired up only between those calls. Store-code checks run on an io thread,
 * and saving runs on the main thread, bound to the fragment's lifecycle.
 */
package com.quarinex.ss.ui.h5;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.ss.util.AppPreferences;
import com.quarinex.ss.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

import event.OrderReferrerEvent;

public class H5Fragment extends KidH5Fragment {

    public static H5Fragment getInstance(String paramString) {
        return getInstance(paramString, null, false, false, null);
    }

    /**
     * Stores the url under "key_web_url", the picture under "sale_pic" and the two flags under
     * "show_wx_share" and "new_h5_window". The single-argument form passes null, false, false and
     * no listener.
     */
    public static H5Fragment getInstance(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2, KidH5Fragment.WebviewListener paramWebviewListener) {
        Bundle bundle = new Bundle();
        bundle.putString("key_web_url", paramString1);
        bundle.putString("sale_pic", paramString2);
        bundle.putBoolean("show_wx_share", paramBoolean1);
        bundle.putBoolean("new_h5_window", paramBoolean2);
        return getInstance(bundle, paramWebviewListener);
    }

    public static H5Fragment getInstance(Bundle paramBundle, KidH5Fragment.WebviewListener paramWebviewListener) {
        H5Fragment h5Fragment = new H5Fragment();
        // A null bundle leaves the fragment without arguments, but the listener is still set.
        if (paramBundle != null)
            h5Fragment.setArguments(paramBundle);

        h5Fragment.setOnWebviewListener(paramWebviewListener);
        return h5Fragment;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void kwRefreshStoreCookie(Object paramO, Bundle paramBundle) {
        super.kwRefreshStoreCookie(paramO, paramBundle);
        if (paramBundle == null) return;

        String mstoreCodeValue = paramBundle.getString("data");

        if(TextUtils.isEmpty(mstoreCodeValue))return;

        // Keeps the new store code only if it matches the current store or is marked with "1"
        Observable.just(mstoreCodeValue).map(new Function<String, String>() {

            @Override
            public String apply(String codeValue) throws Exception {

                // The value must split on "|" into exactly four parts; otherwise KidException goes
                // to the error consumer, which ignores it. split drops trailing empty parts, so
                // "A|b|c|" fails.
                String[] cash = codeValue.split("\\|");

                if (cash.length != 4) {
                    throw new KidException();
                }

                // Part 0 is the store code and part 3 the flag. Example: a new "A|b|c|0" is kept
                // when the stored value starts with "A". When it starts with "B" the result
                // becomes "" and nothing is saved. With flag "1" the new value is kept either way.
                String storeCode = cash[0];
                String canNotChange = cash[3];
                String preStoreCodeValue = AppPreferences.getCurrentStoreNameCode();

                // With nothing stored yet, only a value flagged "1" is accepted.
                if(TextUtils.isEmpty(preStoreCodeValue)){


                    if(TextUtils.equals(canNotChange,"1")){

                        return codeValue ;
                    }

                    return "";
                }


                String[] preCash = preStoreCodeValue.split("\\|");

                String pre = preCash[0];

                if (TextUtils.equals(pre, storeCode)) {

                    return codeValue;
                }

                if(TextUtils.equals(canNotChange,"1")){

                    return codeValue ;
                }

                return "";
            }
        }).compose(this.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String codeValue) throws Exception {
                        saveStoreCode(codeValue);
                    }

                    public void saveStoreCode(String codeValue) {

                        // An empty string means the value was rejected, so the stored value stays.
                        if (TextUtils.isEmpty(codeValue)) return;

                        AppPreferences.setCurrentStoreNameCode(codeValue);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {

                    }
                });
    }


    public void onEventMainThread(OrderReferrerEvent eventBusEvent) {
        Activity activity = this.getActivity();

        // Ignores events whose id differs from provideId(), and events that arrive when the
        // fragment has no activity.
        if (eventBusEvent.getEventid() != provideId()||activity==null) return;

        // On scan-buy pages, shows the empty view, opens the comment success page with the order
        // code and URL-encoded referrer, then closes the activity; errors are only logged.
        if (getCurrentUrl().contains("scan-buy")) {

            try {
                getEmptyView().setVisibility(View.VISIBLE);
                RouterLauncher.openUrl(activity, String.format("http://w.shop.example/comment-success.html?bdealcode=%s&referrer=%s", eventBusEvent.getOrderCode(), URLEncoder.encode(eventBusEvent.getReferrer())));
                activity.finish();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

        } else {
            // On other pages, rebroadcasts the event with id -1 marked as coming from H5 and
            // closes the activity.
            OrderReferrerEvent eventBusEvent2 = new OrderReferrerEvent(-1);
            eventBusEvent2.setFromH5(true);
            EventBusHelper.post(eventBusEvent2);

            activity.finish();
        }
    }

    public void reloadUrl(String url) {
        // Clears the WebView's back/forward history before loading the new url.
        getWebview().clearHistory();
        getWebview().loadUrl(url);
    }

    @Override
    protected String kwGetFixAddress() {
        return "";
    }

    @Override
    protected void kwSaveFixAddress(String fixAddress) {
        super.kwSaveFixAddress(fixAddress);
        if (TextUtils.isEmpty(fixAddress)) return;
    }

    @Override
    public void updateGlobalAddress(Object paramO, Bundle paramBundle) {
        if (paramBundle == null || TextUtils.isEmpty(paramBundle.getString("address"))) return;
    }

    @Override
    public void saveGlobalAddress(Object paramO, Bundle paramBundle) {


    }

    @Override
    public void kwLogout(Object paramO) {
        AccountManager.getInstance().logout();
    }

    @Override
    public void kwLogoutAndFinish(Object paramO) {

        AccountManager.getInstance().logout();

        Activity activity = getActivity();

        // Finishes only an attached activity that is not already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }






}
