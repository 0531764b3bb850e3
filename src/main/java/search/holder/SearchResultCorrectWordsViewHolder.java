/*
 * Shows spelling-correction suggestions for a search: a message naming the first suggested word in
 * a highlight colour, and up to two buttons for the second and third suggestions. Each button
 * passes its chosen tag to the listener's correctWordsClick. The item's isEmpty flag chooses
 * between two message texts, whether the empty-result recommendation view shows, and the root
 * padding. When isEmpty is false, a stored search-format preference also chooses the top padding.
 * The button click handlers read the suggestion list from the bound item again when tapped.
 */
package search.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchRecommendModel;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;

import java.util.List;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import app.search.track.SearchPrefs;

public final class SearchResultCorrectWordsViewHolder extends KwSearchBaseAdapter.ViewHolder {

    private final View view;

    /**
     * Called without a null check when a suggestion button is tapped.
     */
    private final KwSearchBaseAdapter.OnSearchResultClickListener listener;

    public SearchResultCorrectWordsViewHolder(View view, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        SearchRecommendModel.CorrectWordsItem model = null;
        if (item instanceof SearchRecommendModel.CorrectWordsItem) {
            model = (SearchRecommendModel.CorrectWordsItem) item;
        }

        if (model != null) {
            this.view.getContext();
            List<SearchResponseBean.CorrectWordTag> correctWords = model.getCorrectWords();
            String firstWord = "";
            if (correctWords != null) {
                // A non-null list must hold at least one entry, since index 0 is read without a
                // size check. A null tag or name keeps firstWord empty, giving a message with
                // empty quotes.
                SearchResponseBean.CorrectWordTag firstTag = correctWords.get(0);
                if (firstTag != null) {
                    String name = firstTag.getName();
                    if (name != null) {
                        firstWord = name;
                    }
                }
            }

            String description;
            View emptyRecommend;
            if (model.isEmpty()) {
                emptyRecommend = this.view.findViewById(R.id.search_empty_recommend);
                ViewExtsKt.visible(emptyRecommend);
                // 10dp above and below for the empty-result case, converted to whole pixels by the
                // cast.
                this.view.findViewById(R.id.root_view).setPadding(0, (int) ViewExtsKt.dp2px(10.0F), 0, (int) ViewExtsKt.dp2px(10.0F));
                description = "没有找到相关结果哦，可以看看以下商品，或者试试“" + firstWord + "”";
            } else {
                emptyRecommend = this.view.findViewById(R.id.search_empty_recommend);
                ViewExtsKt.gone(emptyRecommend);
                // The Boolean is unboxed by the if below, so the preference call must not return
                // null.
                Boolean format = SearchPrefs.getSearchFormat(this.itemView.getContext());
                // True gives 6dp on top and false gives 16dp; the bottom stays 16dp either way.
                if (format) {
                    this.view.findViewById(R.id.root_view).setPadding(0, (int) ViewExtsKt.dp2px(6.0F), 0, (int) ViewExtsKt.dp2px(16.0F));
                } else {
                    this.view.findViewById(R.id.root_view).setPadding(0, (int) ViewExtsKt.dp2px(16.0F), 0, (int) ViewExtsKt.dp2px(16.0F));
                }

                description = "当前结果较少，以下是为您推荐的“" + firstWord + "”的搜索结果";
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(description);
            // The word follows the message's only opening quote, so a word that also occurs in
            // the fixed text is not coloured there. An empty word gives a zero-length span.
            int position = description.indexOf("“") + 1;
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.view.getContext(), R.color._E0FF397E)), position, firstWord.length() + position, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView textView = (TextView) this.view.findViewById(R.id.tv_description);
            textView.setText(builder);
            // A null list hides the row. Size 1 hides the row, size 2 shows
            // only the first button, and size 3 or more shows both. Entries past index 2 are never
            // shown.
            if (correctWords != null && correctWords.size() > 1) {
                View bottom = this.view.findViewById(R.id.ll_bottom);
                ViewExtsKt.visible(bottom);
                TextView correctFirst = (TextView) this.view.findViewById(R.id.tv_correct_word_first);
                // The button named first shows index 1, because index 0 is already the word in the
                // message; the list is read again from the model rather than from the local copy.
                SearchResponseBean.CorrectWordTag secondTag = (SearchResponseBean.CorrectWordTag) model.getCorrectWords().get(1);
                correctFirst.setText(secondTag != null ? secondTag.getName() : null);
                View firstWordView = this.view.findViewById(R.id.tv_correct_word_first);
                if (firstWordView != null) {
                    final SearchRecommendModel.CorrectWordsItem words = model;
                    // The lambda captures the bound item, so a tap reports the tag that item's
                    // list holds at index 1 at the moment of the tap.
                    firstWordView.setOnClickListener((v) -> {
                        onFirstWordClick(this, words, v);
                    });
                }

                // The second button is shown or hidden on every bind because a recycled holder may
                // keep the state of its previous item.
                if (model.getCorrectWords().size() > 2) {
                    View secondWordView = this.view.findViewById(R.id.tv_correct_word_second);
                    ViewExtsKt.visible(secondWordView);
                    TextView correctSecond = (TextView) this.view.findViewById(R.id.tv_correct_word_second);
                    SearchResponseBean.CorrectWordTag thirdTag = (SearchResponseBean.CorrectWordTag) model.getCorrectWords().get(2);
                    correctSecond.setText(thirdTag != null ? thirdTag.getName() : null);
                    correctSecond = (TextView) this.view.findViewById(R.id.tv_correct_word_second);
                    if (correctSecond != null) {
                        final SearchRecommendModel.CorrectWordsItem words = model;
                        correctSecond.setOnClickListener((v) -> {
                            onSecondWordClick(this, words, v);
                        });
                    }
                } else {
                    View secondWordView = this.view.findViewById(R.id.tv_correct_word_second);
                    ViewExtsKt.gone(secondWordView);
                }
            } else {
                // With fewer than two suggestions the whole button row is hidden, including any
                // buttons left from an earlier bind.
                View bottom = this.view.findViewById(R.id.ll_bottom);
                ViewExtsKt.gone(bottom);
            }
        }

    }

    /**
     * Reads index 1 from the item's list at tap time rather than a tag stored at bind.
     */
    private static final void onFirstWordClick(SearchResultCorrectWordsViewHolder holder, SearchRecommendModel.CorrectWordsItem words, View it) {
        holder.listener.correctWordsClick((SearchResponseBean.CorrectWordTag) words.getCorrectWords().get(1));
    }

    private static final void onSecondWordClick(SearchResultCorrectWordsViewHolder holder, SearchRecommendModel.CorrectWordsItem words, View it) {
        holder.listener.correctWordsClick((SearchResponseBean.CorrectWordTag) words.getCorrectWords().get(2));
    }
}
