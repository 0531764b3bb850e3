/*
 * Presenter for the user profile screen: it saves profile edits, loads real-name info, the
 * info-edit item list and face-binding status, and saves a plan-pregnant flag, reporting to a
 * BaseView set through setView. Several callbacks cast that view to UserInfoView, so the attached
 * view is expected to implement it. Saving with a photo chains two steps: the file uploads, its
 * URL is added to the form map as photo, and only then is the basic-info request sent.
 * Account-based requests take uid and skey from AccountManager, or from AppContainer's auth
 * account for the plan-pregnant flag.
 */
package app.mine.info;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.ss.account.Account;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.component.model.KwBabyInfo;
import com.quarinex.ss.ui.mine.model.FaceBindInfoModel;
import com.quarinex.ss.ui.mine.model.InfoEditResp;
import com.quarinex.ss.ui.mine.model.UserRealNameInfoModel;
import com.quarinex.component.base.RespModel;
import com.quarinex.component.function.net.DefaultCallback;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.RequestProcessor;
import com.quarinex.component.util.StringUtil;
import com.trello.rxlifecycle2.LifecycleProvider;

import app.component.core.AppContainer;
import user.info.UserRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.quarinex.fileupdownload.KWFileUpDownloadApi;
import api.UploadCallback;
import model.DownloadInfo;
import model.MediaType;

