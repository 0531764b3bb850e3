/*
 * Three side-by-side wheels pick a province, a city in it and a district in that city, and the
 * view keeps the chosen names and codes in step. Each wheel starts with five placeholder rows.
 * setSelection looks up indexes in the provinces tree on an io thread, then on the main thread
 * loads all three adapters and selects the rows. Turning a wheel cascades downward: a new province
 * loads its cities and takes the first, which loads its districts and takes the first. The code
 * getters read the current rows and also rewrite the stored names.
 */
package com.quarinex.ss.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.quarinex.ss.bean.CityModel;
import com.quarinex.ss.bean.DistrictModel;
import com.quarinex.ss.bean.ProvinceModel;
import com.quarinex.ss.util.DeviceInfo;
import com.quarinex.ss.view.wheelview.WheelChangedListener;
import com.quarinex.ss.view.wheelview.WheelView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import wheeladapter.ArrayWheelAdapter;

public class SelectProvinceCityAreaView extends LinearLayout implements WheelChangedListener {

    /**
     * All three wheels report to this view's onChanged, which tells them apart by reference.
     */
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;

    /**
     * Province tree in which each province holds its cities and each city its districts; the index
     * fields point into it level by level.
     */
    private List<ProvinceModel> provinces;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    /**
     * Written by setSelection, by the update methods as wheels turn, and by the code getters.
     */
    private String province, city, area;
    /**
     * Set to true once applyIndexes has loaded real data.
     */
    private boolean loaded;

    public SelectProvinceCityAreaView(Context context) {
        super(context);
        initWheels();
        initAdapters();
    }

