/*
 * Sends baby-profile and pregnancy-plan requests through a LoginManager and passes their progress
 * to whatever view is attached. Each public method builds a string parameter map that always
 * starts with the signed-in account's uid and skey, then hands it to the manager with an anonymous
 * callback. The callbacks read the view field when they fire, so setView must come before a
 * request for loading and results to reach a screen. After detachView, every later callback skips
 * its view and caller notifications. Plan saving and rule loading report results through
 * BabyRuleView methods.
 */
package app.login;

import android.text.TextUtils;

import com.quarinex.applogin.model.BabyRespModel;
import com.quarinex.applogin.model.BabyRuleRespModel;
import com.quarinex.component.base.RespModel;
import com.quarinex.component.function.net.DefaultCallback;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.RequestProcessor;
import com.quarinex.component.util.StringUtil;

import app.component.core.AppContainer;
import app.login.api.LoginManager;

import java.util.HashMap;
import java.util.Map;

public class BabyInfoPresenter {

    /**
     * Screen the callbacks report to; it is null until setView and again after detachView, and
     * every callback checks it before use.
     */
    private BaseView view;
    private LoginManager api = new LoginManager();

    public void setView(BaseView view) {
        this.view = view;
    }

    public void detachView() {
        // Callbacks still in flight see null afterwards, so they neither touch the screen nor
        // forward results to the caller.
        view = null;
    }

    /**
     * Adds a baby. Only non-empty fields are sent, so an empty or null argument leaves its key out
     * instead of sending a blank. The caller's callback hears only about success, and only while a
     * view is attached; failures go to the view's showError instead.
     */
    public void saveBabyInfo(String nick, String bName, String bSex, String birthday, String bHeight,
                             String bWeight, final RequestProcessor.Callback<BabyRespModel> callback) {
        Map<String, String> params = new HashMap<>(3);
        // emptyIfNull keeps a missing uid or skey from putting null into the map, so these two
        // keys are always present.
        params.put("uid", StringUtil.emptyIfNull(AppContainer.getInstance().getAuthAccount().getUid()));
        params.put("skey", StringUtil.emptyIfNull(AppContainer.getInstance().getAuthAccount().getSkey()));
        if (!TextUtils.isEmpty(nick)) {
            params.put("b_nick", nick);
        }
        if (!TextUtils.isEmpty(bName)) {
            params.put("b_name", bName);
        }
        if (!TextUtils.isEmpty(bSex)) {
            params.put("b_sex", bSex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("b_birth", birthday);
        }
        if (!TextUtils.isEmpty(bHeight)) {
            params.put("b_height", bHeight);
        }
        if(!TextUtils.isEmpty(bWeight)){
            params.put("b_weight", bWeight);
        }
        api.addBaby(params, new RequestProcessor.Callback<BabyRespModel>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(BabyRespModel respModel) {
                if (view != null) {
                    view.hideLoading();
                    callback.onSuccess(respModel);
                }
            }

            @Override
            public void onFailure(KidException e) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(e.getMessage());
                }
            }
        });
    }

    /**
     * Updates the baby given by id with the same filtering as saveBabyInfo, except that the
     * nickname is always sent. A null nickname becomes an empty string, so b_nick is present even
     * when blank. An empty id leaves b_id out.
     */
    public void saveBabyInfoWithId(String nick, String bName, String bSex, String birthday, String id,
                                   String bHeight, String bWeight, final RequestProcessor.Callback<BabyRespModel> callback) {
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", StringUtil.emptyIfNull(AppContainer.getInstance().getAuthAccount().getUid()));
        params.put("skey", StringUtil.emptyIfNull(AppContainer.getInstance().getAuthAccount().getSkey()));
        params.put("b_nick", nick == null ? "" : nick);
        if (!TextUtils.isEmpty(bName)) {
            params.put("b_name", bName);
        }
        if (!TextUtils.isEmpty(bSex)) {
            params.put("b_sex", bSex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("b_birth", birthday);
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("b_id", id);
        }
        if (!TextUtils.isEmpty(bHeight)) {
            params.put("b_height", bHeight);
        }
        if(!TextUtils.isEmpty(bWeight)){
            params.put("b_weight", bWeight);
        }
        api.modifyBaby(params, new RequestProcessor.Callback<BabyRespModel>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(BabyRespModel respModel) {
                if (view != null) {
                    view.hideLoading();
                    callback.onSuccess(respModel);
                }
            }

            @Override
            public void onFailure(KidException e) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(e.getMessage());
                }
            }
        });
    }

    //保存孕期计划
    public void savePregnancyPlan(String planpregnant, final int planId) {
        // Submits the planpregnant value unconditionally. On a zero errno it calls onPlanSaved
        // with planId passed back unchanged. The attached view must be a BabyRuleView, because
        // success casts it without checking.
        Map<String, String> params = new HashMap<>(3);
        params.put("uid", StringUtil.emptyIfNull(AppContainer.getInstance().getAuthAccount().getUid()));
        params.put("skey", StringUtil.emptyIfNull(AppContainer.getInstance().getAuthAccount().getSkey()));
        params.put("planpregnant", planpregnant);

        api.submit(params, new RequestProcessor.Callback<RespModel>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(RespModel respModel) {
                // A delivered response can still carry a server error. A non-zero errno is
                // rerouted to onFailure with the server's errmsg, so the view shows that message
                // and the loader is hidden there.
                if (respModel.getErrno() != 0) {
                    onFailure(new KidException(respModel.getErrmsg()));
                    return;
                }

                if (view != null) {
                    view.hideLoading();
                    ((BabyRuleView) view).onPlanSaved(planId);
                }
            }

            @Override
            public void onFailure(KidException e) {
                if (view != null) {
                    view.showError(e.getMessage());
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Loads the baby rule and shows it only when the view is a BabyRuleView and both the response
     * and its data are non-null. Any other outcome just hides the loader. Failures show no error
     * message, unlike the other requests here.
     */
    public void getBabyRule(){
        api.getBabyRule(new DefaultCallback<BabyRuleRespModel>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(BabyRuleRespModel respModel) {
                if(view == null){
                    return;
                }
                view.hideLoading();
                BabyRuleView v;
                if (view instanceof BabyRuleView) {
                    v=(BabyRuleView)view;
                    if(respModel!=null&&respModel.getData()!=null){
                        v.showBabyRule(respModel.getData());
                    }
                }
            }

            @Override
            public void onFailure(KidException e) {
                if(view == null){
                    return;
                }
                view.hideLoading();
            }
        });
    }
}
