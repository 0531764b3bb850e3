/* Stand-in for the in-house push SDK (com.quarinex.kidpush): a push message, what the notification shows and where a tap leads. */
package com.quarinex.kidpush.model;

/**
 * A mutable push-message bean with a getter and setter per field, which fastjson fills from a
 * notification's JSON; KidPushRouter passes its int channel on to the push client.
 */
public class PushMessage {
    private String title;
    private String pushContent;
    private String ticker;
    private String largeIconUrl;
    private String notifyId;
    private String taskCode;
    private int channel;
    private String jumpType;
    private String jumpUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public String getTicker() { return ticker; }
    public void setTicker(String ticker) { this.ticker = ticker; }
    public String getLargeIconUrl() { return largeIconUrl; }
    public void setLargeIconUrl(String largeIconUrl) { this.largeIconUrl = largeIconUrl; }
    public String getNotifyId() { return notifyId; }
    public void setNotifyId(String notifyId) { this.notifyId = notifyId; }
    public String getTaskCode() { return taskCode; }
    public void setTaskCode(String taskCode) { this.taskCode = taskCode; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public String getJumpType() { return jumpType; }
    public void setJumpType(String jumpType) { this.jumpType = jumpType; }
    public String getJumpUrl() { return jumpUrl; }
    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
}