import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter {
    /**
     * Used to read the save_fail string when a save reply carries no errmsg.
     */
    private Context          context;
    /**
     * Repository from the user.info package that issues the basic-info, real-name, info-edit and
     * face-bind requests.
     */
    private UserRepository repository;
    /**
     * Null until setView and after detachView; callbacks check it, directly or through instanceof,
     * before calling it.
     */
    private BaseView view;

    public UserInfoPresenter(Context context) {
        this.context = context;
        this.repository = new UserRepository();
    }

    public void setView(BaseView userInfoView) {
        this.view = userInfoView;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Sends the edited profile fields in map; a non-empty filePath makes the photo upload run
     * first, and the same reply callback serves both paths.
     */
    public void saveUserInfo(Map<String, String> map, String filePath) {

        final DefaultCallback<RespModel> callback = new DefaultCallback<RespModel>() {
            @Override
            public void onSuccess(RespModel respModel) {
                super.onSuccess(respModel);
                // errno 0 reports completion, 1024 asks the view to run action 18, and any other
                // code becomes a failure carrying the server errmsg, or the save_fail string when
                // errmsg is empty.
                int errno = respModel.getErrno();
                switch (errno) {
                    case 0:
                        if (view != null) {
                            if (view instanceof UserInfoView) {
                                ((UserInfoView) view).onComplete();
                            }
                        }
                        break;
                    case 1024:
                        if (view != null) {
                            if (view instanceof UserInfoView) {
                                ((UserInfoView) view).onAction(18);
                            }
                        }
                        break;
                    default:
                        // This callback does not override onFailure, so DefaultCallback's own
                        // handler receives it.
                        onFailure(new KidException(TextUtils.isEmpty(respModel.getErrmsg()) ? context.getString(com.quarinex.appshell.R.string.save_fail) : respModel.getErrmsg()));
                        break;
                }
            }
        };
        // TextUtils.isEmpty is true for both null and "", so either skips the upload and posts the
        // map directly.
        if (!TextUtils.isEmpty(filePath)) {
            uploadPhoto(filePath, map, callback);
        } else {
            postInfo(map, callback);
        }
    }

    private void postInfo(Map<String, String> map, RequestProcessor.Callback<RespModel> callback) {
        repository.modifyBasicInfo(map, callback);
    }

    /**
     * Uploads the file as a PHOTO; on success the returned URL is written into the caller's map
     * under photo before postInfo sends it, while an upload failure skips postInfo and goes to the
     * save callback's onFailure.
     */
    private void uploadPhoto(String filePath , final Map<String, String> map, final RequestProcessor.Callback<RespModel> callback) {
        KWFileUpDownloadApi.getInstance().getUploadManager().upload(MediaType.PHOTO, filePath, new UploadCallback() {
            @Override
            public void onMessage(DownloadInfo downloadInfo, String s) {
                // Upload messages trigger the view's onConfirm; cancel and progress events are
                // ignored.
                if (view != null) {
                    view.onConfirm();
                }
            }

            @Override
            public void onCancel(DownloadInfo downloadInfo) {

            }

            @Override
            public void onProgress(DownloadInfo downloadInfo, long complete, long total, int percent) {

            }

            @Override
            public void onSuccess(DownloadInfo downloadInfo) {
                map.put("photo", downloadInfo.url);
                postInfo(map, callback);
            }

            @Override
            public void onFailure(int i, String s) {
                callback.onFailure(new KidException(s));
            }
        });
    }

    /**
     * Returns with no callback when there is no account or uid or skey is empty, so the view then
     * gets neither showRealName nor onRealNameFailed.
     */
    public void getUserRealNameInfo() {
        Map<String, String> map = new HashMap<>(2);
        final Account account = AccountManager.getInstance().getAccount();
        if (account == null) {
            return;
        }
        String uid = account.getUid();
        String skey = account.getSkey();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(skey)) {
            map.put("uid", uid);
            map.put("skey", skey);
            repository.loadRealNameInfo(map, new DefaultCallback<UserRealNameInfoModel>() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(UserRealNameInfoModel userRealNameInfoModel) {
                    super.onSuccess(userRealNameInfoModel);
                    // A non-zero errno is routed to this callback's own onFailure, so server-side
                    // errors also end in onRealNameFailed.
                    if (userRealNameInfoModel.getErrno() != 0) {
                        onFailure(new KidException(userRealNameInfoModel.getErrmsg()));
                        return;
                    }
                    if (view != null) {
                        ((UserInfoView) view).showRealName(userRealNameInfoModel.getData());
                    }
                }

                @Override
                public void onFailure(KidException e) {
                    super.onFailure(e);
                    if (view != null) {
                        ((UserInfoView) view).onRealNameFailed();
                    }
                }
            });
        }
    }

    /**
     * Fetches the info-edit configuration on the io scheduler and delivers it on the main thread;
     * bindToLifecycle ties the subscription to the given provider so it ends with that lifecycle.
     * Errors go to handleError.
     */
    public <E> void loadInfoEdit(LifecycleProvider<E> lifecycleProvider) {
        repository.getInfoEdit()
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InfoEditResp>() {
                    @Override
                    public void accept(InfoEditResp infoEditResp) throws Exception {
                        handleInfoEdit(infoEditResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }
                });
    }

    private void handleError(Throwable throwable) throws Exception {

    }

    private void handleInfoEdit(InfoEditResp infoEditResp) throws Exception {
        // A missing response, data object or item list means nothing is shown; an empty list is
        // still passed to the view.
        if(infoEditResp == null || infoEditResp.getData() == null || infoEditResp.getData().getInfoItems() == null){
            return;
        }

        if (view instanceof UserInfoView) {
            ((UserInfoView) view).showInfoItems(infoEditResp.getData().getInfoItems());
        }
    }

    /**
     * Emits true only when the face-bind request returns errno 0. A missing account, an empty uid
     * or skey, a non-zero errno or a request error each emit false, because onErrorReturn turns
     * errors into false.
     */
    public Observable<Boolean> getFaceBindStatus() {
        Map<String, String> map = new HashMap<>(3);
        final Account account = AccountManager.getInstance().getAccount();
        if (account == null) {
            return Observable.just(false);
        }
        String uid = account.getUid();
        String skey = account.getSkey();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(skey)) {
            map.put("uid", uid);
            map.put("skey", skey);
            map.put("type", "1");
           return repository.getFaceBindInfo(map).map(new Function<FaceBindInfoModel, Boolean>() {
                @Override
                public Boolean apply(FaceBindInfoModel faceBindInfoModel) throws Exception {
                   return faceBindInfoModel.getErrno() == 0;
                }
            }).onErrorReturn(new Function<Throwable, Boolean>() {
               @Override
               public Boolean apply(Throwable throwable) throws Exception {
                   return false;
               }
           });
        } else {
          return Observable.just(false);
        }

    }

    /**
     * Sends planpregnant "2" with the auth account's uid and skey, where emptyIfNull turns a null
     * value into an empty string; babyInfo is not sent and reaches showBabyInfo only after errno
     * 0.
     */
    public void savePlanPregnant(final KwBabyInfo babyInfo){
        Map<String, String> map = new HashMap<>(3);
        map.put("uid", StringUtil.emptyIfNull(AppContainer.getInstance().getAuthAccount().getUid()));
        map.put("skey", StringUtil.emptyIfNull(AppContainer.getInstance().getAuthAccount().getSkey()));
        map.put("planpregnant", "2");
        repository.modifyBasicInfo(map, new RequestProcessor.Callback<RespModel>() {
            @Override
            public void onStart() {
                // onConfirm runs when the request starts; hideLoading follows on both the success
                // and the failure path.
                if(view != null){
                    view.onConfirm();
                }
            }

            @Override
            public void onSuccess(RespModel respModel) {
                // A non-zero errno goes to this callback's onFailure, which shows errmsg and hides
                // loading.
                if (respModel.getErrno() != 0) {
                    onFailure(new KidException(respModel.getErrmsg()));
                    return;
                }
                if(view != null){
                    view.hideLoading();
                    ((UserInfoView) view).showBabyInfo(babyInfo);
                }
            }

            @Override
            public void onFailure(KidException e) {
                if(view != null){
                    view.showError(e.getMessage());
                    view.hideLoading();;
                }
            }
        });
    }
}
