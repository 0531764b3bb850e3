/*
 * Pairs a message and an optional title with a display type, and showNotice shows it as an
 * IncapableDialog, as a toast from the app container, or not at all for the silent type.
 * Constructors without a type argument default to a toast. The toast appears only when the context
 * is a KidBaseActivity.
 */
package com.quarinex.album2.internal.entity;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.album2.internal.ui.widget.IncapableDialog;
import com.quarinex.component.base.KidBaseActivity;

import app.component.core.AppContainer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NoticeMessage {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_TOAST, TYPE_DIALOG, TYPE_SILENT})
    public @interface ToastType {
    }

    public static final int TYPE_TOAST = 0;
    public static final int TYPE_DIALOG = 1;
    public static final int TYPE_SILENT = 2;

    private String title;
    private String message;
    private int type = TYPE_TOAST;

    public NoticeMessage(@ToastType int type, String message) {
        this.type = type;
        this.message = message;
    }

    public NoticeMessage(@ToastType int type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    /**
     * With no type argument the field keeps TYPE_TOAST, and the title stays null.
     */
    public NoticeMessage(String message) {
        this.message = message;
    }

    public NoticeMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public static void showNotice(Context context, NoticeMessage noticeMessage) {
        if (noticeMessage == null) {
            return;
        }
        switch (noticeMessage.type) {
            case TYPE_DIALOG:
                // The context must be a FragmentActivity, or the cast throws ClassCastException.
                // The dialog is tagged with its own class name.
                IncapableDialog.newInstance(noticeMessage.title, noticeMessage.message)
                        .show(((FragmentActivity) context).getSupportFragmentManager(),
                                IncapableDialog.class.getName());

                break;

            case TYPE_SILENT:
                break;

            // Any type value not listed above also lands here and is treated as a toast.
            default:
                if (context instanceof KidBaseActivity) {
                    AppContainer.getInstance().getToast().show(context,
                            noticeMessage.message);
                }
                break;
        }
    }
}
