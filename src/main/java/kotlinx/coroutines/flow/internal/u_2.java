package kotlinx.coroutines.flow.internal;

import kotlin.Metadata;

import kotlinx.coroutines.internal.Symbol;

@Metadata(k = 2, mv = {1, 4, 0}, bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\"\u0016\u0010\0\u001a\u00020\u00018\0X\u0081\u0004\u00a2\u0006\b\n\0\u0012\u0004\b\u0002\u0010\u0003\"\u0016\u0010\u0004\u001a\u00020\u00018\0X\u0081\u0004\u00a2\u0006\b\n\0\u0012\u0004\b\u0005\u0010\u0003\"\u0016\u0010\u0006\u001a\u00020\u00018\0X\u0081\u0004\u00a2\u0006\b\n\0\u0012\u0004\b\u0007\u0010\u0003\u00a8\u0006\b", d2 = {"DONE", "Lkotlinx/coroutines/internal/Symbol;", "getDONE$annotations", "()V", "NULL", "getNULL$annotations", "UNINITIALIZED", "getUNINITIALIZED$annotations", "kotlinx-coroutines-core"})
public final class u_2 {
    public static final Symbol NULL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");
    public static final Symbol DONE = new Symbol("DONE");

    public static void getDONE$annotations() {
    }

    public static void getNULL$annotations() {
    }

    public static void getUNINITIALIZED$annotations() {
    }
}
