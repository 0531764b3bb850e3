/*
 * A plain request holder whose setters return this, so a request builds in one chain, such as new
 * KWRemindRequest().setSubType(t).setSid(id). Paging and state fields are strings here, while
 * KWRemindRespModel.Item holds its states as ints. params is the only field taking non-string
 * values.
 */
package com.quarinex.component.remindmsg.scrible;

import java.util.Map;

/**
 * The fields of a subscription request (ScribeRemindHelper): the type (KWScribleType), the subject
 * id, the filters of a list query and the extra params of a subscribe.
 */
public class KWRemindRequest {
    private String subType;
    private String sid;
    private String subscribeState;
    private String notifyState;
    private String pageNo;
    private String pageSize;
    /**
     * The map is stored as given with no copy, so later changes to it show through getParams.
     */
    private Map<String, Object> params;

    /**
     * Each getter returns null for a field that was never set.
     */
    public String getSubType() { return subType; }
    public KWRemindRequest setSubType(String subType) { this.subType = subType; return this; }
    public String getSid() { return sid; }
    public KWRemindRequest setSid(String sid) { this.sid = sid; return this; }
    public String getSubscribeState() { return subscribeState; }
    public KWRemindRequest setSubscribeState(String subscribeState) { this.subscribeState = subscribeState; return this; }
    public String getNotifyState() { return notifyState; }
    public KWRemindRequest setNotifyState(String notifyState) { this.notifyState = notifyState; return this; }
    public String getPageNo() { return pageNo; }
    public KWRemindRequest setPageNo(String pageNo) { this.pageNo = pageNo; return this; }
    public String getPageSize() { return pageSize; }
    public KWRemindRequest setPageSize(String pageSize) { this.pageSize = pageSize; return this; }
    public Map<String, Object> getParams() { return params; }
    public KWRemindRequest setParams(Map<String, Object> params) { this.params = params; return this; }
}
