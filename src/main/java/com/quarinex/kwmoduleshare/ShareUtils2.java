package com.quarinex.kwmoduleshare;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.quarinex.component.share.KwShareVideoType;
import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleshare.fragment.KwShareEmptyFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareProductCollaborateCouponFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareVideoCreatorFragment;
import com.quarinex.kwmoduleshare.model.KwAppShareConfig;
import com.quarinex.kwmoduleshare.model.KwLongTextRespModel;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cache2.ConfigManager;

import share.channel.CommandCodeChannel;
import share.channel.CopyLinkChannel;
import share.channel.DownloadVideoChannel;
import share.channel.H5ShareChannel;
import share.channel.InvitationChannel;
import share.channel.LongImageChannel;
import share.channel.LongTextChannel;
import share.channel.MaterialChannel;
import share.channel.QqChannel;
import share.channel.QrCodePosterChannel;
import share.channel.SaveImageChannel;
import share.channel.SaveVideoChannel;
import share.channel.IShareChannel;
import share.channel.WechatCircleChannel;
import share.channel.WechatShare;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\u0018\u0000 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"}, d2 = {"Lcom/quarinex/kwmoduleshare/ShareUtils;", "", "()V", "Companion", "kwmoduleshare_release"}, xi = 48)
public final class ShareUtils2 {
    public static final ShareUtils2.Companion Companion = new ShareUtils2.Companion();

    @JvmStatic
    @Nullable
    public static final KwShareFragment createOnlyShareChannelFragment(@Nullable KwShareParamBox kwShareParamBox) {
        return Companion.createOnlyShareChannelFragment(kwShareParamBox);
    }

    @JvmStatic
    @NotNull
    public static final String defaultSkuDetailShareTitle(@NotNull Map<String, String> map) {
        return Companion.defaultSkuDetailShareTitle(map);
    }

    @JvmStatic
    @Nullable
    public static final List<IShareChannel> getValidChannels(@Nullable List<IShareChannel> list) {
        return Companion.getValidChannels(list);
    }

