/*
 * Screen contract for gift pages: an empty-gift state, the page config, the new-customer pack list
 * and staff details, on top of BaseView.
 */
package app.login;

import com.quarinex.applogin.model.CmsGiftRespModel;
import com.quarinex.applogin.model.NewCustomerPacksResp;
import com.quarinex.applogin.model.StaffInfoResp;

public interface CmsGiftView extends BaseView {
    void onGiftEmpty();

    void showGift(CmsGiftRespModel.GiftPageConfig model);

    void showGiftList(NewCustomerPacksResp model);

    void showGiftDetail(StaffInfoResp model);
}
