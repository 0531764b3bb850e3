/*
 * Models a course-search response made of a numeric status code, a message and a list of course
 * entries, and success() is true only when the code is 1001. Each Content entry is both Parcelable
 * and Serializable. Its writeToParcel method and its Parcel constructor move the same fields in
 * the same order, and they pass the nested Img, Ext and AuthorInfo objects through Java
 * serialization. Ext and Content.spikeInTime compare sale end times, taken as seconds, with the
 * current clock.
 */
package com.example.kwmodulesearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.component.base.ItemPlaceHolder;

import java.io.Serializable;
import java.util.ArrayList;

import com.quarinex.component.proguard.IProguardKeeper;

public class SearchCourseResponseBean extends ProguardBean implements IProguardKeeper {
    public int code;

    public String message;

    /**
     * Course entries in the order received; nothing here gives the field a default, so it stays
     * null when no list was assigned.
     */
    public ArrayList<Content> data;

    public static class Content implements Parcelable, ItemPlaceHolder, IProguardKeeper, Serializable {
        public String goods_id;

        public String category_id;

        public String merchant_id;

        public String org_id;

        public String name;

        public String desc;

        public Img img;

        public String status;

        public int goods_type;

        public String now_chapter_num;

        public int chapter_num;

        public int fake_buy_num;

        public String market_price;

        public int shop_price;

        public int member_price;

        public int benefits_price;

        public String sku_id;

        public long last_update;

        public String baby_day_region;

        public Ext ext;

        public String recommend_type;

        public AuthorInfo author_info;

        public int buy_user_num;

        /**
         * Returns the fixed value 13 for every course entry, distinct from the 7 used by document
         * rows and the 11 used by recipe rows.
         */
        @Override
        public int getOrder() {
            return 13;
        }

        public static class Intro implements IProguardKeeper, Serializable {
            public String width;

            public String height;

            public String url;
        }

        public static class AuthorInfo implements IProguardKeeper, Serializable {
            public String photo;

            public String name;

            public String desc;

            public Intro intro;
        }

        public static class Img implements IProguardKeeper, Serializable {
            public String width;

            public String height;

            public String url;
        }

        public static class Baragin implements IProguardKeeper, Serializable {

            public int price;

            public int end_time;
        }

        public static class Spike implements IProguardKeeper, Serializable {

            public int price;

            public int end_time;
        }

        public static class Ext implements IProguardKeeper, Serializable {
            public Spike spike_price;
            public Baragin bargain;
            public String cash_back;
            public String share_profit;

            /**
             * True only while a spike price exists and its end_time, taken as seconds, is strictly
             * after the current second: with the clock at 1,000,500 ms the current second is 1000,
             * so end_time 1001 counts as in time and 1000 does not.
             */
            public boolean spikeInTime() {
                return spike_price != null && spike_price.end_time > System.currentTimeMillis() / 1000;
            }

            /**
             * Same check for the bargain price; a missing bargain gives false.
             */
            public boolean bargaInTime() {
                return bargain != null && bargain.end_time > System.currentTimeMillis() / 1000;
            }
        }

        /**
         * Null-safe entry point, so a Content without ext is never reported as in a spike sale.
         */
        public boolean spikeInTime() {
            return ext != null && ext.spikeInTime();
        }


        public Content() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here must match the Parcel constructor exactly, because a Parcel is read
         * back by position. A new field has to be added at the same position in both places, or
         * every later field is read wrongly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_id);
            dest.writeString(this.category_id);
            dest.writeString(this.merchant_id);
            dest.writeString(this.org_id);
            dest.writeString(this.name);
            dest.writeString(this.desc);
            // Nested objects go through writeSerializable, so Img, Ext, AuthorInfo and the types
            // they hold (Spike, Baragin, Intro) must remain Serializable for writing to succeed.
            dest.writeSerializable(this.img);
            dest.writeString(this.status);
            dest.writeInt(this.goods_type);
            dest.writeString(this.now_chapter_num);
            dest.writeInt(this.chapter_num);
            dest.writeInt(this.fake_buy_num);
            dest.writeString(this.market_price);
            dest.writeInt(this.shop_price);
            dest.writeInt(this.member_price);
            dest.writeInt(this.benefits_price);
            dest.writeString(this.sku_id);
            dest.writeLong(this.last_update);
            dest.writeString(this.baby_day_region);
            dest.writeSerializable(this.ext);
            dest.writeString(this.recommend_type);
            dest.writeSerializable(this.author_info);
            dest.writeInt(this.buy_user_num);
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. The casts assume each
         * serialized object comes back as the same nested type.
         */
        protected Content(Parcel in) {
            this.goods_id = in.readString();
            this.category_id = in.readString();
            this.merchant_id = in.readString();
            this.org_id = in.readString();
            this.name = in.readString();
            this.desc = in.readString();
            this.img = (Img) in.readSerializable();
            this.status = in.readString();
            this.goods_type = in.readInt();
            this.now_chapter_num = in.readString();
            this.chapter_num = in.readInt();
            this.fake_buy_num = in.readInt();
            this.market_price = in.readString();
            this.shop_price = in.readInt();
            this.member_price = in.readInt();
            this.benefits_price = in.readInt();
            this.sku_id = in.readString();
            this.last_update = in.readLong();
            this.baby_day_region = in.readString();
            this.ext = (Ext) in.readSerializable();
            this.recommend_type = in.readString();
            this.author_info = (AuthorInfo) in.readSerializable();
            this.buy_user_num = in.readInt();
        }

        /**
         * Parcelable creator that the framework uses to rebuild a Content from a Parcel and to
         * allocate typed arrays of it.
         */
        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }

    /**
     * Only status code 1001 counts as success; any other value returns false, including the
     * default 0 of a bean whose code was never filled.
     */
    public boolean success() {
        return code == 1001;
    }
}
