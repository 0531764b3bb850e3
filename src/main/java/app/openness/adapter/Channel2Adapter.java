package app.openness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.ModuleFunctionV2;
import com.quarinex.kwmoduleopenness.model.ModuleItemV2;

import java.util.List;

import openproduct.OpenViewHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0015B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\b\u0010\b\u001a\u00020\tH\u0016J\u0010\u0010\n\u001a\u00020\t2\u0006\u0010\u000b\u001a\u00020\tH\u0016J\u0018\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u00022\u0006\u0010\u000b\u001a\u00020\tH\u0016J\b\u0010\u000f\u001a\u00020\u0010H\u0016J\u0018\u0010\u0011\u001a\u00020\u00022\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\tH\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016"},
   d2 = {"Lcom/quarinex/kwmoduleopenness/open2/adapter/Channel2AdapterV2;",
        "Lcom/alibaba/android/vlayout/DelegateAdapter$Adapter;",
        "Lcom/quarinex/kwmoduleopenness/adapter/OpenViewHolder;", "moduleItemV2",
        "Lcom/quarinex/kwmoduleopenness/model/ModuleItemV2;", "(Lcom/quarinex/kwmoduleopenness/model/ModuleItemV2;)V",
        "linearHelper", "Lcom/alibaba/android/vlayout/layout/LinearLayoutHelper;", "getItemCount", "",
        "getItemViewType", "position", "onBindViewHolder", "", "holder", "onCreateLayoutHelper",
        "Lcom/alibaba/android/vlayout/LayoutHelper;", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;",
        "viewType", "Channel2ViewHolder", "kwmoduleopenness_release"},
   xi = 48
)
public final class Channel2Adapter extends DelegateAdapter.Adapter {
   @NotNull
   private final ModuleItemV2 moduleItemV2;
   private final LinearLayoutHelper linearHelper = new LinearLayoutHelper();

   public Channel2Adapter(@NotNull ModuleItemV2 moduleItemV2) {
      super();
      Intrinsics.checkNotNullParameter(moduleItemV2, "moduleItemV2");
      this.moduleItemV2 = moduleItemV2;
   }

   @NotNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      return (RecyclerView.ViewHolder)this.createChannel2Holder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
      this.bindChannel2((OpenViewHolder)holder, position);
   }

   @NotNull
   public OpenViewHolder createChannel2Holder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_channel2_v2, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026annel2_v2, parent, false)");
      return (OpenViewHolder)(new Channel2ViewHolder(view));
   }

   @Override
   public int getItemViewType(int position) {
      return Integer.parseInt("4");
   }

   @NotNull
   @Override
   public LayoutHelper onCreateLayoutHelper() {
      return (LayoutHelper)this.linearHelper;
   }

   public void bindChannel2(@NotNull OpenViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.bindView(position, this.moduleItemV2);
   }

   @Override
   public int getItemCount() {
      return 1;
   }

   @Metadata(
      mv = {1, 5, 1},
      k = 1,
      d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001a\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0016R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001d\u0010\u0007\u001a\u0004\u0018\u00010\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u0015"},
      d2 = {"Lcom/quarinex/kwmoduleopenness/open2/adapter/Channel2AdapterV2$Channel2ViewHolder;",
            "Lcom/quarinex/kwmoduleopenness/adapter/OpenViewHolder;", "view", "Landroid/view/View;",
            "(Landroid/view/View;)V", "moduleItemV2", "Lcom/quarinex/kwmoduleopenness/model/ModuleItemV2;",
            "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "getRecyclerView",
            "()Landroidx/recyclerview/widget/RecyclerView;", "recyclerView$delegate", "Lkotlin/Lazy;", "getView",
            "()Landroid/view/View;", "bindView", "", "position", "", "data", "", "kwmoduleopenness_release"},
      xi = 48
   )
   public static final class Channel2ViewHolder extends OpenViewHolder {
      @NotNull
      private final View view;
      private final Lazy recyclerView$delegate = LazyKt.lazy(() -> (RecyclerView)this.getView().findViewById(R.id.open_rv_channel2));
      @Nullable
      private ModuleItemV2 moduleItemV2;

      public Channel2ViewHolder(@NotNull View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.view = view;
         GridLayoutManager grid = new GridLayoutManager(view.getContext(), 4);
         RecyclerView recyclerView = this.getRecyclerView();
         if (recyclerView != null) {
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)grid);
         }

         recyclerView = this.getRecyclerView();
         if (recyclerView != null) {
            recyclerView.setAdapter((RecyclerView.Adapter)(new Channel2ItemAdapter(null, 1, null)));
         }

      }

      @NotNull
      public final View getView() {
         return this.view;
      }

      private final RecyclerView getRecyclerView() {
         return (RecyclerView)this.recyclerView$delegate.getValue();
      }

      @Override
      public void bindView(int position, @Nullable Object data) {
         if (data instanceof ModuleItemV2) {
            if (Intrinsics.areEqual(data, this.moduleItemV2)) {
               return;
            }

            float availableWidth = (float)(NetworkUtils.getScreenWidth() - this.itemView.getResources().getDimensionPixelSize(R.dimen._9dp) * 2);
            int spanCount = 4;
            float itemWidth = availableWidth / (float)spanCount;
            float itemHeight = (float)269 * itemWidth / (float)178;
            List<ModuleFunctionV2> moduleFunctions = ((ModuleItemV2)data).getModuleFunctions();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)itemWidth * 4, (int)itemHeight * (((moduleFunctions == null ? 0 : moduleFunctions.size()) + 3) / 4));
            RecyclerView recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
               recyclerView.setLayoutParams((ViewGroup.LayoutParams)params);
            }

            recyclerView = this.getRecyclerView();
            Channel2ItemAdapter adapter = null;
            RecyclerView.Adapter currentAdapter;
            if (recyclerView == null) {
               currentAdapter = null;
            } else {
               currentAdapter = recyclerView.getAdapter();
            }

            if (currentAdapter instanceof Channel2ItemAdapter) {
               adapter = (Channel2ItemAdapter)currentAdapter;
            }

            if (adapter != null) {
               adapter.setItems(((ModuleItemV2)data).getModuleFunctions());
               adapter.notifyDataSetChanged();
            }

            this.moduleItemV2 = (ModuleItemV2)data;
         }

      }
   }
}
