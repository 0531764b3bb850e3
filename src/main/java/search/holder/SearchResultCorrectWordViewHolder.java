package search.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchRecommendModel;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/**
 * Shows the no-results message with the corrected word coloured. The bottom row is always hidden
 * for this item type.
 */
public final class SearchResultCorrectWordViewHolder extends KwSearchBaseAdapter.ViewHolder {

    private final View view;

    public SearchResultCorrectWordViewHolder(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        SearchRecommendModel.CorrectWordItem model = null;
        if (item instanceof SearchRecommendModel.CorrectWordItem) {
            model = (SearchRecommendModel.CorrectWordItem) item;
        }

        if (model != null) {
            Context context = this.view.getContext();

            String word = model.getCorrectWord();
            String text = "没有找到相关结果哦，可以看看以下商品，或者试试“" + word + "”";
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The word sits just before the closing quote at the end of the message, so its
            // position is taken from the end rather than searched for.
            int findPosition = text.length() - word.length() - 1;
            // SPAN_EXCLUSIVE_INCLUSIVE: text inserted right after the word would take the
            // colour, text inserted before it would not.
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color._E0FF397E)), findPosition, findPosition + word.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView textView = (TextView) this.view.findViewById(R.id.tv_description);
            textView.setText(style);
            View linearLayout = this.view.findViewById(R.id.ll_bottom);
            ViewExtsKt.gone(linearLayout);
        }
    }

}
