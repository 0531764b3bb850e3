/*
 * Keeps the app-wide address in a static in-memory model, backed by JSON in ConfigManager under a
 * global key and a per-user key. getCacheAddr loads the model lazily, or builds a Nanjing default.
 * For automatically located addresses it refreshes the coordinates from the last cached location.
 * saveCacheAddr stores a new model, reports it to AddressService, replaces the memory copy and
 * posts a change event. updateAddressAfterLogin swaps in the logged-in user's stored address when
 * its rules allow.
 */
package com.quarinex.component.util;

import com.google.gson.Gson;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.GlobalAddressChangedEvent;
import com.quarinex.component.eventbus.GlobalAddressForHomeChangedEvent;
import com.quarinex.component.model.GlobalAddressModel;

import java.util.Objects;

import cache2.ConfigManager;
import app.component.core.AppContainer;
import app.location.LocationInfo;
import app.location.LocationManager2;
import app.track.AddressService;

/**
 * 全局地址缓存
 */
public final class KwGlobalAddressCenter {

    private static final String KEY_GLOBAL_ADDRESS_MODEL = "key_global_address_model";

    /**
     * Memory copy shared by all methods. It is null until the first load or save, and
     * updateAddressAfterLogin resets it to null before reloading.
     */
    private static GlobalAddressModel globalAddressModel;

    public static final KwGlobalAddressCenter INSTANCE = new KwGlobalAddressCenter();

    /**
     * Process-wide flag. It starts true and changes only through setFirstOpenApp.
     */
    private static boolean isFirstOpenApp = true;

    private KwGlobalAddressCenter() {
        //防止new
    }

    private String keyAppendUid() {
        // Example: uid 42 gives key_global_address_model_42, the per-user entry that saveCacheAddr
        // writes and updateAddressAfterLogin reads.
        return KEY_GLOBAL_ADDRESS_MODEL + "_" + AppContainer.getInstance().getAuthAccount().getUid();
    }

    public boolean isFirstOpenApp() {
        return isFirstOpenApp;
    }

    public void setFirstOpenApp(boolean firstOpenApp) {
        KwGlobalAddressCenter.isFirstOpenApp = firstOpenApp;
    }

    public static GlobalAddressModel getCacheAddr() {
        if (globalAddressModel != null) {
            //自动获取地址 更新经纬度
            if (globalAddressModel.getAddrType() != GlobalAddressModel.AddressType.TYPE_SELECT.getCode()
                    && globalAddressModel.getAddrType() != GlobalAddressModel.AddressType.TYPE_MEMBER_DEFAULT.getCode()) {
                LocationInfo locationInfo = LocationManager2.getInstance().requestLocationOnlyCache();
                globalAddressModel.setLatitude(locationInfo.getLatitude());
                globalAddressModel.setLongitude(locationInfo.getLongitude());
            }
            return globalAddressModel;
        }
        GlobalAddressModel model = null;
        try {
            // A parse failure is logged and treated as no stored address.
            model = new Gson().fromJson(ConfigManager.getString(KEY_GLOBAL_ADDRESS_MODEL, ""), GlobalAddressModel.class);
        } catch (Exception e) {
            AppLogger.info("getCacheAddr = " + e.getMessage());
        }
        if (model == null) {
            model = new GlobalAddressModel();
            //默认地址，南京-玄武区
            model.setProvinceName("江苏省");
            model.setCityName("南京市");
            model.setDistrictName("玄武区");
            model.setProvinceCode("320000");
            model.setCityCode("320100");
            model.setDistrictCode("320102");
            // The fallback model is flagged as locally generated. It is cached in memory but not
            // written to ConfigManager here.
            model.setLocalGen(true);
        }
        globalAddressModel = model;
        return model;
    }

    /**
     * 按 defaultMask 对未传入的参数使用默认值
     */
    public static void saveCacheAddrWithDefaults(GlobalAddressModel it, int eventId, boolean onForeground, boolean isLoginOrUpDateCity, boolean updateByStoreProduct, int defaultMask, Object marker) {
        // Each set bit restores one argument's default: 2 for eventId, 4 for onForeground, 8 for
        // isLoginOrUpDateCity, 16 for updateByStoreProduct. For example, mask 12 sets onForeground
        // and isLoginOrUpDateCity to false and keeps the passed eventId and updateByStoreProduct.
        if ((defaultMask & 2) != 0) {
            eventId = 0;
        }
        if ((defaultMask & 4) != 0) {
            onForeground = false;
        }
        if ((defaultMask & 8) != 0) {
            isLoginOrUpDateCity = false;
        }
        if ((defaultMask & 16) != 0) {
            updateByStoreProduct = false;
        }
        saveCacheAddr(it, eventId, onForeground, isLoginOrUpDateCity, updateByStoreProduct);
    }

