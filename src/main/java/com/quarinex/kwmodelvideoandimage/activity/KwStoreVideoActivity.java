/*
 * Hosts a store video list. It reads a store code from the launching Intent's extras and adds a
 * KwStoreVideoFragment under the tag "video_main_fragment". Event-bus PostMessage events and
 * reload requests are passed on to that fragment by finding it again through the tag. While the
 * activity lives it is registered on the event bus and holds a connectivity-change receiver;
 * onDestroy releases both and sets the no-Wi-Fi allowance in NetworkPrefs back to false. onConfirm
 * can show a tip view for five seconds.
 */
package com.quarinex.kwmodelvideoandimage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.fragment.KwStoreVideoFragment;
import com.quarinex.kwmodelvideoandimage.util.NetStateReceiver;
import com.quarinex.kwmodelvideoandimage.util.NetworkPrefs;
import post.PostMessage;

@Deprecated
public class KwStoreVideoActivity extends KidBaseActivity implements View.OnClickListener  {
    private String storeCode;
    private TextView networkTipView;
    private NetStateReceiver netStateReceiver;

    /**
     * Copies every extra of the given bundle into the Intent; onComplete later reads the
     * "storecode" key from these extras.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context,KwStoreVideoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_activity_store_video);
        EventBusHelper.register(this);
        // onComplete must run before initViews because initViews passes storeCode to the fragment;
        // with no extras storeCode stays null.
        onComplete();
        initViews();
    }

    private void onComplete() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storeCode = bundle.getString("storecode");
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netStateReceiver = new NetStateReceiver();
        // Registration happens only in onCreate and the matching unregister only in onDestroy, so
        // the two calls stay paired.
        registerReceiver(netStateReceiver, intentFilter);
    }

    private void initViews() {
        networkTipView = findViewById(R.id.tv_4g_tip);
        findViewById(R.id.iv_store_video_close).setOnClickListener(this);
        // The fragment goes into fl_container under "video_main_fragment"; onEventMainThread and
        // reloadVideo use that exact tag to look it up again.
        getSupportFragmentManager()
                .b()
                .a(R.id.fl_container, KwStoreVideoFragment.newInstance(storeCode), "video_main_fragment")
                .c();
    }

    public void onConfirm() {
        // Shows the tip, then hides it after 5000 ms through a Runnable posted on the tip view
        // itself.
        networkTipView.setVisibility(View.VISIBLE);
        networkTipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                networkTipView.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Event-bus callback. Before the fragment is added the tag lookup returns null, and the
     * instanceof check then skips the update, just as a null message is skipped.
     */
    public void onEventMainThread(PostMessage msg) {

        RefreshListFragment fragment = (RefreshListFragment) getSupportFragmentManager().findFragmentByTag("video_main_fragment");
        if (msg != null && fragment instanceof KwStoreVideoFragment) {
            ((KwStoreVideoFragment) fragment).updateVisibleItem(msg.getMsg(), msg.isPost());
        }
    }

    public void reloadVideo() {
        RefreshListFragment fragment = (RefreshListFragment) getSupportFragmentManager().findFragmentByTag("video_main_fragment");
        if (fragment instanceof KwStoreVideoFragment) {
            ((KwStoreVideoFragment) fragment).stopLoadingAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netStateReceiver);
        // Sets the preference back to false so that permission to play without Wi-Fi does not
        // outlast this screen.
        NetworkPrefs.setAllowNoWifi(this, false);
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_store_video_close) {
            finish();
        }
    }
}
