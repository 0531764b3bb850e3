package com.quarinex.kwmoduleshare.model;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u000b\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lcom/quarinex/kwmoduleshare/model/KwCommandConst;", "", "()V", "TYPE_ACTIVITY", "", "TYPE_ACTIVITY_DETAIL", "TYPE_CHANNEL", "TYPE_DETAIL", "TYPE_GROUP_DETAIL", "TYPE_GROW_PLUS_DETAIL_OTHER", "TYPE_GROW_PLUS_DETAIL_TICKET", "TYPE_PRE_SELL_DETAIL", "TYPE_SCAN_SHOP_DETAIL", "TYPE_SERVICE_DETAIL", "TYPE_STORE", "kwmoduleshare_release"}, xi = 48)
public final class KwCommandConst {

    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_ACTIVITY_DETAIL = 2;
    public static final int TYPE_CHANNEL = 3;
    public static final int TYPE_DETAIL = 4;
    public static final int TYPE_GROUP_DETAIL = 6;
    public static final int TYPE_GROW_PLUS_DETAIL_OTHER = 7;
    public static final int TYPE_GROW_PLUS_DETAIL_TICKET = 8;
    public static final int TYPE_PRE_SELL_DETAIL = 9;
    public static final int TYPE_SCAN_SHOP_DETAIL = 10;
    public static final int TYPE_SERVICE_DETAIL = 11;
    public static final int TYPE_STORE = 12;
    public static final KwCommandConst INSTANCE = new KwCommandConst();

    private KwCommandConst() {
        super();
    }
}
