/*
 * Event reporting an identity-card check: whether it passed, the name and card number, and front
 * and back image values. The three constructors fill different subsets of these fields, and every
 * field also has a setter.
 */
package com.quarinex.component.eventbus;

public class IdCardAuthEvent extends KidEvent {

    private boolean authenticated;
    private String name;
    private String idCard;
    private String frontImage;
    private String backImage;

    /**
     * Sets only the flag; name, card number and both images stay null.
     */
    public IdCardAuthEvent(int eventid, boolean auth) {
        super(eventid);
        this.authenticated = auth;
    }

    /**
     * Here idcard comes before name, while the three-argument constructor takes name before
     * idCard, so positional calls must follow each signature.
     */
    public IdCardAuthEvent(int eventid, boolean auth, String idcard, String name, String front, String back) {
        super(eventid);
        this.authenticated = auth;
        this.name = name;
        this.idCard = idcard;
        this.frontImage = front;
        this.backImage = back;
    }

    /**
     * Leaves authenticated false and both images null.
     */
    public IdCardAuthEvent(int eventid, String name, String idCard) {
        super(eventid);
        this.name = name;
        this.idCard = idCard;
    }

    public boolean isAuth() {
        return authenticated;
    }

    public void setAuth(boolean auth) {
        authenticated = auth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idCard;
    }

    public void setIdcard(String idcard) {
        idCard = idcard;
    }

    public String getFront() {
        return frontImage;
    }

    public void setFront(String front) {
        this.frontImage = front;
    }

    public String getBack() {
        return backImage;
    }

    public void setBack(String back) {
        this.backImage = back;
    }
}
