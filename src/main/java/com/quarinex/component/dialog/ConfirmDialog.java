/*
 * Builds a confirm dialog from either text strings or string resource ids, which the static
 * factories pack into the arguments Bundle while the two click listeners stay in fields. onCreate
 * reads the strings back and, only when all four are empty, resolves the resource ids instead.
 * onViewCreated then binds the title, message and two buttons, hiding the title when it is empty
 * and hiding the cancel button and divider when the negative text is empty. A tap on either button
 * calls its listener with the dialog and 0, then dismisses through the base class, which tells any
 * bound dismiss listener first. Subclasses can hook into view binding and back key presses.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.quarinex.component.R;
import com.quarinex.component.util.NetworkUtils;

/**
 * 普通提示框
 */
public class ConfirmDialog extends KidDialogFragment implements View.OnClickListener {

    /**
     * Views looked up in onViewCreated; they stay null until then.
     */
    private TextView cancelView;
    private TextView sureView;
    private TextView titleView;
    private EditText messageView;
    private View dividerView;

    /**
     * Texts shown in the dialog, filled from the arguments in onCreate; the resource ids below
     * replace them only when all four strings are empty.
     */
    private String title;
    private String message;
    private String posText;
    private String negText;
    /**
     * Resource ids from newResInstance; 0 means no text for that slot.
     */
    private int titleRes;
    private int messageRes;
    private int posRes;
    private int negRes;
    /**
     * When true, the back key's ACTION_DOWN is consumed by the key listener, so the dialog stays
     * open; when false, the event passes on and the dialog's normal cancel on back applies.
     */
    private boolean canBack;
    /**
     * Gravity for the message text; 0 or below leaves the layout's own gravity.
     */
    private int messageGravity;
    /**
     * Listeners live only in fields, not in the arguments Bundle, so a dialog that the framework
     * recreates from its arguments has none until they are set again.
     */
    private DialogInterface.OnClickListener posListener;
    private DialogInterface.OnClickListener negListener;

    /**
     * -1 means no override: onViewCreated then keeps the color picked by the title or no-title
     * branch, or the layout's color.
     */
    private int titleColor = -1;
    private int messageColor = -1;
    private int sureColor = -1;
    private int cancelColor = -1;

    /**
     * Resource variant without a title; passes title id 0.
     */
    public static ConfirmDialog newResInstance(int message, int posRes, DialogInterface.OnClickListener posListener,
            int negRes, DialogInterface.OnClickListener negListener) {
        return newResInstance(0, message, posRes, posListener, negRes, negListener);
    }

    /**
     * Stores the ids under titleRes, messageRes, posRes and negRes and sets no string keys, so
     * onCreate sees all strings empty and takes the resource branch. Id 0 in a slot gives null
     * text, which hides the title or the cancel button.
     */
    public static ConfirmDialog newResInstance(int title, int message, int posRes,
            DialogInterface.OnClickListener posListener,
            int negRes, DialogInterface.OnClickListener negListener) {
        Bundle args = new Bundle();
        args.putInt("titleRes", title);
        args.putInt("messageRes", message);
        args.putInt("posRes", posRes);
        args.putInt("negRes", negRes);
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(args);
        fragment.setPosListener(posListener);
        fragment.setNegListener(negListener);
        return fragment;
    }

    /**
     * Single-button variant: negRes 0 leaves negText null, so the cancel button and divider are
     * hidden.
     */
    public static ConfirmDialog newInstance(int message, int posRes,
            DialogInterface.OnClickListener posListener) {
        return newResInstance(message, posRes, posListener, 0, null);
    }

    public static ConfirmDialog newInstance(int title, int message, int posRes,
            DialogInterface.OnClickListener posListener) {
        return newResInstance(title, message, posRes, posListener, 0, null);
    }

