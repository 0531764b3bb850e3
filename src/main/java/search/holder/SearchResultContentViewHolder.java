/*
 * Binds one search result row into either a text layout or a video layout inside the same item
 * view, choosing by the row's type string. bindView fills the chosen layout from the row's
 * attribute, hides the other, and stores the row as the root view's tag. The click handler set up
 * in the constructor reads that tag back and hands the row to the listener. A tap reaches the
 * listener only after a bind has set the tag, so a tap before any row is bound does nothing.
 */
package search.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.Attribute;
import com.example.kwmodulesearch.model.RowInfo;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.search.track.SearchUtils2;

public final class SearchResultContentViewHolder extends KwSearchBaseAdapter.ViewHolder {

    private String cachedText;

    /**
     * May be null; clicks are then dropped, because onViewClicked checks it before calling.
     */
    private final KwSearchBaseAdapter.OnSearchResultClickListener listener;

    private final View view;

    private final TextView documentContent;
    private final TextView documentTitle;
    private final ConstraintLayout documentContainer;

    private final ImageView videoCover;
    private final ImageView videoAvatar;
    private final TextView videoTitle;
    private final TextView videoAuthor;
    private final TextView videoTime;
    private final TextView videoDate;
    private final ConstraintLayout videoContainer;

    private final CardView articleCard;
    private final ImageView articleImage;

    public SearchResultContentViewHolder(View view, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;

        documentContent = view.findViewById(R.id.tv_document_content);
        documentTitle = view.findViewById(R.id.tv_document_title);
        documentContainer = view.findViewById(R.id.ll_document_container);

        videoCover = view.findViewById(R.id.iv_video_cover);
        videoAvatar = view.findViewById(R.id.iv_video_avatar);
        videoTitle = view.findViewById(R.id.tv_video_title);
        videoAuthor = view.findViewById(R.id.tv_video_author);
        videoTime = view.findViewById(R.id.tv_video_time);
        videoDate = view.findViewById(R.id.tv_video_date);
        videoContainer = view.findViewById(R.id.cl_video_container);

        articleCard = view.findViewById(R.id.cv_article);
        articleImage = view.findViewById(R.id.iv_article);

        // The handler reads the row from the view tag instead of capturing it here, so the single
        // listener registered at construction reports whichever row was bound last.
        view.setOnClickListener(v -> onViewClicked(this, v));
    }

    public final View getView() {
        return this.view;
    }

