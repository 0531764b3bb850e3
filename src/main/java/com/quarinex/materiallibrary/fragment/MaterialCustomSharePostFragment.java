/*
 * Full-screen share dialog for one material post that shows three steps: saving a mini code,
 * saving the picture or video, and copying a link. It then lets the user open WeChat. The host
 * must call setBean before onCreate, which creates a fragment-scoped MaterialShareViewModel, asks
 * it to prepare the media and subscribes to its two LiveData fields. A list of three ShareResults
 * updates each step's icon and label and is folded into a DownloadState on status. status drives
 * the main button, whose label text also decides what a click does.
 */
package com.quarinex.materiallibrary.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.DownloadState;
import com.quarinex.materiallibrary.ShareResult;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;
import com.quarinex.component.util.PushSettingUtil;

import java.util.List;

import app.material.MaterialShareViewModel;

public class MaterialCustomSharePostFragment extends KidDialogFragment {

    /**
     * Read in onCreate and on retry; it must be set through setBean before the fragment is
     * created.
     */
    private ItemMaterialPostBean postBean;
    private View openWechatButton;
    private MaterialShareViewModel viewModel;
    private ImageView closeButton;
    private TextView statusText;
    private TextView copyLinkText;
    private TextView savePicVideoText;
    private TextView saveMiniCodeText;
    private ImageView copyLinkIcon;
    private ImageView savePicVideoIcon;
    private ImageView miniCodeIcon;
    /**
     * One animation instance shared by all three icons; it is loaded in onViewCreated and cleared
     * per icon as each result arrives.
     */
    private Animation rotateAnimation;

