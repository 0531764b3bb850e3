package com.quarinex.component.remindmsg.scrible;

import com.quarinex.component.base.RespModel;

import java.util.List;

/**
 * The answer of the subscription list query: the user's subscriptions.
 */
public class KWRemindRespModel extends RespModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int total;
        private List<Item> rows;

        public int getTotal() { return total; }
        public List<Item> getRows() { return rows; }
    }

    /** One subscription: its type, subject id and states (KWScribleState). */
    public static class Item {
        private String subType;
        private String sid;
        private int subscribeState;
        private int notifyState;

        public String getSubType() { return subType; }
        public String getSid() { return sid; }
        public int getSubscribeState() { return subscribeState; }
        public int getNotifyState() { return notifyState; }
    }
}