    /**
     * Button-only variant: the title and message ids are 0, so both stay null.
     */
    public static ConfirmDialog newInstance(int posRes, DialogInterface.OnClickListener posListener, int negRes,
            DialogInterface.OnClickListener negListener) {
        return newResInstance(0, posRes, posListener, negRes, negListener);
    }

    /**
     * Example: newInstance(R.string.x, l) goes to newResInstance(0, 0, R.string.x, l, 0, null), so
     * only the confirm button gets text; the title and cancel button are hidden and the message is
     * empty.
     */
    public static ConfirmDialog newInstance(int posRes, DialogInterface.OnClickListener posListener) {
        return newInstance(0, 0, posRes, posListener);
    }

    public static ConfirmDialog newInstance(String message, String posText,
            DialogInterface.OnClickListener posListener) {
        return newInstance(message, posText, posListener, null, null);
    }

    public static ConfirmDialog newInstance(String posText, DialogInterface.OnClickListener posListener) {
        return newInstance(null, null, posText, posListener);
    }

    public static ConfirmDialog newInstance(String title, String message, String posText,
            DialogInterface.OnClickListener posListener) {
        return newInstance(title, message, posText, posListener, null, null);
    }

    public static ConfirmDialog newInstance(String title, String message, String posText,
            DialogInterface.OnClickListener posListener,
            String negText, DialogInterface.OnClickListener negListener) {
        return newInstance(title, message, posText, posListener, negText, negListener, false);
    }

    public static ConfirmDialog newInstance(String title, String message, String posText,
            DialogInterface.OnClickListener posListener,
            String negText, DialogInterface.OnClickListener negListener, boolean canBack) {
        return newInstance(title, message, posText, posListener, negText, negListener, canBack, Gravity.CENTER);
    }

