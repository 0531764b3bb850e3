/*
 * Holds everything one share action needs in mutable fields reached only through plain getters and
 * setters: a result subject, three ShareBuilder callbacks, the candidate channel list, a
 * ShareEntity, three fragments and the ShareWxModel, QQShareModel and SinaShareModel. Nothing is
 * checked or defaulted, so any field never set reads as null. Only the channel getter changes its
 * value on the way out; every other getter returns exactly the reference last stored.
 */
package com.quarinex.kwmoduleshare.model;

import androidx.fragment.app.Fragment;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.ShareUtils2;

import com.quarinex.component.proguard.IProguardKeeper;
import io.reactivex.subjects.PublishSubject;
import share.channel.IShareChannel;

import java.util.List;

public class KwShareParamBox implements IProguardKeeper {
    /**
     * A PublishSubject hands a subscriber only the items emitted after it subscribes, so whoever
     * reads the Integer result must subscribe before the result is emitted or it is missed.
     */
    private PublishSubject<Integer> mResultSubject;
    private ShareBuilder.PlatformResolver mShareSkin;
    /**
     * The field holds a ShareBuilder.ParamsLoader, and its accessors keep the KWShareKey name.
     */
    private ShareBuilder.ParamsLoader mKWShareKey;
    private ShareBuilder.ChannelClickListener mClickListener;
    private List<IShareChannel> mShareChannel;
    private ShareEntity mShareEntity;
    private Fragment mFragmentHeader;
    private Fragment mFragmentFooter;
    private Fragment mFragmentExtra;
    private ShareWxModel mWXModel;
    private QQShareModel mQQModel;
    private SinaShareModel mSinaModel;

    public Fragment getFragmentHeader() {
        return mFragmentHeader;
    }

    public void setFragmentHeader(Fragment mFragmentHeader) {
        this.mFragmentHeader = mFragmentHeader;
    }

    public Fragment getFragmentFooter() {
        return mFragmentFooter;
    }

    public void setFragmentFooter(Fragment mFragmentFooter) {
        this.mFragmentFooter = mFragmentFooter;
    }

    public Fragment getFragmentExtra() {
        return mFragmentExtra;
    }

    public void setFragmentExtra(Fragment mFragmentExtra) {
        this.mFragmentExtra = mFragmentExtra;
    }

    public ShareBuilder.PlatformResolver getShareSkin() {
        return mShareSkin;
    }

    public void setShareSkin(ShareBuilder.PlatformResolver mShareSkin) {
        this.mShareSkin = mShareSkin;
    }

    public List<IShareChannel> getShareChannel() {
        // The stored list is not returned directly but passed through ShareUtils2.getValidChannels
        // on every call, so the result need not be the list given to setShareChannel, and changes
        // the caller later makes to that same list reach the next read.
        return ShareUtils2.getValidChannels(mShareChannel);
    }

    public void setShareChannel(List<IShareChannel> mShareChannel) {
        this.mShareChannel = mShareChannel;
    }

    public ShareEntity getShareEntity() {
        return mShareEntity;
    }

    public void setShareEntity(ShareEntity mShareEntity) {
        this.mShareEntity = mShareEntity;
    }

    public ShareBuilder.ParamsLoader getKWShareKey() {
        return mKWShareKey;
    }

    public void setKWShareKey(ShareBuilder.ParamsLoader mKWShareKey) {
        this.mKWShareKey = mKWShareKey;
    }

    public PublishSubject<Integer> getResultSubject() {
        return mResultSubject;
    }

    public void setResultSubject(PublishSubject<Integer> shareResultSubject) {
        this.mResultSubject = shareResultSubject;
    }

    public ShareBuilder.ChannelClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(ShareBuilder.ChannelClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public ShareWxModel getWXModel() {
        return mWXModel;
    }

    public void setWXModel(ShareWxModel mWXModel) {
        this.mWXModel = mWXModel;
    }

    public QQShareModel getQQModel() {
        return mQQModel;
    }

    public void setQQModel(QQShareModel mQQModel) {
        this.mQQModel = mQQModel;
    }

    public SinaShareModel getSinaModel() {
        return mSinaModel;
    }

    public void setSinaModel(SinaShareModel mSinaModel) {
        this.mSinaModel = mSinaModel;
    }
}
