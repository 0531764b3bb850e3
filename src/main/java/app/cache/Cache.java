/*
 * Declares lookup, storage and clearing of entries keyed by URL.
 */
package app.cache;

import com.danikula.videocache.s_2;

public interface Cache {
	s_2 find(String url);
	void put(String url, s_2 source);
	void clear();
}
