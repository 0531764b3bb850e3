/*
 * Contract for a view that shows one baby's info, a list, an empty state, or a selection.
 */
package com.example.kwmodulesearch.mvp;

import com.quarinex.component.model.KwBabyInfo;

import java.util.List;

public interface BabyInfoView {
    void showBabyInfo(KwBabyInfo babyInfo);
    void showBabyInfoList(List<KwBabyInfo> babyInfos);
    void showEmpty();
    void selectBaby(int position);

}
