/*
 * A thin subclass of ProductAdapter that adds no state: the constructor, the model getter and the
 * page update each pass their arguments straight to the inherited ProductAdapter members,
 * unchanged and in the same order.
 */
package app.openness.adapter;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import adapter.ProductAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The hot-sale page's products: the product rows with the hot list's names. */
public class HotProductAdapter extends ProductAdapter {

    public HotProductAdapter(LifecycleOwner lifecycleOwner, Function3<? super Integer, ? super Integer, Object, Unit> clickCallback) {
        super(lifecycleOwner, clickCallback);
    }

    public List<Object> getHotModels() {
        return getProductModels();
    }

    public void updateData(int page, boolean next, List<?> items) {
        update(page, next, items);
    }
}
