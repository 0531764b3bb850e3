package com.quarinex.component.base.exts;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cache2.ConfigManager;

import java.util.Map;
import java.util.Set;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

@Metadata(
        mv = {1, 5, 1},
        k = 2,
        xi = 48,
        d1 = {"\08\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\u001a \u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u00012\u0006\u0010\u000e\u001a\u00020\u000fH\0\u001a2\u0010\u0010\u001a\u00020\n2\b\u0010\u0011\u001a\u0004\u0018\u00010\u00122\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u00012\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0013\u001a\u00020\u000fH\0\u001a\u0010\u0010\u0014\u001a\u00020\u000f2\u0006\u0010\r\u001a\u00020\u0001H\0\u001a\u0018\u0010\u0015\u001a\u00020\n2\u0006\u0010\r\u001a\u00020\u00012\u0006\u0010\u0016\u001a\u00020\u000fH\0\u001a\f\u0010\u0017\u001a\u00020\n*\u00020\fH\0\u001a\u0014\u0010\u0018\u001a\u00020\n*\u00020\f2\u0006\u0010\r\u001a\u00020\u0001H\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"&\u0010\u0003\u001a\u001a\u0012\u0004\u0012\u00020\u0005\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020\u00010\u00060\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\"\u001a\u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00010\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\"&\u0010\b\u001a\u001a\u0012\u0004\u0012\u00020\u0005\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020\u00010\u00060\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019"},
        d2 = {"PERMISSION_DENIAL_NAME", "", "PERMISSION_DIALOG_TAG", "permissionDenialList", "", "Lcom/quarinex/component/base/exts/KwPermission;", "Lkotlin/Pair;", "permissionDenialTipList", "permissionInstructionList", "defaultClickDenialCallback", "", "fragmentManager", "Landroidx/fragment/app/FragmentManager;", "permission", "shouldShowRequestPermissionRationale", "", "defaultDenialCallback", "activity", "Landroid/app/Activity;", "finishPageWhenDenial", "isDenialForever", "setPermissionState", "foreverDenial", "dismissPermissionDialog", "showPermissionDialog", "component_release"}
)
public final class PermissionExtsKt {

    private static final String dialogTag = "permission_dialog_tag";

    private final static String denialName = "permission_denial_name";
    private final static Map<PermissionType, Pair<String, String>> permissionInstructions = MapsKt.mapOf(new Pair[]{new Pair(PermissionType.LOCATION, new Pair("示例应用需要申请获取位置权限", "示例应用申请位置访问，开启定位服务以便于您可正常使用定位功能，查找附近的示例商城门店使用门店扫码购下单功能、查看附近门店提供的商品/服务/育儿咨询；定位当前城市，查看本地生活提供的早教、摄影、育儿、亲子游服务；更加快捷地填写收货地址。")), new Pair(PermissionType.CAMERA, new Pair("示例应用需要申请摄像头权限", "示例应用申请摄像头拍摄权限，以便您可以正常使用相机功能，通过拍摄照片实现实名认证、上传头像。拒绝或取消授权不影响使用其他服务。")), new Pair(PermissionType.MICROPHONE, new Pair("示例应用需要申请麦克风权限", "示例应用申请麦克风权限，以便您能通过语音联系客服/育儿专家/育儿顾问，发表评价、发布种草、上传/发送视频时正常使用音视频录制服务。拒绝或取消授权不影响使用其他服务。")), new Pair(PermissionType.EXTERNAL_STORAGE, new Pair("示例应用需要申请照片访问权限", "示例应用申请照片访问权限，以便您可以正常使用相册功能，上传照片实现实名认证、上传头像以及查看保存的分享海报、分享的素材图片或视频。拒绝或取消授权不影响使用其他服务。")), new Pair(PermissionType.CALENDAR, new Pair("示例应用需要申请日历访问权限", "示例应用申请使用日历权限，开启使用权限后可以通过手机端日历进行消息提醒。决绝或取消授权不影响使用其它服务。")), new Pair(PermissionType.MEDIA_LOCATION, new Pair("示例应用需要申请媒体位置权限", "示例应用申请使用媒体位置，用于您上传宝宝相册照片时自动标记照片拍摄地点，拒绝或取消授权不影响使用其他服务。"))});

    public static final Map getPermissionInstructions() {
        return permissionInstructions;
    }