    /**
     * Every string factory ends here; the shorter overloads default canBack to false and
     * messageGravity to Gravity.CENTER. If all four strings are null or empty, onCreate falls back
     * to resource ids, which are absent here and read as 0, so every slot stays null.
     */
    public static ConfirmDialog newInstance(String title, String message, String posText,
            DialogInterface.OnClickListener posListener,
            String negText, DialogInterface.OnClickListener negListener, boolean canBack, int messageGravity) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("pos", posText);
        args.putString("neg", negText);
        args.putBoolean("canBack", canBack);
        args.putInt("messageGravity", messageGravity);
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(args);
        fragment.setPosListener(posListener);
        fragment.setNegListener(negListener);
        return fragment;
    }

    public static ConfirmDialog newInstance(String message, String posText,
            DialogInterface.OnClickListener posListener,
            String negText, DialogInterface.OnClickListener negListener) {
        return newInstance(null, message, posText, posListener, negText, negListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style and theme are in place before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            message = args.getString("message");
            posText = args.getString("pos");
            negText = args.getString("neg");
            canBack = args.getBoolean("canBack");
            // Defaults to Gravity.CENTER when the key is absent, as it is for the resource
            // factories.
            messageGravity = args.getInt("messageGravity", Gravity.CENTER);

            // The string keys win whenever any of them is non-empty; in that case the resource ids
            // are never read, so one dialog never mixes strings and resources.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)
                    && TextUtils.isEmpty(posText) && TextUtils.isEmpty(negText)) {
                titleRes = args.getInt("titleRes");
                messageRes = args.getInt("messageRes");
                posRes = args.getInt("posRes");
                negRes = args.getInt("negRes");

                // Id 0 maps to null instead of a resource lookup.
                title = titleRes == 0 ? null : getString(titleRes);
                message = messageRes == 0 ? null : getString(messageRes);
                posText = posRes == 0 ? null : getString(posRes);
                negText = negRes == 0 ? null : getString(negRes);
            }
        }
    }

    public void setPosListener(DialogInterface.OnClickListener posListener) {
        this.posListener = posListener;
    }

    public void setNegListener(DialogInterface.OnClickListener negListener) {
        this.negListener = negListener;
    }

    /**
     * Takes effect only if called before onViewCreated, which reads the colors once. It returns
     * this so it can be chained after a factory call; pass -1 to keep a color unchanged.
     */
    public ConfirmDialog setColors(int titleColor, int messageColor, int posColor, int negColor) {
        this.titleColor = titleColor;
        this.messageColor = messageColor;
        sureColor = posColor;
        cancelColor = negColor;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment creates its dialog before inflating the view, so the window can already
        // take the animation style here.
        View view = inflater.inflate(R.layout.confirm_dialog, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 动画
            getDialog().getWindow().setWindowAnimations(R.style.ConfirmDialogStyle);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, once the window is showing. The transparent background lets the
        // inflated layout's own background show. The width is 56/75 of the screen width,
        // multiplied first in int math: for example, 1080 * 56 / 75 = 806 px. The height wraps the
        // content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(NetworkUtils.getScreenWidth() * 56 / 75, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call publishes CREATE_VIEW to the lifecycle subject before any view is bound.
        super.onViewCreated(view, savedInstanceState);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        sureView = (TextView) view.findViewById(R.id.tv_sure);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        // The message sits in an EditText and is cast here, so the layout must use that type under
        // et_message.
        messageView = (EditText) view.findViewById(R.id.et_message);
        dividerView = view.findViewById(R.id.h_divider);
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        messageView.setText(message);
        sureView.setText(posText);
        cancelView.setText(negText);
        // Gravity.CENTER is 17, so the default path sets it; 0, the value left when there are no
        // arguments, keeps the layout gravity.
        if (messageGravity > 0) {
            messageView.setGravity(messageGravity);
        }
        // Without a title, the message takes the title color at 14sp; with a title, it takes the
        // message color at 13sp. Custom colors below override both.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            titleView.setText(null);
            messageView.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_title_color));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            messageView.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_msg_color));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }

        // Empty negative text hides the cancel button together with its divider, leaving only the
        // confirm button.
        if (TextUtils.isEmpty(negText)) {
            cancelView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
        // Applied after the defaults above, so a color set through setColors always wins.
        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }
        if (messageColor != -1) {
            messageView.setTextColor(messageColor);
        }
        if (cancelColor != -1) {
            cancelView.setTextColor(cancelColor);
        }
        if (sureColor != -1) {
            sureView.setTextColor(sureColor);
        }
        // Hook for subclasses, called after all texts, visibility and colors are set, so changes
        // made there are not overwritten.
        onViewsBound(negText, sureView, titleView, messageView, cancelView);
        // Only ACTION_DOWN of the back key calls onKeyBack and returns canBack; the matching
        // ACTION_UP and all other keys return false and pass on.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        onKeyBack();
                        return canBack ? true : false;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    protected void onKeyBack() {
        // 返回键按下时的回调，供子类重写
    }

    /**
     * Empty by default; negText is passed as stored, so a subclass can tell whether the cancel
     * button is shown.
     */
    protected void onViewsBound(String negText, TextView sureView, TextView titleView, TextView messageView, TextView cancelView) {

    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismissal, so it gets the dialog while it is still attached;
        // the which argument is 0 for both buttons.
        int i = v.getId();
        if (i == R.id.tv_sure) {
            if (posListener != null) {
                posListener.onClick(getDialog(), 0);
            }
            // dismissAllowingStateLoss does not throw if the tap lands after the host saved its
            // state, and through the base class it tells the bound dismiss listener first.
            dismissAllowingStateLoss();

        } else if (i == R.id.tv_cancel) {
            if (negListener != null) {
                negListener.onClick(getDialog(), 0);
            }
            dismissAllowingStateLoss();

        }
    }

    public DialogInterface.OnClickListener getNegListener() {
        return negListener;
    }

    public DialogInterface.OnClickListener getPosListener() {
        return posListener;
    }

    /**
     * Taps outside the dialog do not cancel it; back presses cancel it only when canBack is false.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
