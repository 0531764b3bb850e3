package com.quarinex.component.banner;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0005H\u0016\u00a8\u0006\u0007"},
   d2 = {"Lcom/quarinex/component/banner/IndicatorProvider;", "", "onPageSelected", "", "position", "", "count", "component_release"},
   xi = 48
)
public interface IndicatorProvider {
   void onPageSelected(int position, int count);

   /**
    * No-op default implementations.
    */
   @Metadata(
      mv = {1, 5, 1},
      k = 3,
      xi = 48
   )
   public static final class DefaultImpls {
      public static void onPageSelected(IndicatorProvider provider, int position, int count) {
      }
   }
}