    private static final Map<PermissionType, Pair<String, String>> permissionDenialTips = MapsKt.mapOf(new Pair[]{new Pair(PermissionType.LOCATION, new Pair("位置信息获取权限未开启", "示例应用申请位置访问，开启定位服务以便于您可正常使用定位功能，查找附近的示例应用门店使用门店扫码购下单功能、查看附近门店提供的商品/服务/育儿咨询；定位当前城市，查看本地生活提供的早教、摄影、育儿、亲子游服务；更加快捷地填写收货地址。")), new Pair(PermissionType.CAMERA, new Pair("相机权限未开启", "示例应用申请摄像头拍摄权限，以便您可以正常使用相机功能，通过拍摄照片实现实名认证、上传头像。拒绝或取消授权不影响使用其他服务。")), new Pair(PermissionType.MICROPHONE, new Pair("语音权限未开启", "示例应用申请麦克风权限，以便您能通过语音联系客服/育儿专家/育儿顾问，发表评价、发布种草、上传/发送视频时正常使用音视频录制服务。拒绝或取消授权不影响使用其他服务。")), new Pair(PermissionType.EXTERNAL_STORAGE, new Pair("照片访问权限未开启", "示例应用申请照片访问权限，以便您可以正常使用相册功能，上传照片实现实名认证、上传头像以及查看保存的分享海报、分享的素材图片或视频。拒绝或取消授权不影响使用其他服务。")), new Pair(PermissionType.CALENDAR, new Pair("日历访问权限未开启", "示例应用申请使用日历权限，开启使用权限后可以通过手机端日历进行消息提醒。决绝或取消授权不影响使用其它服务。")), new Pair(PermissionType.MEDIA_LOCATION, new Pair("媒体位置权限未开启", "示例应用申请使用媒体位置，用于您上传宝宝相册照片时自动标记照片拍摄地点，拒绝或取消授权不影响使用其他服务。"))});

    public static final Map getPermissionDenialTips() {
        return permissionDenialTips;
    }

    private static final Map<PermissionType, String> permissionDenialMessages = MapsKt.mapOf(new Pair[]{new Pair(PermissionType.LOCATION, "您拒绝了位置访问权限，将无法获取定位查找附近的示例商城门店使用门店扫码购下单功能、查看附近门店提供的商品/服务/育儿咨询；无法定位当前城市，查看本地生活提供的早教、摄影、育儿、亲子游服务；无法更加快捷地填写收货地址。拒绝或取消授权不影响使用其他服务。"), new Pair(PermissionType.CAMERA, "您拒绝了摄像头使用权限，将不能使用相机功能，通过拍摄照片实现实名认证、上传头像。拒绝或取消授权不影响使用其他服务。"), new Pair(PermissionType.MICROPHONE, "您拒绝了语音使用权限，将不能通过语音联系客服/育儿专家/育儿顾问，发表评价、发布种草、上传/发送视频时正常使用音视频录制服务。拒绝或取消授权不影响使用其他服务。"), new Pair(PermissionType.EXTERNAL_STORAGE, "您拒绝了照片访问权限，将不能使用相册功能，上传照片实现实名认证、上传头像以及查看保存的分享海报、分享的素材图片或视频。拒绝或取消授权不影响使用其他服务。"), new Pair(PermissionType.CALENDAR, "您拒绝了日历访问权限，将不能使用手机端日历进行消息提醒服务"), new Pair(PermissionType.MEDIA_LOCATION, "您拒绝了媒体位置访问权限，将不能上传宝宝相册照片时自动标记照片拍摄地点")});

    public static final Map getPermissionDenialMessages() {
        return permissionDenialMessages;
    }

    public static final void setPermissionState(String permission, boolean foreverDenial) {
        Intrinsics.checkNotNullParameter(permission, "permission");

        // Permissions denied forever are kept as a persisted set of names
        Set res = ConfigManager.getStringSet(denialName);
        if (res == null) {
            res = SetsKt.emptySet();
        }

        Set list = CollectionsKt.toMutableSet(res);
        if (foreverDenial) {
            list.add(permission);
        } else {
            list.remove(permission);
        }

        ConfigManager.put(denialName, list);

    }

    public static final boolean isPermissionDenied(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");

        Set res = ConfigManager.getStringSet(denialName);
        if (res == null) {
            res = SetsKt.emptySet();
        }
        return CollectionsKt.toMutableSet(res).contains(permission);

    }

    public static final void dismissPermissionDialog(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");

        Fragment fragment = fragmentManager.findFragmentByTag(dialogTag);
        PermissionInstructionDialog dialog = fragment instanceof PermissionInstructionDialog ? (PermissionInstructionDialog)fragment : null;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }

    }

    public static final void showPermissionDialog(FragmentManager fragmentManager, String permission) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(permission, "permission");

        dismissPermissionDialog(fragmentManager);
        (new PermissionInstructionDialog()).setPermission(permission).show(fragmentManager, dialogTag);

    }

    public static final void handlePermissionDenial(Activity activity, FragmentManager fragmentManager, String permission, boolean isDenialForever, boolean finishPageWhenDenial) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(permission, "permission");
        if (isDenialForever) {
            if (finishPageWhenDenial && activity != null) {
                activity.finish();
            }
        } else {
            (new PermissionDenialForeverHintDialog()).setPermission(permission).setFinishCallback((Function1)(new Function1() {
                @Override
                public Object invoke(Object value) {
                    this.onDenialResult(((Boolean) value).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void onDenialResult(boolean value) {
                    if (finishPageWhenDenial) {
                        Activity currentActivity = activity;
                        if (currentActivity != null) {
                            currentActivity.finish();
                        }
                    }

                }
            })).show(fragmentManager, null);
        }

    }

    public static final void showPermissionDenialDialog(FragmentManager fragmentManager, String permission, boolean isDenialForever) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(permission, "permission");
        if (!isDenialForever) {
            if (isPermissionDenied(permission)) {
                (new PermissionDenialForeverHintDialog()).setPermission(permission).show(fragmentManager, null);
            } else {
                (new PermissionDenialTipDialog()).setPermission(permission).show(fragmentManager, null);
            }
        }

    }
}
