package com.quarinex.kibana2;

import kotlin.Metadata;

@Metadata(k = 2, mv = {1, 5, 1}, d1 = "\0\u0010\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0010\u0002\n\0*&\u0010\0\"\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u0002\u0012\u0004\u0012\u00020\u00030\u0001\u00a8\u0006\u0004", d2 = {"FilterCallback", "Lkotlin/Function1;", "", "", "appkibana_release"}, xi = 48)
public final class FilterCallbacks {
}
