package app.recommend;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\n\n\0\n\u0002\u0010!\n\u0002\u0010\0\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001H\n", d2 = {"<anonymous>", "", ""}, xi = 48)
final class ItemsListFactory extends Lambda implements Function0 {
    public static final ItemsListFactory INSTANCE = new ItemsListFactory();

    ItemsListFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final List<Object> invoke() {
        return (List) new ArrayList();
    }
}
