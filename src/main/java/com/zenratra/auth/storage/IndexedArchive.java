/*
 * Holds one archive slot labelled by a type and an index, storing string values with companion
 * key_state flags. putArchive marks each write changed with state 1, and getChangedArchives
 * collects those entries. timeSpaceIsAble allows saving only once the configured interval has
 * passed since updateLastSynTime was last called. Typed getters parse stored strings and return a
 * default on missing, empty or unparsable values.
 */
package com.zenratra.auth.storage;

import android.text.TextUtils;

import com.zenratra.utils.DLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * @Description: 档案
 */
public class IndexedArchive implements Serializable {
	
	private static final long serialVersionUID = -3641421188648426851L;
	private HashMap<String, String> archives;
	private String type;
	private int index;
	/**
	 * Starts at 0, so the first timeSpaceIsAble check sees a very large elapsed time;
	 * updateLastSynTime refreshes it.
	 */
	public long lastSynTime;
	
	public IndexedArchive(String type, int index) {
		super();
		this.type = type;
		this.index = index;
		archives = new HashMap<String, String>();
	}

	/**
	 * Copies the entries into a fresh map; a null map throws inside putAll, which is logged and
	 * leaves the archive empty.
	 */
	public IndexedArchive(String type, int index, Map<String, String> archives) {
		super();
		this.type = type;
		this.index = index;
		this.archives = new HashMap<String, String>();
		try{
			this.archives.putAll(archives);
		} catch (Exception e){
			DLog.e(e);
		}
		
	}

	/**
	 * 是否可以保存
	 */
	public boolean timeSpaceIsAble() {
		// Saving is allowed once elapsed milliseconds reach the interval; with syncIntervalMinutes
		// of 5 the threshold is 300000, so a sync 200000 ms ago gives false.
		long timeSpace = System.currentTimeMillis() - lastSynTime;
		// The 60000L literal forces long arithmetic, so large minute counts do not overflow int.
		long spaceStandard = com.zenratra.auth.archive.ArchiveConfig.syncIntervalMinutes * 60000L;
		if (timeSpace >= spaceStandard)
			return true;
		else
			return false;
	}

	private String toKey(String key) {
		return "" + key;
	}

	public boolean containsKey(String key) {
		if (archives != null && archives.containsKey(toKey(key)))
			return true;
		return false;
	}

	public HashMap<String, String> getAllArchives() {
		return archives;
	}

	public boolean getBooleanValue(String key) {
		return getBooleanValue(key, false);
	}

	/**
	 * 获得改过的档案键值对
	 * 
	 * @return 没有就是null
	 */
	public HashMap<String, String> getChangedArchives() {
		// Only state 1 counts as changed here, while ArchiveStore also accepts 2; the live map is
		// scanned directly, and the result is null when nothing changed.
		HashMap<String, String> allar = getAllArchives();
		HashMap<String, String> changedMap = null;
		Iterator<Entry<String, String>> its = allar.entrySet().iterator();
		while (its.hasNext()) {
			Entry<String, String> e = its.next();
			String key = e.getKey();
			if (key.endsWith("_state") && "1".equals(e.getValue())) {
				if (changedMap == null) {
					changedMap = new HashMap<String, String>();
				}
				String orgin = key.substring(0, key.length() - "_state".length());
				// A state entry without its base key maps that key to null.
				changedMap.put(orgin, allar.get(orgin));
			}
		}
		return changedMap;
	}

	public double getDoubleValue(String key) {
		return getDoubleValue(key, 0);
	}

	public float getFloatValue(String key) {
		return getFloatValue(key, 0);
	}

	public int getIndex() {
		return index;
	}

	public int getIntValue(String key) {
		return getIntValue(key, 0);
	}

	public long getLongValue(String key) {
		return getLongValue(key, 0L);
	}

	public String getStringValue(String key) {
		return getStringValue(key, "");
	}

	public String getType() {
		return type;
	}

	public boolean isEmpty() {
		if (archives == null || archives.size() == 0) {
			return true;
		}
		return false;
	}

