package app.cart;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The cart module, reached through AppContainer.getModuleCart(). */
public interface ModuleCart {

    /** Puts the cart entry (with its count) into the container of that fragment manager; pageSign may be null. */
    void addToCart(FragmentManager fragmentManager, int containerId, String pageSign);

    /** Refreshes the cart entry of that store. */
    void addToCart(Activity activity, String shopId);

    /**
     * Adds one sku of a store to the cart: onStart first, then onResult with the message to show (empty when the
     * add failed without one), and onLoading with 1 while the request runs and 0 after.
     */
    void addToCart(FragmentActivity activity, View clickView, String skuId, String shopId, String regionId,
                   Function0<Unit> onStart, Function1<String, Unit> onResult, Function1<Integer, Unit> onLoading);
}
