/*
 * Binds one staggered-grid goods card from a RecommendStaggerViewGoodModel: it picks the first
 * picture with a URL, sizes the picture to half the screen width less 33dp with a clamped aspect
 * ratio, and fills in avatar, nickname, view count and title. The constructor looks up the child
 * views and inflates the video stub. bindView is the entry point; it calls setImageUrlAndSize and
 * then, for items with videos, initVideo. initVideo either sets up the player through
 * setImageAndVideo or, when is4G is set, shows the cover with a play icon that sets up and starts
 * the player on tap. Click and exposure events go to EventTracker with the same three fields and
 * event id.
 */
package recommend.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.RecommendStaggerViewGoodModel;
import com.quarinex.component.recommend.model.RecommendStaggerViewGoodPictureModel;
import com.quarinex.component.recommend.model.RecommendStaggerViewGoodVideoModel;
import com.quarinex.component.recommend.model.RecommendVideoParams;
import recommend.util.AdapterPositionHelper;
import recommend.util.EventTracker;
import com.quarinex.component.recommend.util.videomanager.KwRmdVideoSharePlayerManager;
import com.quarinex.component.recommend.util.videomanager.RmdShareVideoListener;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.RecommendNormalProductVideoView;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * isFull always returns false for this holder.
 */
public final class RecommendStaggerViewGoodsViewHolder extends RecommendBaseViewHolder {

    /**
     * Not final and replaceable through setItemView. getRmdVideoView and getPlayRmdVideoView
     * search it on every call, while the other view fields stay bound to the views found in the
     * constructor.
     */
    private View itemView;
    private final ImageView ivImageView;
    private final ImageView ivVideoIcon;
    private final TextView titleTextView;
    private final ImageView avatarView;
    private final TextView descView;
    private final ImageView likeIconView;
    private final TextView likeNum;
    /**
     * Read by initVideo and setImageAndVideo at bind time, so set4G only affects binds made after
     * the call.
     */
    private boolean is4G;
    private final IRecommendListener listener;
    private final View rootView;
    private final View titleLayout;

    /**
     * Defaults is4G to false, so a video item binds straight into the player instead of showing a
     * cover.
     */
    public RecommendStaggerViewGoodsViewHolder(View itemView, IRecommendListener listener) {
        this(itemView, false, listener);
    }

    public RecommendStaggerViewGoodsViewHolder(View itemView, boolean is4G, IRecommendListener listener) {
        super(itemView);
        this.itemView = itemView;
        this.is4G = is4G;
        this.listener = listener;
        rootView = itemView.findViewById(R.id.root_view);
        ivImageView = this.itemView.findViewById(R.id.iv_image);
        ivVideoIcon = this.itemView.findViewById(R.id.iv_video);
        titleTextView = this.itemView.findViewById(R.id.tv_title);
        avatarView = this.itemView.findViewById(R.id.iv_avatar);
        descView = this.itemView.findViewById(R.id.tv_desc);
        likeIconView = this.itemView.findViewById(R.id.iv_like_icon);
        likeNum = this.itemView.findViewById(R.id.tv_like_num);
        titleLayout = this.itemView.findViewById(R.id.id_title_layout);
        // The stub is inflated once per holder so that later getRmdVideoView lookups can find the
        // video view; if no stub is found the inflate is skipped.
        ViewStub videoViewStub = this.itemView.findViewById(R.id.rmd_video_view_stub);
        if (videoViewStub != null) {
            videoViewStub.inflate();
        }
    }

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    public boolean is4G() {
        return is4G;
    }

    public void set4G(boolean is4G) {
        this.is4G = is4G;
    }

    public IRecommendListener getListener() {
        return listener;
    }

