/*
 * Carries an A/B query's list of experiments through a Parcel so it can be cached; the list is
 * written and read as a typed list with ABModel's CREATOR, which keeps both sides in step.
 */
package com.quarinex.component.function.ab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The experiments of one A/B query (the answer's content), as cached in MMKV.
 */
public class ABContentModelOuter implements Parcelable {
    private List<ABModel> result;

    public List<ABModel> getResult() {
        return result;
    }

    protected ABContentModelOuter(Parcel in) {
        // Must read exactly what writeToParcel wrote; a list written as null comes back null.
        result = in.createTypedArrayList(ABModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ABContentModelOuter> CREATOR = new Creator<ABContentModelOuter>() {
        @Override
        public ABContentModelOuter createFromParcel(Parcel in) {
            return new ABContentModelOuter(in);
        }

        @Override
        public ABContentModelOuter[] newArray(int size) {
            return new ABContentModelOuter[size];
        }
    };
}
