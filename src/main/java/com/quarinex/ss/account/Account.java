/*
 * Lets the signed-in account cross process or Intent boundaries by writing its whole state as a
 * single Gson JSON string and parsing that string back. This keeps the writer and the creator in
 * step without listing the fields.
 */
package com.quarinex.ss.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * The signed-in account that AccountManager keeps and stores; parcelled as the JSON of its fields.
 */
public class Account extends UserInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields inherited from UserInfo go into one string, and createFromParcel reads that
        // one string back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Account.class);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
