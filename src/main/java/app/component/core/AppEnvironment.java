/*
 * Contract supplying an Android Context plus city and upgrade-URL strings.
 */
package app.component.core;

import android.content.Context;

public interface AppEnvironment {
    Context     getContext();
    String      getCurrentCity();
    String      getCurrentCityCode();
    String      getUpgradeUrl();
}