    public static void saveCacheAddr(GlobalAddressModel it, int eventId, boolean onForeground, boolean isLoginOrUpDateCity, boolean updateByStoreProduct) {
        // Computed against the old cache, before it is replaced. An empty store code on the new
        // model always counts as a change. Otherwise the flag is true only if the code differs:
        // new A against cached A gives false, against cached B gives true.
        boolean isStoreChanged = it.getRmdStoreCode().length() > 0 ? (true ^ Objects.equals(it.getRmdStoreCode(), globalAddressModel == null ? null : globalAddressModel.getRmdStoreCode())) : true;

        // Only addressToString is compared here, while the unchanged check below compares full
        // toString output.
        boolean isAddressChanged = !Objects.equals(it.addressToString(), globalAddressModel == null ? null : globalAddressModel.addressToString());

        // Any exception in these steps is logged and swallowed, and the steps after it, including
        // the event post, are skipped.
        try {
            String uid = AppContainer.getInstance().getAuthAccount().getUid();
            // Without a logged-in uid, only the global key is written, and the model keeps
            // whatever localUid it already had.
            if (!(uid == null || uid.length() == 0)) {
                it.setLocalUid(uid);
                //更新某个用户地址
                ConfigManager.putString(INSTANCE.keyAppendUid(), new Gson().toJson(it));
            }
            //更新全局地址值
            ConfigManager.putString(KEY_GLOBAL_ADDRESS_MODEL, new Gson().toJson(it));
            // Both storage writes and this service update happen before the unchanged check below,
            // so they run even when no event is posted.
            ServiceLocator.getService(AddressService.class).updateAddress(it.getAddrId(), it.getLocalRegionId(), it.getAddrDetail(), it.getProvinceName(), it.getCityName(),
                    it.getDistrictName(), it.getLongitude(), it.getLatitude());
            //登录或切换城市时直接更新全局地址
            if (isLoginOrUpDateCity) {
                // A login or city switch always replaces the cache and posts
                // GlobalAddressForHomeChangedEvent, even if nothing changed.
                globalAddressModel = it;
                EventBusHelper.post(new GlobalAddressForHomeChangedEvent(eventId, it, onForeground));
            } else {
                // With an empty cache the model is always accepted. Otherwise an identical
                // toString means nothing is replaced or posted.
                if (globalAddressModel != null) {
                    String itString = it.toString();
                    String cacheString = globalAddressModel == null ? null : globalAddressModel.toString();
                    if (Objects.equals(itString, cacheString)) {
                        AppLogger.info("saveCacheAddr = 数据未改变，不回调");
                        return;
                    }
                }
                globalAddressModel = it;
                // The event carries the store and address flags computed before the cache was
                // replaced.
                EventBusHelper.post(new GlobalAddressChangedEvent(eventId, it, onForeground, isAddressChanged, isStoreChanged, Boolean.valueOf(updateByStoreProduct)));
                AppLogger.info("saveCacheAddr = 数据改变，回调");
            }
        } catch (Exception e) {
            AppLogger.info("saveCacheAddr = " + e.getMessage());
        }
    }

    /**
     * 登录后按当前用户缓存的地址更新全局地址
     *
     * @return 是否更新
     */
    public boolean updateAddressAfterLogin() {
        boolean isUpdate = false;
        GlobalAddressModel originAddressModel = globalAddressModel;
        // With nothing in memory there is nothing to compare against, so the stored user address
        // is not read.
        if (originAddressModel == null) {
            return false;
        }
        String localUid = originAddressModel.getLocalUid();
        // A selected address that has no user id attached is kept as it is.
        if ((localUid == null || localUid.length() == 0) && originAddressModel.getAddrType() == GlobalAddressModel.AddressType.TYPE_SELECT.getCode()) {
            return false;
        }
        // The cache is cleared before reading. Every later path that returns false therefore
        // leaves it empty, and the next getCacheAddr reloads the global key.
        globalAddressModel = null;
        String json = ConfigManager.getString(keyAppendUid(), "");
        // Unlike in getCacheAddr, a parse exception here is not caught and reaches the caller.
        GlobalAddressModel addressModel = new Gson().fromJson(json, GlobalAddressModel.class);
        if (addressModel == null) {
            return false;
        }
        String uuidNew = originAddressModel.getLocalUid();
        // This checks the previous model's uid, not the loaded one's. If the previous address had
        // a user id, the per-user address replaces it unconditionally.
        if (uuidNew != null && uuidNew.length() != 0) {
            globalAddressModel = addressModel;
            return true;
        }
        GlobalAddressModel.AddressType type = null;
        // Maps the stored model's numeric type code back to an AddressType constant. An unknown
        // code leaves it null, which blocks the replacement.
        for (GlobalAddressModel.AddressType addressType : GlobalAddressModel.AddressType.values()) {
            if (addressModel.getAddrType() == addressType.getCode()) {
                type = addressType;
                break;
            }
        }
        GlobalAddressModel.AddressType cacheAddressType = null;
        // Same lookup for the previously cached model.
        for (GlobalAddressModel.AddressType addressType : GlobalAddressModel.AddressType.values()) {
            if (originAddressModel.getAddrType() == addressType.getCode()) {
                cacheAddressType = addressType;
                break;
            }
        }
        // Enum compareTo follows declaration order. The stored user address wins only if its type
        // is declared before the cached one. With equal types nothing is set and the cache stays
        // empty.
        if (type != null && cacheAddressType != null && cacheAddressType.compareTo(type) > 0) {
            globalAddressModel = addressModel;
            isUpdate = true;
        }
        return isUpdate;
    }


}
