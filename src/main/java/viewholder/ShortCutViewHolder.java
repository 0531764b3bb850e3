/*
 * Rebuilds a row of entrance views each time it is bound. It inflates one item per shortcut, loads
 * the icon through Glide, sets the title and makes a click open that shortcut's link.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.KwOpenShortCutWrapModel;
import com.quarinex.kwmoduleopenness.model.KOpenShortCut;

import openness.viewholder.OpenItemViewHolder;

/**
 * The quick-entrance floor: one icon with its title per entrance, a tap opens its link.
 */
public final class ShortCutViewHolder extends OpenItemViewHolder {
    private final LinearLayout entrances;

    public ShortCutViewHolder(View view) {
        super(view);
        entrances = view.findViewById(R.id.ll_short_cut);
    }

    @Override
    public void bindView(Object data) {
        // Any other kind of data leaves the row as it was.
        if (!(data instanceof KwOpenShortCutWrapModel)) {
            return;
        }
        // The row is cleared first, because a recycled holder would otherwise keep the previous
        // binding's items and add the new ones after them.
        entrances.removeAllViews();
        for (KOpenShortCut entrance : ((KwOpenShortCutWrapModel) data).getShortCutList()) {
            // Inflated against the row to get its layout params, but not attached, because addView
            // below attaches it.
            View item = LayoutInflater.from(entrances.getContext()).inflate(R.layout.open_item_short_cut_entrance, entrances, false);
            GlideImageLoader.loadImage(item.getContext(), entrance.getPic(), (ImageView) item.findViewById(R.id.iv_icon));
            ((TextView) item.findViewById(R.id.tv_title)).setText(entrance.getTitle());
            // The lambda captures this pass's entrance, so each item opens its own link.
            item.setOnClickListener(v -> OpenConstants.INSTANCE.openCmdOrH5(v.getContext(), entrance.getLink()));
            entrances.addView(item);
        }
    }
}
