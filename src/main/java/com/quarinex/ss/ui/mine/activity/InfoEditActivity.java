/*
 * Shows and edits the signed-in account's profile: nickname, avatar, bound phone and real-name
 * status. onCreate builds the presenter, the temporary avatar file and the event-bus registration,
 * then fills the views from the AccountManager account. An avatar change runs from the picker
 * dialog to the camera or album, then to the clip screen that writes into tempFile;
 * onActivityResult then sets avatarUri and avatarPath and redraws. Saving sends the nickname and
 * avatar path to UserInfoPresenter.saveUserInfo, and the presenter reports back through the
 * UserInfoView callbacks. The nickname switches between a read-only label and an edit field, and
 * finishNameEdit copies the typed text back into the label.
 */
package com.quarinex.ss.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album2.internal.entity.CaptureStrategy;
import com.quarinex.album2.internal.utils.CaptureHelper;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.bitmap.ImageClipActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.BabyCompleteEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.IdCardAuthEvent;
import com.quarinex.component.eventbus.MerchantCodeEvent;
import com.quarinex.component.util.StatusBarUtil;
import com.quarinex.appshell.R;
import com.quarinex.ss.account.Account;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.ui.base.BaseActivity;
import com.quarinex.ss.ui.mine.dialog.KwSelectAvatarDialog;
import com.quarinex.ss.ui.mine.model.InfoEditResp;
import com.quarinex.ss.ui.mine.model.UserRealNameInfoModel;
import com.quarinex.ss.util.DeviceInfo;
import com.quarinex.ss.util.CommonUtils;
import com.quarinex.component.model.KwBabyInfo;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.ss.util.FileUtils;
import com.quarinex.ss.util.StringFormatUtils;

import app.mine.info.UserInfoPresenter;
import app.mine.info.UserInfoView;