    public SelectProvinceCityAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWheels();
        initAdapters();
    }

    public SelectProvinceCityAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWheels();
        initAdapters();
    }

    /**
     * Each wheel gets a third of the screen width, e.g. 360 px on a 1080 px screen, and shows five
     * rows.
     */
    private void initWheels() {
        setOrientation(LinearLayout.HORIZONTAL);

        provinceWheel = new WheelView(getContext());
        provinceWheel.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                DeviceInfo.getScreenWidth() / 3,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        provinceWheel.setVisibleItems(5);
        provinceWheel.addChangingListener(this);
        addView(provinceWheel);

        cityWheel = new WheelView(getContext());
        cityWheel.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                DeviceInfo.getScreenWidth() / 3,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        cityWheel.setVisibleItems(5);
        cityWheel.addChangingListener(this);
        addView(cityWheel);

        districtWheel = new WheelView(getContext());
        districtWheel.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                DeviceInfo.getScreenWidth() / 3,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        districtWheel.setVisibleItems(5);
        districtWheel.addChangingListener(this);
        addView(districtWheel);
    }

    /**
     * Placeholder rows let the wheels draw before data arrives; the update methods skip rows whose
     * name is empty or null.
     */
    private void initAdapters() {
        List<ProvinceModel> placeholderProvinces = new ArrayList<>();
        List<CityModel> placeholderCities = new ArrayList<>();
        List<DistrictModel> placeholderDistricts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            placeholderProvinces.add(new ProvinceModel());
            placeholderCities.add(new CityModel());
            placeholderDistricts.add(new DistrictModel());
        }
        provinceWheel.setViewAdapter(new ProvinceAdapter(getContext(), placeholderProvinces));
        cityWheel.setViewAdapter(new CityAdapter(getContext(), placeholderCities));
        districtWheel.setViewAdapter(new DistrictAdapter(getContext(), placeholderDistricts));
    }

    /**
     * The names are stored at once. The lookup runs on Schedulers.io(), and applyIndexes runs on
     * the main thread because it touches the wheels. Errors reach an empty consumer, which leaves
     * the wheels as they were.
     */
    public void setSelection(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
        Observable.create(new ObservableOnSubscribe<List<ProvinceModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProvinceModel>> emitter) throws Exception {
                findIndexes(province, city, area);
                // The emitted list is not used; the consumer only needs the signal that the
                // indexes are ready.
                emitter.onNext(provinces);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProvinceModel>>() {
                    @Override
                    public void accept(List<ProvinceModel> data) throws Exception {
                        applyIndexes();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Searches each level by name, one entry at a time. An empty name resets that level and all
     * below it to 0, e.g. p="A", c=null finds A and sets cityIndex and districtIndex to 0. A name
     * with no match leaves its index at the earlier value, and the next level is searched under
     * that index.
     */
    private void findIndexes(String p, String c, String a) {
        if (TextUtils.isEmpty(p)) {
            provinceIndex = 0;
            cityIndex = 0;
            districtIndex = 0;
            return;
        }

        int size = provinces.size();
        for (int i = 0; i < size; i++) {
            ProvinceModel provinceModel = provinces.get(i);
            if (provinceModel.getName().equals(p)) {
                provinceIndex = i;
                break;
            }
        }

        if (TextUtils.isEmpty(c)) {
            cityIndex = 0;
            districtIndex = 0;
            return;
        }
        List<CityModel> cityModels = provinces.get(provinceIndex).getCityList();
        size = cityModels.size();
        for (int i = 0; i < size; i++) {
            CityModel cityModel = cityModels.get(i);
            if (cityModel.getName().equals(c)) {
                cityIndex = i;
                break;
            }
        }

        if (TextUtils.isEmpty(a)) {
            districtIndex = 0;
            return;
        }
        List<DistrictModel> districtModels = cityModels.get(cityIndex).getDistrictList();
        size = districtModels.size();
        for (int i = 0; i < size; i++) {
            DistrictModel districtModel = districtModels.get(i);
            if (districtModel.getName().equals(a)) {
                districtIndex = i;
                break;
            }
        }
    }

    private void applyIndexes() {
        // All three adapters are set before any selection, since the city and district lists
        // depend on provinceIndex and cityIndex.
        provinceWheel.setViewAdapter(new ProvinceAdapter(getContext(), provinces));
        cityWheel.setViewAdapter(new CityAdapter(getContext(), provinces.get(provinceIndex).getCityList()));
        districtWheel.setViewAdapter(new DistrictAdapter(getContext(), provinces.get(provinceIndex).getCityList().get(cityIndex).getDistrictList()));
        provinceWheel.selectItem(provinceIndex, true);
        cityWheel.selectItem(cityIndex, true);
        districtWheel.selectItem(districtIndex, true);
        loaded = true;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Any wheel other than the province or city wheel is treated as the district wheel.
        if (wheel == provinceWheel) {
            updateProvince(wheel, newValue);
        } else if (wheel == cityWheel) {
            updateCity(wheel, newValue);
        } else {
            updateDistrict(wheel, newValue);
        }
    }

    /**
     * Blank placeholder entries are ignored. Otherwise the city wheel is given the new province's
     * cities and moved to the first one. That first city is then applied, which reloads the
     * district wheel.
     */
    private void updateProvince(WheelView wheel, int newIndex) {
        ProvinceModel provinceModel = ((ArrayWheelAdapter<ProvinceModel>) wheel.getViewAdapter()).getItem(newIndex);
        String provinceName = provinceModel.getName();
        if (TextUtils.isEmpty(provinceName)) {
            return;
        }
        province = provinceName;
        cityWheel.setViewAdapter(new CityAdapter(getContext(), provinceModel.getCityList()));
        // The city wheel is moved to row 0, and updateCity is called directly for that row so the
        // districts follow the new first city.
        cityWheel.setCurrentItem(0);
        updateCity(cityWheel, 0);
    }

    /**
     * Blank entries are ignored. Otherwise the district wheel is reloaded and moved to its first
     * item, and that first district is applied to the area string.
     */
    private void updateCity(WheelView wheel, int newIndex) {
        CityModel cityModel = ((ArrayWheelAdapter<CityModel>) wheel.getViewAdapter()).getItem(newIndex);
        // A null row or a blank name leaves city, the district wheel and area unchanged.
        String cityName = cityModel == null ? null : cityModel.getName();
        if (TextUtils.isEmpty(cityName)) {
            return;
        }
        city = cityName;
        districtWheel.setViewAdapter(new DistrictAdapter(getContext(), cityModel.getDistrictList()));
        districtWheel.setCurrentItem(0);
        updateDistrict(districtWheel, 0);
    }

    /**
     * Last step of the cascade: only area changes and nothing is reloaded.
     */
    private void updateDistrict(WheelView wheel, int newIndex) {
        DistrictModel districtModel = ((ArrayWheelAdapter<DistrictModel>) wheel.getViewAdapter()).getItem(newIndex);
        String areaName = districtModel == null ? null : districtModel.getName();
        if (TextUtils.isEmpty(areaName)) {
            return;
        }
        area = areaName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    /**
     * Reads the current row of all three wheels. If all are present, it copies the three names
     * into province, city and area and joins the codes with underscores, e.g. "P1", "C1" and "D1"
     * give "P1_C1_D1".
     */
    public String getProvinceCityAreaCode() {
        ArrayWheelAdapter<ProvinceModel> pAdapter = (ArrayWheelAdapter<ProvinceModel>) provinceWheel.getViewAdapter();
        ProvinceModel provinceModel = pAdapter.getItem(provinceWheel.getCurrentItem());
        ArrayWheelAdapter<CityModel> cAdapter = (ArrayWheelAdapter<CityModel>) cityWheel.getViewAdapter();
        CityModel cityModel = cAdapter.getItem(cityWheel.getCurrentItem());
        ArrayWheelAdapter<DistrictModel> dAdapter = (ArrayWheelAdapter<DistrictModel>) districtWheel.getViewAdapter();
        DistrictModel districtModel = dAdapter.getItem(districtWheel.getCurrentItem());
        // A missing row on any wheel returns null before any field is touched.
        if (provinceModel == null || cityModel == null || districtModel == null) {
            return null;
        }
        province = provinceModel.getName();
        String proCode = provinceModel.getCode();
        city = cityModel.getName();
        String cityCode = cityModel.getCode();
        area = districtModel.getName();
        String areaCode = districtModel.getCode();
        // String.format writes a null code as "null".
        return String.format("%s_%s_%s", proCode, cityCode, areaCode);
    }

    /**
     * Returns the current province's code and copies its name into province; returns null when the
     * adapter yields no item.
     */
    public String getProvinceCode() {
        ArrayWheelAdapter<ProvinceModel> pAdapter = (ArrayWheelAdapter<ProvinceModel>) provinceWheel.getViewAdapter();
        ProvinceModel provinceModel = pAdapter.getItem(provinceWheel.getCurrentItem());
        if (provinceModel == null) {
            return null;
        }
        province = provinceModel.getName();
        String proCode = provinceModel.getCode();
        return proCode;
    }

    /**
     * Needs both a province row and a city row, but rewrites only city and returns only the city
     * code.
     */
    public String getCityCode() {
        ArrayWheelAdapter<ProvinceModel> pAdapter = (ArrayWheelAdapter<ProvinceModel>) provinceWheel.getViewAdapter();
        ProvinceModel provinceModel = pAdapter.getItem(provinceWheel.getCurrentItem());
        ArrayWheelAdapter<CityModel> cAdapter = (ArrayWheelAdapter<CityModel>) cityWheel.getViewAdapter();
        CityModel cityModel = cAdapter.getItem(cityWheel.getCurrentItem());
        if (provinceModel == null || cityModel == null) {
            return null;
        }
        city = cityModel.getName();
        String cityCode = cityModel.getCode();
        return cityCode;
    }

    /**
     * Needs a province row and a district row and does not read the city wheel; area is rewritten
     * and the district code returned.
     */
    public String getAreaCode() {
        ArrayWheelAdapter<ProvinceModel> pAdapter = (ArrayWheelAdapter<ProvinceModel>) provinceWheel.getViewAdapter();
        ProvinceModel provinceModel = pAdapter.getItem(provinceWheel.getCurrentItem());
        ArrayWheelAdapter<DistrictModel> dAdapter = (ArrayWheelAdapter<DistrictModel>) districtWheel.getViewAdapter();
        DistrictModel districtModel = dAdapter.getItem(districtWheel.getCurrentItem());
        if (provinceModel == null || districtModel == null) {
            return null;
        }
        area = districtModel.getName();
        String areaCode = districtModel.getCode();
        return areaCode;
    }

    /**
     * Detaches this view from all three wheels and drops them, so methods that use the wheels
     * can't run after this.
     */
    public void release() {
        provinceWheel.removeChangingListener(this);
        cityWheel.removeChangingListener(this);
        districtWheel.removeChangingListener(this);
        provinceWheel = null;
        cityWheel = null;
        districtWheel = null;
    }

    public interface AddressListener {
        void onAddressSelected(String proName, String tempProCode, String cityName, String tempCityCode, String areaName, String tempAreaCode, String provinceCityAreaCode);
    }

    /**
     * The three adapters differ only in item type; each labels a row with the item's name.
     */
    private static class ProvinceAdapter extends ArrayWheelAdapter<ProvinceModel> {

        private ProvinceAdapter(Context context, List<ProvinceModel> items) {
            super(context, items);
        }

        @Override
        protected CharSequence getItemText(ProvinceModel item) {
            return item.getName();
        }
    }

    private static class CityAdapter extends ArrayWheelAdapter<CityModel> {

        private CityAdapter(Context context, List<CityModel> items) {
            super(context, items);
        }

        @Override
        protected CharSequence getItemText(CityModel item) {
            return item.getName();
        }
    }

    private static class DistrictAdapter extends ArrayWheelAdapter<DistrictModel> {

        private DistrictAdapter(Context context, List<DistrictModel> items) {
            super(context, items);
        }

        @Override
        protected CharSequence getItemText(DistrictModel item) {
            return item.getName();
        }
    }
}
