/*
 * Adapter for a settings list that mixes separator rows and menu rows. getItemType uses each
 * item's getOrder() value as the view type, and createViewHolder maps 2 to a separator holder and
 * 1 to a menu holder. bindItem casts the holder to SettingViewHolder and calls bind, where the
 * menu holder fills icon, texts and switch from a MineMenuItem through SettingUtils. One click
 * listener, given to the constructor, is set on every menu row's switch.
 */
package app.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.Ordered;
import com.quarinex.appshell.R;
import com.quarinex.ss.ui.mine.model.MineMenuItem;
import com.quarinex.ss.util.ColorUtils;
import mine.SettingUtils;

public class SettingListAdapter extends ItemAdapter<Ordered> {

    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public SettingListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        // The inflater is looked up once from the context and reused for every row created.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = clickListener;
    }

    @Override
    protected ItemViewHolder createItemViewHolder(int viewType, ViewGroup parent) {
        // Delegates to createViewHolder so the narrower SettingViewHolder type can be built and
        // overridden separately.
        return createViewHolder(viewType, parent);
    }

    protected SettingViewHolder createViewHolder(int viewType, ViewGroup parent) {
        SettingViewHolder holder = null;
        // Any view type other than 1 or 2 leaves holder as null.
        switch (viewType) {
            case 2:
                holder = new SettingLineViewHolder(inflater.inflate(R.layout.item_fragment_setting_line, parent, false));
                break;
            case 1:
                holder = new SettingItemViewHolder(context, inflater.inflate(R.layout.item_fragment_setting, parent, false), clickListener);
                break;
        }
        return holder;
    }

    @Override
    protected int getItemType(int position) {
        Ordered ordered = getItem(position);
        // The order value doubles as the view type, so each item must carry order 1 or 2 to get a
        // holder.
        int type = ordered.getOrder();
        return type;
    }

    @Override
    protected void bindItem(int position, ItemViewHolder holder) {
        // The cast assumes every non-null holder came from createViewHolder.
        if (holder != null) {
            ((SettingViewHolder) holder).bind(getItem(position));
        }
    }

    static class SettingViewHolder extends ItemViewHolder {

        SettingViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The base bind does nothing, so separator rows only show their inflated layout.
         */
        public void bind(Ordered bindData) {
        }
    }
    private static class SettingLineViewHolder extends SettingViewHolder {

        SettingLineViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Ordered bindData) {
            super.bind(bindData);
        }
    }

    private static class SettingItemViewHolder extends SettingViewHolder {

        ImageView icon;
        TextView title;
        TextView subTitle;
        TextView info;
        ImageView arrow;
        ImageView switchView;
        Context context;
        View.OnClickListener clickListener;

        SettingItemViewHolder(Context context, View itemView, View.OnClickListener clickListener) {
            super(itemView);
            // When context or itemView is null, every view field stays null.
            if (context != null && itemView != null) {
                this.clickListener = clickListener;
                this.context = context;
                this.icon = itemView.findViewById(R.id.setting_icon);
                this.title = itemView.findViewById(R.id.setting_title);
                this.subTitle = itemView.findViewById(R.id.setting_sub_title);
                this.info = itemView.findViewById(R.id.setting_info);
                this.arrow = itemView.findViewById(R.id.setting_arrow);
                this.switchView = itemView.findViewById(R.id.setting_switch);
            }
        }

        @Override
        public void bind(Ordered bindData) {
            super.bind(bindData);
            // Data that is not a MineMenuItem is skipped, so the row's views keep whatever they
            // showed before.
            if (bindData instanceof MineMenuItem) {
                MineMenuItem item = (MineMenuItem) bindData;
                Glide.with(context)
                        .load(item.getIcon()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(icon);
                title.setText(item.getTitle());
                info.setText(item.getInfo());
                // Info text turns red only when it matches the app update string; the else branch
                // resets it to black, so a reused row does not keep the red.
                if (TextUtils.equals(item.getInfo(), context.getString(R.string.app_update))) {
                    info.setTextColor(ColorUtils.getColor(R.color.red1, context));
                } else {
                    info.setTextColor(ColorUtils.getColor(R.color.main_color_black, context));
                }
                // The info label shows only for clear or update items.
                info.setVisibility(SettingUtils.isClearOrUpdateItem(item) ? View.VISIBLE : View.GONE);
                arrow.setVisibility(item.isShowArrow() ? View.VISIBLE : View.GONE);
                switchView.setVisibility(SettingUtils.isSwitchOrShareItem(item) ? View.VISIBLE : View.GONE);
                switchView.setSelected(item.isOpen());
                // The switch's tag carries the item's command under tag_setting_item_type, so the
                // shared listener can tell which row's switch was clicked.
                switchView.setOnClickListener(clickListener);
                switchView.setTag(R.id.tag_setting_item_type, SettingUtils.getCmd(item));

                //副标题
                subTitle.setText(SettingUtils.getSubTitleText(item));
                // Plain items show no subtitle; clear, update, switch and share items do.
                subTitle.setVisibility(SettingUtils.isPlainItem(item) ? View.GONE : View.VISIBLE);
            }
        }
    }

}
