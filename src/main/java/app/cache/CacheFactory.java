/*
 * Hands out either a context-backed ProxyCache or a NullCache that holds nothing.
 */
package app.cache;

import android.content.Context;

public class CacheFactory {

	public static Cache create(Context context) {
		return new ProxyCache(context);
	}

	public static Cache createEmpty() {
		return new NullCache();
	}
}
