package com.quarinex.kwmoduleopenness.view;

import com.quarinex.kwmoduleopenness.model.OpenHomeTabEntity;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\bf\u0018\u00002\u00020\u0001J\u001a\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b", d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenHomeTabListener;", "", "onClickTab", "", "entity", "Lcom/quarinex/kwmoduleopenness/model/OpenHomeTabEntity;", "index", "", "kwmoduleopenness_release"}, xi = 48)
public interface OpenHomeTabListener {
    void onClickTab(OpenHomeTabEntity entity, int index);
}
