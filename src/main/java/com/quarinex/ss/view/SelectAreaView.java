/*
 * Shows one screen-wide wheel of districts and tracks the chosen province, city and area names.
 * The constructors fill the wheel with five placeholder rows. setSelection stores the names, then
 * turns them into indexes into the areas tree on an io thread. Back on the main thread it loads
 * the chosen city's district list into the wheel and selects the district. Turning the wheel
 * updates only the area name.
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

public class SelectAreaView extends LinearLayout implements WheelChangedListener {

    private WheelView wheel;

    /**
     * Province list whose entries hold city lists, which hold district lists; the three indexes
     * point into it level by level.
     */
    private List<ProvinceModel> areas;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    private String province, city, area;
    /**
     * Set to true once applyIndexes has loaded real data.
     */
    private boolean loaded;

    public SelectAreaView(Context context) {
        super(context);
        initWheel();
        initAdapter();
    }

    public SelectAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWheel();
        initAdapter();
    }

    public SelectAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWheel();
        initAdapter();
    }

    private void initWheel() {
        setOrientation(LinearLayout.HORIZONTAL);

        wheel = new WheelView(getContext());
        wheel.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                DeviceInfo.getScreenWidth(),
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        wheel.setVisibleItems(5);
        wheel.addChangingListener(this);

        addView(wheel);
    }

    /**
     * Five placeholder rows let the wheel draw before data arrives; updateArea ignores rows whose
     * name is empty or null.
     */
    private void initAdapter() {
        List<DistrictModel> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new DistrictModel());
        }
        wheel.setViewAdapter(new AreaAdapter(getContext(), list));
    }

    /**
     * The names are stored at once, so the getters return them even before the lookup finishes.
     */
    public void setSelection(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
        // The lookup runs on Schedulers.io(), and applyIndexes runs on the main thread because it
        // touches the wheel. Errors reach an empty consumer, which leaves the wheel as it was.
        Observable.create(new ObservableOnSubscribe<List<ProvinceModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProvinceModel>> emitter) throws Exception {
                findIndexes(province, city, area);
                // The emitted list is not used; the consumer only needs the signal that the
                // indexes are ready.
                emitter.onNext(areas);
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
     * Searches each level by name, one entry at a time. An empty name resets that level and those
     * below it to 0, e.g. p="A", c="" finds A and sets cityIndex and districtIndex to 0. A name
     * with no match leaves the index at its earlier value.
     */
    private void findIndexes(String p, String c, String a) {
        if (TextUtils.isEmpty(p)) {
            provinceIndex = 0;
            cityIndex = 0;
            districtIndex = 0;
            return;
        }

        int size = areas.size();
        for (int i = 0; i < size; i++) {
            ProvinceModel provinceModel = areas.get(i);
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
        List<CityModel> cityModels = areas.get(provinceIndex).getCityList();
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
        // Only the district level is displayed; the province and city indexes just pick which
        // district list is loaded.
        wheel.setViewAdapter(new AreaAdapter(getContext(), areas.get(provinceIndex).getCityList().get(cityIndex).getDistrictList()));
        wheel.selectItem(districtIndex, true);
        loaded = true;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateArea(wheel, newValue);
    }

    /**
     * Only area changes here; province and city stay as given to setSelection.
     */
    private void updateArea(WheelView wheel, int newIndex) {
        DistrictModel districtModel = ((ArrayWheelAdapter<DistrictModel>) wheel.getViewAdapter()).getItem(newIndex);
        String areaName = districtModel.getName();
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
     * Reads the row under the wheel, copies its name into area and returns only that district's
     * code.
     */
    public String getProvinceCityAreaCode() {
        ArrayWheelAdapter<DistrictModel> adapter = (ArrayWheelAdapter<DistrictModel>) wheel.getViewAdapter();
        DistrictModel districtModel = adapter.getItem(wheel.getCurrentItem());
        area = districtModel.getName();
        return districtModel.getCode();
    }

    /**
     * Drops the listener and the wheel reference, so methods that use the wheel can't run after
     * this.
     */
    public void release() {
        wheel.removeChangingListener(this);
        wheel = null;
    }

    public interface AreaListener {
        void onAreaSelected(String province, String city, String area, String areaCode);
    }

    /**
     * Labels each row with the district's name.
     */
    private static class AreaAdapter extends ArrayWheelAdapter<DistrictModel> {

        private AreaAdapter(Context context, List<DistrictModel> items) {
            super(context, items);
        }

        @Override
        protected CharSequence getItemText(DistrictModel item) {
            return item.getName();
        }
    }
}
