package com.quarinex.component.util;

import com.haiziwang.base.ServiceLocator;

import app.track.AddressService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(
    k = 1,
    mv = {1, 5, 1},
    d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0007\u001a\u00020\u0005J\u0010\u0010\b\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\u0005H\u0002R\u001e\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\n"},
    d2 = {"Lcom/quarinex/component/util/BigServiceUtils;", "", "()V", "municipalityList", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;", "getSelectCityId", "parseCity", "cityId", "component_release"},
    xi = 48
)
public final class BigServiceUtils {

   public static final BigServiceUtils INSTANCE = new BigServiceUtils();
   private static final ArrayList<String> municipalityList = CollectionsKt.arrayListOf(new String[]{"110000", "120000", "310000", "500000"});

   private BigServiceUtils() {
   }

   public final String getSelectCityId() {
      String cityInfo = AppPrefs.getBsCitySelect(ServiceLocator.getService(AddressService.class).getCitySelectKey());
      Intrinsics.checkNotNullExpressionValue(cityInfo, "cityInfo");
      // stored value has the form "<cityId>_<...>"
      if(StringsKt.indexOf(cityInfo, "_", 0, false) > -1) {
         List parts = StringsKt.split(cityInfo, new String[]{"_"}, false, 0);
         if(parts.size() == 2) {
            return this.parseCity((String) parts.get(0));
         }
      }

      return this.parseCity(KwGlobalAddressCenter.getCacheAddr().getICityCode());
   }

   private final String parseCity(String cityId) {
      Iterator iterator = municipalityList.iterator();

      Object found;
      while(true) {
         if(iterator.hasNext()) {
            Object element = iterator.next();
            String it = (String) element;
            if(!Intrinsics.areEqual(cityId, it)) {
               continue;
            }

            found = element;
            break;
         }

         found = null;
         break;
      }

      String municipality = (String) found;
      if(municipality != null) {
         boolean notEmpty;
         if(municipality.length() > 0) {
            notEmpty = true;
         } else {
            notEmpty = false;
         }

         // municipalities map to their first city-level code
         if(notEmpty) {
            return String.valueOf(Integer.parseInt(municipality) + 100);
         }
      }

      return cityId;
   }
}
