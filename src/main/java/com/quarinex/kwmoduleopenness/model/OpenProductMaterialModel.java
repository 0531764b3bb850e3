package com.quarinex.kwmoduleopenness.model;

import java.util.Collection;
import java.util.List;

import kotlin.Metadata;
import com.quarinex.component.proguard.IProguardKeeper;

@Metadata(mv = {1, 5, 1}, k = 1, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\t\u001a\u00020\nR\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\u000b"}, d2 = {"Lcom/quarinex/kwmoduleopenness/model/OpenProductMaterialModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "()V", "data", "Lcom/quarinex/kwmoduleopenness/model/OpenProductMaterialData;", "getData", "()Lcom/quarinex/kwmoduleopenness/model/OpenProductMaterialData;", "setData", "(Lcom/quarinex/kwmoduleopenness/model/OpenProductMaterialData;)V", "isValid", "", "kwmoduleopenness_release"}, xi = 48)
public final class OpenProductMaterialModel implements IProguardKeeper {
    
    private OpenProductMaterialData data;
    
    public final OpenProductMaterialData getData() {
        return data;
    }
    
    public final void setData(OpenProductMaterialData data) {
        this.data = data;
    }
    
    // Valid when at least one material item has pictures to show
    public final boolean isValid() {
        OpenProductMaterialData data = this.data;
        OpenProductMaterialInfo found = null;
        if (data != null) {
            List<OpenProductMaterialInfo> list = data.getList();
            if (list != null) {
                for (OpenProductMaterialInfo info : list) {
                    Collection<String> pics = info.showPicList();
                    if (pics != null && !pics.isEmpty()) {
                        found = info;
                        break;
                    }
                }
            }
        }
        return found != null;
    }
    
    public OpenProductMaterialModel() {
        super();
    }
}
