/*
 * Event carrying an int code and a merchant flag with the id passed to KidEvent; merchant stays
 * false unless set.
 */
package com.quarinex.component.eventbus;

public class MerchantCodeEvent extends KidEvent {
    private int code;

    public MerchantCodeEvent(int eventid,int code){
        super(eventid);
        this.code = code;
    }
    /**
     * Reuses the two-argument constructor for the id and code, then sets the merchant flag.
     */
    public MerchantCodeEvent(int eventid,int code, boolean isMerchant) {
        this(eventid,code);
        setMerchant(isMerchant);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private boolean merchant;
    public boolean isMerchant() {
        return merchant;
    }

    public void setMerchant(boolean merchant) {
        this.merchant = merchant;
    }
}
