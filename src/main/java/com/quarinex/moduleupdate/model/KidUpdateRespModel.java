/*
 * Maps the update-check response fetched through KidUpdateApi into nested holders, root to data to
 * updateInfo to androidupdateinfo, ending in UpdateModel. UpdateModel holds the update details and
 * works out from its own version fields whether an update is needed, whether it is forced and
 * which screen may show it. It is also Parcelable, so it can travel in intents or bundles. Its
 * parcel write and read must keep the same field order.
 */
package com.quarinex.moduleupdate.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import scene.UpdateScene;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.ArrayList;

/**
 * Root of the response. Callers reach the update details through
 * getData().getUpdateInfo().getAndroidupdateinfo(), and any link in that chain may be null.
 */
public class KidUpdateRespModel implements IProguardKeeper {
    private UpdateInfo data;

    public UpdateInfo getData() {
        return data;
    }

    public void setData(UpdateInfo data) {
        this.data = data;
    }


    public static class UpdateInfo implements IProguardKeeper {

        private AndroidUpdateModel updateInfo;

        public AndroidUpdateModel getUpdateInfo() {
            return updateInfo;
        }

        public void setUpdateInfo(AndroidUpdateModel updateInfo) {
            this.updateInfo = updateInfo;
        }
    }

    public static class AndroidUpdateModel implements IProguardKeeper {
        private UpdateModel androidupdateinfo;

        public UpdateModel getAndroidupdateinfo() {
            return androidupdateinfo;
        }

        public void setAndroidupdateinfo(UpdateModel androidupdateinfo) {
            this.androidupdateinfo = androidupdateinfo;
        }
    }

    /**
     * Update details for one release, compared against the installed version held in version.
     */
    public static class UpdateModel implements Parcelable, IProguardKeeper {
        private String title;
        private String nextversiondesc;
        /**
         * A value of 1 forces the update; see isForceUpdate for the other way an update becomes
         * forced.
         */
        private int forceupdate;
        /**
         * Installed versions below this value are treated as forced updates.
         */
        private int vcforce;
        private String desc;
        // 更新下载链接
        private String downlink;
        // 更新版本号
        private int versioncode;
        private String versionname;
        // 应用版本号
        private int version;
        private String applyScene;
        /**
         * Stored and carried through the parcel; no logic in this class reads it.
         */
        private ArrayList<String> unforceUpdateChannelList;

        public String getApplyScene() {
            return applyScene;
        }

        public void setApplyScene(String applyScene) {
            this.applyScene = applyScene;
        }

        /**
         * Returns true when applyScene is empty or holds an unknown value. "1" matches only the
         * home scene and "2" only the settings scene. For example, applyScene "2" with SCENE_HOME
         * gives false, and applyScene "3" with any scene gives true.
         */
        public boolean matchApplyScene(UpdateScene sceneType) {
            if (TextUtils.isEmpty(applyScene)) {
                return true; //不填默认使用版本更细面板
            }
            switch (applyScene) {
                case "1": //首页
                    return sceneType == UpdateScene.SCENE_HOME;

                case "2": //设置页
                    return sceneType == UpdateScene.SCENE_SETTING;
            }
            return true;
        }

        public String getNextversiondesc() {
            return nextversiondesc;
        }

        public void setNextversiondesc(String nextversiondesc) {
            this.nextversiondesc = nextversiondesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setForceupdate(int forceupdate) {
            this.forceupdate = forceupdate;
        }

        public void setVcforce(int vcforce) {
            this.vcforce = vcforce;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDownlink() {
            return downlink;
        }

        public void setDownlink(String downlink) {
            this.downlink = downlink;
        }

        public int getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(int versioncode) {
            this.versioncode = versioncode;
        }

        public String getVersionname() {
            return versionname;
        }

        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Returns the string "1" or "0" rather than a boolean. An update is forced if forceupdate
         * is 1 or the installed version is below vcforce. For example, version 5, vcforce 6 and
         * forceupdate 0 give "1".
         */
        public String isForceUpdate() {
            boolean forceupdate = (this.forceupdate == 1) || version < vcforce;
            return forceupdate ? "1" : "0";
        }

        public boolean needForceUpdate() {
            return "1".equals(isForceUpdate());
        }


        /**
         * True only when the offered versioncode is above the installed version. With version 5
         * and versioncode 6 this is true; with equal values it is false.
         */
        public boolean isNeedUpdate() {
            return version < versioncode;
        }

        /**
         * Exact complement of isNeedUpdate, so equal versions count as latest.
         */
        public boolean isLatestVersion() {
            return version >= versioncode;
        }

        /**
         * Only checks that a download link is present; the version fields are not consulted.
         */
        public boolean valid() {
            return !TextUtils.isEmpty(downlink);
        }

        public void setUnforceUpdateChannelList(ArrayList<String> unforceUpdateChannelList) {
            this.unforceUpdateChannelList = unforceUpdateChannelList;
        }

        public ArrayList<String> getUnforceUpdateChannelList() {
            return unforceUpdateChannelList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.forceupdate);
            dest.writeInt(this.vcforce);
            dest.writeString(this.desc);
            dest.writeString(this.downlink);
            dest.writeInt(this.versioncode);
            dest.writeString(this.versionname);
            dest.writeInt(this.version);
            dest.writeString(this.applyScene);
            dest.writeList(this.unforceUpdateChannelList);
            dest.writeString(this.title);
            dest.writeString(this.nextversiondesc);
        }

        public UpdateModel() {
        }

        /**
         * Reads fields in the same order writeToParcel wrote them; reordering either side would
         * shift every later field.
         */
        protected UpdateModel(Parcel in) {
            this.forceupdate = in.readInt();
            this.vcforce = in.readInt();
            this.desc = in.readString();
            this.downlink = in.readString();
            this.versioncode = in.readInt();
            this.versionname = in.readString();
            this.version = in.readInt();
            this.applyScene = in.readString();
            // readList fills an existing list, so it must not be null
            this.unforceUpdateChannelList = new ArrayList<>();
            in.readList(this.unforceUpdateChannelList, String.class.getClassLoader());
            this.title = in.readString();
            this.nextversiondesc = in.readString();
        }

        /**
         * Lets Parcel rebuild UpdateModel instances through the protected Parcel constructor.
         */
        public static final Parcelable.Creator<UpdateModel> CREATOR = new Parcelable.Creator<UpdateModel>() {
            @Override
            public UpdateModel createFromParcel(Parcel source) {
                return new UpdateModel(source);
            }

            @Override
            public UpdateModel[] newArray(int size) {
                return new UpdateModel[size];
            }
        };
    }

}
