/*
 * Shows a picture captcha and collects the text the user types for it. newInstance stores busid
 * and pvid in the arguments, and onCreate reads them back and creates a LoginRepository with this
 * dialog as its callback. Once the activity is created, loadPicCode is requested, and the bitmap
 * comes back through showQrCode. Tapping the image reloads it. Confirm hands pvId and the trimmed
 * text to GraphicDialogListener and dismisses, while cancel calls onCancel and dismisses.
 * Dismissal hides the keyboard, and onDestroy detaches the repository callback.
 */
package com.quarinex.applogin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.applogin.R;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.util.KwCommonUtils;

import app.login.QrCodeView;
import app.login.LoginRepository;

/**
 *  图形验证码弹出框
 */
public class GraphicDialog extends KidDialogFragment implements View.OnClickListener, QrCodeView {

    /**
     * These argument keys let busId and pvId be kept in the fragment's arguments bundle.
     */
    private static final String KEY_BUSID = "key_busid";
    private static final String KEY_PVID = "key_pvid";

    private String busId;
    private String pvId;
    private EditText codeInput;
    private ImageView codeImage;
    private TextView confirmButton;
    /**
     * Created in onCreate with this dialog as its callback, so loaded images arrive in showQrCode;
     * the callback is cleared in onDestroy.
     */
    private LoginRepository captchaPresenter;
    private GraphicDialogListener listener;

    /**
     * The listener is held in a field, not in the arguments bundle.
     */
    public static GraphicDialog newInstance(
            String busid,
            String pvid,
            GraphicDialogListener listener) {
        GraphicDialog graphicDialog = new GraphicDialog();
        graphicDialog.setOnGraphicListener(listener);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PVID, pvid);
        bundle.putString(KEY_BUSID, busid);
        graphicDialog.setArguments(bundle);
        return graphicDialog;
    }

    public void setOnGraphicListener(GraphicDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle(2, R.style.DialogNoFrame4Login);
        // Back presses and outside taps do not close the dialog; only the confirm or cancel
        // buttons dismiss it.
        setCancelable(false);
        initArguments();
    }

    private void initArguments() {
        captchaPresenter = new LoginRepository();
        captchaPresenter.setCallback(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String busId = bundle.getString(KEY_BUSID);
            String pvId = bundle.getString(KEY_PVID);
            this.busId = busId;
            this.pvId = pvId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_graphic_code, container, false);
        // The minimum width is four fifths of the screen, for example 864 px on a display 1080 px
        // wide.
        layout.setMinimumWidth(getActivity().getResources().getDisplayMetrics().widthPixels * 4 / 5);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeInput = view.findViewById(R.id.et_login_graphic);
        codeImage = view.findViewById(R.id.iv_login_graphic);
        confirmButton = view.findViewById(R.id.tv_login_confirm);
        confirmButton.setOnClickListener(this);
        view.findViewById(R.id.tv_login_cancel).setOnClickListener(this);
        codeImage.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first image request happens here, after onViewCreated has bound codeImage, so
        // showQrCode has a view to fill.
        loadCaptcha();
    }

    private void loadCaptcha() {
        if (captchaPresenter != null) {
            captchaPresenter.loadPicCode(busId, pvId);
        }
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public void showError(String message) {}

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_login_confirm) {
            submit();
        } else if (id == R.id.tv_login_cancel) {
            cancel();
        } else if (id == R.id.iv_login_graphic) {
            // Tapping the image requests a fresh one with the same busId and pvId.
            loadCaptcha();
        }
    }

    private void submit() {
        String text = codeInput.getText().toString().trim();
        // Input made only of whitespace counts as empty: a toast is shown and the dialog stays
        // open.
        if (TextUtils.isEmpty(text)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_graphic_input);
            return;
        }
        if (listener != null) {
            // Only pvId is sent back with the text; busId is used here only to load the image.
            listener.onConfirm(pvId, text);
        }
        dismissDialog();
    }

    private void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
        dismissDialog();
    }

    /**
     * Called on dismiss so that a keyboard opened for codeInput does not stay on screen.
     */
    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(codeInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showQrCode(Bitmap result) {
        // Results that arrive after the fragment is detached, and null bitmaps, are dropped, and
        // the current image stays.
        if (!isAdded()) return;
        if (result == null) return;
        codeImage.setImageBitmap(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (captchaPresenter != null) {
            // Stops the repository from calling back into a destroyed dialog.
            captchaPresenter.clearCallback();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        hideKeyboard();
    }

    public interface GraphicDialogListener {
        void onCancel();

        void onConfirm(String pvid, String text);
    }
}
