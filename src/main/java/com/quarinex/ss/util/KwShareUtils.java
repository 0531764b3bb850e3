package com.quarinex.ss.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import cache2.ConfigManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0007J\u0010\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u0006H\u0007\u00a8\u0006\b"},
        d2 = {"Lcom/quarinex/ss/util/KwShareUtils;", "", "()V", "matchProductSceneId", "", "sceneId", "", "transformSceneId", "appshell_release"},
        xi = 48
)
public final class KwShareUtils {
    public static final KwShareUtils INSTANCE = new KwShareUtils();

    private KwShareUtils() {
    }

    @JvmStatic
    public static final String transformSceneId(String sceneId) {
        Intrinsics.checkNotNullParameter(sceneId, "sceneId");
        switch (sceneId) {
            case "1":
                return "shangxiang";
            case "2":
                return "miaosha";
            case "3":
                return "fenxiangzhuan";
            case "6":
                return "video";
            case "9":
                return "saomagou";
            case "14":
                return "chaoshi";
            case "15":
                return "quanqiugou";
            case "16":
                return "xinpin";
            case "18":
                return "yundongcheng";
        }

        return sceneId;
    }

    @JvmStatic
    public static final boolean matchProductSceneId(String sceneId) {
        boolean result = false;
        String valuesStr = ConfigManager.getString(DirtyUrlConfig.KEY_USE_SHARE_NEW_SCENE, new String[0]);
        if (valuesStr != null) {
            List list = StringsKt.split(valuesStr, new String[]{","}, false, 0);
            if (list != null) {
                Iterable iterable = (Iterable)list;
                if (!((iterable instanceof Collection) && ((Collection)iterable).isEmpty())) {
                    Iterator iterator = iterable.iterator();

                    while(iterator.hasNext()) {
                        String value = (String)iterator.next();
                        boolean sceneEmpty;
                        if (sceneId != null && sceneId.length() != 0) {
                            sceneEmpty = false;
                        } else {
                            sceneEmpty = true;
                        }

                        if (!sceneEmpty && Intrinsics.areEqual(value, sceneId)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }
}
