/*
 * Shows a module's functions as a four-column grid nested inside one row of a vlayout
 * DelegateAdapter. The outer adapter always reports a single item, laid out by a
 * LinearLayoutHelper, and inflates a layout whose inner RecyclerView the holder constructor
 * configures once with a grid manager, a divider decoration, a span lookup and a
 * ChannelGridItemAdapter. On bind, the module's function list is pushed into that inner adapter
 * and the module is kept in the holder, where the span lookup reads it to size each cell.
 */
package app.openness.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quarinex.kwmoduleopenness.model.ModuleFunctionV2;
import com.quarinex.kwmoduleopenness.model.ModuleItemV2;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import openproduct.OpenViewHolder;

public final class ChannelAdapter extends DelegateAdapter.Adapter {
    private final ModuleItemV2 moduleItem;
    private final LinearLayoutHelper linearHelper;

    /**
     * Position is ignored and the adapter's one ModuleItemV2 is always passed, since only one row
     * exists.
     */
    public void bindItem(OpenViewHolder holder, int position) {
        holder.bindView(position, moduleItem);
    }

    @Override
    public int getItemCount() {
        // The whole module renders as a single row; the individual functions live in the nested
        // grid, not here.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 3; onCreateViewHolder does not look at it and always builds
        // a ChannelViewHolder.
        return Integer.parseInt("3");
    }

    public OpenViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(com.quarinex.kwmoduleopenness.R.layout.open_item_channel_v2, parent, false);
        return new ChannelViewHolder(inflate);
    }

    public ChannelAdapter(ModuleItemV2 moduleItemV2) {
        // Created once, so onCreateLayoutHelper hands back the same helper instance on every call.
        this.linearHelper = new LinearLayoutHelper();
        this.moduleItem = moduleItemV2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createChannelViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on every holder coming from createChannelViewHolder.
        this.bindItem((OpenViewHolder) viewHolder, position);
    }

    public static final class ChannelViewHolder extends OpenViewHolder {
        private final Lazy recyclerViewLazy;
        private final View view;
        /**
         * Last item bound to this holder, null until the first bind; the span lookup reads it, so
         * spans follow whatever was bound last.
         */
        private ModuleItemV2 moduleItemV2;

        /**
         * The lazy runs findViewById only on first access and caches the result, which can be null
         * if the id is missing, hence the null checks at each use.
         */
        private final RecyclerView getRecyclerView() {
            return (RecyclerView) this.recyclerViewLazy.getValue();
        }

        @Override
        public void bindView(int position, Object data) {
            if (data instanceof ModuleItemV2) {
                // Null-safe equality check; rebinding an equal item returns early so the grid is
                // not reset and redrawn.
                if (Intrinsics.areEqual(data, this.moduleItemV2)) {
                    return;
                }
                RecyclerView recyclerView;
                RecyclerView.Adapter adapter;
                recyclerView = getRecyclerView();
                ChannelGridItemAdapter channelGridItemAdapter = null;
                if (recyclerView == null) {
                    adapter = null;
                } else {
                    adapter = recyclerView.getAdapter();
                }
                if (adapter instanceof ChannelGridItemAdapter) {
                    channelGridItemAdapter = (ChannelGridItemAdapter) adapter;
                }
                // Without the inner adapter no items are pushed, yet the item is still stored
                // below.
                if (channelGridItemAdapter != null) {
                    channelGridItemAdapter.setItems(((ModuleItemV2) data).getModuleFunctions());
                    channelGridItemAdapter.notifyDataSetChanged();
                }
                // Stored after setItems so the span lookup, run on the next layout pass, reads the
                // same list the inner adapter now holds.
                this.moduleItemV2 = (ModuleItemV2) data;
            }
        }

        public final View getView() {
            return this.view;
        }

        public ChannelViewHolder(View view) {
            super(view);
            this.view = view;
            this.recyclerViewLazy = LazyKt.lazy(new Function0<RecyclerView>() {
                @Override
                public final RecyclerView invoke() {
                    return (RecyclerView) getView()
                            .findViewById(com.quarinex.kwmoduleopenness.R.id.open_rv_channel);
                }
            });
            // Four columns; the span lookup below returns 1 or 2 of them per cell.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 4);
            RecyclerView recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
            recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
                // Draws a one pixel divider below every child
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    private final ColorDrawable colorDivider = new ColorDrawable(ContextCompat.getColor(getView()
                            .getContext(), com.quarinex.kwmoduleopenness.R.color.open_E7E7E7));

                    public final ColorDrawable getColorDivider() {
                        return this.colorDivider;
                    }

                    @Override
                    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                        // One pixel of bottom space under each child gives the divider drawn in
                        // onDraw room without overlapping content.
                        rect.bottom = 1;
                    }

                    @Override
                    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
                        super.onDraw(canvas, recyclerView, state);
                        int childCount = recyclerView.getChildCount();
                        // The guard keeps the do-while from calling getChildAt on an empty list.
                        if (childCount > 0) {
                            int i = 0;
                            do {
                                int index = i;
                                i = index + 1;
                                View childAt = recyclerView.getChildAt(index);
                                // Bounds cover the one-pixel gap: a child with bottom 120 gets a
                                // divider from y 120 to 121 across its own width.
                                this.colorDivider.setBounds(childAt.getLeft(), childAt.getBottom(),
                                        childAt.getRight(), childAt.getBottom() + 1);
                                this.colorDivider.draw(canvas);
                            } while (i < childCount);
                        }
                    }
                });
            }
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Entries with a second image span two columns
                @Override
                public int getSpanSize(int position) {
                    ModuleItemV2 moduleItem = moduleItemV2;
                    String str = null;
                    if (moduleItem != null) {
                        List<ModuleFunctionV2> moduleFunctions = moduleItem.getModuleFunctions();
                        if (moduleFunctions != null) {
                            // Assumes the function list holds at least position + 1 entries, i.e.
                            // the same list given to the inner adapter.
                            ModuleFunctionV2 moduleFunctionV2 = moduleFunctions.get(position);
                            if (moduleFunctionV2 != null) {
                                str = moduleFunctionV2.getImage2();
                            }
                        }
                    }
                    CharSequence charSequence = str;
                    // A non-empty image2 such as "x" gives span 2, while null or "" gives 1; two
                    // wide cells fill one four-column row.
                    return !(charSequence == null || charSequence.length() == 0) ? 2 : 1;
                }
            });
            recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
                // Attached last, after the layout manager and span lookup are in place.
                recyclerView.setAdapter(new ChannelGridItemAdapter());
            }
        }
    }
}
