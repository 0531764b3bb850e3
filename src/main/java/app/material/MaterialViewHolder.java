/*
 * RecyclerView holder that wraps one material row view given to its constructor; bind receives the
 * ItemMaterialPostBean for that row.
 */
package app.material;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.materiallibrary.model.ItemMaterialPostBean;

public class MaterialViewHolder extends RecyclerView.ViewHolder {


    public MaterialViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ItemMaterialPostBean item) {
    }
}
