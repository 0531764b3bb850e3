/*
 * Declares a chainable builder contract for share content: every setter returns IKwShareEntity, so
 * calls can be strung together on one implementation. The values cover text, links, images,
 * mini-program details, video type and a Bundle of extras, and the interface extends
 * IProguardKeeper. No getters or build step are declared here, so reading the values back depends
 * on the implementing class.
 */
package com.quarinex.component.share;

import android.os.Bundle;

import com.quarinex.component.proguard.IProguardKeeper;

public interface IKwShareEntity extends IProguardKeeper {

    IKwShareEntity setContent(String content);

    IKwShareEntity setLinkId(String linkId);

    /**
     * Image data arrives as raw bytes, while every icon and avatar setter takes a String.
     */
    IKwShareEntity setImageBytes(byte[] bytes);

    IKwShareEntity setShareScene(ShareScene scene);

    IKwShareEntity setIcon(String icon);

    IKwShareEntity setTitle(String title);

    IKwShareEntity setSubText(String subText);

    IKwShareEntity setUseH5(boolean isUse);

    IKwShareEntity setLinkType(String linkType);

    IKwShareEntity setShortLink(String shortLink);

    IKwShareEntity setToken(String token);

    IKwShareEntity setOriginalLink(String originalLink);

    IKwShareEntity setUserName(String userName);

    IKwShareEntity setLabel(String label);

    IKwShareEntity setRemark(String remark);

    IKwShareEntity setSecondType(String secondType);

    IKwShareEntity setActivityNo(String activityNo);

    IKwShareEntity setPage(String page);

    IKwShareEntity setAvatar(String avatar);

    /**
     * 设置miniType
     *
     * @param miniType 小程序的类型
     */
    IKwShareEntity setMiniType(int miniType);

    IKwShareEntity setPromotion(String promotion);

    IKwShareEntity setVideoType(KwShareVideoType type);

    IKwShareEntity setImageMiniType(boolean isMiniCode);

    IKwShareEntity setBigIcon(String bigIcon);

    IKwShareEntity setMiniTitle(String miniTitle);

    IKwShareEntity setMiniIcon(String miniIcon);

    IKwShareEntity setExtras(Bundle bundle);

    IKwShareEntity setPath(String path);

    IKwShareEntity setScene(String scene);

}
