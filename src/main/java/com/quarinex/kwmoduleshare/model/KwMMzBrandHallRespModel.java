/*
 * Response of the brand-hall request; its data holds the hall's products, each a picture URL and a
 * sku id. The data class is Parcelable so it can travel in a Bundle. KwShareMMzPosterHallView
 * reads it from the share extras under key_share_mmz_brand_hall. Only the two fields of each
 * product are written, in a fixed order, and they are read back in that same order.
 */
package com.quarinex.kwmoduleshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.component.base.RespModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand-hall poster's data: its products.
 */
public class KwMMzBrandHallRespModel extends RespModel {
    private KwMMzBrandHallShareData data;

    public KwMMzBrandHallShareData getData() {
        return data;
    }

    public void setData(KwMMzBrandHallShareData data) {
        this.data = data;
    }

    public static class KwMMzBrandHallShareData implements Parcelable {
        private List<ProductData> products;

        public KwMMzBrandHallShareData() {
        }

        /**
         * Reads the count first, then picurl and skuid for each product in the order writeToParcel
         * wrote them; a count of -1 leaves products null.
         */
        protected KwMMzBrandHallShareData(Parcel in) {
            int size = in.readInt();
            if (size >= 0) {
                products = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    ProductData product = new ProductData();
                    product.setPicurl(in.readString());
                    product.setSkuid(in.readString());
                    products.add(product);
                }
            }
        }

        public List<ProductData> getProducts() {
            return products;
        }

        public void setProducts(List<ProductData> products) {
            this.products = products;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // -1 marks a null list, so null and empty survive the round trip as different values;
            // two products write 2, pic1, sku1, pic2, sku2.
            dest.writeInt(products == null ? -1 : products.size());
            if (products != null) {
                for (ProductData product : products) {
                    dest.writeString(product.getPicurl());
                    dest.writeString(product.getSkuid());
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<KwMMzBrandHallShareData> CREATOR = new Creator<KwMMzBrandHallShareData>() {
            @Override
            public KwMMzBrandHallShareData createFromParcel(Parcel in) {
                return new KwMMzBrandHallShareData(in);
            }

            @Override
            public KwMMzBrandHallShareData[] newArray(int size) {
                return new KwMMzBrandHallShareData[size];
            }
        };
    }

    /**
     * Not Parcelable itself; a field added here must also be written in writeToParcel and read in
     * the Parcel constructor, or it is lost in a Bundle.
     */
    public static class ProductData {
        private String picurl;
        private String skuid;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }
    }
}
