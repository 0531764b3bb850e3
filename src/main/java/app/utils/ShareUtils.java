package app.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.component.core.AppContainer;

import cache2.ConfigManager;

import com.quarinex.component.model.KwComShareModel;
import com.quarinex.component.share.IKwShareEntity;
import com.quarinex.component.share.KwShareVideoType;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareRemarkBuilder;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006J\"\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u0004Jd\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\n\b\u0002\u0010\u000e\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\u000f\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\u0010\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\u0011\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\u0012\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\u0013\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\u0014\u001a\u0004\u0018\u00010\u0006J\u000e\u0010\u0015\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0016"},
   d2 = {"Lcom/quarinex/flutter/util/ShareUtils;", "", "()V", "matchProductSceneId", "", "sceneId", "", "shareVideoContent", "", "fragmentManager", "Landroidx/fragment/app/FragmentManager;", "model", "Lcom/quarinex/component/model/KwComShareModel;", "isVideo", "videoId", "storeId", "title", "videoUrl", "shareImageUrl", "subText", "avatar", "transformSceneId", "kwmoduleflutter_release"}
)
public final class ShareUtils {
   public static final ShareUtils INSTANCE = new ShareUtils();

   private ShareUtils() {
   }

   // Replaces the arguments flagged in mask with their default value null
   public static void shareVideoContent$default(ShareUtils instance, FragmentManager fragmentManager, String videoId, String storeId, String title, String videoUrl, String shareImageUrl, String subText, String avatar, int mask, Object marker) {
      if ((mask & 2) != 0) {
         videoId = (String)null;
      }

      if ((mask & 4) != 0) {
         storeId = (String)null;
      }

      if ((mask & 8) != 0) {
         title = (String)null;
      }

      if ((mask & 16) != 0) {
         videoUrl = (String)null;
      }

      if ((mask & 32) != 0) {
         shareImageUrl = (String)null;
      }

      if ((mask & 64) != 0) {
         subText = (String)null;
      }

      if ((mask & 128) != 0) {
         avatar = (String)null;
      }

      instance.shareVideoContent(fragmentManager, videoId, storeId, title, videoUrl, shareImageUrl, subText, avatar);
   }

   public final void shareVideoContent(FragmentManager fragmentManager, String videoId, String storeId, String title, String videoUrl, String shareImageUrl, String subText, String avatar) {
      if (fragmentManager != null) {
         KwComShareModel model = new KwComShareModel(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, false, null, null, null, false, null, null, null, null, null, null, -1, 2047, null);
         model.setId(videoId);
         model.setEntityId(storeId);
         model.setTitle(title);
         model.setImageUrl(shareImageUrl);
         model.setVideoUrl(videoUrl);
         model.setVideoType(KwShareVideoType.CREATOR);
         model.setLink("https://w.store.example/");
         model.setSubText(subText);
         model.setAvatar(avatar);
         Locale locale = Locale.CHINA;
         String path = String.format(locale, "/item-pages/pages/video/home?refer=rmd&type=%s&id=%s&entityid=%s", Arrays.copyOf(new Object[]{"video", videoId, storeId}, 3));
         Intrinsics.checkNotNullExpressionValue(path, "java.lang.String.format(locale, format, *args)");
         model.setPath(path);
         model.setScene("$$ENCODE(" + model.getPath() + ")_$K$");
         model.setPage("pages/mall-index/index");
         this.shareVideoContent(fragmentManager, model, true);
      }
   }