    public final KwSearchBaseAdapter.OnSearchResultClickListener getListener() {
        return this.listener;
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        super.bindView(item);

        RowInfo info = null;

        // Any item that is not a RowInfo, including null, leaves every view and the tag as they
        // were after the previous bind.
        if (item instanceof RowInfo) {
            info = (RowInfo) item;
        }

        if (info != null) {
            // Intrinsics.areEqual is null-safe, so a null type or any value other than "article"
            // falls through to the video layout.
            if (Intrinsics.areEqual(info.getType(), "article")) {
                /*         文档         */
                ViewExtsKt.visible(this.documentContainer);
                // Both containers are toggled on every bind because a recycled holder may still
                // show the layout from its previous row.
                ViewExtsKt.gone(this.videoContainer);

                TextView textView = this.documentContent;
                SearchUtils2 searchUtils = SearchUtils2.INSTANCE;
                Attribute attribute = info.getAttribute();

                // A missing attribute or content becomes an empty string, so the previous row's
                // text is cleared rather than kept.
                String text;
                if (attribute != null) {
                    String content = attribute.getContent();
                    text = content != null ? content : "";
                } else {
                    text = "";
                }

                textView.setText(searchUtils.fromHtml(text));
                textView = this.documentTitle;
                searchUtils = SearchUtils2.INSTANCE;
                attribute = info.getAttribute();

                String title;
                if (attribute != null) {
                    String attributeTitle = attribute.getTitle();
                    title = attributeTitle != null ? attributeTitle : "";
                } else {
                    title = "";
                }

                textView.setText(searchUtils.fromHtml(title));

                attribute = info.getAttribute();
                CharSequence coverPath = attribute != null ? attribute.getCoverPath() : null;
                // Null, empty and whitespace-only paths all hide the card, so a path of two spaces
                // hides it and no image request is made for it.
                if (coverPath == null || StringsKt.isBlank(coverPath)) {
                    ViewExtsKt.gone(this.articleCard);
                } else {
                    ViewExtsKt.visible(this.articleCard);
                    GlideImageLoader imageLoader = GlideImageLoader.INSTANCE;
                    Context context = this.getView().getContext();
                    ImageView imageView = this.articleImage;
                    Attribute coverAttribute = info.getAttribute();
                    String path = coverAttribute != null ? coverAttribute.getCoverPath() : null;
                    // mask 504: the optional parameters after the image view keep their defaults
                    GlideImageLoader.loadImage(context, path, imageView);
                }
            } else {
                /*            视频           */
                ViewExtsKt.gone(this.documentContainer);
                ViewExtsKt.visible(this.videoContainer);
                GlideImageLoader imageLoader = GlideImageLoader.INSTANCE;
                Context context = this.getView().getContext();
                ImageView imageView = this.videoCover;
                Attribute attribute = info.getAttribute();
                // Unlike the cover card above, the video images get no blank check; a missing
                // attribute passes null straight to the loader.
                GlideImageLoader.loadImage(context, attribute != null ? attribute.getPicture() : null, imageView);
                imageLoader = GlideImageLoader.INSTANCE;
                context = this.getView().getContext();
                imageView = this.videoAvatar;
                attribute = info.getAttribute();
                GlideImageLoader.loadImage(context, attribute != null ? attribute.getPhoto() : null, imageView);
                TextView textView = this.videoTitle;
                SearchUtils2 searchUtils = SearchUtils2.INSTANCE;
                attribute = info.getAttribute();
                textView.setText(searchUtils.fromHtml(attribute != null ? attribute.getTitle() : null));
                textView = this.videoAuthor;
                attribute = info.getAttribute();
                textView.setText(attribute != null ? attribute.getNickname() : null);
                textView = this.videoTime;
                attribute = info.getAttribute();
                long duration = attribute != null ? attribute.getDuration() : 0L;
                // Duration is read as milliseconds and cut to whole seconds by integer division
                // before formatting: 125999 becomes 125, shown as "02:05". A missing attribute
                // gives 0, shown as "00:00".
                textView.setText(this.getTimeDesc(duration / 1000));
                textView = this.videoDate;
                attribute = info.getAttribute();
                textView.setText(attribute != null ? attribute.getTime() : null);
            }

            // Set only after a RowInfo was bound; onViewClicked depends on this tag to find the
            // row.
            this.getView().setTag(info);
        }
    }

    // Formats seconds as mm:ss, with the minutes capped at 99
    private final String getTimeDesc(long duration) {
        // Worked cases: 65 seconds gives 1 minute, padded to "01", and 5 seconds, padded to "05",
        // so "01:05". 6059 seconds gives 100 minutes, shown as "99", with the seconds still the
        // true remainder 59, so "99:59".
        StringBuilder builder = new StringBuilder();
        long minutes = duration / 60;
        StringBuilder minutesPart = builder.append(minutes < 10L ? "0" + minutes
                : minutes > 99L ? "99" : String.valueOf(minutes)).append(':');
        long seconds = duration % 60;
        return minutesPart.append(seconds < 10L ? "0" + seconds : String.valueOf(seconds)).toString();
    }

    /**
     * Static, so the constructor's lambda forwards both the holder and the clicked view; the view
     * passed is the root view whose tag bindView set.
     */
    private static final void onViewClicked(SearchResultContentViewHolder holder, View view) {
        Object tag = view.getTag();
        RowInfo info = null;
        if (tag instanceof RowInfo) {
            info = (RowInfo) tag;
        }

        if (info != null) {
            KwSearchBaseAdapter.OnSearchResultClickListener clickListener = holder.getListener();
            if (clickListener != null) {
                clickListener.onRowInfoClick(info);
            }
        }
    }
}
