package com.quarinex.component.util.cache;

import java.util.List;

import kotlin.Metadata;

import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\b\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\"\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u0007\u001a\u00020\u00062\b\u0010\b\u001a\u0004\u0018\u00010\u0006J\u0018\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\n2\b\u0010\b\u001a\u0004\u0018\u00010\u0006J\"\u0010\f\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\n2\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\b\u001a\u0004\u0018\u00010\u0006J0\u0010\r\u001a\u0004\u0018\u00010\u00062\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u0007\u001a\u00020\u00062\n\b\u0002\u0010\u000e\u001a\u0004\u0018\u00010\u00062\b\u0010\b\u001a\u0004\u0018\u00010\u0006J,\u0010\u000f\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u0007\u001a\u00020\u00062\b\u0010\u0010\u001a\u0004\u0018\u00010\u00062\b\u0010\b\u001a\u0004\u0018\u00010\u0006J\"\u0010\u0011\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u0007\u001a\u00020\u00062\b\u0010\b\u001a\u0004\u0018\u00010\u0006J\u001a\u0010\u0012\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\b\u001a\u0004\u0018\u00010\u0006\u00a8\u0006\u0013", d2 = {"Lcom/quarinex/component/util/cache/AppKVDbWrapper;",
        "", "()V", "contains", "", "fileName", "", "key", "account", "getAll", "",
        "Lcom/quarinex/component/util/cache/AppKVDbEntity;", "getAllByFileName", "getString", "defValue", "putString",
        "value", "remove", "removeByFileName", "component_release"}, xi = 48)
public final class AppKVDbWrapper {
   public static final AppKVDbWrapper INSTANCE = new AppKVDbWrapper();

   private AppKVDbWrapper() {
   }

   public final boolean putString(String fileName, String key, String value, String account) {
      boolean keyBlank = StringsKt.isBlank(key);
      boolean inserted = true;
      String validKey;
      if(!keyBlank) {
         validKey = key;
      } else {
         validKey = null;
      }

      boolean result = false;
      String cacheFileName;
      if(validKey != null) {
         AppKVDao dao = AppKVCacheDb.Companion.get().appKVDbDao();
         if(fileName != null) {
            cacheFileName = fileName;
         } else {
            cacheFileName = "";
         }

         AppKVDbEntity entity = new AppKVDbEntity(key, value, cacheFileName, account != null?account:"");
         long row = dao.insert(entity);
         if(row <= 0L) {
            inserted = false;
         }

         result = inserted;
      }

      return result;
   }

   // Default-argument bridge: bit 4 of the mask leaves defValue unset (null).
   public static String getString$default(AppKVDbWrapper wrapper, String fileName, String key, String defValue, String account, int mask, Object marker) {
      if((mask & 4) != 0) {
         defValue = null;
      }

      return wrapper.getString(fileName, key, defValue, account);
   }

   public final String getString(String fileName, String key, String defValue, String account) {
      AppKVDao dao = AppKVCacheDb.Companion.get().appKVDbDao();
      String cacheFileName;
      if(fileName != null) {
         cacheFileName = fileName;
      } else {
         cacheFileName = "";
      }

      String cacheAccount;
      if(account != null) {
         cacheAccount = account;
      } else {
         cacheAccount = "";
      }

      String cacheValue = dao.getValue(cacheFileName, key, cacheAccount);
      if(cacheValue != null) {
         defValue = cacheValue;
      }

      return defValue;
   }

   public final List<AppKVDbEntity> getAll(String account) {
      AppKVDao dao = AppKVCacheDb.Companion.get().appKVDbDao();
      String cacheAccount;
      if(account != null) {
         cacheAccount = account;
      } else {
         cacheAccount = "";
      }

      return dao.getAllByAccount(cacheAccount);
   }

   public final List<AppKVDbEntity> getAllByFileName(String fileName, String account) {
      String validFileName;
      if(fileName != null && !StringsKt.isBlank(fileName)) {
         validFileName = fileName;
      } else {
         validFileName = null;
      }

      return validFileName != null?AppKVCacheDb.Companion.get().appKVDbDao().getAllByFileAccount(fileName != null?fileName:"", account != null?account:""):null;
   }

   public final boolean contains(String fileName, String key, String account) {
      boolean keyBlank = StringsKt.isBlank(key);
      String validKey;
      if(!keyBlank) {
         validKey = key;
      } else {
         validKey = null;
      }

      boolean result = false;
      if(validKey != null) {
         AppKVDao dao = AppKVCacheDb.Companion.get().appKVDbDao();
         String cacheFileName;
         if(fileName != null) {
            cacheFileName = fileName;
         } else {
            cacheFileName = "";
         }

         String cacheAccount;
         if(account != null) {
            cacheAccount = account;
         } else {
            cacheAccount = "";
         }

         if(dao.countByKey(cacheFileName, key, cacheAccount) > 0) {
            result = true;
         }
      }

      return result;
   }

   public final boolean removeByFileName(String fileName, String account) {
      String validFileName;
      if(fileName != null && !StringsKt.isBlank(fileName)) {
         validFileName = fileName;
      } else {
         validFileName = null;
      }

      boolean result;
      if(validFileName != null) {
         AppKVDao dao = AppKVCacheDb.Companion.get().appKVDbDao();
         String cacheFileName;
         if(fileName != null) {
            cacheFileName = fileName;
         } else {
            cacheFileName = "";
         }

         String cacheAccount;
         if(account != null) {
            cacheAccount = account;
         } else {
            cacheAccount = "";
         }

         if(dao.deleteByFileAccount(cacheFileName, cacheAccount) > 0) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   public final boolean remove(String fileName, String key, String account) {
      boolean keyBlank = StringsKt.isBlank(key);
      String validKey;
      if(!keyBlank) {
         validKey = key;
      } else {
         validKey = null;
      }

      boolean result;
      if(validKey != null) {
         AppKVDao dao = AppKVCacheDb.Companion.get().appKVDbDao();
         String cacheFileName;
         if(fileName != null) {
            cacheFileName = fileName;
         } else {
            cacheFileName = "";
         }

         String cacheAccount;
         if(account != null) {
            cacheAccount = account;
         } else {
            cacheAccount = "";
         }

         if(dao.deleteByKeyFileAccount(cacheFileName, key, cacheAccount) > 0) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }
}
