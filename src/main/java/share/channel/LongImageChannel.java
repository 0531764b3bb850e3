/*
 * Long image option that opens a KwShareLongBitmapFragment dialog whose own share row lists WeChat
 * friends and WeChat moments, when WechatShare reports itself valid, followed by save image. The
 * chosen channels are written into the parameter box before the fragment is created from that box,
 * so the dialog gets them through it. Its sequence of Integer.MAX_VALUE places it last among
 * TYPE_OTHER channels.
 */
package share.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 长图
 */
public class LongImageChannel extends IShareChannel {
    public LongImageChannel(KwShareParamBox paramBox) {
        super(paramBox);
    }

    @Override
    public String getChannel() {
        return "10";
    }

    @Override
    public int getSequence() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getType() {
        return TYPE_OTHER;
    }

    @Override
    public boolean isChannelValid(Context context) {
        return true;
    }

    @Override
    public void share(Fragment fragment, String configChannel, ShareListener shareListener) {
        // A missing or detached fragment ends the call before anything is shown or tracked.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }


        KwShareParamBox paramBox = getParamBox();
        List<IShareChannel> channels = new ArrayList<>();
        WechatShare wechatShare = new WechatShare(paramBox);
        // This first instance is used only for the validity check; separate new instances are
        // added to the list.
        if (wechatShare.isChannelValid(fragment.getContext())) {
            channels.add(new WechatShare(paramBox));            //微信好友
            channels.add(new WechatCircleChannel(paramBox));    //微信圈
        }
        channels.add(new SaveImageChannel(paramBox));   //保存

        // Must run before newLongBitmapInstance, which receives this same box carrying either
        // three channels or only save image.
        paramBox.setShareChannel(channels);
        KwShareLongBitmapFragment longBitmapFragment = KwShareLongBitmapFragment.newLongBitmapInstance(paramBox);
        // Shows the dialog with the calling fragment's getFragmentManager and no tag.
        longBitmapFragment.show(fragment.getFragmentManager(), null);

        ShareHelper.trackShareType(getTitle());

        shareListener.onShareFailed();
    }


    @Override
    public int getTitle() {
        int title = getParamBox().getShareSkin() != null ?
                getParamBox().getShareSkin().platformIdOf(getChannel()) : 0;
        return title <= 0 ? R.string.share_share_longimage : title;
    }


    @Override
    public int getIcon() {
        int icon = getParamBox().getShareSkin() != null ?
                getParamBox().getShareSkin().platformTypeOf(getChannel()) : 0;
        return icon <= 0 ? R.drawable.share_icon_longimage : icon;
    }


}
