package recommend.holder;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.InnerQuestionAnswer;
import com.quarinex.component.recommend.model.InnerQuestionModel;
import com.quarinex.component.recommend.model.RecommendInnerComment;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.RecommendHomeCommentAnswerView;
import com.quarinex.component.recommend.view.RecommendTextViewDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import kotlin.Metadata;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0X\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u001a\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u001f2\b\u0010 \u001a\u0004\u0018\u00010\u0014H\u0016J\b\u0010!\u001a\u00020\"H\u0016R\u0016\u0010\u0007\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\n\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\r\u001a\n \t*\u0004\u0018\u00010\u000e0\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u000f\u001a\n \t*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u0010\u0010\u0013\u001a\u0004\u0018\u00010\u0014X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u0015\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0016\u001a\n \t*\u0004\u0018\u00010\u00170\u0017X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001b\u00a8\u0006#", d2 = {"Lcom/quarinex/component/recommend/holder/RecommendProductCommentViewHolder;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "view", "Landroid/view/View;", "listener", "Lcom/quarinex/component/recommend/view/IRecommendListener;", "(Landroid/view/View;Lcom/quarinex/component/recommend/view/IRecommendListener;)V", "answerOne", "Lcom/quarinex/component/recommend/view/RecommendHomeCommentAnswerView;", "kotlin.jvm.PlatformType", "answerTwo", "cacheModel", "Lcom/quarinex/component/recommend/model/RecommendInnerComment;", "closeImage", "Landroid/widget/ImageView;", "commentSuccessTip", "Lcom/quarinex/component/recommend/view/RecommendTextViewDrawable;", "getListener", "()Lcom/quarinex/component/recommend/view/IRecommendListener;", "moduleId", "", "rootContainerView", "titleText", "Landroid/widget/TextView;", "getView", "()Landroid/view/View;", "setView", "(Landroid/view/View;)V", "bindView", "", "item", "", "tabId", "isFull", "", "component_release"}, xi = 48)
public final class ProductCommentViewHolder extends RecommendBaseViewHolder {
    private final IRecommendListener listener;
    private View view;
    private final TextView titleText;
    private final ImageView closeImage;
    private final RecommendHomeCommentAnswerView answerOne;
    private final RecommendHomeCommentAnswerView answerTwo;
    private final RecommendTextViewDrawable commentSuccessTip;
    private final View rootContainerView;
    private String moduleId;
    private RecommendInnerComment cacheModel;

    @Override
    public boolean isFull() {
        return false;
    }

    public ProductCommentViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        this.closeImage = (ImageView) view.findViewById(R.id.iv_close);
        this.answerOne = (RecommendHomeCommentAnswerView) this.view.findViewById(R.id.answer_one);
        this.answerTwo = (RecommendHomeCommentAnswerView) this.view.findViewById(R.id.answer_two);
        this.commentSuccessTip = (RecommendTextViewDrawable) this.view.findViewById(R.id.tv_comment_success_tip);
        this.titleText = (TextView) this.view.findViewById(R.id.tv_title);
        this.rootContainerView = this.view.findViewById(R.id.comment_root_view);
        ImageView imageView = this.closeImage;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View clickedView) {
                    ProductCommentViewHolder.onCloseClick(ProductCommentViewHolder.this, clickedView);
                }
            });
        }
        // Answer clicks are throttled to one per second
        RxView.clicks(this.answerOne).throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object click) {
                ProductCommentViewHolder.submitAnswerOne(ProductCommentViewHolder.this, click);
            }
        }, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object error) {
                ProductCommentViewHolder.onAnswerOneError((Throwable) error);
            }
        });
        RxView.clicks(this.answerTwo).throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object click) {
                ProductCommentViewHolder.submitAnswerTwo(ProductCommentViewHolder.this, click);
            }
        }, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object error) {
                ProductCommentViewHolder.onAnswerTwoError((Throwable) error);
            }
        });
    }

    public final IRecommendListener getListener() {
        return this.listener;
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        this.view = view;
    }

    private static void onCloseClick(ProductCommentViewHolder holder, View clickedView) {
        IRecommendListener listener = holder.getListener();
        if (listener != null) {
            listener.onCommentClose(holder.getAdapterPosition());
        }
    }

    private static void submitAnswerOne(ProductCommentViewHolder holder, Object click) {
        RecommendInnerComment comment = holder.cacheModel;
        if (comment != null && !comment.canClick()) {
            return;
        }
        RecommendInnerComment cached = holder.cacheModel;
        if (cached != null) {
            cached.setSubmitState(2);
        }
        RecommendHomeCommentAnswerView answerView = holder.answerOne;
        if (answerView != null) {
            Integer score = answerView.getScore();
            if (score != null) {
                int scoreValue = score.intValue();
                IRecommendListener listener = holder.getListener();
                if (listener != null) {
                    listener.onCommentAnswer(holder.moduleId, scoreValue, holder.cacheModel, holder.getAdapterPosition());
                }
            }
        }
    }

    private static void submitAnswerTwo(ProductCommentViewHolder holder, Object click) {
        RecommendInnerComment comment = holder.cacheModel;
        if (comment != null && !comment.canClick()) {
            return;
        }
        RecommendInnerComment cached = holder.cacheModel;
        if (cached != null) {
            cached.setSubmitState(2);
        }
        RecommendHomeCommentAnswerView answerView = holder.answerTwo;
        if (answerView != null) {
            Integer score = answerView.getScore();
            if (score != null) {
                int scoreValue = score.intValue();
                IRecommendListener listener = holder.getListener();
                if (listener != null) {
                    listener.onCommentAnswer(holder.moduleId, scoreValue, holder.cacheModel, holder.getAdapterPosition());
                }
            }
        }
    }

    // Click stream errors are ignored
    private static void onAnswerOneError(Throwable error) {
    }

    private static void onAnswerTwoError(Throwable error) {
    }

    @Override // recommend.holder.RecommendBaseViewHolder
    public void bindView(Object item, String tabId) {
        Integer score;
        List<InnerQuestionAnswer> questionAnswer = null;
        ViewPropertyAnimator translationY;
        ViewPropertyAnimator duration;
        RecommendInnerComment recommendInnerComment2 = item instanceof RecommendInnerComment ? (RecommendInnerComment) item : null;
        if (recommendInnerComment2 != null) {
            this.cacheModel = recommendInnerComment2.clone();
            this.moduleId = recommendInnerComment2.getModuleId();
            RecommendTextViewDrawable recommendTextViewDrawable = this.commentSuccessTip;
            if (recommendTextViewDrawable != null) {
                ViewExtsKt.setGone(recommendTextViewDrawable);
            }
            TextView textView = this.titleText;
            if (textView != null) {
                InnerQuestionModel question = recommendInnerComment2.getQuestion();
                textView.setText(question != null ? question.getQuestionTitle() : null);
            }
            InnerQuestionModel question1 = recommendInnerComment2.getQuestion();
            List<InnerQuestionAnswer> questionAnswer2 = question1 != null ? question1.getQuestionAnswer() : null;
            // Two answers are needed to show the question
            if ((questionAnswer2 != null ? questionAnswer2.size() : 0) < 2) {
                if (this.answerOne != null) {
                    ViewExtsKt.setGone(this.answerOne);
                }
                if (this.answerTwo != null) {
                    ViewExtsKt.setGone(this.answerTwo);
                }
                return;
            }
            if (this.answerTwo != null && recommendInnerComment2.getSubmitState() != 3) {
                this.answerTwo.animate().cancel();
                this.answerTwo.setTranslationY(0.0f);
            }
            switch (recommendInnerComment2.getSubmitState()) {
                case 2:
                    // Both answers shown; only the selected one keeps the submit state
                    RecommendHomeCommentAnswerView recommendHomeCommentAnswerView = this.answerOne;
                    if (recommendHomeCommentAnswerView != null) {
                        ViewExtsKt.setVisible(recommendHomeCommentAnswerView);
                    }
                    RecommendHomeCommentAnswerView recommendHomeCommentAnswerView2 = this.answerOne;
                    if (recommendHomeCommentAnswerView2 != null) {
                        InnerQuestionModel question2 = recommendInnerComment2.getQuestion();
                        InnerQuestionAnswer innerQuestionAnswer = (question2 == null || (questionAnswer = question2.getQuestionAnswer()) == null) ? null : questionAnswer.get(0);
                        int selectedScore = recommendInnerComment2.getSelectedScore();
                        InnerQuestionModel question3 = recommendInnerComment2.getQuestion();
                        InnerQuestionAnswer innerQuestionAnswer2 = (question3 == null || (questionAnswer = question3.getQuestionAnswer()) == null) ? null : questionAnswer.get(0);
                        int submitState = (innerQuestionAnswer2 != null && (score = innerQuestionAnswer2.getScore()) != null && selectedScore == score.intValue()) ? recommendInnerComment2.getSubmitState() : 1;
                        InnerQuestionModel question4 = recommendInnerComment2.getQuestion();
                        recommendHomeCommentAnswerView2.bindData(innerQuestionAnswer, submitState, question4 != null ? question4.getQuestionAnswer() : null);
                    }
                    RecommendHomeCommentAnswerView recommendHomeCommentAnswerView3 = this.answerTwo;
                    if (recommendHomeCommentAnswerView3 != null) {
                        ViewExtsKt.setVisible(recommendHomeCommentAnswerView3);
                    }
                    RecommendHomeCommentAnswerView recommendHomeCommentAnswerView4 = this.answerTwo;
                    if (recommendHomeCommentAnswerView4 != null) {
                        InnerQuestionModel question5 = recommendInnerComment2.getQuestion();
                        InnerQuestionAnswer innerQuestionAnswer3 = (question5 == null || (questionAnswer = question5.getQuestionAnswer()) == null) ? null : questionAnswer.get(1);
                        int selectedScore2 = recommendInnerComment2.getSelectedScore();
                        InnerQuestionModel question6 = recommendInnerComment2.getQuestion();
                        InnerQuestionAnswer innerQuestionAnswer4 = (question6 == null || (questionAnswer = question6.getQuestionAnswer()) == null) ? null : questionAnswer.get(1);
                        int submitState2 = (innerQuestionAnswer4 != null && (score = innerQuestionAnswer4.getScore()) != null && selectedScore2 == score.intValue()) ? recommendInnerComment2.getSubmitState() : 1;
                        InnerQuestionModel question7 = recommendInnerComment2.getQuestion();
                        recommendHomeCommentAnswerView4.bindData(innerQuestionAnswer3, submitState2, question7 != null ? question7.getQuestionAnswer() : null);
                        break;
                    }
                    break;
                case 3:
                    // Only the selected answer stays, then the success tip is shown
                    int selectedScore3 = recommendInnerComment2.getSelectedScore();
                    InnerQuestionModel question8 = recommendInnerComment2.getQuestion();
                    InnerQuestionAnswer innerQuestionAnswer5 = (question8 == null || (questionAnswer = question8.getQuestionAnswer()) == null) ? null : questionAnswer.get(0);
                    if (innerQuestionAnswer5 != null && (score = innerQuestionAnswer5.getScore()) != null && selectedScore3 == score.intValue()) {
                        RecommendHomeCommentAnswerView recommendHomeCommentAnswerView5 = this.answerOne;
                        if (recommendHomeCommentAnswerView5 != null) {
                            ViewExtsKt.setVisible(recommendHomeCommentAnswerView5);
                        }
                        RecommendHomeCommentAnswerView recommendHomeCommentAnswerView6 = this.answerOne;
                        if (recommendHomeCommentAnswerView6 != null) {
                            InnerQuestionModel question9 = recommendInnerComment2.getQuestion();
                            InnerQuestionAnswer innerQuestionAnswer6 = (question9 == null || (questionAnswer = question9.getQuestionAnswer()) == null) ? null : questionAnswer.get(0);
                            int submitState3 = recommendInnerComment2.getSubmitState();
                            InnerQuestionModel question10 = recommendInnerComment2.getQuestion();
                            recommendHomeCommentAnswerView6.bindData(innerQuestionAnswer6, submitState3, question10 != null ? question10.getQuestionAnswer() : null);
                        }
                        RecommendHomeCommentAnswerView recommendHomeCommentAnswerView7 = this.answerTwo;
                        if (recommendHomeCommentAnswerView7 != null) {
                            ViewExtsKt.setInvisible(recommendHomeCommentAnswerView7);
                        }
                    } else {
                        int selectedScore4 = recommendInnerComment2.getSelectedScore();
                        InnerQuestionModel question11 = recommendInnerComment2.getQuestion();
                        InnerQuestionAnswer innerQuestionAnswer7 = (question11 == null || (questionAnswer = question11.getQuestionAnswer()) == null) ? null : questionAnswer.get(1);
                        if (innerQuestionAnswer7 != null && (score = innerQuestionAnswer7.getScore()) != null && selectedScore4 == score.intValue()) {
                            RecommendHomeCommentAnswerView recommendHomeCommentAnswerView8 = this.answerOne;
                            if (recommendHomeCommentAnswerView8 != null) {
                                ViewExtsKt.setInvisible(recommendHomeCommentAnswerView8);
                            }
                            RecommendHomeCommentAnswerView recommendHomeCommentAnswerView9 = this.answerTwo;
                            if (recommendHomeCommentAnswerView9 != null) {
                                InnerQuestionModel question12 = recommendInnerComment2.getQuestion();
                                InnerQuestionAnswer innerQuestionAnswer8 = (question12 == null || (questionAnswer = question12.getQuestionAnswer()) == null) ? null : questionAnswer.get(1);
                                int submitState4 = recommendInnerComment2.getSubmitState();
                                InnerQuestionModel question13 = recommendInnerComment2.getQuestion();
                                recommendHomeCommentAnswerView9.bindData(innerQuestionAnswer8, submitState4, question13 != null ? question13.getQuestionAnswer() : null);
                            }
                            RecommendHomeCommentAnswerView recommendHomeCommentAnswerView10 = this.answerTwo;
                            if (recommendHomeCommentAnswerView10 != null) {
                                ViewExtsKt.setVisible(recommendHomeCommentAnswerView10);
                            }
                            // Move the second answer up into the first answer's place
                            RecommendHomeCommentAnswerView recommendHomeCommentAnswerView11 = this.answerTwo;
                            ViewPropertyAnimator animate = recommendHomeCommentAnswerView11 != null ? recommendHomeCommentAnswerView11.animate() : null;
                            if (animate != null && (translationY = animate.translationY(ViewExtsKt.getDp(-42.0f))) != null && (duration = translationY.setDuration(500L)) != null) {
                                duration.start();
                            }
                        }
                    }
                    RecommendTextViewDrawable recommendTextViewDrawable2 = this.commentSuccessTip;
                    if (recommendTextViewDrawable2 != null) {
                        ViewExtsKt.setVisible(recommendTextViewDrawable2);
                        break;
                    }
                    break;
                case 1:
                case 4:
                    RecommendHomeCommentAnswerView recommendHomeCommentAnswerView12 = this.answerOne;
                    if (recommendHomeCommentAnswerView12 != null) {
                        ViewExtsKt.setVisible(recommendHomeCommentAnswerView12);
                    }
                    RecommendHomeCommentAnswerView recommendHomeCommentAnswerView13 = this.answerOne;
                    if (recommendHomeCommentAnswerView13 != null) {
                        InnerQuestionModel question14 = recommendInnerComment2.getQuestion();
                        InnerQuestionAnswer innerQuestionAnswer9 = (question14 == null || (questionAnswer = question14.getQuestionAnswer()) == null) ? null : questionAnswer.get(0);
                        int submitState5 = recommendInnerComment2.getSubmitState();
                        InnerQuestionModel question15 = recommendInnerComment2.getQuestion();
                        recommendHomeCommentAnswerView13.bindData(innerQuestionAnswer9, submitState5, question15 != null ? question15.getQuestionAnswer() : null);
                    }
                    RecommendHomeCommentAnswerView recommendHomeCommentAnswerView14 = this.answerTwo;
                    if (recommendHomeCommentAnswerView14 != null) {
                        ViewExtsKt.setVisible(recommendHomeCommentAnswerView14);
                    }
                    RecommendHomeCommentAnswerView recommendHomeCommentAnswerView15 = this.answerTwo;
                    if (recommendHomeCommentAnswerView15 != null) {
                        InnerQuestionModel question16 = recommendInnerComment2.getQuestion();
                        InnerQuestionAnswer innerQuestionAnswer10 = (question16 == null || (questionAnswer = question16.getQuestionAnswer()) == null) ? null : questionAnswer.get(1);
                        int submitState6 = recommendInnerComment2.getSubmitState();
                        InnerQuestionModel question17 = recommendInnerComment2.getQuestion();
                        recommendHomeCommentAnswerView15.bindData(innerQuestionAnswer10, submitState6, question17 != null ? question17.getQuestionAnswer() : null);
                        break;
                    }
                    break;
            }
            IRecommendListener iRecommendListener = getListener();
            if (iRecommendListener != null) {
                iRecommendListener.onCommentShow(this.rootContainerView, this.moduleId, this.cacheModel, getAdapterPosition());
            }
        }
    }
}
