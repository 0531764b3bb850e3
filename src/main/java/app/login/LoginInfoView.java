/*
 * Screen that receives one login result: error text, id, flags and jump URL.
 */
package app.login;

public interface LoginInfoView extends BaseView {
    void onLoginInfo(String error, String bid, boolean isFirstLogin, boolean isOpenBabyPage,
                     boolean isOpenFirstOrderReward, String jumpUrl, boolean canFinish);
}
