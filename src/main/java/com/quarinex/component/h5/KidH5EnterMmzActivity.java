package com.quarinex.component.h5;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.eventbus.AuthCompleteEvent;

import app.track.AddressService;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Title com.quarinex.component.h5
 * @Description 入驻页面
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00132\u00020\u0001:\u0001\u0013B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\u0012\u0010\b\u001a\u00020\u00072\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\u0012\u0010\u000b\u001a\u00020\u00072\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0014J\b\u0010\u000e\u001a\u00020\u0007H\u0014J\u000e\u0010\u000f\u001a\u00020\u00072\u0006\u0010\u0010\u001a\u00020\u0011J\b\u0010\u0012\u001a\u00020\u0007H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014", d2 = {"Lcom/quarinex/component/h5/KidH5EnterMmzActivity;", "Lcom/quarinex/component/h5/KwH5KeyboardActivity;", "()V", "mmzAuthState", "", "needLogOut", "onBackPressed", "", "onClick", "v", "Landroid/view/View;", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onEventMainThread", "event", "Lcom/quarinex/component/eventbus/MmzAuthCompleteEvent;", "postAuthState", "Companion", "component_release"}, xi = 48)
public final class KidH5EnterMmzActivity extends KwH5KeyboardActivity {

    @JvmStatic
    public static final void startActivity(Context context, boolean needLogOut) {
        Companion.startActivity(context, needLogOut);
    }

    private boolean needLogOut;

    private boolean mmzAuthState;

    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        this.needLogOut = getIntent().getBooleanExtra("needLogOut", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.iv_h5_cancel || v != null && v.getId() == R.id.iv_h5_back) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog confirmDialog;

        confirmDialog = ConfirmDialog.newInstance("入驻提醒", "是否确认放弃入驻？未入驻成为店主则无法正常使用APP哦", "放弃入驻", (dialogInterface, i) -> abandonEntry(this, dialogInterface, i), "取消", null);
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    private static final void abandonEntry(KidH5EnterMmzActivity activity, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.postAuthState();
        activity.finish();
    }

    private final void postAuthState() {
        if (!this.mmzAuthState) {
            ServiceLocator.getService(AddressService.class).reset();
            EventBusHelper.post(new AuthCompleteEvent(false));
            if (this.needLogOut) {
                EventBusHelper.post(new LogoutEvent(0));
            }
        }
    }

    public final void onEventMainThread(AuthCompleteEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.mmzAuthState = event.isComplete();
        finish();
    }

    @Override
    public void onResetWebView() {

    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001a\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\b\u0002\u0010\u0007\u001a\u00020\bH\u0007\u00a8\u0006\t", d2 = {"Lcom/quarinex/component/h5/KidH5EnterMmzActivity$Companion;", "", "()V", "startActivity", "", "context", "Landroid/content/Context;", "needLogOut", "", "component_release"}, xi = 48)
    public static final class Companion {

        private Companion() {}

        public static  void startActivity$default(Companion companion, Context context, boolean needLogOut, int defaultMask, Object marker) {
            if ((defaultMask & 2) != 0) {
                needLogOut = false;
            }
            companion.startActivity(context, needLogOut);
        }

        @JvmStatic
        public final void startActivity(Context context, boolean needLogOut) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, KidH5EnterMmzActivity.class);
            intent.putExtra("key_web_url", "https://w.h5shop.example/earn-bei/invited-enter");
            intent.putExtra("needLogOut", needLogOut);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
