/*
 * Builds a share-to-earn panel from an RKSimpleShareModel. The model's fields are copied into a
 * ShareEntity, and the share-to-earn ids are attached to it as extras. The entity, a WeChat app id
 * and three channels are then packed into a KwShareParamBox that is set on the new fragment.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.share.RKSimpleShareModel;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.kwmoduleshare.model.ShareWxModel;

import java.util.ArrayList;
import java.util.List;

import app.component.core.ShareConfig;
import app.track.AddressService;
import share.channel.CopyLinkChannel;
import share.channel.IShareChannel;
import share.channel.WechatCircleChannel;
import share.channel.WechatShare;

/**
 * The share-to-earn panel for one activity or product: WeChat friend (as a mini-program card when
 * the model has one), moments and copy link, on the share-to-earn layout.
 */
public class RKCommonShareFragment extends KwRkShareFragment {

    public static RKCommonShareFragment newInstance(RKSimpleShareModel model) {
        ShareEntity entity = new ShareEntity();
        entity.setTitle(model.getActivityName());
        // The activity link serves as both the original and the format link, so code that prefers
        // the format link gets the same URL.
        entity.setOriginalLink(model.getActivityLink());
        entity.setFormatLink(model.getActivityLink());
        entity.setIcon(model.getIcon());
        entity.setLinkType(model.getLinkType());
        entity.setPath(model.getPath());
        // The mini-program id goes in as the user name and the card picture as the mini icon.
        entity.setUserName(model.getMiniProgramID());
        entity.setMiniIcon(model.getMiniProgramCardPic());
        Bundle extras = new Bundle();
        // Marks this as the common share-to-earn share for code reading these extras, next to the
        // activity id, emp id and sku id.
        extras.putBoolean(ShareBuilder.RK_COMMON_SHARE_KEY, true);
        extras.putString(ShareBuilder.RK_ACTIVITY_ID_KEY, model.getActivityId());
        extras.putString(ShareBuilder.RK_EMP_ID_KEY, model.getEmpId());
        extras.putString(ShareBuilder.SKU_ID_KEY, model.getSkuId());
        entity.setExtras(extras);

        KwShareParamBox box = new KwShareParamBox();
        box.setShareEntity(entity);
        AddressService address = ServiceLocator.getService(AddressService.class);
        // The app id is null when no AddressService is registered or it has no third-party
        // account.
        ShareConfig account = address == null ? null : address.getThirdAccount();
        ShareWxModel wxModel = new ShareWxModel();
        wxModel.setAppId(account == null ? null : account.getWxAppid());
        box.setWXModel(wxModel);
        // The channels are stored in this order: WeChat friend, moments, copy link.
        List<IShareChannel> channels = new ArrayList<>();
        channels.add(new WechatShare(box));
        channels.add(new WechatCircleChannel(box));
        channels.add(new CopyLinkChannel(box));
        box.setShareChannel(channels);

        RKCommonShareFragment fragment = new RKCommonShareFragment();
        fragment.setShareParamBox(box);
        return fragment;
    }
}
