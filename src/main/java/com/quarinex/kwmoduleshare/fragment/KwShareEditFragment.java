/*
 * Bottom-anchored dialog for editing a piece of share text and handing the result back through a
 * PublishSubject. newInstance seeds both the original and the edited text with the given string,
 * and the view pre-fills an EditText with it. A watcher keeps a trimmed copy of the text and
 * updates a character counter on every change. OK emits the edited text once, completes the
 * subject and dismisses the dialog, while cancel only dismisses it. The keyboard is requested
 * visible once the activity exists, and the window gravity is set to the bottom when the dialog is
 * created.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.kwmoduleshare.R;

import io.reactivex.subjects.PublishSubject;

public class KwShareEditFragment extends KidDialogFragment {

    private String content;
    private PublishSubject<String> publishSubject;
    /**
     * Holds the trimmed text from the latest edit, so pressing OK without typing returns the
     * original content untrimmed.
     */
    private String editedContent;

    public static KwShareEditFragment newInstance(String title, PublishSubject<String> subject) {
        KwShareEditFragment shareEditFragment = new KwShareEditFragment();
        shareEditFragment.setContent(title);
        shareEditFragment.setPublishSubject(subject);
        return shareEditFragment;
    }

    public void setContent(String content) {
        this.content = content;
        this.editedContent = content;
    }

    public void setPublishSubject(PublishSubject<String> subject) {
        this.publishSubject = subject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style paired with the bottom dialog theme, giving the dialog no default title
        // or frame.
        setStyle(STYLE_NO_FRAME, R.style.ShareTheme_Dialog_Bottom);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_fragment_edit, container, true);
        // Raising the minimum width to the display width makes the bottom dialog span the whole
        // screen.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView numView = view.findViewById(R.id.share_tv_edit_num);
        final int editNumFormat = R.string.share_share_edit_num;
        // The counter starts at zero and is overwritten below when there is initial content.
        numView.setText(String.format(getString(editNumFormat), String.valueOf(0)));

        final EditText editText = view.findViewById(R.id.share_et_edit);
        editText.setText(content);
        if (!TextUtils.isEmpty(content)) {
            // Places the cursor after the pre-filled text so typing appends to it.
            editText.setSelection(editText.getText().length());
            numView.setText(String.format(getString(editNumFormat), String.valueOf(content.length())));
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                KwShareEditFragment.this.editedContent = s.toString().trim();
                // The counter uses the untrimmed length while the stored value is trimmed, so for
                // input "ab " the counter shows 3 but "ab" is kept.
                numView.setText(String.format(getString(editNumFormat), String.valueOf(s.length())));
            }
        });

        view.findViewById(R.id.share_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editedContent is still null when the content was null and never edited, so it
                // passes through nullToEmpty before being emitted. onComplete right after onNext
                // means subscribers receive exactly this one value.
                if(KwShareEditFragment.this.publishSubject != null) {
                    KwShareEditFragment.this.publishSubject.onNext(KwCommonUtils.nullToEmpty(KwShareEditFragment.this.editedContent));
                    KwShareEditFragment.this.publishSubject.onComplete();
                }
                // Dismisses even when no subject was set, and allowing state loss avoids an
                // exception if state has already been saved.
                KwShareEditFragment.this.dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.share_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel neither emits nor completes the subject, so a subscriber waiting for a
                // value receives nothing.
                KwShareEditFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied here rather than in onCreate because the dialog and its window exist by this
        // point.
        applySoftInputMode();
    }

    private void applySoftInputMode() {
        Dialog dialog = getDialog();
        if(dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if(window == null) {
            return;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if(window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Anchors the dialog window to the bottom of the screen, and onWindowAttributesChanged
            // pushes the changed attributes to the window.
            attributes.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(attributes);
        }
        return dialog;
    }
}
