package com.quarinex.kwmoduleopenness.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Metadata;
import com.quarinex.component.proguard.IProguardKeeper;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0010\u001a\u00020\u0011J\u0006\u0010\u0012\u001a\u00020\u0011J\u0006\u0010\u0013\u001a\u00020\u0011J\u0006\u0010\u0014\u001a\u00020\u0011J\u0006\u0010\u0015\u001a\u00020\u0011J\u0006\u0010\u0016\u001a\u00020\u0011R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\"\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0017"},
        d2 = {"Lcom/quarinex/kwmoduleopenness/model/OpenPolymerizationWrapModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "()V", "line", "", "getLine", "()I", "setLine", "(I)V", "polymerizationList", "", "Lcom/quarinex/kwmoduleopenness/model/OpenHomePolymerizationModel;", "getPolymerizationList", "()Ljava/util/List;", "setPolymerizationList", "(Ljava/util/List;)V", "matchOneLineNum", "", "oneLineFour", "oneLineOneOneOneOne", "oneLineOneOneTwo", "oneLineTwoOneOne", "oneLineTwoTwo", "kwmoduleopenness_release"},
        xi = 48
)
public final class OpenPolymerizationWrapModel implements IProguardKeeper {
    private List<OpenHomePolymerizationModel> polymerizationList;
    private int line;

    public final List<OpenHomePolymerizationModel> getPolymerizationList() {
        return this.polymerizationList;
    }

    public final void setPolymerizationList(List<OpenHomePolymerizationModel> polymerizationList) {
        this.polymerizationList = polymerizationList;
    }

    public final int getLine() {
        return this.line;
    }

    public final void setLine(int line) {
        this.line = line;
    }

    public final boolean matchOneLineNum() {
        return this.oneLineFour() || this.oneLineTwoTwo() || this.oneLineTwoOneOne() || this.oneLineOneOneTwo() || this.oneLineOneOneOneOne();
    }

    public final boolean oneLineFour() {
        List<OpenHomePolymerizationModel> list = this.polymerizationList;
        if (list != null) {
            OpenHomePolymerizationModel model = CollectionsKt.firstOrNull(list);
            if (model != null && model.checkNum(4)) {
                return true;
            }
        }

        return false;
    }

    public final boolean oneLineTwoTwo() {
        List<OpenHomePolymerizationModel> list = this.polymerizationList;
        OpenHomePolymerizationModel model;
        boolean firstMatches = list != null && (model = CollectionsKt.getOrNull(list, 0)) != null && model.checkNum(2);
        if (firstMatches) {
            List<OpenHomePolymerizationModel> secondList = this.polymerizationList;
            OpenHomePolymerizationModel secondModel;
            boolean secondMatches = secondList != null && (secondModel = CollectionsKt.getOrNull(secondList, 1)) != null && secondModel.checkNum(2);
            if (secondMatches) {
                return true;
            }
        }

        return false;
    }

    public final boolean oneLineTwoOneOne() {
        List<OpenHomePolymerizationModel> list = this.polymerizationList;
        OpenHomePolymerizationModel model;
        boolean firstMatches = list != null && (model = CollectionsKt.getOrNull(list, 0)) != null && model.checkNum(2);
        if (firstMatches) {
            List<OpenHomePolymerizationModel> secondList = this.polymerizationList;
            OpenHomePolymerizationModel secondModel;
            boolean secondMatches = secondList != null && (secondModel = CollectionsKt.getOrNull(secondList, 1)) != null && secondModel.checkNum(1);
            if (secondMatches) {
                List<OpenHomePolymerizationModel> thirdList = this.polymerizationList;
                OpenHomePolymerizationModel thirdModel;
                boolean thirdMatches = thirdList != null && (thirdModel = CollectionsKt.getOrNull(thirdList, 2)) != null && thirdModel.checkNum(1);
                if (thirdMatches) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean oneLineOneOneTwo() {
        List<OpenHomePolymerizationModel> list = this.polymerizationList;
        OpenHomePolymerizationModel model;
        boolean firstMatches = list != null && (model = CollectionsKt.getOrNull(list, 0)) != null && model.checkNum(1);
        if (firstMatches) {
            List<OpenHomePolymerizationModel> secondList = this.polymerizationList;
            OpenHomePolymerizationModel secondModel;
            boolean secondMatches = secondList != null && (secondModel = CollectionsKt.getOrNull(secondList, 1)) != null && secondModel.checkNum(1);
            if (secondMatches) {
                List<OpenHomePolymerizationModel> thirdList = this.polymerizationList;
                OpenHomePolymerizationModel thirdModel;
                boolean thirdMatches = thirdList != null && (thirdModel = CollectionsKt.getOrNull(thirdList, 2)) != null && thirdModel.checkNum(2);
                if (thirdMatches) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean oneLineOneOneOneOne() {
        List<OpenHomePolymerizationModel> list = this.polymerizationList;
        OpenHomePolymerizationModel model;
        boolean firstMatches = list != null && (model = CollectionsKt.getOrNull(list, 0)) != null && model.checkNum(1);
        if (firstMatches) {
            List<OpenHomePolymerizationModel> secondList = this.polymerizationList;
            OpenHomePolymerizationModel secondModel;
            boolean secondMatches = secondList != null && (secondModel = CollectionsKt.getOrNull(secondList, 1)) != null && secondModel.checkNum(1);
            if (secondMatches) {
                List<OpenHomePolymerizationModel> thirdList = this.polymerizationList;
                OpenHomePolymerizationModel thirdModel;
                boolean thirdMatches = thirdList != null && (thirdModel = CollectionsKt.getOrNull(thirdList, 2)) != null && thirdModel.checkNum(1);
                if (thirdMatches) {
                    List<OpenHomePolymerizationModel> fourthList = this.polymerizationList;
                    OpenHomePolymerizationModel fourthModel;
                    boolean fourthMatches = fourthList != null && (fourthModel = CollectionsKt.getOrNull(fourthList, 3)) != null && fourthModel.checkNum(1);
                    if (fourthMatches) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
