/*
 * Fills a consultant result row: avatar, name, star level, an age-and-store line, an optional
 * profile line, a read-only five-star rating and a coloured source badge. bindView does this only
 * for consultant row items. It also remembers that consultant's uid in a field. The click listener
 * is set once in the constructor and reads that field on each tap, so a recycled row reports the
 * consultant it is showing at that moment. Taps are passed to onStaffClick when a listener is
 * present.
 */
package search.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchConsultantResponseBean;
import com.example.kwmodulesearch.view.CustomRatingbar;

import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchResultConsultantViewHolder extends KwSearchBaseAdapter.ViewHolder {
    private final TextView mTvLevel;
    private final TextView mTvWell;
    private final ImageView mIvIcon;
    private final TextView mTvSource;
    private final TextView mTvName;
    private final TextView mTvShopName;
    private final CustomRatingbar mCustomRatingbar;
    /**
     * Stays null until the first consultant row is bound, and holds that row's uid after each such
     * bind.
     */
    private String uid;
    @NotNull()
    private final View view;
    @Nullable()
    private final KwSearchBaseAdapter.OnSearchResultClickListener listener;
    @NotNull()
    private final Context context;
    
    @NotNull()
    public final View getView() {
        return view;
    }
    
    @Nullable()
    public final KwSearchBaseAdapter.OnSearchResultClickListener getListener() {
        return listener;
    }
    
    @NotNull()
    public final Context getContext() {
        return context;
    }
    
    @java.lang.Override()
    public void bindView(@NotNull()
    ItemPlaceHolder item) {
        // Base binding runs for every item, even ones this holder then ignores.
        super.bindView(item);
        // For other item types no views change and uid keeps its last value.
        if (item instanceof SearchConsultantResponseBean.RowObj) {
            SearchConsultantResponseBean.RowObj consultant = (SearchConsultantResponseBean.RowObj) item;
            // The drawable given here is the default avatar shown for the head image.
            GlideImageLoader.loadImage(context, consultant.getHeadUrl(),
                    mIvIcon, 0, 0, 0, R.drawable.search_item_icon_consultant_default);
            mTvName.setText(consultant.getName());
            mTvLevel.setText(consultant.getStarLevelText());
            // The format string gets the age first and the store name second, so its placeholders
            // must take them in that order.
            String format = context.getString(R.string.search_consultant_desc);
            mTvShopName.setText(String.format(format,
                    Integer.valueOf(consultant.getAge()), consultant.getStoreName()));
            CharSequence profile = consultant.getProfile();
            // A profile that is null or only whitespace hides the line. A non-blank one shows it
            // again, because a reused row may have been hidden by an earlier bind.
            if (profile == null || StringsKt.isBlank(profile)) {
                ViewExtsKt.gone(mTvWell);
            } else {
                ViewExtsKt.visible(mTvWell);
                mTvWell.setText(consultant.getProfile());
            }
            // Five stars at most, filled from the star level. Touch and click rating are switched
            // off so the bar only displays.
            mCustomRatingbar.setMaxCount(5);
            mCustomRatingbar.setCount(consultant.getStarLevel());
            mCustomRatingbar.setTouchRating(false);
            mCustomRatingbar.setClickRating(false);
            // The source badge background depends on the source code
            String sourceCode = consultant.getSourceCode();
            // Comparing from the literal lets a null source code fall through to the default badge
            // without an exception: "3", "4" and "6" pick drawables 1 to 3, and anything else
            // picks the plain one.
            if ("3".equals(sourceCode)) {
                mTvSource.setBackgroundResource(R.drawable.search_item_consultant_drawable1);
            } else if ("4".equals(sourceCode)) {
                mTvSource.setBackgroundResource(R.drawable.search_item_consultant_drawable2);
            } else if ("6".equals(sourceCode)) {
                mTvSource.setBackgroundResource(R.drawable.search_item_consultant_drawable3);
            } else {
                mTvSource.setBackgroundResource(R.drawable.search_item_consultant_drawable);
            }
            mTvSource.setText(consultant.getSource());
            uid = consultant.getUid();
        }
    }
    
    public SearchResultConsultantViewHolder(@NotNull()
    View view, @Nullable()
    KwSearchBaseAdapter.OnSearchResultClickListener listener, @NotNull()
    Context context) {
        super(view);
        this.view = view;
        this.listener = listener;
        this.context = context;
        mTvLevel = (TextView) view.findViewById(R.id.consult_level_tv);
        mTvWell = (TextView) view.findViewById(R.id.consult_well_tv);
        mIvIcon = (ImageView) view.findViewById(R.id.consult_icon_iv);
        mTvSource = (TextView) view.findViewById(R.id.tv_source);
        mTvName = (TextView) view.findViewById(R.id.consult_name_tv);
        mTvShopName = (TextView) view.findViewById(R.id.consult_shop_tv);
        mCustomRatingbar = (CustomRatingbar) view.findViewById(R.id.consult_rating_bar);
        // Reads the listener and uid when clicked, not when set, and ignores the tap if no
        // listener was given.
        view.setOnClickListener(clicked -> {
            KwSearchBaseAdapter.OnSearchResultClickListener clickListener = getListener();
            if (clickListener != null) {
                clickListener.onStaffClick(uid);
            }
        });
    }
}
