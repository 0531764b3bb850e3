/*
 * Builds the request parameters for the login service's endpoints (SMS and picture codes, code,
 * password and WeChat login, WeChat binding, password reset) and turns each response's errno into
 * either a value or a typed exception on the returned Observable. Every successful login goes
 * through completeLogin, which fetches the profile, saves it through AddressService with a numeric
 * login type, starts a detached open-role save, then queries open roles again to set the openRole
 * flag on the login response. Returned Observables are not subscribed here, so callers choose
 * threads. The fire-and-forget calls subscribe themselves. loadPicCode sends its image to whatever
 * BaseView setCallback registered.
 */
package app.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.applogin.R;
import com.quarinex.applogin.activity.LoginHasRegisterActivity;
import com.quarinex.applogin.exception.KwBindPhoneException;
import com.quarinex.applogin.exception.KwRefreshGraphicException;
import com.quarinex.applogin.exception.KwShowGraphException;
import com.quarinex.applogin.eventbus.IntCodeEventB;
import com.quarinex.applogin.model.CodeRespModel;
import com.quarinex.applogin.model.LoginRespModel;
import com.quarinex.applogin.model.NeedPicRespModel;
import com.quarinex.applogin.model.OpenRoleRespModelV3;
import com.quarinex.applogin.model.PageViewData;
import com.quarinex.applogin.model.UserOpenRoleInfo;
import com.quarinex.applogin.model.UserRespConfirmModel;
import com.quarinex.applogin.model.UserRespModel;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.RespModel;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.function.net.DefaultCallback;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.router.EventRouteParams;
import com.quarinex.component.util.NetworkUtils;
import com.haiziwang.base.ServiceLocator;

