/*
 * Bus event tying an order code to the page it came from, plus a flag for whether it came from H5.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

/**
 * 用于标记该订单是从于哪个页面过来的。
 *
 */
public class OrderReferrerEvent extends KidEvent {

    private String orderCode;
    private String referrer;
    private boolean fromH5;

    public boolean isFromH5() {
        return fromH5;
    }

    public void setFromH5(boolean fromH5) {
        this.fromH5 = fromH5;
    }

    /**
     * This constructor leaves orderCode and referrer null, and they stay null because neither has
     * a setter; only fromH5 can be set later.
     */
    public OrderReferrerEvent(int eventid) {
        super(eventid);
    }

    public OrderReferrerEvent(int eventid, String orderCode, String referrer) {
        super(eventid);
        this.orderCode = orderCode;
        this.referrer = referrer;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getReferrer() {
        return referrer;
    }

}