    public void setBean(ItemMaterialPostBean bean) {
        this.postBean = bean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, com.quarinex.kwmoduleshare.R.style.ShareTheme_Dialog_FullScreen);
        // Scoped to this fragment, so the view model and its LiveData outlive configuration
        // changes of the dialog.
        viewModel = new ViewModelProvider(this).get(MaterialShareViewModel.class);
        viewModel.prepareMedia(postBean);
        // The observers use the fragment as lifecycle owner and are registered before any view
        // exists; LiveData delivers values only once the fragment is started, which comes after
        // onViewCreated has bound the views.
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_share_material_post, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusText = view.findViewById(R.id.tv_success);
        openWechatButton = view.findViewById(R.id.btn_open_wechat);
        openWechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status label acts as the state. While it reads loading, a click does
                // nothing; after a failure, a click restarts preparation; once it reads
                // open-WeChat, a click tries to open the app.
                if (TextUtils.equals(statusText.getText().toString(),getString(R.string.material_loading))) {
                    return;
                }
                if (TextUtils.equals(statusText.getText().toString(),getString(R.string.material_result_fail))) {
                    viewModel.prepareMedia(postBean);
                    return;
                }
                if (TextUtils.equals(statusText.getText().toString(),getString(R.string.material_open_wechat))) {
                    boolean success = PushSettingUtil.openWeChat(requireContext());
                    // The dialog stays open when WeChat could not be opened.
                    if (success) {
                        dismiss();
                    }
                }
            }
        });
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        copyLinkText = view.findViewById(R.id.tv_copy_link);
        savePicVideoText = view.findViewById(R.id.tv_save_pic_video);
        saveMiniCodeText = view.findViewById(R.id.tv_save_mini_code);
        copyLinkIcon = view.findViewById(R.id.iv_copy_link);
        savePicVideoIcon = view.findViewById(R.id.iv_save_pic_video);
        miniCodeIcon = view.findViewById(R.id.iv_save_mini_code);

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.material_rotate_loading);
        // All three icons spin until their own result clears the animation.
        copyLinkIcon.startAnimation(rotateAnimation);
        savePicVideoIcon.startAnimation(rotateAnimation);
        miniCodeIcon.startAnimation(rotateAnimation);
    }

    private void observeViewModel() {
        viewModel.mediaResults.observe(this, new Observer<List<ShareResult>>() {
            @Override
            public void onChanged(List<ShareResult> shareResults) {
                handleMediaResults(shareResults);
            }

            public void handleMediaResults(List<ShareResult> shareResults) {
                // Results are positional: 0 is the mini code, 1 the picture or video, 2 the copy
                // link; a list shorter than three throws IndexOutOfBoundsException.
                ShareResult miniCodeResult = shareResults.get(0);
                ShareResult commonResult = shareResults.get(1);
                ShareResult copyLinkResult = shareResults.get(2);
                // Uses non-short-circuit & so every step's view is updated even after an earlier
                // failure; for example, false, true, true updates all three rows and yields false,
                // which sets a failed state.
                boolean success    = updateMiniCodeStatus(miniCodeResult)
                        &   updatePicVideoStatus(commonResult)
                        &   updateCopyLinkStatus(copyLinkResult);
                // setValue synchronously triggers the status observer below, which updates the
                // main button and label.
                viewModel.status.setValue(success ? DownloadState.SUCCESS_STATE : DownloadState.failed(""));
            }
        });
        viewModel.status.observe(this, new Observer<DownloadState>() {
            @Override
            public void onChanged(DownloadState state) {
                handleDownloadState(state);
            }

            public void handleDownloadState(DownloadState state) {
                // RUNNING resets every row label and icon to its in-progress form and clears the
                // main label's WeChat icon.
                if (state.status == DownloadState.ResultStatus.RUNNING) {
                    openWechatButton.setSelected(false);
                    statusText.setText(com.quarinex.materiallibrary.R.string.material_loading);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    copyLinkText.setText(R.string.material_copy_link_coping);
                    saveMiniCodeText.setText(R.string.material_save_mini_code_saving);
                    savePicVideoText.setText(R.string.material_save_pic_video_saving);
                    copyLinkIcon.setImageResource(R.drawable.material_dialog_loading);
                    miniCodeIcon.setImageResource(R.drawable.material_dialog_loading);
                    savePicVideoIcon.setImageResource(R.drawable.material_dialog_loading);
                } else if (state.status == DownloadState.ResultStatus.SUCCESS) {
                    // Selected marks the button as ready; the label text set next is what the
                    // click handler matches in order to open WeChat.
                    openWechatButton.setSelected(true);
                    statusText.setText(com.quarinex.materiallibrary.R.string.material_open_wechat);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                    getActivity(),R.mipmap.mmz_icon_white_wechat), null, null, null);
                } else {
                    // Any status other than RUNNING or SUCCESS is shown as a failure, and its
                    // label makes the next click retry.
                    openWechatButton.setSelected(false);
                    statusText.setText(com.quarinex.materiallibrary.R.string.material_result_fail);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
    }

    private boolean updateMiniCodeStatus(ShareResult result) {
        // A null result leaves the row spinning and counts as a failure.
        if (result == null) {
            return false;
        }
        miniCodeIcon.clearAnimation();
        if (result.success) {
            miniCodeIcon.setImageResource(R.drawable.material_dialog_loading_success);
            saveMiniCodeText.setText(R.string.material_save_mini_code_success);
        } else {
            miniCodeIcon.setImageResource(R.drawable.material_dialog_loading_fail);
            // A non-empty message takes priority over the default failure text.
            String text = TextUtils.isEmpty(result.message) ? getString(R.string.material_save_mini_code_fail) : result.message;
            saveMiniCodeText.setText(text);
        }
        return result.success;
    }

    private boolean updatePicVideoStatus(ShareResult result) {
        // Same shape as the mini code row, using the picture or video texts.
        if (result == null) {
            return false;
        }
        savePicVideoIcon.clearAnimation();
        if (result.success) {
            savePicVideoIcon.setImageResource(R.drawable.material_dialog_loading_success);
            savePicVideoText.setText(R.string.material_save_pic_video_success);
        } else {
            savePicVideoIcon.setImageResource(R.drawable.material_dialog_loading_fail);
            String text = TextUtils.isEmpty(result.message) ? getString(R.string.material_save_pic_video_fail) : result.message;
            savePicVideoText.setText(text);
        }
        return result.success;
    }

    private boolean updateCopyLinkStatus(ShareResult result) {
        // A null result is a failure and leaves the row unchanged; on success, the link is copied
        // before returning.
        if (result == null) {
            return false;
        }
        copyLinkIcon.clearAnimation();
        if (result.success) {
            copyLinkIcon.setImageResource(R.drawable.material_dialog_loading_success);
            copyLinkText.setText(R.string.material_copy_link_success);
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The content string is used both as the clip label and as the copied text.
            ClipData clipData = ClipData.newPlainText(result.content, result.content);
            cmb.setPrimaryClip(clipData);
            return true;
        } else {
            copyLinkIcon.setImageResource(R.drawable.material_dialog_loading_fail);
            String text = TextUtils.isEmpty(result.message) ? getString(R.string.material_copy_link_fail) : result.message;
            copyLinkText.setText(text);
        }
        return result.success;
    }
}
