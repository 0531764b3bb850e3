package com.quarinex.kwmoduleopenness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.util.SpecDialogTrackHostProvider;
import com.quarinex.component.util.StatusBarUtil;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.fragment.OpenProductDetailFragment;

import kotlin.Metadata;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0007\u0018\0 \r2\u00020\u00012\u00020\u0002:\u0001\rB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\u0012\u0010\b\u001a\u00020\u00072\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0014J\n\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e"},
        d2 = {"Lcom/quarinex/kwmoduleopenness/activity/OpenProductDetailActivity;", "Lcom/quarinex/component/base/KidBaseActivity;", "Lcom/quarinex/component/util/SpecDialogTrackHostProvider;", "()V", "f", "Lcom/quarinex/kwmoduleopenness/fragment/OpenProductDetailFragment;", "initStatusBar", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "provideTrackHost", "Lcom/quarinex/component/util/SpecDialogTrackHostProvider$TrackHost;", "Companion", "kwmoduleopenness_release"},
        xi = 48
)
public final class OpenProductDetailActivity extends KidBaseActivity implements SpecDialogTrackHostProvider {
   public static final Companion Companion = new Companion();
   private OpenProductDetailFragment detailFragment;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.open_activity_product_detail);
      if (savedInstanceState == null) {
         this.detailFragment = new OpenProductDetailFragment();
         FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
         int containerId = R.id.fragment_container;
         OpenProductDetailFragment fragment = this.detailFragment;
         fragment.setArguments(this.getIntent().getExtras());
         ft.replace(containerId, fragment).commit();
      } else {
         this.detailFragment = (OpenProductDetailFragment)this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
      }

   }

   @Override
   public void applyStatusBarStyle() {
      StatusBarUtil.setTransparentStatusBarForView(this, null);
   }

   @Override
   public SpecDialogTrackHostProvider.TrackHost provideTrackHost() {
      return (SpecDialogTrackHostProvider.TrackHost)this.detailFragment;
   }

   @Metadata(
           mv = {1, 5, 1},
           k = 1,
           d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\t"},
           d2 = {"Lcom/quarinex/kwmoduleopenness/activity/OpenProductDetailActivity$Companion;", "", "()V", "startActivity", "", "context", "Landroid/content/Context;", "skuId", "", "kwmoduleopenness_release"},
           xi = 48
   )
   public static final class Companion {
      private Companion() {
      }

      public final void startActivity(Context context, String skuId) {
         Intent intent = new Intent(context, OpenProductDetailActivity.class);
         intent.putExtra("skuid", skuId);
         context.startActivity(intent);
      }
   }
}
