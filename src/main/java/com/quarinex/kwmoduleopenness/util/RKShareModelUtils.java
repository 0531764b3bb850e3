package com.quarinex.kwmoduleopenness.util;

import com.quarinex.component.share.RKSimpleShareModel;

import app.component.core.AppContainer;

import kotlin.Metadata;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        xi = 48,
        d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005"},
        d2 = {"Lcom/quarinex/kwmoduleopenness/util/RKShareModelUtils;", "", "()V", "genDefaultShareModel", "Lcom/quarinex/component/share/RKSimpleShareModel;", "kwmoduleopenness_release"}
)
public final class RKShareModelUtils {
   public static final RKShareModelUtils INSTANCE = new RKShareModelUtils();

   private RKShareModelUtils() {
   }

   public final RKSimpleShareModel genDefaultShareModel() {
      RKSimpleShareModel model = new RKSimpleShareModel();
      model.setNeedShareDesc(true);
      model.setNeedShortLinkTransfer(true);
      model.setNeedNewPanel(true);
      model.setNeedNewQrPage(true);
      model.setEmpId(AppContainer.getInstance().getAuthAccount().getEmpId());
      return model;
   }
}
