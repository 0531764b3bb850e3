/*
 * Fills a vote invitation banner for a post. bindData chooses between two kinds of title: a voted
 * sentence that names the poll's creator, or a fixed one when the creator is anonymous, and a
 * not-voted prompt built from the model's total vote count. The join button gets the same fixed
 * label in both cases.
 */
package com.quarinex.component.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.recommend.model.RecommendCreatePostModel;
import com.quarinex.component.view.xlinearlayout.CornerLinearLayout;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class RecommendPostVoteView extends CornerLinearLayout {
   private View voteRootView;
   private TextView tvTitle;
   private TextView tvAdd;

   public RecommendPostVoteView(Context context) {
      this(context, null, 0);
   }

   public RecommendPostVoteView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RecommendPostVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      inflate(context, R.layout.layout_item_view_ll_vote, this);
      this.voteRootView = this.findViewById(R.id.vote_root_view);
      this.tvTitle = (TextView)this.findViewById(R.id.tv_title);
      this.tvAdd = (TextView)this.findViewById(R.id.tv_add);
   }

   /**
    * A null model takes the not-voted path and, having no count, shows the zero-vote prompt.
    */
   public final void bindData(RecommendCreatePostModel model) {
      if (model != null && model.hasVoted()) {
         this.handleHasVoted(model);
      } else {
         this.handleNotVoted(model);
      }
   }

   /**
    * The anonymity flag selects a fixed sentence; otherwise the model's nick name is placed inside
    * the sentence.
    */
   private final void handleHasVoted(RecommendCreatePostModel model) {
      TextView tvAdd = this.tvAdd;
      if (tvAdd != null) {
         tvAdd.setText("加入");
      }

      if (model != null && model.isAnonymityVote()) {
         TextView tvTitle = this.tvTitle;
         if (tvTitle != null) {
            tvTitle.setText("您已参与匿名用户发起的投票啦~");
         }
      } else {
         TextView tvTitle = this.tvTitle;
         if (tvTitle != null) {
            tvTitle.setText(new StringBuilder().append("您已参与")
                    .append(model == null ? null : model.getNickName())
                    .append("发起的投票啦~").toString());
         }
      }
   }

   private final void handleNotVoted(RecommendCreatePostModel model) {
      TextView tvAdd = this.tvAdd;
      if (tvAdd != null) {
         tvAdd.setText("加入");
      }

      // Totals that are missing or not numeric count as 0 and get the zero-vote prompt. Totals
      // under 10000 are shown as the exact number.
      int totalVotes = 0;
      if (model != null) {
         String totalVotesText = model.getTotalVotes();
         if (totalVotesText != null) {
            Integer value = StringsKt.toIntOrNull(totalVotesText);
            if (value != null) {
               totalVotes = value;
            }
         }
      }

      if (totalVotes <= 0) {
         TextView tvTitle = this.tvTitle;
         if (tvTitle != null) {
            tvTitle.setText("TA正在发起投票，快来帮TA一起选吧！");
         }
      } else if (totalVotes < 10000) {
         TextView tvTitle = this.tvTitle;
         if (tvTitle != null) {
            tvTitle.setText(totalVotes + "人正在参与投票，快来帮TA一起选吧");
         }
      } else {
         // Counts in units of ten thousand (w), dropping a trailing ".0"
         String count = String.format("%.1f", totalVotes * 1.0F / 10000.0);
         if (Objects.equals(StringsKt.substringAfter(count, ".", count), "0")) {
            TextView tvTitle = this.tvTitle;
            if (tvTitle != null) {
               tvTitle.setText(StringsKt.substringBefore(count, ".", count) + "w+人正在参与投票，快来帮TA一起选吧");
            }
         } else {
            TextView tvTitle = this.tvTitle;
            if (tvTitle != null) {
               tvTitle.setText(count + "w+人正在参与投票，快来帮TA一起选吧");
            }
         }
      }
   }
}