    @JvmStatic
    @Nullable
    public static final String getCloseWechatTip() {
        return Companion.getCloseWechatTip();
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\u0000f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010%\n\u0002\b\u0003\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004J\u000e\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0007J\u0014\u0010\b\u001a\u0004\u0018\u00010\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0007J\u0018\u0010\f\u001a\u00020\u000b2\u0006\u0010\n\u001a\u00020\u000b2\b\u0010\r\u001a\u0004\u0018\u00010\u000eJ\u001e\u0010\u000f\u001a\u00020\u00102\u0014\u0010\u0011\u001a\u0010\u0012\u0004\u0012\u00020\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u00100\u0012H\u0007J\b\u0010\u0013\u001a\u0004\u0018\u00010\u0010J \u0010\u0014\u001a\u00020\u00102\b\u0010\r\u001a\u0004\u0018\u00010\u000e2\u000e\u0010\u0015\u001a\n\u0012\u0004\u0012\u00020\u0017\u0018\u00010\u0016J,\u0010\u0018\u001a\u00020\u00102\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u0019\u001a\u0004\u0018\u00010\u00102\b\u0010\u001a\u001a\u0004\u0018\u00010\u00102\b\u0010\u001b\u001a\u0004\u0018\u00010\u0010J,\u0010\u001c\u001a\u00020\u00102\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u001d\u001a\u0004\u0018\u00010\u00102\b\u0010\u001b\u001a\u0004\u0018\u00010\u00102\b\u0010\u001e\u001a\u0004\u0018\u00010\u0010J\u0010\u0010\u001f\u001a\n\u0012\u0004\u0012\u00020\u0010\u0018\u00010\u0016H\u0002J\n\u0010 \u001a\u0004\u0018\u00010\u0010H\u0007J\u001c\u0010!\u001a\u0004\u0018\u00010\u00102\b\u0010\r\u001a\u0004\u0018\u00010\u000e2\b\u0010\"\u001a\u0004\u0018\u00010#J\u001c\u0010$\u001a\u0004\u0018\u00010%2\b\u0010&\u001a\u0004\u0018\u00010\u00102\u0006\u0010\'\u001a\u00020%H\u0002J \u0010(\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010%0)2\u000e\u0010*\u001a\n\u0012\u0004\u0012\u00020%\u0018\u00010\u0016H\u0007J2\u0010+\u001a\u00020,2\u0014\u0010-\u001a\u0010\u0012\u0004\u0012\u00020\u0010\u0012\u0004\u0012\u00020\u0010\u0018\u00010\u00122\u0014\u0010.\u001a\u0010\u0012\u0004\u0012\u00020\u0010\u0012\u0004\u0012\u00020\u0010\u0018\u00010\u0012\u00a8\u0006/"}, d2 = {"Lcom/quarinex/kwmoduleshare/ShareUtils$Companion;", "", "()V", "checkAndroidNotBelowN", "", "checkVersionValid", "iwxapi", "Lcom/tencent/mm/opensdk/openapi/IWXAPI;", "createOnlyShareChannelFragment", "Lcom/quarinex/kwmoduleshare/fragment/KwShareFragment;", "paramBox", "Lcom/quarinex/kwmoduleshare/model/KwShareParamBox;", "createShareVideoChannels", "context", "Landroid/content/Context;", "defaultSkuDetailShareTitle", "", "map", "", "generateAppIp", "generateMultiProLongText", "commodityShareDataList", "", "Lcom/quarinex/kwmoduleshare/model/KwLongTextRespModel$Info;", "generatePromotionText", "name", "recommend", "price", "generateVideoText", "title", "link", "getCloseChannels", "getCloseWechatTip", "getFileUri", "file", "Ljava/io/File;", "getNewChannel", "Lcom/quarinex/kwmoduleshare/impl/IShareChannel;", "channel", "item", "getValidChannels", "", "channels", "replaceParams", "", "inParam", "outParam", "kwmoduleshare_release"}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String generateMultiProLongText(@Nullable Context context,
                @Nullable List<KwLongTextRespModel.Info> commodityShareDataList) {
            StringBuilder result = new StringBuilder();
            if (context == null) {
                return result.toString();
            }
            if (commodityShareDataList == null || commodityShareDataList.isEmpty()) {
                return result.toString();
            }

            for (KwLongTextRespModel.Info commodityData : commodityShareDataList) {
                StringBuilder paramsSb = new StringBuilder(this.generatePromotionText(context,
                        commodityData.getSkuTitle(), ShareUtils.stripHtml(commodityData.getRecommend()),
                        commodityData.getPmprice()));
                String purchaseLink = commodityData.getPurchaseLink();
                if (purchaseLink != null && purchaseLink.length() != 0) {
                    paramsSb.append(context.getString(R.string.share_buy_link,
                            new Object[]{commodityData.getPurchaseLink()}));
                }

                // items are separated by blank lines
                if (result.length() == 0) {
                    result.append(paramsSb);
                } else {
                    result.append("\n\n\n");
                    result.append(paramsSb);
                }
            }

            return result.toString();
        }

        @NotNull
        public final String generatePromotionText(@NotNull Context context, @Nullable String name,
                @Nullable String recommend, @Nullable String price) {
            StringBuilder beanSb = new StringBuilder();
            if (name != null && name.length() != 0) {
                beanSb.append(name).append("\n");
            }

            if (recommend != null && recommend.length() != 0) {
                beanSb.append(recommend).append("\n");
            }

            // price is given in cents and only shown when it is a plain number
            if (price != null && price.length() != 0 && TextUtils.isDigitsOnly(price)) {
                beanSb.append("-------------\n");
                beanSb.append(context.getString(R.string.share_heart_price,
                        new Object[]{StringUtil.formatCents(Integer.parseInt(price))}));
            }

            return beanSb.toString();
        }

        @NotNull
        public final String generateVideoText(@NotNull Context context, @Nullable String title,
                @Nullable String price, @Nullable String link) {
            StringBuilder beanSb = new StringBuilder();
            if (title != null && title.length() != 0) {
                beanSb.append(title).append("\n");
            }

            if (price != null && price.length() != 0) {
                beanSb.append(context.getString(R.string.share_video_heart_price, new Object[]{price})).append("\n");
            }

            if (link != null && link.length() != 0) {
                beanSb.append(context.getString(R.string.share_video_buy_link, new Object[]{link}));
            }

            return beanSb.toString();
        }

