/*
 * Binds a list of share channels to recycler rows inflated from share_channel_item, showing each
 * channel's icon and title and passing row clicks to the listener given at construction. Rows are
 * created through ItemViewHolder, and binding reads the channel at the row's position from the
 * base adapter's mDataList.
 */
package share.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.ItemViewHolder;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.kwmoduleshare.R;
import share.channel.IShareChannel;

import kotlin.Unit;

/**
 * 通道adapter
 */
public final class ShareChannelAdapter extends KWBaseRecyclerAdapter<IShareChannel> {

    /**
     * Receives the clicked row view together with the channel bound to that row.
     */
    public interface ShareIconListener {
        void onClick(View view, IShareChannel channel);
    }

    private final ShareIconListener shareIconListener;

    public ShareChannelAdapter(Context context, ShareIconListener shareIconListener) {
        super(context);
        this.shareIconListener = shareIconListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ItemViewHolder viewHolder = ItemViewHolder.createViewHolder(mContext, parent, R.layout.share_channel_item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder rows can be bound; any other holder type is left untouched.
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        IShareChannel shareChannel = mDataList.get(position);
        ItemViewHolder vh = (ItemViewHolder) holder;
        TextView tvText = (TextView) vh.getView(R.id.share_tv_share_icon);
        ImageView ivText = (ImageView) vh.getView(R.id.share_iv_share_icon);
        ivText.setImageResource(shareChannel.getIcon());
        tvText.setText(shareChannel.getTitle());
        // The click lambda captures this position's channel and returns Unit.INSTANCE because
        // setOnClick takes a Kotlin function.
        ViewExtsKt.setOnClick(holder.itemView, view -> {
            shareIconListener.onClick(view, shareChannel);
            return Unit.INSTANCE;
        });
    }
}
