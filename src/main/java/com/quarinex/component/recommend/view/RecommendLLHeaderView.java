package com.quarinex.component.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.component.core.AppContainer;
import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.BaikeCmsData;
import com.quarinex.component.recommend.model.RecommendCreatePostModel;
import com.quarinex.component.router.RouterLauncher;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0012\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015J\u0018\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00162\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\t\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\nj\b\u0012\u0004\u0012\u00020\u000b`\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lcom/quarinex/component/recommend/view/RecommendLLHeaderView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "babyInfoTextView", "Landroid/widget/TextView;", "gradeImages", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;", "iconFollowImageView", "Landroid/widget/ImageView;", "iconImagesView", "iconUserTypeImageView", "nameTextView", "setData", "", "data", "Lcom/quarinex/component/recommend/model/BaikeCmsData;", "Lcom/quarinex/component/recommend/model/RecommendCreatePostModel;", "itemListener", "Lcom/quarinex/component/recommend/view/IRecommendListener;", "component_release"}, xi = 48)
public final class RecommendLLHeaderView extends ConstraintLayout {
    private final ArrayList<Integer> gradeImages = CollectionsKt.arrayListOf(Integer.valueOf(R.drawable.icon_user_grade1), Integer.valueOf(R.drawable.icon_user_grade2), Integer.valueOf(R.drawable.icon_user_grade3), Integer.valueOf(R.drawable.icon_user_grade4), Integer.valueOf(R.drawable.icon_user_grade5));
    private ImageView iconImagesView;
    private TextView nameTextView;

    // Accessor used by the follow result callback.
    public static final ImageView getIconFollowImageView(RecommendLLHeaderView $this) {
        return $this.iconFollowImageView;
    }

    private ImageView iconUserTypeImageView;
    private TextView babyInfoTextView;
    private ImageView iconFollowImageView;

    public RecommendLLHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        View.inflate(context, R.layout.layout_view_ll_header, this);
        this.iconImagesView = (ImageView) findViewById(R.id.icon);
        this.nameTextView = (TextView) findViewById(R.id.name);
        this.iconUserTypeImageView = (ImageView) findViewById(R.id.icon_user_type);
        this.babyInfoTextView = (TextView) findViewById(R.id.baby_info);
        this.iconFollowImageView = (ImageView) findViewById(R.id.icon_follow);
    }

    public final void setData(RecommendCreatePostModel recommendCreatePostModel, IRecommendListener iRecommendListener) {
        Intrinsics.checkNotNullParameter(recommendCreatePostModel, "data");
        TextView textView = this.nameTextView;
        if (textView != null) {
            String shownName;
            CharSequence nickName = recommendCreatePostModel.getNickName();
            if (nickName == null || nickName.length() == 0) {
                shownName = "示例童粉";
            } else {
                shownName = recommendCreatePostModel.getNickName();
            }
            textView.setText(shownName);
        }
        textView = this.babyInfoTextView;
        if (textView != null) {
            String label = recommendCreatePostModel.getUserPregnantLabel();
            textView.setText(label);
            textView.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
        }
        TextView textView2 = this.nameTextView;
        if (textView2 != null) {
            textView2.setMaxWidth((int) ViewExtsKt.dp2px(200.0f));
        }
        if (Intrinsics.areEqual(recommendCreatePostModel.getUid(), AppContainer.getInstance().getAuthAccount().getUid()) || Intrinsics.areEqual(recommendCreatePostModel.getAnonymityFlag(), "1")) {
            ImageView imageView = this.iconFollowImageView;
            if (imageView != null) {
                ViewExtsKt.gone(imageView);
            }
        } else {
            ImageView imageView2 = this.iconFollowImageView;
            if (imageView2 != null) {
                ViewExtsKt.visible(imageView2);
            }
            imageView2 = this.iconFollowImageView;
            if (imageView2 != null) {
                imageView2.setImageResource((Intrinsics.areEqual(recommendCreatePostModel.getFollowStatus(), "1") || Intrinsics.areEqual(recommendCreatePostModel.getFollowStatus(), "2")) ? R.drawable.btn_focus_on : R.drawable.btn_focus_off);
            }
            imageView2 = this.iconFollowImageView;
            if (imageView2 != null) {
                imageView2.setOnClickListener(view -> onFollowClick(iRecommendListener, recommendCreatePostModel, this, view));
            }
        }
        ImageView imageView2 = this.iconUserTypeImageView;
        if (imageView2 != null) {
            ViewExtsKt.gone(imageView2);
        }
        if (Intrinsics.areEqual(recommendCreatePostModel.getAnonymityFlag(), "1")) {
            TextView textView3 = this.babyInfoTextView;
            if (textView3 != null) {
                ViewExtsKt.gone(textView3);
            }
        } else {
            String userType = recommendCreatePostModel.getUserType();
            if (userType != null) {
                switch (userType.hashCode()) {
                    case 51:
                        if (userType.equals("3")) {
                            imageView2 = this.iconUserTypeImageView;
                            if (imageView2 != null) {
                                ViewExtsKt.visible(imageView2);
                            }
                            imageView2 = this.iconUserTypeImageView;
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.icon_pregnant_consultant);
                                break;
                            }
                        }
                        break;
                    case 52:
                        if (userType.equals("4")) {
                            imageView2 = this.iconUserTypeImageView;
                            if (imageView2 != null) {
                                ViewExtsKt.visible(imageView2);
                            }
                            imageView2 = this.iconUserTypeImageView;
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.icon_pregnant_expert);
                                break;
                            }
                        }
                        break;
                    case 55:
                        if (userType.equals("7")) {
                            imageView2 = this.iconUserTypeImageView;
                            if (imageView2 != null) {
                                ViewExtsKt.visible(imageView2);
                            }
                            imageView2 = this.iconUserTypeImageView;
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.icon_official);
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        boolean noUserPhoto = false;
        CharSequence userPhoto = recommendCreatePostModel.getUserPhoto();
        if (userPhoto == null || userPhoto.length() == 0) {
            noUserPhoto = true;
        }
        if (noUserPhoto) {
            ImageView imageView3 = this.iconImagesView;
            if (imageView3 != null) {
                imageView3.setImageResource(R.drawable.icon_view_goods_default_icon);
            }
        } else {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            GlideImageLoader.loadImage(context, recommendCreatePostModel.getUserPhoto(), this.iconImagesView, 0, 0, 0, R.drawable.icon_view_goods_default_icon);
        }
        ImageView imageView4 = this.iconImagesView;
        if (imageView4 != null) {
            imageView4.setOnClickListener(view -> onPersonalPageClick(iRecommendListener, recommendCreatePostModel, this, view));
        }
    }

    private static final void onFollowClick(IRecommendListener iRecommendListener, RecommendCreatePostModel recommendCreatePostModel, RecommendLLHeaderView recommendLLHeaderView, View view) {
        Intrinsics.checkNotNullParameter(recommendCreatePostModel, "$data");
        Intrinsics.checkNotNullParameter(recommendLLHeaderView, "this$0");
        if (iRecommendListener != null) {
            iRecommendListener.reportEvent(recommendCreatePostModel.getContentId(), recommendCreatePostModel.getUid(), "200009", recommendCreatePostModel.get_datasource());
        }
        boolean following = Intrinsics.areEqual(recommendCreatePostModel.getFollowStatus(), "1") || Intrinsics.areEqual(recommendCreatePostModel.getFollowStatus(), "2");
        if (iRecommendListener != null) {
            // Updates the follow state and icon once the request succeeds.
            @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", ""}, xi = 48)
            final class FollowCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onResult((Boolean) o);
                    return Unit.INSTANCE;
                }

                public final void onResult(boolean success) {
                    if (success) {
                        if (following) {
                            recommendCreatePostModel.setFollowStatus("3");
                            ImageView followView = RecommendLLHeaderView.getIconFollowImageView(recommendLLHeaderView);
                            if (followView != null) {
                                followView.setImageResource(R.drawable.btn_focus_off);
                            }
                        } else {
                            recommendCreatePostModel.setFollowStatus("1");
                            ImageView followView = RecommendLLHeaderView.getIconFollowImageView(recommendLLHeaderView);
                            if (followView != null) {
                                followView.setImageResource(R.drawable.btn_focus_on);
                            }
                        }
                    }
                }

                FollowCallback() {
                    super(1);
                }
            }
            iRecommendListener.changeFollowStatus(following ? 3 : 1, recommendCreatePostModel.getUid(), (Function1) new FollowCallback());
        }
    }

    private static final void onPersonalPageClick(IRecommendListener iRecommendListener, RecommendCreatePostModel recommendCreatePostModel, RecommendLLHeaderView recommendLLHeaderView, View view) {
        Intrinsics.checkNotNullParameter(recommendCreatePostModel, "$data");
        Intrinsics.checkNotNullParameter(recommendLLHeaderView, "this$0");
        if (iRecommendListener != null) {
            iRecommendListener.reportEvent(recommendCreatePostModel.getContentId(), recommendCreatePostModel.getUid(), "200011", recommendCreatePostModel.get_datasource());
        }
        if (!Intrinsics.areEqual(recommendCreatePostModel.getAnonymityFlag(), "1")) {
            RouterLauncher.openUrl(recommendLLHeaderView.getContext(), "https://w.mall.example/kidscommunity/personal/index?currentUid=" + recommendCreatePostModel.getUid() + "&naviType=5");
        }
    }

    public final void setData(BaikeCmsData baikeCmsData) {
        boolean noUserPhoto = false;
        CharSequence userName = baikeCmsData == null ? null : baikeCmsData.getUserName();
        if (userName == null || userName.length() == 0) {
            TextView textView = this.nameTextView;
            if (textView != null) {
                textView.setText("示例童粉");
            }
        } else {
            TextView textView = this.nameTextView;
            if (textView != null) {
                textView.setText(baikeCmsData == null ? null : baikeCmsData.getUserName());
            }
        }
        ImageView imageView = this.iconImagesView;
        if (imageView != null) {
            imageView.setOnClickListener(view -> onExpertHomeClick(baikeCmsData, this, view));
        }
        CharSequence userPhoto = baikeCmsData == null ? null : baikeCmsData.getUserPhoto();
        if (userPhoto == null || userPhoto.length() == 0) {
            noUserPhoto = true;
        }
        if (noUserPhoto) {
            imageView = this.iconImagesView;
            if (imageView != null) {
                int i = R.drawable.icon_view_goods_default_icon;
                imageView.setImageResource(i);
            }
        } else {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            GlideImageLoader.loadImage(context, baikeCmsData == null ? null : baikeCmsData.getUserPhoto(), this.iconImagesView, 0, 0, 0, R.drawable.icon_view_goods_default_icon);
        }
        TextView babyInfoView = this.babyInfoTextView;
        if (babyInfoView != null) {
            ViewExtsKt.gone(babyInfoView);
        }
        ImageView followIcon = this.iconFollowImageView;
        if (followIcon != null) {
            ViewExtsKt.gone(followIcon);
        }
    }

    private static final void onExpertHomeClick(BaikeCmsData baikeCmsData, RecommendLLHeaderView recommendLLHeaderView, View view) {
        Intrinsics.checkNotNullParameter(recommendLLHeaderView, "this$0");
        CharSequence userId = baikeCmsData == null ? null : baikeCmsData.getUserId();
        if (!(userId == null || userId.length() == 0)) {
            Context context = recommendLLHeaderView.getContext();
            StringBuilder append = new StringBuilder().append("https://w.mall.example/kidscome/expert-home?uid=");
            String userId2 = baikeCmsData == null ? null : baikeCmsData.getUserId();
            RouterLauncher.openUrl(context, append.append(userId2).toString());
        }
    }

    public void reset() {
    }
}
