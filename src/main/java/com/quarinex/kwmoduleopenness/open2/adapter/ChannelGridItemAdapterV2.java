/*
 * Shows ModuleFunctionV2 entries as grid cells in a RecyclerView, choosing one of two cell layouts
 * per item by whether its second image path is non-empty. The type-one holder fills the title,
 * subtitle and first icon, and on click opens the item's link and posts a tracking event. The
 * type-two holder reuses all of that and also loads a second icon. The adapter reads a shared list
 * that may be null, and setItems only swaps the reference, so callers must notify the adapter
 * themselves.
 */
package com.quarinex.kwmoduleopenness.open2.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import openproduct.OpenViewHolder;
import com.quarinex.kwmoduleopenness.model.ModuleFunctionV2;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class ChannelGridItemAdapterV2 extends RecyclerView.Adapter<OpenViewHolder>{
    /**
     * May be null; it is then treated as an empty list and holders get null data.
     */
    private List<ModuleFunctionV2> items;
    /**
     * Used for items whose getImage2() is null or empty; TYPE_TWO for all others.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final Companion Companion = new Companion();
    public ChannelGridItemAdapterV2() {
        this(null);
    }

    public ChannelGridItemAdapterV2(List<ModuleFunctionV2> items) {
        this.items = items;
    }

    public final List<ModuleFunctionV2> getItems() {
        return items;
    }

    public final void setItems(List<ModuleFunctionV2> items) {
        this.items = items;
    }

    @Override
    public OpenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ONE inflates the second layout and its holder.
        if( viewType ==TYPE_ONE)
        {

            return    new  GridViewTypeOneHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.open_item_channel_grid_cell, parent, false));

        }else {

            return  new GridViewTypeTwoHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.open_item_channel_grid_cell_2, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return items == null? 0:items.size();
    }

    @Override
    public int getItemViewType(int position) {


        // An item with getImage2() of "" or null, or a null list, yields TYPE_ONE; only a
        // non-empty path such as "a.png" yields TYPE_TWO.
        ModuleFunctionV2 item = items == null?null: items.get(position);
        String imagePath   =  item == null?null: item.getImage2();

        boolean hasIcon2 = !TextUtils.isEmpty(imagePath);

        return  hasIcon2 ? TYPE_TWO : TYPE_ONE;
    }

    @Override
    public void onBindViewHolder(OpenViewHolder holder, int position) {
        // When the list is null, bindView receives null, and both holders skip binding for
        // non-ModuleFunctionV2 data.
        holder.bindView(position,items ==null?null: items.get(position));

    }

    public static class GridViewTypeOneHolder extends OpenViewHolder{
         private final TextView tvTitle ;  //标题
         private final  TextView tvSubTitle;  //副标题

         private final ImageView ivIcon ; //图标1
         private final  int dp73 ;
        private final View  view ;


         public  GridViewTypeOneHolder(View view  ){
             super(view);
             this.view = view ;
             tvTitle = (TextView) view.findViewById(R.id.open_tv_title);
             tvSubTitle = (TextView) view.findViewById(R.id.open_tv_subtitle);
             ivIcon = (ImageView) view.findViewById(R.id.open_iv_icon);
             // Read once per holder and used as both target width and height for each icon load.
             dp73  = view.getContext().getResources().getDimensionPixelOffset(R.dimen.open_73dp);
             tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
         }

         public final View getView(){
             return view ;
         }


         protected final int getDp73(){
             return  dp73;
         }


        @Override
        public void bindView(int position, Object data) {

            if(data instanceof  ModuleFunctionV2 ){

                tvTitle.setText(((ModuleFunctionV2)data).getTitle());
                tvSubTitle.setText(((ModuleFunctionV2)data).getSubTitle());


                //加载图标,其余参数取默认值
                GlideImageLoader.loadImage(view.getContext(),((ModuleFunctionV2)data).getImage(),
                        ivIcon,dp73,dp73, 0, R.color.open_F9F9F9);

                // A new listener is set on every bind, so a recycled view clicks through to the
                // data and position of its latest bind; an item with a null link does nothing on
                // click.
                view.setOnClickListener(v ->{

                    ModuleFunctionV2 moduleFunctionV2= (ModuleFunctionV2)data;

                    if(moduleFunctionV2.getLink()!=null) {

                        OpenConstants.INSTANCE.openCmdOrH5(  v.getContext(), moduleFunctionV2.getLink());
                        //埋点
                        Map<String, String> params = MapsKt.mapOf(
                                TuplesKt.to("name",moduleFunctionV2.getTitle()==null?"":moduleFunctionV2.getTitle()),
                                TuplesKt.to("link",moduleFunctionV2.getLink()==null?"":moduleFunctionV2.getLink()));

                        // The event is posted only when the container, proxy and tracker all
                        // exist; each setter's result is reassigned and rechecked, so a null
                        // return at any step skips the remaining setters and the post. The params
                        // map above swaps a null title or link for "".
                        AppContainer instance = AppContainer.getInstance();

                        if (instance != null) {
                            TrackProxy trackProxy = instance.getTrackProxy();
                            if (trackProxy != null) {
                                Tracker tracker = trackProxy.beginTracker();
                                if (tracker != null) tracker = tracker.setBizType("001");   //业务线
                                if (tracker != null) tracker = tracker.setBlockId("121011604");  // 坑位id
                                if (tracker != null) tracker = tracker.setKeyword("200025");
                                // The adapter position captured at bind time becomes the page id,
                                // so the cell bound at position 3 sends "3".
                                if (tracker != null) tracker = tracker.setPageId(String.valueOf(position)); // 位置
                                if (tracker != null) tracker = tracker.setSourceParam(params);
                                if (tracker != null) tracker.postPageEvent();
                            }
                        }

                    }




                });
            }

        }


    }

    public static   final  class  GridViewTypeTwoHolder  extends GridViewTypeOneHolder {

        private final ImageView ivIcon2; //图标2

        public GridViewTypeTwoHolder(View view) {
            super(view);
            ivIcon2 = (ImageView) view.findViewById(R.id.open_iv_icon_2);
        }


        @Override
        public void bindView(int position, Object data) {
            // The superclass binds title, subtitle, first icon and the click handler before the
            // second icon is added here.
            super.bindView(position,data);


            if(data  instanceof ModuleFunctionV2){
                ModuleFunctionV2 moduleFunctionV2= (ModuleFunctionV2)data;
                // Falls back to getImage() only when getImage2() is null; an empty string is
                // passed to the loader unchanged.
                GlideImageLoader.loadImage(getView().getContext(),moduleFunctionV2.getImage2()==null?moduleFunctionV2.getImage():moduleFunctionV2.getImage2() ,
                        ivIcon2,getDp73(),getDp73(), 0, R.color.open_F9F9F9);



            }


        }
    }

    /**
     * Has only a private constructor and no members, so the static Companion field is its sole
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
