package com.quarinex.component.view.danmaku.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.view.CZBRoundImageView;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.view.danmaku.model.Danmaku;

import app.component.core.AppContainer;

import app.track.TrackProxy;
import app.track.Tracker;

import kotlin.Metadata;
import kotlin.Pair;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B'\b\u0007\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\u0019\u001a\u00020\u001a2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cJ\u0012\u0010\u001d\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00070\u001eJ\b\u0010\u001f\u001a\u00020\u001aH\u0002R\u0010\u0010\t\u001a\u0004\u0018\u00010\u0001X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\f\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001a\u0010\u0012\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u000f\"\u0004\b\u0014\u0010\u0011R\u0010\u0010\u0015\u001a\u0004\u0018\u00010\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0017\u001a\u0004\u0018\u00010\u0018X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006 ", d2 = {"Lcom/quarinex/component/view/danmaku/view/DanmakuItemView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "defaultAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "danmakuBg", "ivIcon", "Lcom/quarinex/component/recommend/view/CZBRoundImageView;", "startLeft", "", "getStartLeft", "()F", "setStartLeft", "(F)V", "startTop", "getStartTop", "setStartTop", "tvText", "Landroid/widget/TextView;", "viewSpace", "Landroid/view/View;", "bindData", "", "danmaku", "Lcom/quarinex/component/view/danmaku/model/Danmaku;", "calSize", "Lkotlin/Pair;", "initView", "component_release"}, xi = 48)
public final class DanmakuItemView extends ConstraintLayout {
    private float startLeft;
    private float startTop;
    private ConstraintLayout danmakuBg;
    private CZBRoundImageView ivIcon;
    private TextView tvText;
    private View viewSpace;

    private final void initView() {
        this.danmakuBg = findViewById(R.id.danmaku_bg);
        this.ivIcon = findViewById(R.id.iv_icon);
        this.tvText = (TextView)findViewById(R.id.tv_text) ;
        this.viewSpace = findViewById(R.id.view_space);
    }

