package com.quarinex.component.util;

/**
 * A home-screen shortcut a web page asks for: its id, label, icon url, the link it opens, and the
 * tracking ids of the confirm dialog that follows.
 */
public class ShortCutInfo {
    private final String id;
    private final String label;
    private final String icon;
    private final String link;
    private final String pageId;
    private final String confirmClickId;
    private final String cancelClickId;

    public ShortCutInfo(String id, String label, String icon, String link, String pageId,
                        String confirmClickId, String cancelClickId) {
        this.id = id;
        this.label = label;
        this.icon = icon;
        this.link = link;
        this.pageId = pageId;
        this.confirmClickId = confirmClickId;
        this.cancelClickId = cancelClickId;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getPageId() {
        return pageId;
    }

    public String getConfirmClickId() {
        return confirmClickId;
    }

    public String getCancelClickId() {
        return cancelClickId;
    }
}
