/*
 * Gathers five post-login results (group chat join, consultant, new-customer banner, user info and
 * recommended staff) and merges them into one LoginModels for the LoginListener. Each fetch method
 * swaps any request error for an empty or fallback response, so one failed request leaves its part
 * of the model unset instead of failing the whole batch. The zipped stream is bound to the
 * fragment lifecycle given at construction, subscribed on the io scheduler, and delivered on the
 * Android main thread. Every fetch except the group chat reads the auth account without a null
 * check, so an account must be signed in before loadLoginData runs.
 */
package app.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.applogin.model.AutoJoinGroupRequest;
import com.quarinex.applogin.model.LoginConsultantInfoModelResp;
import com.quarinex.applogin.model.LoginGroupChatModelResp;
import com.quarinex.applogin.model.LoginModels;
import com.quarinex.applogin.model.LoginSuccessBannerModelResp;
import com.quarinex.applogin.model.RmdStaffRespModel;
import com.quarinex.applogin.model.RmdStaffWrapModel;
import com.quarinex.applogin.model.UserRespModel;
import com.quarinex.component.function.net.ApiClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.component.core.AppContainer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import app.login.api.LoginApi;
import app.track.AddressService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录成功之后调用的接口
 */
public class LoginDataLoader {
    /**
     * Supplies the transformer that ends the login stream at the matching fragment lifecycle
     * event, so results are not delivered after the screen goes away.
     */
    private LifecycleProvider<FragmentEvent> lifecycleProvider;
    /**
     * May be null; both result handlers check it before calling.
     */
    private LoginListener listener;

    public LoginDataLoader(LifecycleProvider<FragmentEvent> lifecycleProvider, LoginListener listener) {
        this.lifecycleProvider = lifecycleProvider;
        this.listener = listener;
    }

