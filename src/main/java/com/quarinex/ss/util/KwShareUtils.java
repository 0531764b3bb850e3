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
        String transformed;
        switch(sceneId.hashCode()) {
            case 49:
                if (sceneId.equals("1")) {
                    transformed = "shangxiang";
                    return transformed;
                }
                break;
            case 50:
                if (sceneId.equals("2")) {
                    transformed = "miaosha";
                    return transformed;
                }
                break;
            case 51:
                if (sceneId.equals("3")) {
                    transformed = "fenxiangzhuan";
                    return transformed;
                }
                break;
            case 54:
                if (sceneId.equals("6")) {
                    transformed = "video";
                    return transformed;
                }
                break;
            case 57:
                if (sceneId.equals("9")) {
                    transformed = "saomagou";
                    return transformed;
                }
                break;
            case 1571:
                if (sceneId.equals("14")) {
                    transformed = "chaoshi";
                    return transformed;
                }
                break;
            case 1572:
                if (sceneId.equals("15")) {
                    transformed = "quanqiugou";
                    return transformed;
                }
                break;
            case 1573:
                if (sceneId.equals("16")) {
                    transformed = "xinpin";
                    return transformed;
                }
                break;
            case 1575:
                if (sceneId.equals("18")) {
                    transformed = "yundongcheng";
                    return transformed;
                }
        }

        transformed = sceneId;
        return transformed;
    }

    @JvmStatic
    public static final boolean matchProductSceneId(String sceneId) {
        boolean result = false;
        String valuesStr = ConfigManager.getString("key_use_share_new_scene", new String[0]);
        if (valuesStr != null) {
            List list = StringsKt.split((CharSequence) valuesStr, new String[]{","}, false, 0);
            if (list != null) {
                Iterable iterable = (Iterable)list;
                if (!((iterable instanceof Collection) && ((Collection)iterable).isEmpty())) {
                    Iterator iterator = iterable.iterator();

                    while(iterator.hasNext()) {
                        Object element = iterator.next();
                        String value = (String)element;
                        CharSequence sceneText = (CharSequence)sceneId;
                        boolean sceneEmpty;
                        if (sceneText != null && sceneText.length() != 0) {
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