	public void putArchive(String key, String value) {
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			DLog.e("[Nova_Storage] putArchive faile, key or value is null");
			return;
		}
		if (archives == null) {
			archives = new HashMap<String, String>();
		}
		// The 401 cap counts state flags too, but keys already present may still be updated at the
		// cap.
		if (archives.size() >= 401 && !archives.containsKey(toKey(key))) {
			DLog.e("[Nova_Storage] putArchive faile, key's num no more than 200");
			return;
		}
		try {
			archives.put(toKey(key), value);
			// The key stays at state 1 until updateArchiveState writes another value.
			updateArchiveState(key, "1");
		} catch (Exception e) {
			DLog.e(e);
		}
	}

	public void removeAllArchives() {
		if (archives == null)
			return;
		archives.clear();
	}

	public void removeArchive(String key) {
		if (archives == null)
			return;
		try {
			archives.remove(toKey(key));
			// Removing the flag too keeps getChangedArchives from reporting the key.
			archives.remove(toKey(key + "_state"));
		} catch (Exception e) {
			DLog.e(e);
		}
	}

	public void reset() {

	}

	/**
	 * 更新一个状态
	 * 
	 * @param key
	 * @param state
	 *            1是改变，0是没有改变，或者保存完成
	 */
	public void updateArchiveState(String key, String state) {
		if (archives == null)
			return;
		// getChangedArchives reports only keys whose flag is exactly 1.
		archives.put(toKey(key + "_state"), state);
	}

	/**
	 * 档案最后更新时间
	 */
	public synchronized void updateLastSynTime() {
		// Restarts the interval that timeSpaceIsAble measures.
		this.lastSynTime = System.currentTimeMillis();
	}

	/**
	 * 档案最后更新时间
	 * 
	 * @param m
	 */
	public void updateStorageTime(long m) {
		// Read back by getTime; unlike value keys, m gets no state flag.
		archives.put("m", String.valueOf(m));
	}

	public boolean getBooleanValue(String key, boolean defaultValue) {
		try {
			String ret = archives.get(toKey(key));
			if (TextUtils.isEmpty(ret))
				return defaultValue;
			// parseBoolean never throws; any text other than true, in any letter case, reads as
			// false.
			return Boolean.parseBoolean(ret);
		} catch (NumberFormatException e) {
			DLog.e(e);
			return defaultValue;
		}
	}

	public double getDoubleValue(String key, double defaultValue) {
		try {
			String ret = archives.get(toKey(key));
			if (TextUtils.isEmpty(ret))
				return defaultValue;
			return Double.parseDouble(ret);
		} catch (NumberFormatException e) {
			DLog.e(e);
			return defaultValue;
		}
	}

	public float getFloatValue(String key, float defaultValue) {
		try {
			String ret = archives.get(toKey(key));
			if (TextUtils.isEmpty(ret))
				return defaultValue;
			return Float.parseFloat(ret);
		} catch (NumberFormatException e) {
			DLog.e(e);
			return defaultValue;
		}
	}

	public int getIntValue(String key, int defaultValue) {
		try {
			String ret = archives.get(toKey(key));
			if (TextUtils.isEmpty(ret))
				return defaultValue;
			return Integer.parseInt(ret);
		} catch (NumberFormatException e) {
			DLog.e(e);
			return defaultValue;
		}
	}

	public long getLongValue(String key, long defaultValue) {
		try {
			String ret = archives.get(toKey(key));
			if (TextUtils.isEmpty(ret))
				return defaultValue;
			return Long.parseLong(ret);
		} catch (NumberFormatException e) {
			DLog.e(e);
			return defaultValue;
		}
	}

	/**
	 * Logs on every call, not only in debug builds, and returns a stored empty string as is.
	 */
	public String getStringValue(String key, String defaultValue) {
		if (archives != null && archives.containsKey(toKey(key))) {
			String str = archives.get(toKey(key));
			DLog.d(toKey(key) + " Nova_getStringValue return value: " + str);
			return str;
		} else {
			DLog.d(toKey(key) + " Nova_getStringValue return defaultValue: " + defaultValue);
			return defaultValue;
		}
	}

	public long getTime() {
		return getLongValue("m", 0L);
	}
}