        @Nullable
        public final String generateAppIp() {
            KwShareConfig appInfo = KwShareConfig.getInstance();
            String appIp = null;
            if (appInfo != null) {
                String appCode = appInfo.getAppCode();
                if (appCode != null) {
                    appIp = "RKHY".equals(appCode) ? "1" : "MMZ_MALL".equals(appCode) ? "2" : "";
                }
            }

            return appIp;
        }

        public final void replaceParams(@Nullable Map<String, String> inParam,
                @Nullable Map<String, String> outParam) {
            if (outParam != null && inParam != null) {
                for (Map.Entry<String, String> entry : inParam.entrySet()) {
                    outParam.put(entry.getKey(), entry.getValue());
                }
            }
        }

        @Nullable
        public final String getFileUri(@Nullable Context context, @Nullable File file) {
            String fileUri = null;
            if (file != null && file.exists() && context != null) {
                Uri uri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".android7.fileprovider", file);
                context.grantUriPermission("com.tencent.mm", uri, 1);
                fileUri = uri.toString();
            }

            return fileUri;
        }

        public final boolean checkVersionValid(@NotNull IWXAPI iwxapi) {
            return iwxapi.getWXAppSupportAPI() >= 654314752;
        }

        public final boolean checkAndroidNotBelowN() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        }

        @NotNull
        public final KwShareParamBox createShareVideoChannels(@NotNull KwShareParamBox paramBox,
                @Nullable Context context) {
            List channelList = (List) (new ArrayList());
            WechatShare wc = new WechatShare(paramBox);
            if (wc.isChannelValid(context)) {
                wc.setClickEventId("200002");
                channelList.add(wc);
                WechatCircleChannel wechatCircle = new WechatCircleChannel(paramBox);
                wechatCircle.setClickEventId("200002");
                channelList.add(wechatCircle);
            }

            channelList.add(new DownloadVideoChannel(paramBox));
            paramBox.setShareChannel(channelList);
            return paramBox;
        }

        @Nullable
        @JvmStatic
        public final KwShareFragment createOnlyShareChannelFragment(@Nullable KwShareParamBox kwShareParamBox) {
            if (kwShareParamBox != null) {
                List<IShareChannel> shareChannels = kwShareParamBox.getShareChannel();
                KwShareVideoType videoType = null;
                KwShareParamBox paramBox = null;
                if (shareChannels != null) {
                    IShareChannel firstChannel = (IShareChannel) CollectionsKt.getOrNull(shareChannels, 0);
                    if (firstChannel != null) {
                        paramBox = firstChannel.getParamBox();
                    }
                }

                if (paramBox != null) {
                    ShareEntity shareEntity = paramBox.getShareEntity();
                    if (shareEntity != null) {
                        videoType = shareEntity.getVideoType();
                    }
                }

                Object[] creatorTypes = new KwShareVideoType[]{KwShareVideoType.CREATOR,
                        KwShareVideoType.GHH};
                if (ArraysKt.contains(creatorTypes, videoType)) {
                    return (KwShareFragment) KwShareVideoCreatorFragment.Companion
                            .getInstance(kwShareParamBox, paramBox);
                }

                if (videoType == KwShareVideoType.COLLABORATE_COUPON) {
                    return (KwShareFragment) KwShareProductCollaborateCouponFragment.Companion
                            .getInstance(kwShareParamBox, paramBox);
                }
            }

            return KwShareEmptyFragment.newInstance(kwShareParamBox);
        }

        @JvmStatic
        @NotNull
        public final String defaultSkuDetailShareTitle(@NotNull Map<String, String> map) {
            String productName = map.get("product_name");
            String sceneId = map.get("scene_id");
            String price = map.get("price");
            String priceName = map.get("price_name");
            if (sceneId == null) {
                return "";
            }

            switch (sceneId.hashCode()) {
                case 49:
                    if (!sceneId.equals("1")) {
                        return "";
                    }
                    break;
                case 50:
                    if (!sceneId.equals("2")) {
                        return "";
                    }

                    return "\u3010\u9650\u65f6\u79d2\u6740\u3011" + productName;
                case 53:
                    if (!sceneId.equals("5")) {
                        return "";
                    }

                    int priceValue = 0;
                    if (price != null) {
                        Integer parsedPrice = StringsKt.toIntOrNull(price);
                        if (parsedPrice != null) {
                            priceValue = parsedPrice;
                        }
                    }

                    return (new StringBuilder()).append('\u3010').append(priceName).append("\u4ec5\u9700")
                            .append(StringUtil.formatCents(priceValue))
                            .append("\u5143\u3011").append(productName).toString();
                case 57:
                    if (!sceneId.equals("9")) {
                        return "";
                    }
                    break;
                default:
                    return "";
            }

            // scenes 1 and 9 use the plain product name
            return productName != null ? productName : "";
        }

        @JvmStatic
        @Nullable
        public final List<IShareChannel> getValidChannels(@Nullable List<IShareChannel> channels) {
            if (channels != null && channels.size() == 1 && CollectionsKt.getOrNull(channels, 0) instanceof H5ShareChannel
                    ) {
                return channels;
            } else {
                // each known channel type is checked against its id in the closed channel config
                List channelList = (List) (new ArrayList());
                if (channels != null) {
                    for (IShareChannel channel : channels) {
                        if (channel instanceof QrCodePosterChannel) {
                            channelList.add(this.filterClosedChannel("2", channel));
                        } else if (channel instanceof QqChannel) {
                            channelList.add(this.filterClosedChannel("3", channel));
                        } else if (channel instanceof WechatCircleChannel) {
                            channelList.add(this.filterClosedChannel("6", channel));
                        } else if (channel instanceof WechatShare) {
                            channelList.add(this.filterClosedChannel("5", channel));
                        } else if (channel instanceof CopyLinkChannel) {
                            channelList.add(this.filterClosedChannel("8", channel));
                        } else if (channel instanceof SaveImageChannel) {
                            channelList.add(this.filterClosedChannel("9", channel));
                        } else if (channel instanceof LongImageChannel) {
                            channelList.add(this.filterClosedChannel("10", channel));
                        } else if (channel instanceof InvitationChannel) {
                            channelList.add(this.filterClosedChannel("11", channel));
                        } else if (channel instanceof SaveVideoChannel) {
                            channelList.add(this.filterClosedChannel("13", channel));
                        } else if (channel instanceof DownloadVideoChannel) {
                            channelList.add(this.filterClosedChannel("13", channel));
                        } else if (channel instanceof MaterialChannel) {
                            channelList.add(this.filterClosedChannel("14", channel));
                        } else if (channel instanceof CommandCodeChannel) {
                            channelList.add(this.filterClosedChannel("15", channel));
                        } else if (channel instanceof LongTextChannel) {
                            channelList.add(this.filterClosedChannel("16", channel));
                        } else if (channel instanceof H5ShareChannel) {
                            channelList.add(this.filterClosedChannel("19", channel));
                        } else {
                            channelList.add(channel);
                        }
                    }
                }

                return CollectionsKt.toList((Iterable) channelList);
            }
        }

        private final IShareChannel filterClosedChannel(String targetCode, IShareChannel channel) {
            List closeChannels = this.getCloseChannels();
            return (IShareChannel) (closeChannels != null && CollectionsKt.contains((Iterable) closeChannels, targetCode) ? null : channel);
        }

        private final List<String> getCloseChannels() {
            try {
                String value = ConfigManager.SharedPrefs.getString("key_app_share_config", "");
                if (value == null || value.length() == 0) {
                    return null;
                }

                return ((KwAppShareConfig) (new Gson()).fromJson(value, KwAppShareConfig.class))
                        .getCloseChannelList();
            } catch (Exception e) {
                return null;
            }
        }

        @JvmStatic
        @Nullable
        public final String getCloseWechatTip() {
            try {
                String value = ConfigManager.SharedPrefs.getString("key_app_share_config", "");
                return value == null || value.length() == 0 ? null
                        : ((KwAppShareConfig) (new Gson()).fromJson(value, KwAppShareConfig.class)).getCloseWechatTip();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
