/*
 * Immutable event describing a change of the global address: the new address model plus flags for
 * foreground state, whether the address changed and whether the store changed. All values are
 * fixed in the constructor and read only through getters.
 */
package com.quarinex.component.eventbus;

import com.quarinex.component.model.GlobalAddressModel;

public final class GlobalAddressChangedEvent extends KidEvent {
   private final GlobalAddressModel globalAddressModel;
   private final boolean onForeground;
   private final boolean addressChanged;
   private final boolean storeChanged;
   /**
    * Boxed Boolean, so it may be null besides true or false; callers must check before unboxing
    * it.
    */
   private final Boolean updateByStoreProduct;

   public GlobalAddressChangedEvent(int eventid, GlobalAddressModel globalAddressModel, boolean onForeground, boolean addressChanged, boolean storeChanged, Boolean updateByStoreProduct) {
      super(eventid);
      this.globalAddressModel = globalAddressModel;
      this.onForeground = onForeground;
      this.addressChanged = addressChanged;
      this.storeChanged = storeChanged;
      this.updateByStoreProduct = updateByStoreProduct;
   }

   public final GlobalAddressModel getGlobalAddressModel() {
      return this.globalAddressModel;
   }

   public final boolean getOnForeground() {
      return this.onForeground;
   }

   public final boolean getAddressChanged() {
      return this.addressChanged;
   }

   public final boolean getStoreChanged() {
      return this.storeChanged;
   }

   public final Boolean getUpdateByStoreProduct() {
      return this.updateByStoreProduct;
   }
}
