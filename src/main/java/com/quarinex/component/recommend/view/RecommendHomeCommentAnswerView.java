package com.quarinex.component.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.InnerQuestionAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010!\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J(\u0010\u0014\u001a\u00020\u00152\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0016\u001a\u00020\u00172\u000e\u0010\u0018\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u0019J$\u0010\u001a\u001a\u00020\u00152\b\u0010\u001b\u001a\u0004\u0018\u00010\n2\b\u0010\u001c\u001a\u0004\u0018\u00010\u00102\u0006\u0010\u001d\u001a\u00020\u001eH\u0002J\u0010\u0010\u001a\u001a\u00020\u00152\u0006\u0010\u001f\u001a\u00020\u001eH\u0002J\r\u0010 \u001a\u0004\u0018\u00010\u0017\u00a2\u0006\u0002\u0010!J\u0010\u0010\"\u001a\u00020\u00152\u0006\u0010\u001f\u001a\u00020\u001eH\u0002J\u0010\u0010#\u001a\u00020\u00152\u0006\u0010\u001f\u001a\u00020\u001eH\u0002J\u0010\u0010$\u001a\u00020\u00152\u0006\u0010\u001f\u001a\u00020\u001eH\u0002J\b\u0010%\u001a\u00020\u0015H\u0002R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001d\u0010\t\u001a\u0004\u0018\u00010\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\fR\u001d\u0010\u000f\u001a\u0004\u0018\u00010\u00108BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\u000e\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006&", d2 = {"Lcom/quarinex/component/recommend/view/RecommendHomeCommentAnswerView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "answer", "Lcom/quarinex/component/recommend/model/InnerQuestionAnswer;", "tvCommentFit", "Landroid/widget/TextView;", "getTvCommentFit", "()Landroid/widget/TextView;", "tvCommentFit$delegate", "Lkotlin/Lazy;", "viewCommentFit", "Landroid/view/View;", "getViewCommentFit", "()Landroid/view/View;", "viewCommentFit$delegate", "bindData", "", "state", "", "answerList", "", "formatContent", "textView", "container", "centerContent", "", "longSize", "getScore", "()Ljava/lang/Integer;", "setAnswerNormal", "setAnswerSubmiting", "setAnswerSuccess", "setCommentContent", "component_release"}, xi = 48)
public final class RecommendHomeCommentAnswerView extends ConstraintLayout {
    private InnerQuestionAnswer answer;
    private final Lazy<View> viewCommentFitDelegate$delegate = LazyKt.lazy(() -> findViewById(R.id.view_comment_fit));
    private final Lazy<TextView> tvCommentFitDelegate$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_comment_fit));

    public RecommendHomeCommentAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_inner_item_comment_answer, this);
    }

    private final View getViewCommentFit() {
        return (View) this.viewCommentFitDelegate$delegate.getValue();
    }

    private final TextView getTvCommentFit() {
        return (TextView) this.tvCommentFitDelegate$delegate.getValue();
    }

    public final Integer getScore() {
        InnerQuestionAnswer innerQuestionAnswer = this.answer;
        if (innerQuestionAnswer == null) {
            return null;
        }
        return innerQuestionAnswer.getScore();
    }

    public final void bindData(InnerQuestionAnswer innerQuestionAnswer, int state, List<InnerQuestionAnswer> answerList) {
        boolean longSize = false;
        int longCount;
        this.answer = innerQuestionAnswer;
        setCommentContent();
        if (answerList == null) {
            longCount = 0;
        } else {
            Collection<InnerQuestionAnswer> longAnswers = new ArrayList<>();
            for (InnerQuestionAnswer item : answerList) {
                if (item.longContent()) {
                    longAnswers.add(item);
                }
            }
            longCount = longAnswers.size();
        }
        if (longCount > 0) {
            longSize = true;
        }
        if (state != 1) {
            if (state == 2) {
                setAnswerSubmiting(longSize);
                return;
            }
            if (state == 3) {
                setAnswerSuccess(longSize);
                return;
            }
            if (state != 4) {
                return;
            }
        }
        setAnswerNormal(longSize);
    }

    // Shows at most the first six characters of the answer text.
    private final void setCommentContent() {
        InnerQuestionAnswer innerQuestionAnswer = this.answer;
        String content;
        int length = innerQuestionAnswer == null || (content = innerQuestionAnswer.getContext()) == null ? 0 : content.length();
        CharSequence str = null;
        if (length > 6) {
            TextView tvCommentFit = getTvCommentFit();
            if (tvCommentFit != null) {
                InnerQuestionAnswer current = this.answer;
                if (current != null) {
                    String currentContent = current.getContext();
                    if (currentContent != null) {
                        str = currentContent.subSequence(0, 6);
                    }
                }
                tvCommentFit.setText(str);
            }
        } else {
            TextView tvCommentFit = getTvCommentFit();
            if (tvCommentFit != null) {
                InnerQuestionAnswer innerQuestionAnswer2 = this.answer;
                tvCommentFit.setText(innerQuestionAnswer2 == null ? null : innerQuestionAnswer2.getContext());
            }
        }
        InnerQuestionAnswer innerQuestionAnswer3 = this.answer;
        if (innerQuestionAnswer3 == null ? false : innerQuestionAnswer3.commentFit()) {
            TextView tvCommentFit = getTvCommentFit();
            if (tvCommentFit != null) {
                tvCommentFit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_product_comment_fit, 0, 0, 0);
            }
        } else {
            InnerQuestionAnswer innerQuestionAnswer4 = this.answer;
            if (innerQuestionAnswer4 == null ? false : innerQuestionAnswer4.commentNotFit()) {
                TextView tvCommentFit = getTvCommentFit();
                if (tvCommentFit != null) {
                    tvCommentFit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_product_comment_not_fit, 0, 0, 0);
                }
            }
        }
    }

    private final void setAnswerNormal(boolean longSize) {
        formatContent(longSize);
        View viewCommentFit = getViewCommentFit();
        if (viewCommentFit != null) {
            ViewExtsKt.visible(viewCommentFit);
        }
        TextView tvCommentFit = getTvCommentFit();
        if (tvCommentFit != null) {
            ViewExtsKt.visible((View) tvCommentFit);
        }
        View viewCommentFit2 = getViewCommentFit();
        if (viewCommentFit2 != null) {
            viewCommentFit2.setSelected(false);
        }
        View viewCommentFit3 = getViewCommentFit();
        if (viewCommentFit3 != null) {
            viewCommentFit3.setEnabled(true);
        }
        TextView tvCommentFit2 = getTvCommentFit();
        if (tvCommentFit2 != null) {
            tvCommentFit2.setTextColor(ContextCompat.getColor(getContext(), R.color._121212));
        }
    }

    private final void setAnswerSubmiting(boolean longSize) {
        formatContent(longSize);
        View viewCommentFit = getViewCommentFit();
        if (viewCommentFit != null) {
            ViewExtsKt.visible(viewCommentFit);
        }
        TextView tvCommentFit = getTvCommentFit();
        if (tvCommentFit != null) {
            ViewExtsKt.visible((View) tvCommentFit);
        }
        View viewCommentFit2 = getViewCommentFit();
        if (viewCommentFit2 != null) {
            viewCommentFit2.setSelected(true);
        }
        View viewCommentFit3 = getViewCommentFit();
        if (viewCommentFit3 != null) {
            viewCommentFit3.setEnabled(false);
        }
        TextView tvCommentFit2 = getTvCommentFit();
        if (tvCommentFit2 != null) {
            tvCommentFit2.setTextColor(ContextCompat.getColor(getContext(), R.color._FF397E));
        }
    }

    private final void setAnswerSuccess(boolean longSize) {
        formatContent(longSize);
        View viewCommentFit = getViewCommentFit();
        if (viewCommentFit != null) {
            ViewExtsKt.visible(viewCommentFit);
        }
        TextView tvCommentFit = getTvCommentFit();
        if (tvCommentFit != null) {
            ViewExtsKt.visible((View) tvCommentFit);
        }
        View viewCommentFit2 = getViewCommentFit();
        if (viewCommentFit2 != null) {
            viewCommentFit2.setSelected(true);
        }
        View viewCommentFit3 = getViewCommentFit();
        if (viewCommentFit3 != null) {
            viewCommentFit3.setEnabled(false);
        }
        TextView tvCommentFit2 = getTvCommentFit();
        if (tvCommentFit2 != null) {
            tvCommentFit2.setTextColor(ContextCompat.getColor(getContext(), R.color._FF397E));
        }
    }

    private final void formatContent(boolean longSize) {
        formatContent(getTvCommentFit(), getViewCommentFit(), longSize);
    }

    // Centers the text inside its container, or aligns it to the container's start with a margin.
    private final void formatContent(TextView textView, View container, boolean centerContent) {
        if (textView == null) {
            return;
        }
        if (container == null) {
            return;
        }
        if (centerContent) {
            ConstraintSet ctlSet = new ConstraintSet();
            ctlSet.clone(this);
            ctlSet.clear(textView.getId());
            ctlSet.constrainWidth(textView.getId(), ConstraintSet.WRAP_CONTENT);
            ctlSet.connect(textView.getId(), ConstraintSet.START, container.getId(), ConstraintSet.START);
            ctlSet.connect(textView.getId(), ConstraintSet.END, container.getId(), ConstraintSet.END);
            ctlSet.connect(textView.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP);
            ctlSet.connect(textView.getId(), ConstraintSet.BOTTOM, container.getId(), ConstraintSet.BOTTOM);
            ctlSet.setMargin(textView.getId(), ConstraintSet.START, 0);
            ctlSet.applyTo(this);
            return;
        }
        ConstraintSet ctlSet = new ConstraintSet();
        ctlSet.clone(this);
        ctlSet.clear(textView.getId());
        ctlSet.constrainWidth(textView.getId(), ConstraintSet.WRAP_CONTENT);
        ctlSet.connect(textView.getId(), ConstraintSet.START, container.getId(), ConstraintSet.START);
        ctlSet.connect(textView.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP);
        ctlSet.connect(textView.getId(), ConstraintSet.BOTTOM, container.getId(), ConstraintSet.BOTTOM);
        ctlSet.setMargin(textView.getId(), ConstraintSet.START, (int) ViewExtsKt.getDp(33.0f));
        ctlSet.applyTo(this);
    }
}
