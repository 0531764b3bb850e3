package com.quarinex.component.systemshare;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a8\u0006\t"}, d2 = {"Lcom/quarinex/component/systemshare/SystemShareUtil;", "", "()V", "share", "", "context", "Landroidx/fragment/app/FragmentActivity;", "shareInfo", "", "component_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class SystemShareUtil {
    public static final SystemShareUtil INSTANCE = new SystemShareUtil();

    private SystemShareUtil() {
    }

    public final void share(FragmentActivity context, String shareInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        SystemShareInfo systemShareInfo = (SystemShareInfo) new Gson().fromJson(shareInfo, SystemShareInfo.class);
        if (Intrinsics.areEqual(systemShareInfo == null ? null : systemShareInfo.getType(), "1")) {
            SystemShareManager.INSTANCE.shareImagesOrVideoWithNet(context, false, systemShareInfo.getUrlList());
        } else if (Intrinsics.areEqual(systemShareInfo != null ? systemShareInfo.getType() : null, "2")) {
            SystemShareManager.INSTANCE.shareImagesOrVideoWithNet(context, true, systemShareInfo.getUrlList());
        }
    }
}
