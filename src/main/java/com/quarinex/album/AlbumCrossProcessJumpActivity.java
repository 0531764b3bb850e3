/*
 * Invisible pass-through screen. start packs a target command and a photo list into a bundle and
 * launches this screen with no transition. onCreate hands that bundle to AlbumJumpDispatcher and
 * then finishes at once. It has no layout, always uses the plain transparent theme, closes on any
 * touch-down and suppresses the exit animation.
 */
package com.quarinex.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

public class AlbumCrossProcessJumpActivity extends AlbumBaseActivity {

    /**
     * mContext must be an Activity, because the cast made after startActivity to turn off the
     * enter animation fails for any other Context.
     */
    public static void start(Context mContext, String targetCmd, ArrayList<Photo> photos) {
        Intent intent = new Intent(mContext, AlbumCrossProcessJumpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("target_cmd", targetCmd);
        bundle.putParcelableArrayList("data_album_media", photos);
        intent.putExtra("data_album_bundle", bundle);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("data_album_bundle");
        // The base hooks are all empty here, so dispatch is the only work done before the screen
        // closes itself.
        AlbumJumpDispatcher.getInstance().dispatch(this, bundle);
        finish();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void beforeInit(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down is consumed and closes the screen, so touches never reach the content
        // below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onConfirm() {
        setTheme(R.style.KW_Album_Transparent_Theme);
    }

}
