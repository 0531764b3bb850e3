/*
 * Callback pair through which a location or an error is delivered.
 */
package app.location;

import androidx.annotation.Nullable;

/**
 * 定位回调监听
 */
public interface LocationListener {

    void onReceiveLocation(@Nullable LocationInfo location);

    void onError(@Nullable String error);
}
