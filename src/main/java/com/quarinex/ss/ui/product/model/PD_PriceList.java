/*
 * Serializable pair of a people count and a price with value-based equality, so two tiers holding
 * the same numbers compare equal and hash the same.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.util.Objects;

public class PD_PriceList implements IProguardKeeper,Serializable{

    private int people_num;
    private int people_price;

    public int getPeople_num() {
        return people_num;
    }



    public int getPeople_price() {
        return people_price;
    }



    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public void setPeople_price(int people_price) {
        this.people_price = people_price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means a subclass instance never equals a
        // PD_PriceList, even with matching fields. Example: (3, 1990) equals another (3, 1990) but
        // not (3, 1980).
        if (o == null || getClass() != o.getClass()) return false;
        PD_PriceList priceList = (PD_PriceList) o;
        return people_num == priceList.people_num &&
                people_price == priceList.people_price;
    }

    @Override
    public int hashCode() {

        return Objects.hash(people_num, people_price);
    }
}