    public final void bindData(final Danmaku danmaku) {
        if (danmaku != null) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(danmaku.getStartColor()), Color.parseColor(danmaku.getEndColor())});
            gradientDrawable.setShape(0);
            GradientDrawable drawable = gradientDrawable;
            drawable.setSize(0, (int)(danmaku.getRadius() * 2));
            drawable.setCornerRadius(danmaku.getRadius());
            drawable.setStroke((int)danmaku.getStrokeWidth(), Color.parseColor(danmaku.getStrokeColor()) );
            if(this.danmakuBg != null) {
                this.danmakuBg.setBackground(gradientDrawable);
            }
            if(this.danmakuBg != null) {
                this.danmakuBg.setPadding(danmaku.getPaddingStart(), 0, danmaku.getPaddingEnd(), 0);
            }
            ConstraintLayout background = this.danmakuBg;
            if (background != null) {
                int height = (int)(danmaku.getRadius() * 2);
                background.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            if(this.tvText != null) {
                this.tvText.setTextColor(Color.parseColor(danmaku.getTextColor()));
            }
            if (this.tvText != null) {
                this.tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, danmaku.getTextSize());
            }
            String rawContent = danmaku.getContent();
            int contentLength = rawContent == null ? 0 : rawContent.length();
            int maxCharLength = danmaku.getMaxCharLength();
            if (contentLength > maxCharLength) {
                TextView textView = this.tvText;
                if (textView != null) {
                    String fullContent = danmaku.getContent();
                    String content = fullContent != null ? StringsKt.take(fullContent, danmaku.getMaxCharLength()) : null;
                    String shortened = content != null ? Intrinsics.stringPlus(content, "...") : null;
                    textView.setText(shortened);
                }
            } else {
                TextView textView = this.tvText;
                if (textView != null) {
                    textView.setText(danmaku.getContent());
                }
            }
            boolean hasIcon = true;
            if (danmaku.getIcon() == null || StringsKt.isBlank(danmaku.getIcon())) {
                hasIcon = false;
            }
            if (!hasIcon) {
                CZBRoundImageView icon = this.ivIcon;
                if(icon != null) {
                    ViewExtsKt.hide(icon);
                }

            } else {
                CZBRoundImageView icon = this.ivIcon;
                if(icon != null) {
                    ViewExtsKt.show(icon);
                }
                CZBRoundImageView iconView = this.ivIcon;
                Object iconParams;
                if(iconView == null) {
                   iconParams = null;
                } else {
                    iconParams = iconView.getLayoutParams();
                }
                LayoutParams iconLayoutParams;
                if (iconParams instanceof LayoutParams) {
                    iconLayoutParams = (LayoutParams)iconParams;
                } else {
                    iconLayoutParams = null;
                }
                if (iconLayoutParams != null) {
                    LayoutParams params = iconLayoutParams;
                    int width = danmaku.getIconWidth();
                    params.width = width;
                    int height = danmaku.getIconWidth();
                    params.height = height;
                }
                CZBRoundImageView roundIcon = this.ivIcon;
                if(roundIcon != null) {
                    roundIcon.setCircle(danmaku.getIconCircle());
                }
                GlideImageLoader loader = GlideImageLoader.INSTANCE;
                Context context = this.getContext();
                GlideImageLoader.loadImage(context, danmaku.getIcon(), (ImageView)this.ivIcon);
            }

            View space = this.viewSpace;
            Object spaceParams;
            if(space == null) {
                spaceParams = null;
            } else {
                spaceParams = space.getLayoutParams();
            }

            LayoutParams spaceLayoutParams;
            if (spaceParams instanceof LayoutParams) {
                spaceLayoutParams = (LayoutParams)spaceParams;
            } else {
                spaceLayoutParams = null;
            }
            if (spaceLayoutParams != null) {
                LayoutParams params = spaceLayoutParams;
                int margin = danmaku.getHMargin();
                params.width = margin;
            }
            this.setOnClickListener(( clickedView) -> {
                DanmakuItemView.handleClick(danmaku, DanmakuItemView.this, clickedView);
            });

        }

    }

    private static final void handleClick(Danmaku danmaku, DanmakuItemView itemView, View view) {
        boolean linkBlank;
        if (danmaku.getLink() != null && !StringsKt.isBlank(danmaku.getLink())) {
            linkBlank = false;
        } else {
            linkBlank = true;
        }

        if (!linkBlank) {
            RouterLauncher.openH5(itemView.getContext(), danmaku.getLink());
        }
        if(danmaku.reportParamUseful()) {
            AppContainer container = AppContainer.getInstance();
            if (container != null) {
                TrackProxy trackProxy = container.getTrackProxy();
                if(trackProxy != null) {
                    Tracker tracker = trackProxy.beginTracker();
                    if(tracker != null) {
                        String bizType = danmaku.getBizType();
                        if (bizType == null) {
                            bizType = "";
                        }
                        Tracker bizTracker = tracker.setBizType(bizType);
                        if(bizTracker != null) {
                            String pageId = danmaku.getPageId();
                            if (pageId == null) {
                                pageId = "";
                            }
                            Tracker pageTracker = bizTracker.setBlockId(pageId);
                            if(pageTracker != null) {
                                String clickId = danmaku.getClickId();
                                if (clickId == null) {
                                    clickId = "";
                                }
                                Tracker clickTracker = pageTracker.setKeyword(clickId);
                                if(clickTracker != null) {
                                    Tracker paramTracker = clickTracker.setSourceParam(danmaku.getClickParams());
                                    if(paramTracker != null) {
                                        String positionId = danmaku.getPositionId();
                                        if (positionId == null) {
                                            positionId = "";
                                        }
                                        Tracker positionTracker = paramTracker.setPageId(positionId);
                                        if(positionTracker != null) {
                                            positionTracker.postPageEvent();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final Pair<Integer, Integer> calSize() {
        this.measure(0, 0);
        return new Pair<>(Integer.valueOf(this.getMeasuredWidth()), Integer.valueOf(this.getMeasuredHeight()));
    }

    public final float getStartLeft() {
        return this.startLeft;
    }

    public final void setStartLeft(float startLeft) {
        this.startLeft = startLeft;
    }

    public final float getStartTop() {
        return startTop;
    }

    public final void setStartTop(float startTop) {
        this.startTop = startTop;
    }

    public DanmakuItemView(Context context, AttributeSet attributeSet, int defaultAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defaultAttr);
    }

    public DanmakuItemView(Context context) {
        this( context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public DanmakuItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker)null);
    }

    public DanmakuItemView(Context context, AttributeSet attributeSet, int defaultAttr) {
        super(context, attributeSet, defaultAttr);
        inflate(context, R.layout.layout_danmaku_item_view, this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.initView();
    }
    public void reset() {}
}
