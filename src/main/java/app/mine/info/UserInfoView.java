/*
 * Profile screen contract extending BaseView with the display hooks UserInfoPresenter calls after
 * its requests finish.
 */
package app.mine.info;

import com.quarinex.component.model.KwBabyInfo;
import com.quarinex.ss.ui.mine.model.InfoEditResp;
import com.quarinex.ss.ui.mine.model.UserRealNameInfoModel;

import java.util.List;

public interface UserInfoView extends BaseView{

    void showInfoItems(List<InfoEditResp.InfoEditData.InfoItem> infoItems);

    void showMessage(String message);

    void showBabyList(List<KwBabyInfo> babyInfos);

    void showBabyDetail(KwBabyInfo babyInfo);

    /**
     * UserInfoPresenter passes action 18 with no extra arguments when a save returns errno 1024.
     */
    void onAction(int action, Object... o);

    void showRealName(UserRealNameInfoModel.DataBean data);

    void onRealNameFailed();

    void onComplete();

    void showBabyInfo(KwBabyInfo babyInfo);
}
