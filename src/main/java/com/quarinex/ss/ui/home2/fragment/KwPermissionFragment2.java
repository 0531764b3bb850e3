package com.quarinex.ss.ui.home2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.appshell.R;
import com.quarinex.ss.ui.base.BaseFragment;
import com.quarinex.ss.ui.home.model.AgreementRespModel;

import android.text.TextUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.quarinex.ss.ui.home2.util.KwHomeUtils;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \u001e2\u00020\u0001:\u0001\u001eB\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0011\u001a\u0004\u0018\u00010\u00122\u0006\u0010\u0013\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u00162\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0016J\u001a\u0010\u0019\u001a\u00020\u00052\u0006\u0010\u001a\u001a\u00020\u00122\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0016J\u0016\u0010\u001b\u001a\u00020\u00052\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004H\u0002J\b\u0010\u001d\u001a\u00020\u0005H\u0002R\u0016\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001d\u0010\b\u001a\u0004\u0018\u00010\t8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\f\u0010\r\u001a\u0004\b\n\u0010\u000bR\u001d\u0010\u000e\u001a\u0004\u0018\u00010\t8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0010\u0010\r\u001a\u0004\b\u000f\u0010\u000b\u00a8\u0006\u001f", d2 = {"Lcom/quarinex/ss/ui/home2/fragment/KwPermissionFragment2;", "Lcom/quarinex/ss/ui/base/BaseFragment;", "()V", "agreeCallback", "Lkotlin/Function0;", "", "agreementModel", "Lcom/quarinex/ss/ui/home/model/AgreementRespModel$AgreementModel;", "tvAgree", "Landroid/widget/TextView;", "getTvAgree", "()Landroid/widget/TextView;", "tvAgree$delegate", "Lkotlin/Lazy;", "tvDisagree", "getTvDisagree", "tvDisagree$delegate", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "view", "requestPermission", "callback", "skipRequest", "Companion", "appshell_release"}, xi = 48)
public final class KwPermissionFragment2 extends BaseFragment {
    public static final Companion companion = new Companion(null);
    private Function0<Unit> agreeCallback;
    private AgreementRespModel.AgreementModel agreementModel;
    private final Lazy tvAgree = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            View mBaseView = KwPermissionFragment2.this.getView();
            if (mBaseView == null) {
                return null;
            }
            return (TextView) mBaseView.findViewById(R.id.splash_tv_agree);
        }
    });
    private final Lazy tvDisagree = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            View mBaseView = KwPermissionFragment2.this.getView();
            if (mBaseView == null) {
                return null;
            }
            return (TextView) mBaseView.findViewById(R.id.splash_tv_disagree);
        }
    });

    private final TextView getTvDisagree() {
        return (TextView) this.tvDisagree.getValue();
    }

    private final TextView getTvAgree() {
        return (TextView) this.tvAgree.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_splash_permission2, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AgreementRespModel.AgreementModel model = this.agreementModel;
        if (!TextUtils.isEmpty(model == null ? null : model.getPrivacyLeftBtn())) {
            TextView tvDisagree = getTvDisagree();
            if (tvDisagree != null) {
                AgreementRespModel.AgreementModel model2 = this.agreementModel;
                tvDisagree.setText(model2 == null ? null : model2.getPrivacyLeftBtn());
            }
        }
        AgreementRespModel.AgreementModel model3 = this.agreementModel;
        if (!TextUtils.isEmpty(model3 == null ? null : model3.getPrivacyRightBtn())) {
            TextView tvAgree = getTvAgree();
            if (tvAgree != null) {
                AgreementRespModel.AgreementModel model4 = this.agreementModel;
                tvAgree.setText(model4 == null ? null : model4.getPrivacyRightBtn());
            }
        }
        TextView tvDisagree2 = getTvDisagree();
        if (tvDisagree2 != null) {
            // Disagreeing leaves the app without starting it
            ViewExtsKt.throttleClick(tvDisagree2, 1000L, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View textView) {
                    handleClick((TextView) textView);
                    return Unit.INSTANCE;
                }

                public final void handleClick(TextView it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    KwPermissionFragment2.this.requireActivity().finish();
                }
            });
        }
        TextView tvAgree2 = getTvAgree();
        if (tvAgree2 != null) {
            ViewExtsKt.throttleClick(tvAgree2, 1000L, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View textView) {
                    handleClick((TextView) textView);
                    return Unit.INSTANCE;
                }

                public final void handleClick(TextView it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    final KwPermissionFragment2 kwPermissionFragment2 = KwPermissionFragment2.this;
                    kwPermissionFragment2.requestLocationPermission(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            proceed();
                            return Unit.INSTANCE;
                        }

                        public final void proceed() {
                            kwPermissionFragment2.dismissPermissionFragment();
                        }
                    });
                }
            });
        }
    }

    private final void dismissPermissionFragment() {
        FragmentManager childFragmentManager;
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment == null || (childFragmentManager = parentFragment.getChildFragmentManager()) == null)) {
            KwHomeUtils.INSTANCE.removeFragment(childFragmentManager, "tag_fragment_permission");
        }
        Function0<Unit> callback = this.agreeCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    // The callback runs whether the location permission is granted or not
    private final void requestLocationPermission(final Function0<Unit> callback) {
        PermissionUtils.requestPermissions(this, new PermissionType[]{PermissionType.LOCATION}, false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                proceed();
                return Unit.INSTANCE;
            }

            private final void proceed() {
                callback.invoke();
            }
        }, new Function2<String, Boolean, Unit>() {
            @Override
            public Unit invoke(String str, Boolean bool) {
                proceed(str, bool.booleanValue());
                return Unit.INSTANCE;
            }

            private final void proceed(String name, boolean flag) {
                Intrinsics.checkNotNullParameter(name, "$noName_0");
                callback.invoke();
            }
        });
    }

    public void reset() {
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0014\u0010\u0003\u001a\u00020\u00042\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u00a8\u0006\b", d2 = {"Lcom/quarinex/ss/ui/home2/fragment/KwPermissionFragment2$Companion;", "", "()V", "getInstance", "Landroidx/fragment/app/Fragment;", "agreeCallback", "Lkotlin/Function0;", "", "appshell_release"}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public final Fragment newInstance(Function0<Unit> agreeCallback) {
            Intrinsics.checkNotNullParameter(agreeCallback, "agreeCallback");
            KwPermissionFragment2 fragment = new KwPermissionFragment2();
            fragment.agreeCallback = agreeCallback;
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
