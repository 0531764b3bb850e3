package com.quarinex.component.h5;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.quarinex.component.R;
import com.quarinex.component.util.AndroidBug5497Workaround;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0016\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\t\u001a\u00020\nH\u0002J\u0012\u0010\u000b\u001a\u00020\n2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0014R\u001d\u0010\u0003\u001a\u0004\u0018\u00010\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000e", d2 = {"Lcom/quarinex/component/h5/KwH5KeyboardActivity;", "Lcom/quarinex/component/h5/KidH5Activity;", "()V", "llBox", "Landroid/widget/LinearLayout;", "getLlBox", "()Landroid/widget/LinearLayout;", "llBox$delegate", "Lkotlin/Lazy;", "initContentHeight", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "component_release"}, xi = 48)
public class KwH5KeyboardActivity extends KidH5Activity {

    private final Lazy llBoxLazy;
	
	
	
    private final LinearLayout getLlBox() {
        return (LinearLayout) llBoxLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentHeight();
    }

    private final void initContentHeight() {
        LinearLayout layout = getLlBox();
        if (layout != null) {
            layout.post(() -> applyKeyboardHeight(KwH5KeyboardActivity.this, layout));
        }
    }

    private static final void applyKeyboardHeight(KwH5KeyboardActivity activity, LinearLayout box) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(box, "$it");
        AndroidBug5497Workaround.attach(activity, box.getHeight());
    }

	
	@Override
	public void onResetWebView() {
		
	}

	{
        @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/LinearLayout;", "kotlin.jvm.PlatformType"}, xi = 48)
        final class LlBoxFinder extends Lambda implements Function0 {

            LlBoxFinder() {
                super(0);
            }

			@Override
            public Object invoke() {
                return findLlBox();
            }
            
            
            public final LinearLayout findLlBox() {
                return (LinearLayout) KwH5KeyboardActivity.this.findViewById(R.id.ll_box);
            }
            
        }
            
            

        llBoxLazy = LazyKt.lazy(new LlBoxFinder());
    }

}
