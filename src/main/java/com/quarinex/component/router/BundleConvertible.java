/*
 * Converts between a typed entity and an Android Bundle, in both directions.
 */
package com.quarinex.component.router;

import android.os.Bundle;

public interface BundleConvertible<T> {

    /**
     * Bundle转成实体类
     */
    T fromBundle(Bundle bundle);

    /**
     * 实体类转换成Bundle对象
     */
    Bundle toBundle();
}