import mine.MineInfoTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class InfoEditActivity extends BaseActivity implements View.OnClickListener, UserInfoView {

    /**
     * File name given to FileUtils.createEmptyFile; that one file is the clip output for every
     * avatar change on this screen.
     */
    private static final String AVATAR_TEMP_NAME = "avatar_temp";
    /**
     * Compared with StringFormatUtils.countCharLength rather than String.length(), so how each
     * character counts toward 20 depends on that helper.
     */
    private static final int MAX_NICK_LENGTH = 20;

    private ImageView avatarView;
    private ImageView avatarArrowView;
    private EditText nameEdit;
    private TextView nameText;
    private TextView bindPhoneText;
    private TextView authStatusText;
    private LinearLayout authLayout;
    private ImageView editIconView;
    private ImageView clearIconView;

    private String newNickName;
    /**
     * Both avatar fields stay null until a clip returns OK; avatarUri drives the on-screen image
     * and avatarPath is what gets uploaded.
     */
    private Uri avatarUri;
    private String avatarPath;

    private UserInfoPresenter presenter;
    private File tempFile;
    /**
     * Created lazily in takePhoto and kept so that onActivityResult can read the captured photo's
     * path for request 9.
     */
    private CaptureHelper photoCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_edit2);
        // The presenter must exist before loadUserInfo calls it, and the views must be bound
        // before getAccountInfo writes into them.
        initPresenter();
        initViews();
        loadUserInfo(true, false);
    }

    @Override
    public void applyStatusBarStyle() {
        StatusBarUtil.setTransparentStatusBarForView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override protected void onResume() {
        super.onResume();
        MineInfoTracker.INSTANCE.postPageEvent();
        // Runs on every resume, including returns from the camera, album, clip and auth screens;
        // the result arrives in showInfoItems, which does nothing here.
        presenter.loadInfoEdit(this);
    }

    private void initPresenter() {
        presenter = new UserInfoPresenter(this);
        presenter.setView(this);
        tempFile = FileUtils.createEmptyFile(this, AVATAR_TEMP_NAME);
        // Paired with unregister in onDestroy; events reach the onEventMainThread methods from
        // here on, even before initViews binds the views.
        EventBusHelper.register(this);
    }

    private void initViews() {
        initTitleBar(R.id.layout_titlebar);
        setTitleText(R.string.mine_info);
        setLetfBackVisibility(View.VISIBLE);
        // The title bar's right text is the save button; its clicks reach onClick under the id
        // title_right_textview.
        titleBar.setRightTvText(R.string.save);
        titleBar.setRightTvVisibility(View.VISIBLE);
        titleBar.setRightTvListener(this);

        FrameLayout avatarLayout = (FrameLayout) findViewById(R.id.fl_avatar);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        avatarArrowView = (ImageView) findViewById(R.id.iv_avatar_arrow);
        nameEdit = (EditText) findViewById(R.id.et_name);
        nameText = (TextView) findViewById(R.id.tv_name);
        bindPhoneText = (TextView) findViewById(R.id.tv_bind_phone);
        editIconView = (ImageView) findViewById(R.id.eidtIconIv);
        clearIconView = (ImageView) findViewById(R.id.iconCloseIv);
        authLayout = (LinearLayout) findViewById(R.id.ll_layout_auth);
        authStatusText = (TextView) findViewById(R.id.tv_user_auth);

        authLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        avatarArrowView.setOnClickListener(this);
        nameText.setOnClickListener(this);
        editIconView.setOnClickListener(this);
        clearIconView.setOnClickListener(this);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // getAccountInfo also fires this watcher through setText, so the clear icon only
                // follows the text while the edit field is actually shown.
                if (nameEdit.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(s.toString())) {
                        clearIconView.setVisibility(View.GONE);
                    } else {
                        clearIconView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Both flags are ignored; every call redraws from the local account and asks the presenter for
     * real-name info.
     */
    private void loadUserInfo(boolean fromLocal, boolean showLoading) {
        getAccountInfo();
        presenter.getUserRealNameInfo();
    }

    private void exitWithConfirm() {
        Account account = AccountManager.getInstance().getAccount();
        // Only a nickname difference asks for confirmation; a pending clipped avatar alone does
        // not. Example: stored "Ann" and field "Ann " trim to equal values, so the page just
        // closes.
        Boolean needConfirm = !TextUtils.equals(nameEdit.getText().toString().trim(), account.getName());
        if (needConfirm) {
            ConfirmDialog dialog = ConfirmDialog.newInstance(
                    getApplicationContext().getString(R.string.mine_info_save_tip),
                    getApplicationContext().getString(R.string.save),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // saveNickName can return without finishing, for an empty or too-long
                            // name, so choosing Save can leave the page open.
                            saveNickName();
                        }
                    },
                    getApplicationContext().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            InfoEditActivity.this.finish();
                        }
                    });
            // Not cancelable, so the user must pick Save or Cancel rather than dismiss the dialog.
            dialog.setCancelable(false);
            dialog.show2(getSupportFragmentManager(), null);
        } else {
            this.finish();
        }
    }

    private void saveNickName() {
        Account account = AccountManager.getInstance().getAccount();
        // Without a uid and skey, nothing is sent and no message is shown.
        if (account == null || TextUtils.isEmpty(account.getUid()) || TextUtils.isEmpty(account.getSkey())) {
            return;
        }
        newNickName = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newNickName)) {
            CommonUtils.showToastRes(this, R.string.mine_nick_not_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();

        // The nick parameter is added only when the name changed, so an unchanged name alone never
        // triggers a request.
        if (!TextUtils.equals(account.getName(), newNickName)) {
            params.put("nick", newNickName);
        }

        // The length check applies even to an unchanged name, and failing it aborts the whole
        // save, including a pending avatar.
        if (StringFormatUtils.countCharLength(newNickName) > MAX_NICK_LENGTH) {
            CommonUtils.showToastRes(this, R.string.tip_con_limit);
            return;
        }
        // avatarPath is set only after an OK clip result, so a non-empty path means a
        // new avatar is waiting to upload. With no name change and no new avatar, the page just
        // closes.
        if (params.isEmpty() && TextUtils.isEmpty(avatarPath)) {
            finish();
            return;
        }
        // uid and skey are added only after the empty check so that they do not count as a change.
        params.put("uid", account.getUid());
        params.put("skey", account.getSkey());
        // avatarPath is null when only the nickname changed; the presenter then receives the map
        // with no avatar file.
        presenter.saveUserInfo(params, avatarPath);
    }


    /**
     * Each call resets both the edit field and the label to the stored account name, and the
     * avatar shows the clipped local file when one exists, otherwise the account's avatar URL.
     */
    public void getAccountInfo() {
        Account account = AccountManager.getInstance().getAccount();
        if (account != null) {
            nameEdit.setText(account.getName());
            nameText.setText(account.getName());
            bindPhoneText.setText(account.getPhone());

            String localFile = avatarUri != null ? avatarUri.toString() : null;
            boolean localUpdate = localFile != null;
            String imageUrl = localFile != null ? localFile : account.getAvatar();

            // Loads at the _50dp dimension in both directions to match the avatar view, then crops
            // to a circle.
            int avatarSize = getResources().getDimensionPixelSize(R.dimen._50dp);
            // A freshly clipped local avatar reuses the same file, so it bypasses the caches
            Glide.with(InfoEditActivity.this).asBitmap()
                    .load(imageUrl)
                    .override(avatarSize, avatarSize)
                    .error(R.drawable.mine_icon_head_logo_default)
                    .transform(new CircleCrop())
                    .skipMemoryCache(localUpdate)
                    .diskCacheStrategy(localUpdate ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                    .into(avatarView);
        } else {
            nameEdit.setText(null);
            nameText.setText(null);
            bindPhoneText.setText(null);
            // The auth label is reset only when there is no account; otherwise showRealName or
            // IdCardAuthEvent sets it.
            authStatusText.setText(R.string.user_has_no_auth);
            Glide.with(InfoEditActivity.this).asBitmap()
                    .load(R.drawable.head_logo_circle)
                    .transform(new CircleCrop())
                    .into(avatarView);
        }
        if (account != null && TextUtils.isEmpty(account.getName())) {
            nameText.setText(null);
        }
    }

    public void onEventMainThread(MerchantCodeEvent event) {
        // provideId filters out events meant for other screens; the matching code re-runs the
        // whole save, reading the current field again.
        if (event.getEventid() != provideId()) {
            return;
        }
        if (event.getCode() == 18) {
            saveNickName();
        }
    }

    public void onBabyComplete(BabyCompleteEvent event, boolean showLoading) {
        if (event == null)
            return;
        // Plan-pregnant is copied into the account only when it is present and positive, then the
        // page redraws from the account.
        if (event.getPlanpregnant() != null && event.getPlanpregnant() > 0) {
            AccountManager.getInstance().getAccount().setPlanPregnant(event.getPlanpregnant());
        }
        loadUserInfo(false, showLoading);
    }

    public void onEventMainThread(IdCardAuthEvent event) {
        // The view check covers an event that arrives after registration in initPresenter but
        // before initViews binds the label.
        if (authStatusText != null) {
            authStatusText.setText(event.isAuth() ?
                    R.string.user_has_auth : R.string.user_has_no_auth);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_right_textview) {
            // saveNickName reads the field before finishNameEdit collapses editing; the text
            // itself is kept, so the label then shows what was sent.
            saveNickName();
            MineInfoTracker.INSTANCE.postClickSave();
            finishNameEdit();

        } else if (i == R.id.fl_avatar || i == R.id.iv_avatar || i == R.id.iv_avatar_arrow) {
            showAvatarPicker();

        } else if (i == R.id.et_name) {
            finishNameEdit();
            MineInfoTracker.INSTANCE.postClickInfoItem(getString(R.string.nick), "20077");

        } else if (i == R.id.eidtIconIv || i == R.id.tv_name) {
            // Enters edit mode: the field replaces the label, and the clear icon appears only for
            // non-empty text, as the watcher does.
            nameEdit.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                clearIconView.setVisibility(View.VISIBLE);
            }
            editIconView.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            // The cursor is placed first, then the field takes focus before the soft keyboard
            // opens on it.
            DensityUtil.setEditTextCursorLocation(nameEdit);
            nameEdit.requestFocus();
            DeviceInfo.showSoftKeyboard(nameEdit);
            MineInfoTracker.INSTANCE.postClickInfoItem(getString(R.string.nick), "20077");

        } else if (i == R.id.iconCloseIv) {
            // Emptying the field fires the watcher, which hides the clear icon.
            nameEdit.setText("");

        } else if (i == R.id.ll_layout_auth) {
            finishNameEdit();
            openAuthPage();
            MineInfoTracker.INSTANCE.postClickInfoItem(getString(R.string.user_auth), "20483");
        }
    }

    private void showAvatarPicker() {
        // The dialog reports the chosen row index through this callback to selectAvatarOption.
        KwSelectAvatarDialog.create(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer o) {
                return selectAvatarOption(o);
            }
        }).show2(getSupportFragmentManager(), null);
    }

    // 0: take a photo, 1: pick from the album
    private Unit selectAvatarOption(Integer index) {
        if (index == 0) {
            takePhoto();
        } else if (index == 1) {
            pickFromAlbum();
        }
        return null;
    }

    private void takePhoto() {
        if (photoCapture == null) {
            photoCapture = new CaptureHelper(this);
            // The authority is the package name plus ".fileprovider", so it follows the app's
            // package name.
            photoCapture.setCaptureStrategy(new CaptureStrategy(false, getPackageName() + ".fileprovider"));
        }
        // Capture starts only from the granted callback; without camera permission nothing further
        // happens here.
        PermissionUtils.requestPermissions(this,
                new PermissionType[]{PermissionType.CAMERA},
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return onCameraGranted();
                    }
                });
    }

    private Unit onCameraGranted() {
        if (photoCapture != null) {
            // The photo comes back to onActivityResult as request 9.
            photoCapture.startCapture(InfoEditActivity.this, 9);
            MineInfoTracker.INSTANCE.postClickInfoItem(getString(R.string.avatar), "20076");
            finishNameEdit();
        }
        return null;
    }

    private void pickFromAlbum() {
        // The picked images come back to onActivityResult as request 8, with their Uris in
        // EXTRA_STREAM.
        AlbumGalleryActivity.startPick(this, 8, 1, new String[0]);
        MineInfoTracker.INSTANCE.postClickInfoItem(getString(R.string.avatar), "20076");
        finishNameEdit();
    }

    private void openAuthPage() {
        RouterLauncher.openUrl(context, "https://w.shop.example/account/uniformAuth.html?certscene=5&source=1");
    }

    /**
     * Leaves edit mode without saving: the label shows the typed text, and the account keeps the
     * old name until a save succeeds.
     */
    private void finishNameEdit() {
        nameEdit.setVisibility(View.GONE);
        clearIconView.setVisibility(View.GONE);
        editIconView.setVisibility(View.VISIBLE);
        nameText.setVisibility(View.VISIBLE);
        nameText.setText(nameEdit.getText());
        DeviceInfo.hideSoftKeyboard(nameEdit);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DeviceInfo.hideSoftKeyboard(nameEdit);
    }

    @Override
    public void onConfirm() {
        // The presenter's confirm callback shows the same loading indicator as showLoading.
        showLoading2();
    }


    @Override
    public void hideLoading() {
        hideLoading3();
    }

    @Override
    public void onComplete() {
        CommonUtils.showToastRes(this, R.string.save_success);
        // The user info is refreshed before the page closes, so the stored account has a chance to
        // pick up the saved nickname and avatar.
        AccountManager.getInstance().refreshUserInfo();
        finish();
    }

    public void showLoading() {
        showLoading2();
    }

    public void dismissLoading() {
        hideLoading3();
    }

    @Override
    public void onAction(int code, Object... data) {
        // Passes the presenter's action code, together with this screen's provideId, to
        // cancelLoginRequest.
        cancelLoginRequest(provideId(), code);
    }

    @Override
    public void showRealName(UserRealNameInfoModel.DataBean dataBean) {
        if (dataBean != null) {
            // A null bean counts as not verified, as does a failed request.
            updateAuthStatus(dataBean.getRealname(), dataBean.getIdentitycard());
        } else {
            authStatusText.setText(R.string.user_has_no_auth);
        }
    }

    @Override
    public void onRealNameFailed() {
        authStatusText.setText(R.string.user_has_no_auth);
    }

    @Override
    public void showBabyDetail(KwBabyInfo babyInfo) {
    }

    @Override
    public void showBabyList(List<KwBabyInfo> list) {
    }

    @Override
    public void showBabyInfo(KwBabyInfo babyInfo) {
    }

    @Override
    public void showInfoItems(List<InfoEditResp.InfoEditData.InfoItem> items) {
    }

    @Override
    public void showMessage(String message) {
    }

    private void updateAuthStatus(String realName, String identityCard) {
        // Verified only when both the real name and the ID card number are non-empty; either one
        // blank shows the not-verified text.
        boolean isAuthed = !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(identityCard);
        authStatusText.setText(isAuthed ?
                R.string.user_has_auth : R.string.user_has_no_auth);
    }

    private void handleBabyInfo(KwBabyInfo info) {
    }

    private void handleBabyInfoList(List<KwBabyInfo> infoList) {
    }

    @Override
    public void showError(String message) {
        // An empty server message falls back to the generic save-failed text.
        CommonUtils.showToast(this,
                TextUtils.isEmpty(message) ?
                        getString(R.string.save_fail) :
                        message);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped in all three cases, so cancelling the clip leaves the
        // previous avatarPath as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 8: album pick, 9: camera capture, 6: clipped avatar
        switch (requestCode) {
            case 8:
                if (data == null) {
                    return;
                }
                // Only the first picked Uri is clipped; an empty or missing list ends the flow
                // quietly.
                ArrayList<Uri> list = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (list == null || list.isEmpty()) {
                    return;
                }
                // The clip reads the picked image and writes into tempFile, returning as request
                // 6.
                ImageClipActivity.startForResult(this, list.get(0), Uri.fromFile(tempFile), 6);
                break;
            case 9:
                // A null path means no capture was recorded, so there is nothing to clip.
                if (photoCapture == null || photoCapture.getCurrentPhotoPath() == null) {
                    return;
                }
                ImageClipActivity.startForResult(this, Uri.fromFile(new File(photoCapture.getCurrentPhotoPath())), Uri.fromFile(tempFile), 6);
                break;
            case 6:
                // After these are set, the next save uploads tempFile, and getAccountInfo redraws
                // it with caching skipped, since the file name never changes.
                avatarUri = Uri.fromFile(tempFile);
                avatarPath = tempFile.getPath();
                getAccountInfo();
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching stops presenter callbacks from reaching views after the activity is
            // destroyed.
            presenter.detachView();
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; exitWithConfirm decides whether to finish, after
        // finishNameEdit hides the keyboard and copies the field into the label.
        finishNameEdit();
        exitWithConfirm();
    }
}