    @Override
    public void bindView(final Object item) {
        // The reset runs on every bind, before the type check, so it also runs for items this
        // holder does not otherwise render.
        RecommendNormalProductVideoView rmdVideoView = getRmdVideoView();
        if (rmdVideoView != null) {
            rmdVideoView.resetModel();
        }

        // Any other item type leaves the card as it was, apart from the reset above.
        if (item instanceof RecommendStaggerViewGoodModel) {
            // Starts from the picture-only state: picture visible, player and play icon hidden.
            // The video branch below may switch this.
            if (ivImageView != null) {
                ViewExtsKt.visible(ivImageView);
            }
            if (getRmdVideoView() != null) {
                ViewExtsKt.gone(getRmdVideoView());
            }
            if (ivVideoIcon != null) {
                ViewExtsKt.gone(ivVideoIcon);
            }
            RecommendStaggerViewGoodModel data = (RecommendStaggerViewGoodModel) item;
            List<RecommendStaggerViewGoodPictureModel> picList = data.getPicList();
            // first picture that has a non-empty url
            RecommendStaggerViewGoodPictureModel picture = null;
            if (picList != null) {
                for (RecommendStaggerViewGoodPictureModel candidate : picList) {
                    if (!TextUtils.isEmpty(candidate.getPicUrl())) {
                        picture = candidate;
                        break;
                    }
                }
            }
            String picUrl = picture != null ? picture.getPicUrl() : null;
            // Missing or unparseable sizes stay at 1. For example, width "300" with height "x"
            // gives a ratio of 1/300, which setImageUrlAndSize then raises to its lower bound of
            // 0.563.
            float width = 1f, height = 1f;
            if (picture != null && picture.getWidth() != null) {
                Float parsedWidth = StringsKt.toFloatOrNull(picture.getWidth());
                if (parsedWidth != null) {
                    width = parsedWidth;
                }
            }
            if (picture != null && picture.getHeight() != null) {
                Float parsedHeight = StringsKt.toFloatOrNull(picture.getHeight());
                if (parsedHeight != null) {
                    height = parsedHeight;
                }
            }
            // picUrl is null when no picture has a URL; setImageUrlAndSize then passes an empty
            // string to the loader.
            setImageUrlAndSize(picUrl, width, height);
            // setNickName runs right after this and sets descView's text itself, so only the
            // avatar image from setAvatar stays visible.
            setAvatar(data.getUserPhoto() == null ? "" : data.getUserPhoto());
            setNickName(data.getNickName());
            bindViewCount(data.getGhhPv());
            // Content is used when the title is empty. The literal sequences "&%$" and "$%&" are
            // stripped, and each newline becomes two spaces.
            String title = TextUtils.isEmpty(data.getTitle()) ? data.getContent() : data.getTitle();
            if (title == null) {
                title = "";
            }
            titleTextView.setText(title.replace("&%$", "").replace("$%&", "").replace("\n", "  "));

            // Visibility follows the text actually set, so a title made only of the stripped
            // markers is hidden.
            if (titleTextView != null) {
                titleTextView.setVisibility(TextUtils.isEmpty(titleTextView.getText()) ? View.GONE : View.VISIBLE);
            }

            // Only the first video entry is used. Its sizes go through parseSizeOrOne, so "abc" or
            // null become 1.
            List<RecommendStaggerViewGoodVideoModel> videoList = data.getVideoList();
            if (videoList == null || videoList.isEmpty()) {
                if (getRmdVideoView() != null) {
                    ViewExtsKt.gone(getRmdVideoView());
                }
            } else {
                List<RecommendStaggerViewGoodVideoModel> videos = data.getVideoList();
                RecommendStaggerViewGoodVideoModel videoData = videos == null ? null : CollectionsKt.firstOrNull(videos);
                initVideo(itemView.getContext(),
                          videoData == null ? null : videoData.getVideoUrl(),
                          videoData == null ? null : videoData.getVideoCover(),
                          parseSizeOrOne(videoData == null ? null : videoData.getWidth()),
                          parseSizeOrOne(videoData == null ? null : videoData.getHeight())
                         );
            }
            // The click opens the link only when it is non-empty, but the click event is posted
            // either way, with nulls sent as empty strings.
            rootView.setOnClickListener(view -> {
                RecommendStaggerViewGoodModel model = (RecommendStaggerViewGoodModel) item;
                if (!TextUtils.isEmpty(model.getLink())) {
                    RouterLauncher.openUrl(view.getContext(), model.getLink());
                }
                postClickEvent(model.getLink(), model.get_datasource());
            });
            // Posted on every bind of this model type, so binding the same position again posts
            // another exposure.
            postExposureEvent(data.getLink(), data.get_datasource());
        }
    }

