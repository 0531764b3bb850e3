/*
 * Lists recommended material posts with ProductPostViewHolder. The adapter exposes share and save
 * LiveData, attaches both to a holder on every bind, and fills the list through setData, which
 * replaces or appends. getDatas gives callers the backing list.
 */
package material.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.ProductPostViewHolder;

import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材中心 推荐帖子的列表适配器
 */
public class RecommendMaterialPostAdapter extends RecyclerView.Adapter<ProductPostViewHolder> {


    /**
     * Backing list; setData changes it and getDatas hands it out directly.
     */
    private List<ItemMaterialPostBean> posts = new ArrayList<>();
    public final MutableLiveData<ItemMaterialPostBean> sharePosts = new MutableLiveData<>();
    public final MutableLiveData<ItemMaterialPostBean> savePosts = new MutableLiveData<>();


    /**
     * isRefresh true clears the old posts before adding; false keeps them and appends the new ones
     * after.
     */
    public void setData(List<ItemMaterialPostBean> posts, boolean isRefresh) {
        if (isRefresh) {
            this.posts.clear();
        }
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public ProductPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_material_post, parent, false);
        return new ProductPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductPostViewHolder holder, int position) {
        // Set on every bind rather than once at creation; each call passes the same two
        // adapter-wide instances.
        holder.setSavePostLiveData(savePosts);
        holder.setSharePostLiveData(sharePosts);
        holder.bind(posts.get(position));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    public List<ItemMaterialPostBean> getDatas() {
        return posts;
    }
}
