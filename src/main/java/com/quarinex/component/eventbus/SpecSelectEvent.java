/*
 * Event carrying a selection: a message, a PD_RelatedSkuList model, a number, a next-step value
 * and a price, plus the id passed to KidEvent. The three constructors fill different subsets, and
 * any field a constructor skips keeps its Java default. message, specModel and number are public,
 * so they can be read and changed directly as well as through their accessors.
 */
package com.quarinex.component.eventbus;

import com.quarinex.component.mvp.PD_RelatedSkuList;

public class SpecSelectEvent extends KidEvent {

    public String message;
    public PD_RelatedSkuList specModel;
    public int number;


    private int nextStep;
    private int price;

    public SpecSelectEvent(int eventid, String message, PD_RelatedSkuList specModel, int number, int nextStep) {
        super(eventid);
        this.message = message;
        this.specModel = specModel;
        this.number = number;
        this.nextStep = nextStep;
    }

    /**
     * Price comes before number in this argument list, while the five-argument form has no price
     * at all, so callers must match the order carefully; both arguments are ints, so the compiler
     * won't catch a mix-up.
     */
    public SpecSelectEvent(int eventid, String message, PD_RelatedSkuList specModel, int price, int number, int nextStep) {
        super(eventid);
        this.message = message;
        this.specModel = specModel;
        this.number = number;
        this.nextStep = nextStep;
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Delegates with number 0 and nextStep -1, and price stays 0; for example, new
     * SpecSelectEvent(id, msg, model) gives getNumber() 0, getNextStep() -1 and getPrice() 0.
     */
    public SpecSelectEvent(int eventid, String message, PD_RelatedSkuList specModel) {
        this(eventid, message, specModel, 0, -1);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PD_RelatedSkuList getSpecModel() {
        return specModel;
    }

    public void setSpecModel(PD_RelatedSkuList specModel) {
        this.specModel = specModel;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNextStep() {
        return nextStep;
    }

    public void setNextStep(int nextStep) {
        this.nextStep = nextStep;
    }
}
