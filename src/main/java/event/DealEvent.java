/*
 * Bus event carrying two codes, dealcode and bdealcode, under an event id chosen by the caller.
 * The constructor sets both, and setters can replace either.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

/**
 * 类型申明
 */
public class DealEvent extends KidEvent {

    private String dealcode;
    private String bdealcode;

    public String getBdealcode() {
        return bdealcode;
    }

    public void setBdealcode(String bdealcode) {
        this.bdealcode = bdealcode;
    }

    public String getDealcode() {
        return dealcode;
    }

    public void setDealcode(String dealcode) {
        this.dealcode = dealcode;
    }

    /**
     * The arguments are stored unchecked, so either code may be null.
     */
    public DealEvent(int eventid, String dealcode,String bdealcode) {
        super(eventid);
        this.dealcode = dealcode;
        this.bdealcode=bdealcode;
    }

}
