package app.search.track;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.example.kwmodulesearch.R;
import com.quarinex.component.dialog.ConfirmDialog;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J \u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\b\u00a8\u0006\n", d2 = {"Lcom/example/kwmodulesearch/util/SearchDialogUtil;", "", "()V", "showTip", "", "context", "Landroid/content/Context;", "title", "", "content", "kwmodulesearch_release"}, xi = 48)
public final class SearchDialogUtil {
    public static final SearchDialogUtil INSTANCE = new SearchDialogUtil();

    private SearchDialogUtil() {
    }

    public final void showTip(Context context, String title, String content) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (fragmentActivity == null) {
            return;
        }
        ConfirmDialog.newInstance(title, content, ((FragmentActivity) context).getString(R.string.kid_know2), null).show2(fragmentActivity.getSupportFragmentManager(), null);
    }

}
