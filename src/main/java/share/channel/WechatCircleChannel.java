/*
 * WeChat Moments channel that inherits all sharing from WechatShare and only supplies its key "6",
 * sort position 2, poster mode on, and a title and icon taken from the skin when it gives a
 * positive id.
 */
package share.channel;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;

/**
 * 微信朋友圈分享
 */
public class WechatCircleChannel extends WechatShare {
    public WechatCircleChannel(KwShareParamBox paramBox) {
        super(paramBox);
    }

    @Override
    public int getTitle() {
        int title = 0;
        if (getParamBox().getShareSkin() != null) {
            title = getParamBox().getShareSkin().platformIdOf(getChannel());
        }
        // No skin, or a skin id of 0 or below, selects the built-in Moments label.
        if (title <= 0) {
            title = R.string.share_share_weichat_circle;
        }
        return title;
    }

    @Override
    public int getIcon() {
        int icon = 0;
        if (getParamBox().getShareSkin() != null) {
            icon = getParamBox().getShareSkin().platformTypeOf(getChannel());
        }
        // Same fallback rule as the title: a non-positive skin value gives the built-in Moments
        // icon.
        if (icon <= 0) {
            icon = R.drawable.share_icon_wechat_circle;
        }
        return icon;
       }

    @Override
    protected boolean isPosterMode() {
        return true;
    }

    @Override
    public String getChannel() {
        return "6";
    }

    @Override
    public int getSequence() {
        return 2;
    }
}