   public final String transformSceneId(String sceneId) {
      Intrinsics.checkNotNullParameter(sceneId, "sceneId");
      String sceneName;
      switch(sceneId.hashCode()) {
      case 1571:
         if (sceneId.equals("14")) {
            sceneName = "chaoshi";
            return sceneName;
         }
         break;
      case 1572:
         if (sceneId.equals("15")) {
            sceneName = "quanqiugou";
            return sceneName;
         }
         break;
      case 1573:
         if (sceneId.equals("16")) {
            sceneName = "xinpin";
            return sceneName;
         }
         break;
      case 1575:
         if (sceneId.equals("18")) {
            sceneName = "yundongcheng";
            return sceneName;
         }
         break;
      case 49:
         if (sceneId.equals("1")) {
            sceneName = "shangxiang";
            return sceneName;
         }
         break;
      case 50:
         if (sceneId.equals("2")) {
            sceneName = "miaosha";
            return sceneName;
         }
         break;
      case 51:
         if (sceneId.equals("3")) {
            sceneName = "fenxiangzhuan";
            return sceneName;
         }
         break;
      case 54:
         if (sceneId.equals("6")) {
            sceneName = "video";
            return sceneName;
         }
         break;
      case 57:
         if (sceneId.equals("9")) {
            sceneName = "saomagou";
            return sceneName;
         }
      }

      sceneName = sceneId;
      return sceneName;
   }

   public final boolean matchProductSceneId(String sceneId) {
      String sceneConfig = ConfigManager.getString("key_use_share_new_scene", new String[0]);
      boolean matched;
      if (sceneConfig != null) {
         Collection sceneIds = (Collection)StringsKt.split((CharSequence)sceneConfig, new String[]{","}, false, 0);
         boolean isEmpty;
         if (sceneIds != null && !sceneIds.isEmpty()) {
            Iterator iterator = sceneIds.iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  matched = false;
                  break;
               }

               String item = (String)iterator.next();
               if (sceneId == null || ((CharSequence)sceneId).length() == 0) {
                  isEmpty = true;
               } else {
                  isEmpty = false;
               }

               if (!isEmpty && Intrinsics.areEqual(item, sceneId)) {
                  matched = true;
                  break;
               }
            }
         } else {
            matched = false;
         }
      } else {
         matched = false;
      }

      return matched;
   }

   public final void shareVideoContent(FragmentManager fragmentManager, KwComShareModel model, boolean isVideo) {
      if (fragmentManager != null && model != null) {
         Bundle bundle = new Bundle();
         String sceneName = this.transformSceneId("6");
         bundle.putString("share_key_scene_id", "6");
         bundle.putString("key_share_scene_name", sceneName);
         bundle.putBoolean("share_poster_first_when_wechat_circle", true);
         bundle.putString("share_key_image_url", model.getImageUrl());
         bundle.putString("share_video_url", model.getVideoUrl());
         bundle.putString("share_key_entity_id", model.getEntityId());
         ShareBuilder share = AppContainer.getInstance().getShare();
         IKwShareEntity entity = share.getEntity().setTitle(model.getTitle()).setLinkId(model.getId()).setIcon(model.getImageUrl()).setOriginalLink(model.getLink()).setShortLink(model.getLink()).setSubText(model.getSubText()).setAvatar(model.getAvatar()).setLinkType("96").setVideoType(model.getVideoType()).setUseH5(this.matchProductSceneId(sceneName)).setExtras(bundle);

         try {
            Locale locale = Locale.CHINA;
            String path = String.format(locale, "/pages/mall-index/index?referer=%s", Arrays.copyOf(new Object[]{URLEncoder.encode(model.getPath(), "utf-8")}, 1));
            Intrinsics.checkNotNullExpressionValue(path, "java.lang.String.format(locale, format, *args)");
            entity.setPath(path);
         } catch (Exception e) {
            entity.setPath(model.getPath());
         }

         entity.setUserName("MINI_PROGRAM_USER_NAME").setMiniType(0);
         entity.setScene(model.getScene()).setPage(model.getPage());
         entity.setRemark(ShareRemarkBuilder.create(Integer.valueOf(602), null, "https://w.store.example/?cmd=videocontent", Integer.valueOf(isVideo ? 115 : 116), model.getId(), null, null, null, 226, null));
         share.setPromotionType(ShareRemarkBuilder.create(Integer.valueOf(602), null, "https://w.store.example/?cmd=videocontent", Integer.valueOf(!isVideo ? 116 : 115), model.getId(), null, null, null, 226, null));
         share.disableH5().setEntity("19", entity).share(fragmentManager);
      }

   }
}
