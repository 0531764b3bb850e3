package app.openness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The share-earn products of a slide floor: picture, name, price and what sharing one earns. A tap
 * reports (1, position, product) to the callback.
 */
public final class ShareEarnProductAdapter extends RecyclerView.Adapter<ShareEarnProductAdapter.Holder> {
    private final List<ShareEarnProduct> products;
    private final Function3<Integer, Integer, Object, Unit> onClick;

    @SuppressWarnings("unchecked")
    public ShareEarnProductAdapter(List<ShareEarnProduct> products, Function3 onClick) {
        this.products = products;
        this.onClick = onClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_share_earn_product, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ShareEarnProduct product = products.get(position);
        GlideImageLoader.loadImage(holder.itemView.getContext(), product.getPicurl(), holder.image);
        holder.name.setText(product.getSkuname());
        holder.price.setText("¥" + StringUtil.formatPriceTrimmed(product.getSellprice()));
        holder.earn.setText("赚¥" + StringUtil.formatPriceTrimmed(product.getShareEarnMoney()));
        holder.itemView.setOnClickListener(v -> onClick.invoke(1, holder.getAdapterPosition(), product));
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        final TextView earn;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_product);
            name = itemView.findViewById(R.id.tv_title);
            price = itemView.findViewById(R.id.tv_price);
            earn = itemView.findViewById(R.id.tv_earn_money);
        }
    }
}
