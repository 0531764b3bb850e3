/*
 * Lists material posts using the shared PostViewHolder. The adapter owns two LiveData fields and
 * hands both to every holder it creates, so whoever observes sharePosts or savePosts sees events
 * from any row. setData either replaces or extends the list.
 */
package material.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.PostViewHolder;

import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialPostAdapter extends RecyclerView.Adapter<PostViewHolder> {


    /**
     * One pair of LiveData objects for the whole adapter: every holder receives these same
     * instances.
     */
    public final MutableLiveData<ItemMaterialPostBean> sharePosts = new MutableLiveData<>();
    public final MutableLiveData<ItemMaterialPostBean> savePosts = new MutableLiveData<>();


    private List<ItemMaterialPostBean> posts = new ArrayList<>();


    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_post, parent, false);
        PostViewHolder postViewHolder = new PostViewHolder(v);
        // Wired once at creation, not on each bind, because the LiveData objects never change for
        // the adapter's lifetime.
        postViewHolder.setSavePostLiveData(savePosts);
        postViewHolder.setSharePostLiveData(sharePosts);
        return postViewHolder;
    }


    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        holder.bind(posts.get(position));
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }


    /**
     * With isRefresh true the list is replaced; with false it is appended. For example, 10 posts
     * plus setData of 5 with isRefresh false gives 15 rows, but with true it gives 5.
     */
    public void setData(List<ItemMaterialPostBean> posts, boolean isRefresh) {
        if (isRefresh) {
            this.posts.clear();
        }
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }


}