    /**
     * An empty or null avatar shows the default icon. Otherwise Glide loads the URL, with the same
     * icon as the last argument.
     */
    private void setAvatar(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            descView.setText("童粉用户");
            avatarView.setImageResource(R.drawable.icon_view_goods_default_icon);
        } else {
            GlideImageLoader.loadImage(avatarView.getContext(),
                               avatar,
                               avatarView,
                               0,
                               0,
                               0,
                               R.drawable.icon_view_goods_default_icon);
        }
    }

    /**
     * A null or empty name shows the fixed placeholder text; any other name is shown as given.
     */
    private void setNickName(String name) {
        descView.setText(name == null ? "童粉用户" : name);
        if (TextUtils.isEmpty(name)) {
            descView.setText("童粉用户");
        }
    }

    /**
     * The value is parsed as a float and truncated to int; above Integer.MAX_VALUE, Java saturates
     * the cast. Below 10, including missing or non-numeric input, a fixed text is shown. From 10
     * to 9999 the integer is shown. Above that, count/1000 is rounded to an int, divided by 10 and
     * formatted with one decimal plus "w". For example, 12345 gives 12 and then "1.2w", and 99999
     * gives 100 and then "10.0w". The decimal separator follows the default locale.
     */
    private void bindViewCount(String viewCount) {
        float count = 0;
        if (viewCount != null) {
            Float parsedCount = StringsKt.toFloatOrNull(viewCount);
            if (parsedCount != null) {
                count = parsedCount;
            }
        }
        if (likeIconView != null) {
            ViewExtsKt.visible(likeIconView);
        }
        if (((int) count) < 10) {
            likeNum.setText("看看");
        } else if (10 <= ((int) count) && ((int) count) <= 9999) {
            likeNum.setText(String.valueOf((int) count));
        } else {
            TextView textView = likeNum;
            float f = 10;
            textView.setText(String.format("%.1f", new Object[]{(Object) (MathKt.roundToInt(((int) count) * 1.0f / f / f / f) * 1.0f / f)}) + "w");
        }
    }

    /** A missing or non-numeric video size counts as 1. */
    private static float parseSizeOrOne(String value) {
        Float size = value == null ? null : StringsKt.toFloatOrNull(value);
        return size != null ? size : 1f;
    }

    /**
     * In both branches a play-icon click handler is installed. Tapping it binds the player through
     * setImageAndVideo and then asks the shared player manager to play this view, cast to
     * RmdShareVideoListener. The handler runs later, outside this try block.
     */
    private void initVideo(final Context context, final String videoUrl, final String coverUrl, final float width, final float height) {
        try {
            if (!is4G) {
                setImageAndVideo(context, videoUrl, coverUrl, width, height);
            } else {
                setImageUrlAndSize(coverUrl, width, height);
                if (ivVideoIcon != null) {
                    ViewExtsKt.visible(ivVideoIcon);
                }

                if (getRmdVideoView() != null) {
                    ViewExtsKt.gone(getRmdVideoView());
                }
            }

            if (ivVideoIcon != null) {
                ivVideoIcon.setOnClickListener(v -> {
                    RecommendNormalProductVideoView rmdVideoView = getRmdVideoView();
                    if (rmdVideoView != null) {
                        setImageAndVideo(context, videoUrl, coverUrl, width, height);
                        KwRmdVideoSharePlayerManager.playRmdVideo(
                                new RmdShareVideoListener[]{(RmdShareVideoListener) rmdVideoView});
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setImageAndVideo(Context context, String videoUrl, String coverUrl, float width, float height) {
        // An empty cover URL is normalised to null before it reaches the video params.
        coverUrl = TextUtils.isEmpty(coverUrl) ? null : coverUrl;
        // height/width is clamped to the range 9/16 to 16/9. For example, a 1920x1080 video gives
        // 0.5625. If 33dp is 99px on a 1080px-wide screen, the width is ceil(490.5) = 491 and the
        // height is ceil(490.5 × 0.5625) = 276.
        float scale = RangesKt.coerceAtLeast(
                          RangesKt.coerceAtMost(height / width,
                                      16.0f / 9.0f),
                          9.0f / 16.0f);
        float tvWidth = (float) Math.ceil((context.getResources().getDisplayMetrics().widthPixels
                                           - ViewExtsKt.dpToPx(33.0f)) / 2.0f);
        float tvHeight = (float) Math.ceil(((context.getResources().getDisplayMetrics().widthPixels
                                             - ViewExtsKt.dpToPx(33.0f)) / 2.0f) * scale);
        RecommendNormalProductVideoView rmdVideoView = getRmdVideoView();
        if (rmdVideoView != null) {
            // The player and the picture get the same size, so switching between them keeps the
            // card's layout.
            ViewExtsKt.setSize((View) rmdVideoView, tvWidth, tvHeight);
        }
        if (ivImageView != null) {
            ViewExtsKt.setSize(ivImageView, tvWidth, tvHeight);
        }


        if (getRmdVideoView() != null) {
            RecommendVideoParams params = new RecommendVideoParams();
            params.setUrl(videoUrl);
            params.setScreenShot(coverUrl);
            // The placeholder colour comes from the adapter position, so it can differ from card
            // to card.
            params.setDefaultColor(AdapterPositionHelper.INSTANCE.getPlaceholder(getAdapterPosition()));
            params.setVideoWidth(width);
            params.setVideoHeight(height);
            params.set4g(is4G());
            params.setEnableClickPlay(true);
            // The player receives the size of the source video as well as its display size,
            // truncated to int.
            getRmdVideoView().bindData(params, (int) tvWidth, (int) tvHeight);
        }

        // The picture is made invisible, not gone, so it keeps its space in the layout behind the
        // player.
        if (ivImageView != null) {
            ViewExtsKt.invisible(ivImageView);
        }

        if (ivVideoIcon != null) {
            ViewExtsKt.gone(ivVideoIcon);
        }

        if (getRmdVideoView() != null) {
            ViewExtsKt.visible(getRmdVideoView());
        }
    }

    /**
     * The ratio stays 1 when either size is null or zero. The clamp's lower bound, 0.56302524,
     * differs from the 9/16 used in setImageAndVideo, so a very wide picture comes out slightly
     * taller than a video with the same size. titleLayout gets the same size as the picture. Glide
     * is asked to load at that pixel size, with an empty string standing in for a null URL.
     */
    private void setImageUrlAndSize(String imageUrl, Float width, Float height) {
        float scale = 1f;
        try {
            if (height != null && height != 0 && width != null && width != 0) {
                scale = height / width;
            }
        } catch (Exception e) {
            // do nothing
        }
        try {
            scale = RangesKt.coerceAtLeast(RangesKt.coerceAtMost(scale, 16.0f / 9.0f),
                                0.56302524f);
            float tvWidth = (float) Math.ceil((ivImageView.getContext().getResources().getDisplayMetrics().widthPixels
                                               - ViewExtsKt.dpToPx(33.0f)) / 2.0f);
            float tvHeight = (float) Math.ceil(((ivImageView.getContext().getResources().getDisplayMetrics().widthPixels
                                                 - ViewExtsKt.dpToPx(33.0f)) / 2.0f) * scale);
            if (ivImageView != null) {
                ViewExtsKt.setSize((View) ivImageView, tvWidth, tvHeight);
            }
            if (titleLayout != null) {
                ViewExtsKt.setSize(titleLayout, tvWidth, tvHeight);
            }
            GlideImageLoader.loadImage(ivImageView.getContext(), imageUrl == null ? "" : imageUrl, ivImageView,
                               (int) tvWidth, (int) tvHeight, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the current itemView on every call and returns null when the layout has no video
     * view.
     */
    public RecommendNormalProductVideoView getRmdVideoView() {
        return itemView.findViewById(R.id.rmd_video_view);
    }

    /**
     * Returns the video view only when Wi-Fi is connected and the view holds a non-empty video
     * URL, and null otherwise. It does not look at the is4G flag.
     */
    public RecommendNormalProductVideoView getPlayRmdVideoView() {
        return !NetworkUtils.isWifiConnected(itemView.getContext())
               || TextUtils.isEmpty(getRmdVideoView() == null ? null : getRmdVideoView().getVideoUrl())
               ? null
               : getRmdVideoView();
    }

    /**
     * "infotitle" is always sent empty. The event id, "200006", is shared with postExposureEvent.
     */
    private void postClickEvent(String url, String dataSource) {
        Map<String, String> filed = new HashMap<>(3);
        filed.put("surl", url == null ? "" : url);
        filed.put("infotitle", "");
        filed.put("datasource", dataSource == null ? "" : dataSource);
        EventTracker.INSTANCE.trackClick("200006", getAdapterPosition(), filed, null, listener);
    }

    /**
     * Uses the same fields as the click event and also passes itemView to trackExposure.
     */
    private void postExposureEvent(String url, String dataSource) {
        Map<String, String> filed = new HashMap<>(3);
        filed.put("surl", url == null ? "" : url);
        filed.put("infotitle", "");
        filed.put("datasource", dataSource == null ? "" : dataSource);
        EventTracker.INSTANCE.trackExposure("200006", getAdapterPosition(), filed, null, listener, itemView);
    }
}
