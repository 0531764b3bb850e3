/*
 * Base holder whose final bind only forwards to the subclass's bindView, so each floor binds its
 * data in that single method.
 */
package openness.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分享赚首页楼层的 holder：适配器调 bind，各楼层在 bindView 里绑定自己的数据。
 */
public abstract class OpenItemViewHolder extends RecyclerView.ViewHolder {

    public OpenItemViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(Object item) {
        bindView(item);
    }

    public abstract void bindView(Object item);
}
