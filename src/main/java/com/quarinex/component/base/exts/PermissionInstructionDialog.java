package com.quarinex.component.base.exts;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.component.R;
import com.quarinex.component.dialog.KidDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Metadata;
import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\u0012\u0010\t\u001a\u00020\n2\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J&\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\u001a\u0010\u0011\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\f2\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\u000e\u0010\u0013\u001a\u00020\u00002\u0006\u0010\u0003\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"}, d2 = {"Lcom/quarinex/component/base/exts/PermissionInstructionDialog;", "Lcom/quarinex/component/dialog/KidDialogFragment;", "()V", "permission", "", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onCreateDialog", "Landroid/app/Dialog;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "onViewCreated", "view", "setPermission", "component_release"}, xi = 48)
public final class PermissionInstructionDialog extends KidDialogFragment {
    private String permission;

    public final PermissionInstructionDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(2, R.style.Theme_Dialog_Top);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.getAttributes().gravity = 48;
            onCreateDialog.setCanceledOnTouchOutside(false);
            onCreateDialog.onWindowAttributesChanged(attributes);
        }
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.layout_permission_instruction_dialog_view, container, false);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            inflate.setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels);
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        CharSequence charSequence;
        super.onViewCreated(view, bundle);
        Map<PermissionType, Pair<String, String>> permissionInstructions = PermissionExtsKt.getPermissionInstructions();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry<PermissionType, Pair<String, String>> entry : permissionInstructions.entrySet()) {
            if (ArraysKt.contains(entry.getKey().getPermissions(), this.permission)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        Pair<String, String> pair2 = (Pair<String, String>) CollectionsKt.firstOrNull(linkedHashMap.values());
        TextView textView = (TextView) view.findViewById(R.id.id_title);
        if (textView != null) {
            if (pair2 == null || (charSequence = pair2.getFirst()) == null) {
                charSequence = "";
            }
            textView.setText(charSequence);
        }
        TextView textView2 = (TextView) view.findViewById(R.id.id_desc);
        if (textView2 != null) {
            CharSequence charSequence2;
            if (pair2 == null || (charSequence2 = pair2.getSecond()) == null) {
                charSequence2 = "";
            }
            textView2.setText(charSequence2);
        }
    }

    public void clearState() {
    }
}
