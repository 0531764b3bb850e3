/*
 * Click callback for a row. When invoked, it takes the context of the view it was built with, not
 * the clicked one. If that context is a KwMixedSearchResultActivity, it switches the activity to
 * tab index 3; any other context makes the click do nothing.
 */
package search.holder;

import android.content.Context;
import android.view.View;

import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ActiveRowClickListener extends Lambda implements Function1 {
    final View view;

    @Override
    public Object invoke(Object view) {
        // The returned Unit satisfies the Function1 contract expected by the click extension.
        onViewClicked((View) view);
        return Unit.INSTANCE;
    }

    public final void onViewClicked(View it) {
        KwMixedSearchResultActivity activity;
        Context context = this.view.getContext();
        if (context instanceof KwMixedSearchResultActivity) {
            activity = (KwMixedSearchResultActivity) context;
        } else {
            activity = null;
        }

        if (activity != null) {
            activity.selectTab(3);
        }

    }

    ActiveRowClickListener(View view) {
        super(1);
        this.view = view;
    }
}
