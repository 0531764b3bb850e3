/*
 * Bus event that adds data for a seller. Construction sets only the event id; the seller id and
 * data string are filled in through setters and stay null until then.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

/**
 * 兑些卖家消息添加卖家数据
 *
 */
public class SellerDataEvent extends KidEvent {

    private String sellerId;
    private String data;

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public SellerDataEvent(int eventid) {
        super(eventid);
    }
}
