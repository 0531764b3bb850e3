package com.quarinex.component.feedback;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The app-wide feedback entry, reached through AppContainer.getGlobalFeedback(). */
public interface GlobalFeedback {

    void postFeedBack(Fragment fragment, List<String> sceneIds, Map<String, String> params,
                      Function2<? super Integer, ? super Map<String, String>, Unit> trackCallback);

    boolean isEnabled(String sceneId);

    void reportScene(Fragment fragment, String sceneId, long timeLine);

    /** The launch config's feedback settings: how long a feedback stays valid and when the entry shows. */
    void updateConfig(Integer expiredTime, Integer showTime);
}