    /**
     * @param originLat 要发起的定位的纬度
     * @param originLng 发起定位的经度
     */
    public void loadLoginData(final String originLng, final String originLat) {
        // The fetch methods are called as arguments here, so their parameter building, including
        // the stored-location lookup, runs on the calling thread when loadLoginData runs. zip then
        // waits for one item from each of the five sources and hands them together to the combine
        // function below.
        Observable.zip(fetchGroupChat(originLng, originLat), fetchConsultant(), fetchBanner(), fetchUserInfo(),
                fetchRmdStaff(), new Function5<LoginGroupChatModelResp, LoginConsultantInfoModelResp,
                        LoginSuccessBannerModelResp, UserRespModel, RmdStaffRespModel, LoginModels>() {
                    @Override
                    public LoginModels apply(@NonNull LoginGroupChatModelResp loginGroupChatModelResp,
                                             @NonNull LoginConsultantInfoModelResp loginConsultantInfoModelResp,
                                             @NonNull LoginSuccessBannerModelResp loginSuccessBannerModelResp,
                                             @NonNull UserRespModel userRespModel,
                                             @NonNull RmdStaffRespModel rmdStaffRespModel) throws Exception {
                        LoginModels loginModels = new LoginModels();
                        // The group chat model is kept only when its result is non-null; otherwise
                        // it stays unset in LoginModels.
                        if (loginGroupChatModelResp.getContent() != null && loginGroupChatModelResp.getContent().getResult() != null) {
                            LoginGroupChatModelResp.LoginGroupChatModel model = loginGroupChatModelResp.getContent();
                            loginModels.setLoginGroupChatModel(model);
                        }

                        if (loginConsultantInfoModelResp.getData() != null && !loginConsultantInfoModelResp.getData().isEmpty()) {
                            // Only the first consultant in the list is used.
                            LoginConsultantInfoModelResp.LoginConsultantInfoModel model = loginConsultantInfoModelResp.getData().get(0);
                            loginModels.setLoginConsultantInfoModel(model);
                        }
                        if (loginSuccessBannerModelResp.getData() != null && loginSuccessBannerModelResp.getData().getBanner() != null) {
                            LoginSuccessBannerModelResp.LoginSuccessBannerModel model = loginSuccessBannerModelResp.getData();
                            // An ispregnant of 1 marks the banner as pregnant and any other value
                            // as not. Without user data, the flag keeps the banner model's own
                            // value.
                            if (userRespModel != null && userRespModel.getData() != null) {
                                model.setPregnant(userRespModel.getData().getIspregnant() == 1);
                            }
                            loginModels.setLoginSuccessBannerModel(model);
                        }

                        // The staff model comes from the first entry of rmdlist, and only if every
                        // level down to that entry's data is non-null.
                        if (rmdStaffRespModel.getContent() != null && rmdStaffRespModel.getContent().getResult() != null
                                && rmdStaffRespModel.getContent().getResult().getRmdlist() != null && !rmdStaffRespModel.getContent().getResult().getRmdlist().isEmpty()) {
                            List<RmdStaffWrapModel> wreap = rmdStaffRespModel.getContent().getResult().getRmdlist();
                            if (wreap.size() > 0 && wreap.get(0) != null) {

                                RmdStaffWrapModel item = wreap.get(0);

                                if (item.getData() != null) {
                                    loginModels.setRmdStaffModel(item.getData());
                                }
                            }
                        }
                        return loginModels;
                    }
                }).compose(lifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginModels>() {
                    @Override
                    public void accept(@NonNull LoginModels loginModels) throws Exception {
                        if (listener != null) {
                            listener.onLoginSuccess(loginModels);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (listener != null) {
                            // Because every source recovers from its own errors, this is reached
                            // by errors outside those fallbacks, such as an exception from the
                            // combine step. It reports a failure with no details.
                            listener.getLoginFailResult();
                        }
                    }
                });
    }

    /**
     * 拉取群信息
     */
    private Observable<LoginGroupChatModelResp> fetchGroupChat(String originLng, String originLat) {
        AutoJoinGroupRequest param = new AutoJoinGroupRequest();
        Map<String, String> map = new HashMap<>(3);
        // A signed-out account gives an empty uid here instead of an exception.
        param.setUid(AppContainer.getInstance().getAuthAccount() == null ? "" : AppContainer.getInstance().getAuthAccount().getUid());

        // The stored location is a pipe-separated string read from the AddressService.
        String location = ServiceLocator.get(AddressService.class).getLocation();

        if (location != null) {//第4段为经度，第5段为纬度
            // The pipe is escaped because split takes a regular expression. A bare | would be an
            // empty alternation and split between every character.
            String[] strings = location.split("\\|");
            // Caller-supplied coordinates win, and the stored location only fills a missing one.
            // For example, an empty originLng with stored segments x|x|x|121.5|31.2 gives lng
            // 121.5 and keeps the given lat. Filling longitude needs at least four segments, and
            // filling latitude needs five.
            originLng = TextUtils.isEmpty(originLng) ? strings[3] : originLng;
            originLat = TextUtils.isEmpty(originLat) ? strings[4] : originLat;
        }
        // Coordinates still empty after the fallback are left unset on the request.
        if (!TextUtils.isEmpty(originLng)) {
            param.setLng(originLng);
        }
        if (!TextUtils.isEmpty(originLat)) {
            param.setLat(originLat);
        }
        param.setAutoJoinWay("1");
        // The whole request bean goes as one fastjson string under a single form key, not as
        // separate fields.
        map.put("autoJoinGroupRequestVo", JSON.toJSONString(param));
        return ApiClient.create(LoginApi.class).joinGroupChat(map)
                .onErrorReturn(new Function<Throwable, LoginGroupChatModelResp>() {
                    @Override
                    public LoginGroupChatModelResp apply(@NonNull Throwable throwable) throws Exception {
                        // The empty response passes through the combine step's null checks on its
                        // content.
                        return new LoginGroupChatModelResp();
                    }
                });
    }

    /**
     * 拉取用户信息
     */
    private Observable<UserRespModel> fetchUserInfo() {
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", AppContainer.getInstance().getAuthAccount().getUid());
        params.put("skey", AppContainer.getInstance().getAuthAccount().getSkey());
        params.put("padetail", "1");
        params.put("pregnant", "1");

        return ApiClient.create(LoginApi.class).getUserInfo(params)
                .onErrorReturn(new Function<Throwable, UserRespModel>() {
                    @Override
                    public UserRespModel apply(@NonNull Throwable throwable) throws Exception {
                        // The fallback keeps the local account's pregnancy state, 1 when
                        // isPregnant is true and 0 otherwise. This way the banner's pregnant flag
                        // is still set when user info fails to load.
                        UserRespModel userRespModel = new UserRespModel();
                        UserRespModel.UserEntity data = new UserRespModel.UserEntity();
                        data.setIspregnant(AppContainer.getInstance().getAuthAccount().isPregnant() ? 1 : 0);
                        userRespModel.setData(data);
                        return userRespModel;
                    }
                });
    }

    /**
     * 拉取banner信息
     */
    private Observable<LoginSuccessBannerModelResp> fetchBanner() {
        return ApiClient.create(LoginApi.class).getNewCustomer()
                .onErrorReturn(new Function<Throwable, LoginSuccessBannerModelResp>() {
                    @Override
                    public LoginSuccessBannerModelResp apply(@NonNull Throwable throwable) throws Exception {
                        // An empty banner response is left out by the combine step's checks on its
                        // data and banner.
                        return new LoginSuccessBannerModelResp();
                    }
                });

    }

    /**
     * 拉取客服信息
     */
    private Observable<LoginConsultantInfoModelResp> fetchConsultant() {
        String uid = AppContainer.getInstance().getAuthAccount().getUid();
        return ApiClient.create(LoginApi.class).getSpecialContacters(uid)
                .onErrorReturn(new Function<Throwable, LoginConsultantInfoModelResp>() {
                    @Override
                    public LoginConsultantInfoModelResp apply(@NonNull Throwable throwable) throws Exception {
                        return new LoginConsultantInfoModelResp();
                    }
                });
    }

    /**
     * 拉取推荐员工信息
     */
    private Observable<RmdStaffRespModel> fetchRmdStaff() {
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", AppContainer.getInstance().getAuthAccount().getUid());
        params.put("skey", AppContainer.getInstance().getAuthAccount().getSkey());
        params.put("source", "1");
        params.put("scene", "5");

        return ApiClient.create(LoginApi.class).getRecommendStaff(params)
                .onErrorReturn(new Function<Throwable, RmdStaffRespModel>() {
                    @Override
                    public RmdStaffRespModel apply(@NonNull Throwable throwable) throws Exception {
                        // Falls back to a response built from null, which the combine step's null
                        // checks leave without a staff model.
                        return new RmdStaffRespModel(null);
                    }
                });
    }

}
