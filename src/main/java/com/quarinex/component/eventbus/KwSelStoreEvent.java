/*
 * Immutable event carrying a chosen store's code and name together with its city's code and name,
 * all fixed at construction.
 */
package com.quarinex.component.eventbus;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 选择门店事件
 */
public final class KwSelStoreEvent extends KidEvent implements IProguardKeeper {
   private final String storeCode;
   private final String storeName;
   private final String cityCode;
   private final String cityName;

   /**
    * All four arguments are Strings, so swapping the store and city values still compiles and must
    * be caught by the caller.
    */
   public KwSelStoreEvent(int eventid, String storeCode, String storeName, String cityCode, String cityName) {
      super(eventid);
      this.storeCode = storeCode;
      this.storeName = storeName;
      this.cityCode = cityCode;
      this.cityName = cityName;
   }

   public final String getStoreCode() {
      return this.storeCode;
   }

   public final String getStoreName() {
      return this.storeName;
   }

   public final String getCityCode() {
      return this.cityCode;
   }

   public final String getCityName() {
      return this.cityName;
   }
}
