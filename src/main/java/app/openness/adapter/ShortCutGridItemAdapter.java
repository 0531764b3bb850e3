/*
 * Shows shortcut entries in a RecyclerView grid and reports taps through a callback that receives
 * the position and the entry. The adapter holds the list and the callback, and it hands the
 * callback to each view holder when that holder is created. Each cell looks up its child views on
 * first use. Binding fills the title, an optional title colour, the icon and an optional tip
 * badge, then sets the click listener.
 */
package app.openness.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.kwmoduleopenness.model.KOpenShortCut;

import java.util.List;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import openproduct.OpenViewHolder;

public final class ShortCutGridItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, which counts as an empty list.
     */
    private List<KOpenShortCut> items;
    /**
     * Copied into each view holder when it is created, not read again at bind time.
     */
    private Function2<? super Integer, ? super KOpenShortCut, Unit> callback;

    public ShortCutGridItemAdapter(List<KOpenShortCut> items, Function2<? super Integer, ? super KOpenShortCut, Unit> callback) {
        super();
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOpenViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createOpenViewHolder returning an OpenViewHolder for every view type.
        bindViewHolder((OpenViewHolder) holder, position);
    }

    public final List<KOpenShortCut> getItems() {
        return items;
    }

    /**
     * Only swaps the reference. The grid shows the change once the RecyclerView is told to
     * refresh.
     */
    public final void setItems(List<KOpenShortCut> items) {
        this.items = items;
    }

    public final Function2<Integer, KOpenShortCut, Unit> getCallback() {
        return (Function2<Integer, KOpenShortCut, Unit>) callback;
    }

    /**
     * Affects only holders created from now on. Existing holders keep the callback they were built
     * with.
     */
    public final void setCallback(Function2<? super Integer, ? super KOpenShortCut, Unit> callback) {
        this.callback = callback;
    }

    public OpenViewHolder createOpenViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.quarinex.kwmoduleopenness.R.layout.open_item_shortcut_grid_cell_v2, parent, false);
        return new GridViewHolder(view, callback);
    }

    @Override
    public int getItemCount() {
        List<KOpenShortCut> list = items;
        return list == null ? 0 : list.size();
    }

    public void bindViewHolder(OpenViewHolder holder, int position) {
        List<KOpenShortCut> list = items;
        // With a null list the bean is null. bindView skips it, so the cell keeps whatever it
        // showed before.
        holder.bindView(position, list == null ? null : list.get(position));
    }

    public final static class GridViewHolder extends OpenViewHolder {
        private final View view;
        /**
         * Each Lazy finds its child view on first access and caches it for later binds of this
         * holder.
         */
        private final Lazy openIcon;
        private final Lazy openName;
        private final Lazy tipIcon;
        private Function2<? super Integer, ? super KOpenShortCut, Unit> callback;
        /**
         * 45dp converted to pixels once per holder and used as both load dimensions of the icon.
         */
        private final int dp45;
        /**
         * Filled lazily by setTitleColor. It stays null until the name view has been found.
         */
        private ColorStateList defaultTitleColors;

        public final Function2<Integer, KOpenShortCut, Unit> getCallback() {
            return (Function2<Integer, KOpenShortCut, Unit>) callback;
        }

        public final View getView() {
            return view;
        }

        public final void setCallback(Function2<? super Integer, ? super KOpenShortCut, Unit> callback) {
            this.callback = callback;
        }

        private final ImageView getOpenIcon() {
            return (ImageView) openIcon.getValue();
        }

        private final TextView getOpenName() {
            return (TextView) openName.getValue();
        }

        private final ImageView getTipIcon() {
            return (ImageView) tipIcon.getValue();
        }

        /**
         * The position comes from the bind that set the listener, not from the holder's current
         * adapter position.
         */
        private static final void handleClick(GridViewHolder holder, int pos, Object bean, View it) {
            ((Function2) holder.getCallback()).invoke(pos, bean);
        }

        @Override
        public void bindView(int pos, Object bean) {
            // Beans of any other type change nothing, so stale content and the old listener stay
            // on the cell.
            if (bean instanceof KOpenShortCut) {
                TextView openName = getOpenName();
                if (openName != null) openName.setText(((KOpenShortCut) bean).getTitle());
                String titleColor = ((KOpenShortCut) bean).getTitleColor();
                // A missing colour becomes an empty string, which fails to parse; setTitleColor
                // swallows that and the text goes back to the layout's own colour, so a recycled
                // cell does not keep the previous item's colour.
                setTitleColor(titleColor == null ? "" : titleColor);
                Context context = view.getContext();
                // The icon is requested at 45dp by 45dp in pixels, using the holder's cached dp45
                // value.
                GlideImageLoader.loadImage(context, ((KOpenShortCut) bean).getPic(), getOpenIcon(), dp45, dp45, 0, com.quarinex.kwmoduleopenness.R.color.open_F9F9F9);

                CharSequence tipImg = ((KOpenShortCut) bean).getTipImg();
                // A null or whitespace-only tip hides the badge. Otherwise the badge is shown and
                // loaded.
                boolean isTipImgEmpty = tipImg == null || StringsKt.isBlank(tipImg);
                if (isTipImgEmpty) {
                    ImageView tipIcon = getTipIcon();
                    if (tipIcon != null) ViewExtsKt.hide(tipIcon);
                } else {
                    ImageView tipIcon = getTipIcon();
                    if (tipIcon != null) ViewExtsKt.show(tipIcon);
                    // The badge is loaded at 40dp by 20dp, converted to pixels on every bind.
                    GlideImageLoader.loadImage(view.getContext(), ((KOpenShortCut) bean).getTipImg(), getTipIcon(), (int) ViewExtsKt.toPx(40.0F), (int) ViewExtsKt.toPx(20.0F), 0, com.quarinex.kwmoduleopenness.R.color.open_F9F9F9);
                }

                // Replaces any listener from an earlier bind. For example, a cell rebound for
                // position 3 reports 3 and that entry.
                view.setOnClickListener(it -> handleClick(this, pos, bean, it));
            }
        }

        private void setTitleColor(String colorStr) {
            TextView openName = getOpenName();
            // The layout's own text colours, kept from the first bind to fall back on.
            if (openName != null && defaultTitleColors == null) defaultTitleColors = openName.getTextColors();
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException otherwise; the empty string passed for a missing colour
                // throws.
                int titleColor = Color.parseColor(colorStr);
                if (openName != null) openName.setTextColor(titleColor);
            } catch (Exception e) {
                // Restores the layout's colours, or, if the name view was null when captured,
                // passes null.
                if (openName != null) openName.setTextColor(defaultTitleColors);
                e.printStackTrace();
            }
        }

        public GridViewHolder(View view, Function2<? super Integer, ? super KOpenShortCut, Unit> callback) {
            super(view);
            this.view = view;
            this.callback = callback;
            // Each lookup is deferred until the getter first runs, rather than done in the
            // constructor.
            openIcon = LazyKt.lazy(new Function0() {
                @Override
                public Object invoke() {
                    return findOpenIcon();
                }

                public final ImageView findOpenIcon() {
                    return view.findViewById(com.quarinex.kwmoduleopenness.R.id.open_iv_icon);
                }
            });
            openName = LazyKt.lazy(new Function0() {
                @Override
                public Object invoke() {
                    return findOpenName();
                }

                public final TextView findOpenName() {
                    return view.findViewById(com.quarinex.kwmoduleopenness.R.id.open_tv_name);
                }
            });
            tipIcon = LazyKt.lazy(new Function0() {
                @Override
                public Object invoke() {
                    return findTipIcon();
                }

                public final ImageView findTipIcon() {
                    return view.findViewById(com.quarinex.kwmoduleopenness.R.id.id_tip_image);
                }
            });
            // Converted once per holder here and reused on every bind.
            dp45 = DensityUtil.dpToPx(view.getContext(), 45f);
        }
    }
}
