package com.quarinex.album2.internal.ui.preview;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.album2.R;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.util.StatusBarUtil;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\b\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\b\u0010\u0005\u001a\u00020\u0004H\u0016J\u0012\u0010\u0006\u001a\u00020\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0014\u00a8\u0006\t"},
   d2 = {"Lcom/quarinex/album2/internal/ui/preview/AlbumEditPreviewActivity;", "Lcom/quarinex/component/base/KidBaseActivity;", "()V", "initStatusBar", "", "onBackPressed", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "kwalbum_release"},
   xi = 48
)
public final class AlbumEditPreviewActivity extends KidBaseActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.album_activity_album_preview);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      AlbumEditPreviewFragment.Companion companion = AlbumEditPreviewFragment.Companion;
      Intent intent = this.getIntent();
      Fragment fragment = (Fragment)companion.newInstance(intent != null ? intent.getExtras() : null);
      fragmentManager.beginTransaction().replace(R.id.container, fragment, AlbumEditPreviewFragment.class.getSimpleName()).commit();
   }

   @Override
   public void onBackPressed() {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      String tag = AlbumEditPreviewFragment.class.getSimpleName();
      Fragment found = fragmentManager.findFragmentByTag(tag);
      AlbumEditPreviewFragment previewFragment = null;
      Fragment candidate = found instanceof AlbumEditPreviewFragment ? found : null;
      if (candidate != null) {
         previewFragment = (AlbumEditPreviewFragment)candidate;
      }

      if (previewFragment != null) {
         previewFragment.sendBackResult();
      }

      super.onBackPressed();
   }

   @Override
   public void applyStatusBarStyle() {
      StatusBarUtil.setTransparentStatusBarForView(this, null);
   }

   public void release() {
   }
}
