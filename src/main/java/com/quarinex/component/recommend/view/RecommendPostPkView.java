/*
 * Shows a two-option vote on a post, switching between a pick row and a result row depending on
 * whether the bound model reports a vote. bindData stores the model and listener and calls
 * refreshData, which shows one row and fills it through setPkItem or setPkResultItem. A tap on
 * either option records the choice on the model and passes it to the listener through voteSelect.
 * The listener's callback writes the voted flag, the chosen id and the new item list back to the
 * model, then redraws. Results show each option's rounded percentage, a tick on the option whose
 * id matches the model's vote id, and an agree bar that setPkProgress sizes from the agree
 * percentage.
 */
package com.quarinex.component.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.RecommendCreatePostModel;
import com.quarinex.component.recommend.model.VoteModel;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.component.view.xlinearlayout.CornerLinearLayout;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class RecommendPostPkView extends CornerLinearLayout {
   /**
    * Pick row holding the two option labels; it is hidden once the model reports a vote.
    */
   private View viewPk;
   private View viewPkResult;
   private TextView tvAgree;
   private TextView tvDisagree;
   /**
    * Agree side of the result bar; setPkProgress sets its width from the agree percentage.
    */
   private View viewAgreeResult;
   private View viewDisagreeResult;
   private TextView tvAgreeResult;
   private ImageView ivAgreeResult;
   private TextView tvDisagreeResult;
   private ImageView ivDisagreeResult;
   /**
    * Model last passed to bindData; the click handlers and the vote callback read it when they
    * run, not when they were set up.
    */
   private RecommendCreatePostModel model;
   private IRecommendListener itemListener;

   public RecommendPostPkView(Context context) {
      this(context, null, 0);
   }

   public RecommendPostPkView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Inflates the item layout into this view and caches the child views. Every later use
    * null-checks them, so a layout that lacks an id leaves that part blank instead of failing.
    */
   public RecommendPostPkView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      inflate(context, com.quarinex.component.R.layout.layout_item_post_pk, this);
      this.viewPk = this.findViewById(com.quarinex.component.R.id.view_pk);
      this.tvAgree = (TextView)this.findViewById(com.quarinex.component.R.id.tv_agree);
      this.tvDisagree = (TextView)this.findViewById(com.quarinex.component.R.id.tv_disagree);
      this.viewPkResult = this.findViewById(com.quarinex.component.R.id.view_pk_result);
      this.viewAgreeResult = this.findViewById(com.quarinex.component.R.id.view_agree_result);
      this.viewDisagreeResult = this.findViewById(com.quarinex.component.R.id.view_disagree_result);
      this.tvAgreeResult = (TextView)this.findViewById(com.quarinex.component.R.id.tv_agree_result);
      this.ivAgreeResult = (ImageView)this.findViewById(com.quarinex.component.R.id.iv_agree_result);
      this.tvDisagreeResult = (TextView)this.findViewById(com.quarinex.component.R.id.tv_disagree_result);
      this.ivDisagreeResult = (ImageView)this.findViewById(com.quarinex.component.R.id.iv_disagree_result);
   }

   /**
    * Keeps the listener and model for the click handlers and the vote callback, and redraws at
    * once. Taps do nothing useful until this has been called.
    */
   public final void bindData(RecommendCreatePostModel model, IRecommendListener itemListener) {
      this.itemListener = itemListener;
      this.model = model;
      this.refreshData();
   }

   /**
    * A null model counts as not voted, so it shows the pick row.
    */
   private final void refreshData() {
      RecommendCreatePostModel model = this.model;
      if (model != null && model.hasVoted()) {
         View viewPk = this.viewPk;
         if (viewPk != null) {
            ViewExtsKt.hide(viewPk);
         }

         View viewPkResult = this.viewPkResult;
         if (viewPkResult != null) {
            ViewExtsKt.show(viewPkResult);
         }

         this.setPkResultItem();
      } else {
         View viewPk = this.viewPk;
         if (viewPk != null) {
            ViewExtsKt.show(viewPk);
         }

         View viewPkResult = this.viewPkResult;
         if (viewPkResult != null) {
            ViewExtsKt.hide(viewPkResult);
         }

         this.setPkItem();
      }
   }

   /**
    * Item 0 is the agree option and item 1 the disagree option. With fewer than two items nothing
    * here is set, so the labels and click handlers stay as they were.
    */
   private final void setPkItem() {
      RecommendCreatePostModel model = this.model;
      List<VoteModel> voteItem = model != null ? model.getVoteItem() : null;
      // Number of vote items, or 0 when the model or its list is null; both options need at least
      // two.
      int size = voteItem != null ? voteItem.size() : 0;

      if (size > 1) {
         TextView tvAgree = this.tvAgree;
         if (tvAgree != null) {
            RecommendCreatePostModel current = this.model;
            List<VoteModel> items = current != null ? current.getVoteItem() : null;
            VoteModel item = items != null ? CollectionsKt.getOrNull(items, 0) : null;
            tvAgree.setText(item != null ? item.getVoteItemName() : null);
         }

         TextView tvDisagree = this.tvDisagree;
         if (tvDisagree != null) {
            RecommendCreatePostModel current = this.model;
            List<VoteModel> items = current != null ? current.getVoteItem() : null;
            VoteModel item = items != null ? CollectionsKt.getOrNull(items, 1) : null;
            tvDisagree.setText(item != null ? item.getVoteItemName() : null);
         }

         TextView agreeButton = this.tvAgree;
         if (agreeButton != null) {
            // Records item 0 as the choice on whatever model is bound at tap time, then reports it
            // through voteSelect.
            agreeButton.setOnClickListener(view -> {
               RecommendCreatePostModel current = this.model;
               if (current != null) {
                  List<VoteModel> items = current.getVoteItem();
                  current.setVoteSelect(items != null ? CollectionsKt.getOrNull(items, 0) : null);
               }
               this.voteSelect();
            });
         }

         TextView disagreeButton = this.tvDisagree;
         if (disagreeButton != null) {
            // Same as the agree handler, but records item 1.
            disagreeButton.setOnClickListener(view -> {
               RecommendCreatePostModel current = this.model;
               if (current != null) {
                  List<VoteModel> items = current.getVoteItem();
                  current.setVoteSelect(items != null ? CollectionsKt.getOrNull(items, 1) : null);
               }
               this.voteSelect();
            });
         }
      }
   }

   /**
    * Does nothing without a listener. It reads the content id, uid, data source and chosen item
    * from the model and hands them to the listener, along with a callback that applies the
    * returned vote list.
    */
   private final void voteSelect() {
      IRecommendListener itemListener = this.itemListener;
      if (itemListener != null) {
         RecommendCreatePostModel model = this.model;
         String contentId = model == null ? null : model.getContentId();
         model = this.model;
         String uid = model == null ? null : model.getUid();
         model = this.model;
         String dataSource = model == null ? null : model.get_datasource();
         model = this.model;
         VoteModel voteSelect = model != null ? model.getVoteSelect() : null;
         // Captured so the callback updates the model that was voted on, even if the view is
         // rebound before the callback runs.
         RecommendCreatePostModel target = this.model;

         // Marks the post as voted with the updated vote items and shows the result
         Function1<List<VoteModel>, Unit> onVoted = list -> {
            // A list of fewer than two items is ignored, which leaves the model unvoted and the
            // view unchanged.
            if ((list == null ? 0 : list.size()) > 1) {
               RecommendCreatePostModel current = target;
               if (current != null) {
                  current.setVotedOrNot("1");
               }

               current = target;
               if (current != null) {
                  RecommendCreatePostModel source = target;
                  VoteModel selected = source != null ? source.getVoteSelect() : null;
                  // Copies the chosen item's id into the model so setPkResultItem ticks that
                  // option.
                  current.setVoteItemId(selected != null ? selected.getVoteItemId() : null);
               }

               current = target;
               if (current != null) {
                  current.setVoteItem(list);
               }

               // Redraws only if this view still shows the same model; a view rebound to another
               // post keeps that post's state.
               if (target == this.model) {
                  this.refreshData();
               }
            }
            return Unit.INSTANCE;
         };
         itemListener.onVote(contentId, uid, dataSource, voteSelect, onVoted);
      }
   }

   /**
    * Counts that are missing or not numeric read as 0. If both are 0 nothing is written, so the
    * result texts, ticks and bar keep their earlier values.
    */
   private final void setPkResultItem() {
      RecommendCreatePostModel model = this.model;
      List<VoteModel> voteItem = model != null ? model.getVoteItem() : null;
      int size = voteItem != null ? voteItem.size() : 0;

      if (size > 1) {
         RecommendCreatePostModel current = this.model;
         List<VoteModel> items = current != null ? current.getVoteItem() : null;
         VoteModel agree = items != null ? CollectionsKt.getOrNull(items, 0) : null;

         current = this.model;
         items = current != null ? current.getVoteItem() : null;
         VoteModel disagree = items != null ? CollectionsKt.getOrNull(items, 1) : null;

         int agreeNum = 0;
         if (agree != null) {
            String voteItemNum = agree.getVoteItemNum();
            if (voteItemNum != null) {
               Integer value = StringsKt.toIntOrNull(voteItemNum);
               if (value != null) {
                  agreeNum = value;
               }
            }
         }

         int disagreeNum = 0;
         if (disagree != null) {
            String voteItemNum = disagree.getVoteItemNum();
            if (voteItemNum != null) {
               Integer value = StringsKt.toIntOrNull(voteItemNum);
               if (value != null) {
                  disagreeNum = value;
               }
            }
         }

         // Sum of both counts; it must be positive because it is the divisor below.
         int total = agreeNum + disagreeNum;
         if (total > 0) {
            int agreeVotes = 0;
            if (agree != null) {
               String voteItemNum = agree.getVoteItemNum();
               if (voteItemNum != null) {
                  Integer value = StringsKt.toIntOrNull(voteItemNum);
                  if (value != null) {
                     agreeVotes = value;
                  }
               }
            }

            // The agree share is rounded to a whole percent and the other side gets the rest, so
            // the two add to 100. Counts 2 and 1 give 2/3*100 = 66.67, shown as 67% and 33%;
            // counts 1 and 2 give 33% and 67%.
            int rate = MathKt.roundToInt(agreeVotes * 1.0F / total * 100);
            int restRate = 100 - rate;

            TextView tvAgreeResult = this.tvAgreeResult;
            if (tvAgreeResult != null) {
               // Text is the percent directly followed by the option name, with no space between
               // them.
               tvAgreeResult.setText(new StringBuilder().append(rate).append('%')
                       .append(agree == null ? null : agree.getVoteItemName()).toString());
            }

            TextView tvDisagreeResult = this.tvDisagreeResult;
            if (tvDisagreeResult != null) {
               tvDisagreeResult.setText(new StringBuilder().append(restRate).append('%')
                       .append(disagree == null ? null : disagree.getVoteItemName()).toString());
            }

            String agreeId = agree == null ? null : agree.getVoteItemId();
            RecommendCreatePostModel voted = this.model;
            // Ticks the option whose id equals the model's vote id. When neither id matches, both
            // ticks are hidden.
            if (Objects.equals(agreeId, voted == null ? null : voted.getVoteItemId())) {
               ImageView ivAgreeResult = this.ivAgreeResult;
               if (ivAgreeResult != null) {
                  ViewExtsKt.show(ivAgreeResult);
               }

               ImageView ivDisagreeResult = this.ivDisagreeResult;
               if (ivDisagreeResult != null) {
                  ViewExtsKt.hide(ivDisagreeResult);
               }
            } else {
               String disagreeId = disagree == null ? null : disagree.getVoteItemId();
               voted = this.model;
               if (Objects.equals(disagreeId, voted != null ? voted.getVoteItemId() : null)) {
                  ImageView ivAgreeResult = this.ivAgreeResult;
                  if (ivAgreeResult != null) {
                     ViewExtsKt.hide(ivAgreeResult);
                  }

                  ImageView ivDisagreeResult = this.ivDisagreeResult;
                  if (ivDisagreeResult != null) {
                     ViewExtsKt.show(ivDisagreeResult);
                  }
               } else {
                  ImageView ivAgreeResult = this.ivAgreeResult;
                  if (ivAgreeResult != null) {
                     ViewExtsKt.hide(ivAgreeResult);
                  }

                  ImageView ivDisagreeResult = this.ivDisagreeResult;
                  if (ivDisagreeResult != null) {
                     ViewExtsKt.hide(ivDisagreeResult);
                  }
               }
            }

            this.setPkProgress(rate);
         }
      }
   }

   /**
    * Sets only the agree bar's width; the disagree side is not resized here. A rate of 0 gives a
    * fixed 6dp stub instead of a zero width.
    */
   private final void setPkProgress(int rate) {
      ViewGroup.LayoutParams params = null;
      if (rate == 0) {
         View viewAgreeResult = this.viewAgreeResult;
         if (viewAgreeResult != null) {
            params = viewAgreeResult.getLayoutParams();
         }
         if (params != null) {
            params.width = (int)ViewExtsKt.dp2px(6.0F);
         }
      } else {
         // Agree bar width follows the rate, capped at a maximum width
         int width = (int)((NetworkUtils.getScreenWidth() - ViewExtsKt.dp2px(52.0F)) * 0.99135447F / 100 * rate);
         // With A = screen width minus 52dp, rate 50 gives about 0.4957*A. Rate 100 gives about
         // 0.9914*A, which the cap cuts to about 0.9741*A.
         int maxWidth = (int)((NetworkUtils.getScreenWidth() - ViewExtsKt.dp2px(52.0F)) * 0.9740634F);
         View viewAgreeResult = this.viewAgreeResult;
         if (viewAgreeResult != null) {
            params = viewAgreeResult.getLayoutParams();
         }
         if (params != null) {
            params.width = width > maxWidth ? maxWidth : width;
         }
      }
   }
}
