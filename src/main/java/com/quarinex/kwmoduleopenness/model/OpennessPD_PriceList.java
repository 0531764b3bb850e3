/*
 * Holds two int fields, people_num and people_price, each defaulting to 0 with a plain getter and
 * setter; unlike the PD_ picture and detail classes it does not implement Serializable.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

public class OpennessPD_PriceList implements IProguardKeeper {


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
}
