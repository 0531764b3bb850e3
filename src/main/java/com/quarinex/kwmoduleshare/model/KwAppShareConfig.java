package com.quarinex.kwmoduleshare.model;

import java.util.List;

/**
 * The app's share configuration ("key_app_share_config"): the channel codes switched off and the tip shown when WeChat sharing is closed.
 */
public class KwAppShareConfig {
    private List<String> closeChannelList;
    private String closeWechatTip;

    public List<String> getCloseChannelList() {
        return closeChannelList;
    }

    public void setCloseChannelList(List<String> closeChannelList) {
        this.closeChannelList = closeChannelList;
    }

    public String getCloseWechatTip() {
        return closeWechatTip;
    }

    public void setCloseWechatTip(String closeWechatTip) {
        this.closeWechatTip = closeWechatTip;
    }
}