import app.component.core.AppContainer;
import app.login.api.LoginApi;
import app.login.api.LoginManager;
import app.login.util.ByteEncoder;
import app.login.util.LoginUtils;
import app.login.util.UtilsKt;
import app.track.AddressService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginRepository {

    /**
     * View that loadPicCode's response is delivered to; only a QrCodeView receives anything, and a
     * null value makes the response be dropped.
     */
    private BaseView callback;
    /**
     * Used only by loadPicCode, which needs the raw response body rather than a parsed model.
     */
    private LoginManager requestHelper = new LoginManager();

    /**
     * Server errno values mapped to dedicated exceptions or messages by requestSmsCode,
     * loginByWechat and loginByPassword.
     */
    private static final int errPhoneWrong = 102;
    private static final int errCodeFrequency = 3337;
    private static final int errRefreshGraphic = 3349;
    private static final int errShowGraphic = 3358;
    private static final int errNoUser = 3520;

    /**
     * The field is read when the picture response arrives, not when the request is made, so the
     * view registered at that moment is the one that gets the image.
     */
    public void setCallback(BaseView callback){
        this.callback = callback;
    }
    /**
     * After clearing, any loadPicCode response still in flight is discarded by the null check in
     * onSuccess.
     */
    public void clearCallback(){
        callback = null;
    }

    /**
     * Emits the same mobile string on errno 0. Any other errno becomes an error on the stream, so
     * callers separate the picture-code cases by exception type.
     */
    public Observable<String> requestSmsCode(final String busId, final String mobile, String pvid, String pvstr) {// 获取验证码
        Map<String, String> params = new HashMap<>(16);
        params.put("mobile", mobile);
        params.put("bus_id", busId);
        params.put("tem_id", "1001");
        // The picture-verification fields travel as a set: if either pvid or pvstr is empty, none
        // of pvid, pvstr or appcode is sent.
        if (!TextUtils.isEmpty(pvid) && !TextUtils.isEmpty(pvstr)) {
            params.put("pvid", pvid);
            params.put("pvstr", pvstr);
            params.put("appcode", "user");
        }
        return ApiClient.create(LoginApi.class).sendVerifyCode(params).map(new Function<CodeRespModel, String>() {
            @Override
            public String apply(CodeRespModel codeRespModel) throws Exception {
                // The context is looked up on every response, success included, and supplies the
                // localized fallback messages below.
                Context cxt = ServiceLocator.getService(AddressService.class).getContext();
                if (codeRespModel.getErrno() == 0) {
                    return mobile;
                } else if (codeRespModel.getErrno() == errRefreshGraphic) {
                    // Uses the server's errmsg when present, otherwise the generic
                    // login_code_error string.
                    throw new KwRefreshGraphicException(TextUtils.isEmpty(codeRespModel.getErrmsg()) ? cxt.getString(R.string.login_code_error) : codeRespModel.getErrmsg());
                } else if (codeRespModel.getErrno() == errShowGraphic) {
                    // Carries the pvid from the response, which is the identity value loadPicCode
                    // and buildPicCode send to fetch the image.
                    throw new KwShowGraphException(codeRespModel.getData().getPvid());
                } else if (codeRespModel.getErrno() == errPhoneWrong) {
                    // The next three codes always use fixed local strings and ignore the server's
                    // errmsg.
                    throw new KidException(cxt.getString(R.string.login_phone_wrong));
                } else if (codeRespModel.getErrno() == errCodeFrequency) {
                    throw new KidException(cxt.getString(R.string.login_code_frequency));
                } else if (codeRespModel.getErrno() == errNoUser) {
                    throw new KidException(cxt.getString(R.string.login_no_user));
                } else {
                    // Any unlisted errno falls back to the server message, or to login_code_error
                    // when that is empty.
                    throw new KidException(TextUtils.isEmpty(codeRespModel.getErrmsg()) ? cxt.getString(R.string.login_code_error) : codeRespModel.getErrmsg());
                }
            }
        });
    }

    /**
     * Returns without a request when pvId is empty. busId must be non-null because getBytes is
     * called on it. The result reaches the view through the callback field instead of a return
     * value.
     */
    public void loadPicCode(final String busId, String pvId) {
        if (TextUtils.isEmpty(pvId)) return;
        Map<String, String> params = new HashMap<>(16);
        params.put("appCode", ByteEncoder.encode("user".getBytes()));
        params.put("identity", pvId);
        params.put("appServiceCode", ByteEncoder.encode(busId.getBytes()));
        requestHelper.requestRaw(params, new DefaultCallback<ResponseBody>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseBody response) {
                // The instanceof test also rules out null, so only a registered QrCodeView is
                // touched.
                if (callback != null && callback instanceof QrCodeView) {
                    try {
                        // The whole body is read into memory. BitmapFactory returns null for bytes
                        // it cannot decode, so showQrCode may get a null bitmap. If reading
                        // throws, the view is left unchanged.
                        byte[] bytes = response.bytes();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        ((QrCodeView) callback).showQrCode(bitmap);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(KidException exception) {
                super.onFailure(exception);
            }
        });
    }

    /**
     * Sends fixed bus_id, loginfrom and FregisterSource values, and on errno 0 finishes through
     * completeLogin with login type 7.
     */
    public Observable<LoginRespModel> loginByCode(final String mobile, final String code, final String creatorDepartment, final String inviteCode, final String busType) {// 手机号码登录
        Map<String, String> params = new HashMap<>(5);
        params.put("loginaccount", mobile);
        params.put("verifycode", code);
        params.put("bus_id", "101");
        params.put("loginfrom", "21");
        params.put("FregisterSource", "69");
        if (!TextUtils.isEmpty(creatorDepartment)) {
            params.put("creatorDepartment", creatorDepartment);
        }
        // Invite-code precedence: the argument wins, otherwise the stored share key, otherwise no
        // invitecode key. For example, inviteCode "" with share key "K1" sends invitecode=K1.
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invitecode", inviteCode);
        } else if (!TextUtils.isEmpty(ServiceLocator.getService(AddressService.class).getShareKey())) {
            params.put("invitecode", ServiceLocator.getService(AddressService.class).getShareKey());
        }
        if(!TextUtils.isEmpty(busType)){
            params.put("bus_type", busType);
        }
        //上报终端信息
        params.put("deviceName", NetworkUtils.getDeviceType());//设备
        params.put("deviceModel", NetworkUtils.getDeviceRelease());//系统

        // Merged last, so any key in resParams overwrites one set above with the same name, such
        // as deviceName.
        Map<String, String> resParams = UtilsKt.INSTANCE.getResParams();
        if(resParams != null){
            params.putAll(resParams);
        }
        // flatMap chains the profile and open-role requests onto a successful login, so the stream
        // emits only after all of them succeed.
        return ApiClient.create(LoginApi.class).loginByVerifyCode(params).flatMap(new Function<LoginRespModel, ObservableSource<LoginRespModel>>() {

            @Override
            public ObservableSource<LoginRespModel> apply(LoginRespModel loginRespModel) throws Exception {
                if (loginRespModel.getErrno() == 0) {
                    return completeLogin(loginRespModel, 7, loginRespModel.getData().getUid(), loginRespModel.getData().getSkey());
                }
                throw new KidException(loginRespModel.getErrmsg());
            }
        });
    }

    /**
     * Runs the same profile fetch and save as completeLogin's first step but subscribes on its
     * own, so its outcome never reaches a caller. Errors, including its own KidException, go to
     * the empty error consumer.
     */
    private void saveUser(final int loginType, final String uid, final String skey) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", uid);
        params.put("skey", skey);
        params.put("padetail", "1");
        params.put("pregnant", "1");
        ApiClient.create(LoginApi.class).getUserInfo(params).subscribe(new Consumer<UserRespModel>() {
            @Override
            public void accept(UserRespModel userRespModel) throws Exception {
                if (userRespModel.getErrno() == 0) {
                    UserRespModel.UserEntity entity = userRespModel.getData();
                    entity.setSkey(skey);
                    String user = JSON.toJSONString(entity);
                    ServiceLocator.getService(AddressService.class).saveUserInfo(loginType, user);
                } else {
                    throw new KidException(userRespModel.getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Runs three requests: the profile fetch (awaited), fetchOpenRole (detached), then
     * getOpenRoles (awaited). It emits the original loginRespModel with openRole set. A non-zero
     * profile errno ends the chain before anything is saved or getOpenRoles is called.
     */
    private Observable<LoginRespModel> completeLogin(final LoginRespModel loginRespModel, final int loginType, final String uid, final String skey) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", uid);
        params.put("skey", skey);
        params.put("padetail", "1");
        params.put("pregnant", "1");
        return ApiClient.create(LoginApi.class).getUserInfo(params).map(new Function<UserRespModel, UserRespModel>() {

            @Override
            public UserRespModel apply(UserRespModel userRespModel) throws Exception {
                if (userRespModel.getErrno() == 0) {
                    UserRespModel.UserEntity entity = userRespModel.getData();
                    // The session key from the login response is written into the entity so the
                    // JSON passed to saveUserInfo includes it.
                    entity.setSkey(skey);
                    String user = JSON.toJSONString(entity);
                    ServiceLocator.getService(AddressService.class).saveUserInfo(loginType, user);
                    // Not awaited, so the saved open role may be updated before or after this
                    // Observable emits.
                    fetchOpenRole(uid, skey);
                } else {
                    throw new KidException(userRespModel.getErrmsg());
                }
                // The profile model only triggers the next step; the flatMap below does not read
                // it.
                return userRespModel;
            }
        }).flatMap(new Function<UserRespModel, ObservableSource<LoginRespModel>>() {
            @Override
            public ObservableSource<LoginRespModel> apply(final UserRespModel userRespModel) throws Exception {
                // getOpenRoles takes no uid or skey, unlike fetchOpenRole.
                return getOpenRoles().map(new Function<OpenRoleRespModelV3, LoginRespModel>() {
                    @Override
                    public LoginRespModel apply(OpenRoleRespModelV3 openRoleRespModel) throws Exception {
                        // Boolean.TRUE.equals makes a null is_yes count as false instead of
                        // failing on unboxing.
                        loginRespModel.getData().setOpenRole(Boolean.TRUE.equals(openRoleRespModel.getData().is_yes()));
                        return loginRespModel;
                    }
                });
            }
        });
    }

    /**
     * Saves the returned level and code. A null response, null data or any request error stores
     * level 0 and an empty code instead, so an earlier value is always overwritten.
     */
    private void fetchOpenRole(String uid, String skey) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", uid);
        params.put("skey", skey);
        ApiClient.create(LoginApi.class).getUserOpenRoleInfo(params).subscribe(new Consumer<UserOpenRoleInfo>() {
            @Override
            public void accept(UserOpenRoleInfo openRoleInfo) throws Exception {
                if (openRoleInfo != null && openRoleInfo.getData() != null) {
                    ServiceLocator.getService(AddressService.class).saveOpenRole(openRoleInfo.getData().getLevel(), openRoleInfo.getData().getOpenrolecode());
                } else {
                    ServiceLocator.getService(AddressService.class).saveOpenRole(0, "");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ServiceLocator.getService(AddressService.class).saveOpenRole(0, "");
            }
        });
    }

    /**
     * An empty app id throws KidException at call time, before any Observable exists, so callers
     * must catch it around the call and not in onError. Success finishes through completeLogin
     * with login type 3.
     */
    public Observable<LoginRespModel> loginByWechat(final String code, final String inviteCode, final String busType) {
        String wxAppid = null;
        if(ServiceLocator.getService(AddressService.class)!=null)
            wxAppid = ServiceLocator.getService(AddressService.class).getThirdAccount().getWxAppid();
        if (TextUtils.isEmpty(wxAppid)) {
            throw new KidException("wxappid == null");
        }
        Map<String, String> params = new HashMap<>(5);
        params.put("code", code);
        params.put("appid", wxAppid);
        params.put("loginfrom", "21");
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invitecode", inviteCode);
        } else if (!TextUtils.isEmpty(ServiceLocator.getService(AddressService.class).getShareKey())) {
            params.put("invitecode", ServiceLocator.getService(AddressService.class).getShareKey());
        }
        String deviceId = ServiceLocator.getService(AddressService.class).getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            // guid is sent only when a device id is available.
            params.put("guid", deviceId);
        }
        //上报终端信息
        params.put("deviceName", NetworkUtils.getDeviceType());//设备
        params.put("deviceModel", NetworkUtils.getDeviceRelease());//系统


        // Same overwrite rule as in loginByCode: resParams entries replace earlier keys with the
        // same name.
        Map<String, String> resParams = UtilsKt.INSTANCE.getResParams();
        if(resParams != null){
            params.putAll(resParams);
        }

        return ApiClient.create(LoginApi.class).wechatLogin(params).flatMap(new Function<LoginRespModel, ObservableSource<LoginRespModel>>() {
            @Override
            public ObservableSource<LoginRespModel> apply(LoginRespModel loginRespModel) {
                if (loginRespModel.getErrno() == 0) {
                    return completeLogin(loginRespModel, 3, loginRespModel.getData().getUid(), loginRespModel.getData().getSkey());
                } else if (loginRespModel.getErrno() == errNoUser) {
                    // Unregistered WeChat users get KwBindPhoneException carrying the openid and
                    // access token that bindWechat sends as openid and access_token.
                    throw new KwBindPhoneException(loginRespModel.getData().getOpenid(), loginRespModel.getData().getAccesstoken());
                } else {
                    throw new KidException(loginRespModel.getErrmsg());
                }
            }
        });
    }




    /**
     * Any exception while reading the app id, including a missing service, becomes a KidException
     * thrown at call time. Success finishes through completeLogin with login type 3.
     */
    public Observable<LoginRespModel> bindWechat(final String mobile, final String code, final String inviteCode, final String openId,
                                                 final String accessToken, final String busType, String processId, String token, String authCode) {
        String wxAppid;
        try {
            wxAppid = ServiceLocator.getService(AddressService.class).getThirdAccount().getWxAppid();
        } catch (Exception e) {
            throw new KidException("wxappid == null");
        }
        Map<String, String> params = new HashMap<>(16);
        // processid, token, authcode, mobile and verifycode are each sent only when non-empty.
        // appid, access_token and openid are always put, even when null.
        if (!TextUtils.isEmpty(processId)) {
            params.put("processid", processId);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(authCode)) {
            params.put("authcode", authCode);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(code)) {
            params.put("verifycode", code);
        }
        params.put("appid", wxAppid);
        params.put("access_token", accessToken);
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invitecode", inviteCode);
        } else if (!TextUtils.isEmpty(ServiceLocator.getService(AddressService.class).getShareKey())) {
            params.put("invitecode", ServiceLocator.getService(AddressService.class).getShareKey());
        }
        params.put("openid", openId);
        params.put("loginfrom", "21");

        params.put("FregisterSource", "69");
        if(!TextUtils.isEmpty(busType)){
            params.put("bus_type", busType);
        }
        String deviceId = ServiceLocator.getService(AddressService.class).getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("guid", deviceId);
        }
        //上报终端信息
        params.put("deviceName", NetworkUtils.getDeviceType());//设备
        params.put("deviceModel", NetworkUtils.getDeviceRelease());//系统
        return ApiClient.create(LoginApi.class).loginByBindInfo(params).flatMap(new Function<LoginRespModel, ObservableSource<LoginRespModel>>() {
            @Override
            public ObservableSource<LoginRespModel> apply(LoginRespModel loginRespModel) {
                if (loginRespModel.getErrno() == 0) {
                    return completeLogin(loginRespModel, 3, loginRespModel.getData().getUid(), loginRespModel.getData().getSkey());
                } else {
                    throw new KidException(loginRespModel.getErrmsg());
                }
            }

        });
    }

    /**
     * Does nothing unless uid, skey and inviteCode are all non-empty. The result and any error are
     * ignored.
     */
    public void bindInviteCode(String uid, String skey, String inviteCode) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(skey) || TextUtils.isEmpty(inviteCode)) return;
        Map<String, String> params = new HashMap<>(3);
        params.put("uid", uid);
        params.put("skey", skey);
        params.put("invitecode", inviteCode);
        // Subscribed here on the io scheduler and observed on the main thread, so the caller gets
        // no Observable back.
        ApiClient.create(LoginApi.class).bindInviteCode(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<RespModel>() {
                    @Override
                    public void accept(RespModel respModel) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * A successful reset also goes through completeLogin with login type 3, so the user ends up
     * logged in with a saved profile.
     */
    public Observable<LoginRespModel> resetPassword(final String mobile, final String newPsw, final String code) {// 忘记密码
        Map<String, String> params = new HashMap<>(16);
        params.put("loginaccount", mobile);
        params.put("verifycode", code);
        params.put("newpasswd", newPsw);
        params.put("loginfrom", "1");
        params.put("bus_id", "103");
        String deviceId = ServiceLocator.getService(AddressService.class).getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("guid", deviceId);
        }
        //上报终端信息
        params.put("deviceName", NetworkUtils.getDeviceType());//设备
        params.put("deviceModel", NetworkUtils.getDeviceRelease());//系统
        return ApiClient.create(LoginApi.class).forgetPassword(params).flatMap(new Function<LoginRespModel, ObservableSource<LoginRespModel>>() {
            @Override
            public ObservableSource<LoginRespModel> apply(LoginRespModel loginRespModel) {
                if (loginRespModel.getErrno() == 0) {
                    return completeLogin(loginRespModel, 3, loginRespModel.getData().getUid(), loginRespModel.getData().getSkey());
                } else {
                    throw new KidException(loginRespModel.getErrmsg());
                }
            }
        });
    }

    /**
     * Uses the same all-or-nothing pvid/pvstr rule as requestSmsCode, and on errno 0 finishes
     * through completeLogin with login type 6.
     */
    public Observable<LoginRespModel> loginByPassword(final String mobile, String psw, String pvid, String pvstr, String inviteCode) {// 密码登录
        Map<String, String> params = new HashMap<>(16);
        params.put("loginaccount", mobile);
        params.put("passwd", psw);
        if (!TextUtils.isEmpty(pvid) && !TextUtils.isEmpty(pvstr)) {
            params.put("pvid", pvid);
            params.put("pvstr", pvstr);
            params.put("appcode", "user");
        }
        params.put("bus_id", "101");
        params.put("loginfrom", "1");
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invitecode", inviteCode);
        } else if (!TextUtils.isEmpty(ServiceLocator.getService(AddressService.class).getShareKey())) {
            params.put("invitecode", ServiceLocator.getService(AddressService.class).getShareKey());
        }
        //上报终端信息
        params.put("deviceName", NetworkUtils.getDeviceType());//设备
        params.put("deviceModel", NetworkUtils.getDeviceRelease());//系统
        return ApiClient.create(LoginApi.class).loginByPassword(params).flatMap(new Function<LoginRespModel, ObservableSource<LoginRespModel>>() {
            @Override
            public ObservableSource<LoginRespModel> apply(LoginRespModel loginRespModel) {
                if (loginRespModel.getErrno() == 0) {
                    return completeLogin(loginRespModel, 6, loginRespModel.getData().getUid(), loginRespModel.getData().getSkey());
                } else if (loginRespModel.getErrno() == errShowGraphic) {
                    // Passes the pvid needed to fetch the picture code before retrying with pvid
                    // and pvstr.
                    throw new KwShowGraphException(loginRespModel.getData().getPvid());
                } else if (loginRespModel.getErrno() == 3501) {
                    throw new KwRefreshGraphicException(TextUtils.isEmpty(loginRespModel.getErrmsg()) ? ServiceLocator.getService(AddressService.class).getContext().getString(R.string.login_fail) : loginRespModel.getErrmsg());
                } else {
                    throw new KidException(loginRespModel.getErrmsg());
                }
            }
        });
    }

    /**
     * 获取图形验证码
     */
    public Observable<PageViewData> requestPicCode(final String busId, final String mobile) {// 获取验证
        // First asks whether a picture is needed. Only errno 0 with a non-zero pv and a non-empty
        // pvid leads to buildPicCode. Errno 0 with pv 0 also ends in KidException carrying the
        // server's errmsg.
        Map<String, String> params = new HashMap<>(16);
        params.put("bus_id", busId);
        params.put("mobile", mobile);
        return ApiClient.create(LoginApi.class).isNeedShowPictureVerifyCode(params).flatMap(new Function<NeedPicRespModel, ObservableSource<PageViewData>>() {
            @Override
            public ObservableSource<PageViewData> apply(NeedPicRespModel codeRespModel) throws Exception {
                if (codeRespModel.getErrno() == 0 && codeRespModel.getData().getPv() != 0 && !TextUtils.isEmpty(codeRespModel.getData().getPvid())) {
                    return buildPicCode(busId, codeRespModel.getData().getPv(), codeRespModel.getData().getPvid());

                } else {
                    throw new KidException(codeRespModel.getErrmsg());
                }
            }
        });
    }

    /**
     * Reads uid and skey from the current auth account at call time and returns silently if either
     * is empty, so before a login has stored them it does nothing. Results and errors are ignored.
     */
    public void submitPromote(String promoteActive, String creatorDepartment, String busType) {
        String uid = AppContainer.getInstance().getAuthAccount().getUid();
        String skey = AppContainer.getInstance().getAuthAccount().getSkey();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(skey)) return;
        Map<String, String> map = new HashMap<>(5);
        map.put("uid", uid);
        map.put("skey", skey);
        // bus_type, promoteactive and creatorDepartment are each sent only when non-empty.
        if(!TextUtils.isEmpty(busType)){
            map.put("bus_type", busType);
        }
        if (!TextUtils.isEmpty(promoteActive)) {
            map.put("promoteactive", promoteActive);
        }
        if (!TextUtils.isEmpty(creatorDepartment)) {
            map.put("creatorDepartment", creatorDepartment);
        }
        ApiClient.create(LoginApi.class).submitPromote(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
            subscribe(new Consumer<RespModel>() {
                @Override
                public void accept(RespModel respModel) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
    }

    /**
     * Sends the same encoded appCode and appServiceCode as loadPicCode. The image bytes are
     * bundled with pv and pvid, so the caller gets the picture together with the pvid that
     * requestSmsCode and loginByPassword accept.
     */
    private Observable<PageViewData> buildPicCode(final String busId, final int pv, final String pvid) {
        Map<String, String> params = new HashMap<>(16);
        params.put("appCode", ByteEncoder.encode("user".getBytes()));
        params.put("identity", pvid);
        params.put("appServiceCode", ByteEncoder.encode(busId.getBytes()));
        return ApiClient.create(LoginApi.class).getPicCode(params).map(new Function<ResponseBody, byte[]>() {
            @Override
            public byte[] apply(ResponseBody pushResponse) throws Exception {
                // Reads the entire body into memory; the next map wraps the bytes without decoding
                // them.
                return pushResponse.bytes();
            }
        }).map(new Function<byte[], PageViewData>() {

            @Override
            public PageViewData apply(byte[] bytes) {
                PageViewData codeRespModel = new PageViewData();
                codeRespModel.setPv(pv);
                codeRespModel.setPvid(pvid);
                codeRespModel.setBytes(bytes);
                return codeRespModel;
            }
        });
    }

    /**
     * 判断是否已注册
     */
    public Observable<UserRespConfirmModel> checkUnionId(String mobile, String unionId) {
        // unionid is optional; the model is emitted only on errno 0, and any other errno becomes
        // KidException with the server message.
        Map<String, String> params = new HashMap<>(16);
        params.put("mobile", mobile);
        if (!TextUtils.isEmpty(unionId)) {
            params.put("unionid", unionId);
        }
        return ApiClient.create(LoginApi.class).confirmUser(params).map(new Function<UserRespConfirmModel, UserRespConfirmModel>() {
            @Override
            public UserRespConfirmModel apply(UserRespConfirmModel confirmModel) throws Exception {
                if (confirmModel.getErrno() == 0) {
                    return confirmModel;
                } else {
                    throw new KidException(confirmModel.getErrmsg());
                }
            }
        });
    }

    /**
     * Returns the raw response with no errno check; completeLogin reads its data directly.
     */
    public Observable<OpenRoleRespModelV3> getOpenRoles() {
        return ApiClient.create(LoginApi.class).getUserOpenRoleV3();
    }

    /**
     * 登录完成后的页面跳转与登录事件通知
     */
    public void navigateAfterLogin(Context activity, String categoryId, String partId, boolean from, boolean fromOneLogin, boolean fromGotoNext
        , String promoteType, String sharekey, String promote_sid, String promoteActive, boolean fromLab){
        // Defaults to 0 unless the context is a KidBaseActivity, whose provideId value is posted
        // in IntCodeEventB on every branch below.
        int requestCode = 0;
        if (activity instanceof KidBaseActivity) {
            requestCode = ((KidBaseActivity) activity).provideId();
        }
        // The first branch runs when any of from, fromOneLogin or the two LoginUtils checks holds.
        // When from is true, onLoginComplete gets false in place of fromGotoNext and true as its
        // fifth argument.
        if(from || fromOneLogin || LoginUtils.shouldForceCompleteBabyInfo(fromGotoNext) || LoginUtils.shouldShowPreferLabel(promoteType)) {
            if (from) {
                LoginUtils.onLoginComplete(activity, false , sharekey, promote_sid, true, promoteType);
            } else {
                LoginUtils.onLoginComplete(activity, fromGotoNext , sharekey, promote_sid, false, promoteType);
            }
            EventBusHelper.post(new IntCodeEventB(requestCode));
            // Arguments map by position: sharekey is sent as promoteactive, promote_sid as
            // creatorDepartment, and promoteActive as bus_type.
            submitPromote(sharekey, promote_sid, promoteActive);
        } else if (!TextUtils.isEmpty(sharekey)) {
            EventRouteParams eventRouteParams = new EventRouteParams();
            eventRouteParams.setInvitecode(sharekey);
            eventRouteParams.setSid(promote_sid);
            eventRouteParams.setBusType(promoteActive);
            // hasLogin is true whenever the stored account already has a non-empty uid.
            eventRouteParams.setHasLogin(!TextUtils.isEmpty(AppContainer.getInstance().getAuthAccount().getUid()));
            LoginHasRegisterActivity.start(activity, eventRouteParams.toBundle());
            EventBusHelper.post(new IntCodeEventB(requestCode));
        } else {
            // Here sharekey is empty, so submitPromote omits promoteactive and sends only the
            // other non-empty values.
            EventBusHelper.post(new IntCodeEventB(requestCode));
            submitPromote(sharekey, promote_sid, promoteActive);
        }
        // Runs after every branch, so policy status is reported however navigation was resolved.
        UtilsKt.INSTANCE.reportPolicyStatus(categoryId, partId);

    }

}
