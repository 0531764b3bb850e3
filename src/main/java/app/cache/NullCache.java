/*
 * A Cache that stores nothing: find always returns null, while put and clear do nothing.
 */
package app.cache;

import com.danikula.videocache.s_2;

public class NullCache implements Cache {

	@Override
	public s_2 find(String url) {
		return null;
	}

	@Override
	public void put(String url, s_2 source) {
	}

	@Override
	public void clear() {
	}

}
