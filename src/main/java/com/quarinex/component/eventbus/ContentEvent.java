/*
 * Event carrying one content string with the id passed to KidEvent; the string is set at
 * construction and can be replaced later.
 */
package com.quarinex.component.eventbus;

public class ContentEvent extends KidEvent {

    private String content;

    public ContentEvent(int eventid, String content){
        super(eventid);
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
