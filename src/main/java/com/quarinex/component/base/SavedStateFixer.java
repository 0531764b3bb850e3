package com.quarinex.component.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Set;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

@Metadata(
    mv = {1, 5, 1},
    k = 1,
    xi = 48,
    d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001a\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0007\u00a8\u0006\t"},
    d2 = {"Lcom/quarinex/component/base/FixFragmentHelper;", "", "()V", "intercept", "", "context", "Landroid/content/Context;", "savedInstanceState", "Landroid/os/Bundle;", "component_release"}
)
public final class SavedStateFixer {
   public static final SavedStateFixer INSTANCE;

   private SavedStateFixer() {
   }

   // On API 29, nested saved-state bundles need the app class loader before they are read
   @JvmStatic
   public static final void fixBundleClassLoaders(Context context, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(context, "context");

      try {
         if (Build.VERSION_CODES.Q == Build.VERSION.SDK_INT && savedInstanceState != null) {
            savedInstanceState.setClassLoader(context.getClass().getClassLoader());
            Bundle bundle = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (bundle != null) {
               Set<String> keys = bundle.keySet();
               if (keys != null) {
                  Iterator<String> iterator = keys.iterator();

                  while(iterator.hasNext()) {
                     String key = iterator.next();
                     Object value = bundle.get(key);
                     Bundle child;
                     if (value instanceof Bundle) {
                        child = (Bundle)value;
                     } else {
                        child = null;
                     }

                     if (child != null) {
                        child.setClassLoader(context.getClass().getClassLoader());
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   static {
      INSTANCE = new SavedStateFixer();
   }
}
