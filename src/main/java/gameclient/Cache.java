/*
 * A least-recently-used store of objects by long key, built on an access-ordered LinkedHashMap.
 */
package gameclient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds at most capacity values by key; when full, the least recently used one goes.
 */
public final class Cache {
	private final Map<Long, Object> map;

	public Cache(int capacity) {
		// The true flag orders entries by access, so get moves a key to the newest end, and the
		// eldest entry is dropped once size passes capacity.
		map = new LinkedHashMap<Long, Object>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
				return size() > capacity;
			}
		};
	}

	public Object get(long key) {
		return map.get(key);
	}

	public void put(Object value, long key) {
		map.put(key, value);
	}
}
