/*
 * Full-screen variant that shows up to three text channels and embeds a fragment supplied through
 * the param box. When that fragment is a ShareBuilder.ImageLoader, prepareEntity asks it for image
 * bytes for the tapped channel and sets a mini-code flag from the poster fragments. getShareKey
 * always fails, so fillEntity goes on with an empty key and adds no hserecomkey parameters. The
 * base loadShareKey sends that error to its empty handler, and shareKey stays unset.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.KwShareTrackerUtils;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import share.channel.SaveImageChannel;
import share.channel.IShareChannel;
import share.channel.WechatCircleChannel;
import share.channel.WechatShare;

public class KwShareLongBitmapFragment extends KwShareFragment {

    private static final String TAG_FRAGMENT_SHARE_EXTRA = "tag_fragment_share_extra";
    /**
     * Embedded content fragment from the param box, set in setShareParamBox; it may be null, in
     * which case nothing is embedded.
     */
    private Fragment fragmentExtra;

    public static KwShareLongBitmapFragment newLongBitmapInstance(KwShareParamBox shareParamBox) {
        KwShareLongBitmapFragment longShareFragment = new KwShareLongBitmapFragment();
        longShareFragment.setShareParamBox(shareParamBox);
        return longShareFragment;
    }

    @Override
    public void setShareParamBox(KwShareParamBox shareParamBox) {
        super.setShareParamBox(shareParamBox);
        this.fragmentExtra = shareParamBox.getFragmentExtra();
    }

    public Fragment getFragmentExtra() {
        return fragmentExtra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super, so the full-screen style replaces the bottom style set there; super
        // may already have dismissed the dialog.
        this.setStyle(STYLE_NORMAL, R.style.ShareTheme_Dialog_FullScreen);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates its own layout directly, so getLayoutId and the vg_share container are not
        // used.
        View root = inflater.inflate(R.layout.share_fragment_open_bitmap, container, true);
        root.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return root;
    }

    @Override
    protected void bindViews(View view) {
        // Length 3 binds at most the first three channels into the text slots. Each icon is sized
        // to the share_40dp dimension.
        super.bindTextChannels(view, channels, (int) getResources().getDimensionPixelSize(R.dimen.share_40dp), 3);
        addFragment(fragmentExtra, R.id.share_fl_container, TAG_FRAGMENT_SHARE_EXTRA);
        view.findViewById(R.id.share_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Skips a null fragment. It also skips when a fragment with this tag is already attached, for
     * example one the child manager restored, so the content is not replaced or added twice.
     */
    private void addFragment(Fragment fragment, int id, String tag) {
        if (fragment == null) {
            return;
        }

        Fragment existFragment = this.getChildFragmentManager().findFragmentByTag(tag);
        if (existFragment == null) {
            this.getChildFragmentManager()
                    .beginTransaction()
                    .replace(id, fragment, tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * After the base notification, the WechatCircleChannel, WechatShare and SaveImageChannel types
     * each post the same long-bitmap click event with an empty argument; other channels post
     * nothing extra.
     */
    @Override
    protected void notifyChannelClick(IShareChannel channel) {
        super.notifyChannelClick(channel);

        if (channel instanceof WechatCircleChannel) {
            KwShareTrackerUtils.postClickShareLongBitmap("");
        } else if (channel instanceof WechatShare) {
            KwShareTrackerUtils.postClickShareLongBitmap("");
        } else if (channel instanceof SaveImageChannel) {
            KwShareTrackerUtils.postClickShareLongBitmap("");
        }
    }

    /**
     * Loads the image bytes for the channel id and writes them into the entity in place. The
     * mini-code flag comes from either poster fragment type and stays false for any other loader.
     * Without a loader the entity passes through unchanged.
     */
    @Override
    protected Observable<ShareEntity> prepareEntity(IShareChannel channel, final ShareEntity shareEntity) {
        if (fragmentExtra instanceof ShareBuilder.ImageLoader) {
            return ((ShareBuilder.ImageLoader) fragmentExtra).loadImageBytes(channel.getChannel()).map(new Function<byte[], ShareEntity>() {
                @Override
                public ShareEntity apply(byte[] bytes) {
                    boolean isMiniCode =false;
                    if(fragmentExtra instanceof KwSharePosterOptionFragment){
                        isMiniCode=((KwSharePosterOptionFragment)fragmentExtra).isSelectMiniType();
                    }else if(fragmentExtra instanceof KwSharePosterFragment){
                        isMiniCode=((KwSharePosterFragment)fragmentExtra).isSelectMiniType();
                    }
                    shareEntity.setImageMiniType(isMiniCode);

                    shareEntity.setImageBytes(bytes);
                    return shareEntity;
                }
            });
        }
        return super.prepareEntity(channel, shareEntity);
    }

    /**
     * Always errors, so no key lookup or request is made for this dialog.
     */
    @Override
    protected Observable<String> getShareKey() {
        return Observable.error(new KidException());
    }
}
