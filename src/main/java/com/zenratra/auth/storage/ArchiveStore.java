/*
 * Keeps an archive as a string-to-string map in which each value key has a companion key_state
 * entry marking whether it changed. putArchive marks a write changed with state 1, putLable marks
 * it unchanged with 0, and the scan methods collect keys whose state is 1 or 2. Typed getters
 * parse stored strings and fall back to a default when the key is missing, empty or unparsable.
 * The reserved key m holds the storage time and _x a move flag, both kept in the same map as
 * ordinary entries.
 */
package com.zenratra.auth.storage;

import android.text.TextUtils;

import com.zenratra.utils.DLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ArchiveStore implements Serializable {

    /**
     * Fixed so serialized instances stay readable as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = 3520026381480074007L;
    /**
     * Holds values, their key_state flags and the reserved m and _x entries together, so its size
     * counts all of them.
     */
    private HashMap<String, String> archives;
    /**
     * Updated by updateLastSynTime and kept outside the map, so the scans and the entry cap ignore
     * it.
     */
    public long lastSynTime;

    public ArchiveStore() {
        this.archives = new HashMap<String, String>();
    }

    /**
     * Copies the given entries into a fresh map; a null argument makes putAll throw, which is
     * logged and leaves the store empty.
     */
    public ArchiveStore(Map<String, String> archives) {
        this.archives = new HashMap<String, String>();
        try {
            this.archives.putAll(archives);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Concatenation turns a null key into the text "null", so containsKey(null) looks up "null";
     * any other key comes back unchanged.
     */
    private String toKey(String key) {
        return "" + key;
    }

    public boolean containsKey(String key) {
        if (archives != null && archives.containsKey(toKey(key)))
            return true;
        return false;
    }

    /**
     * Returns the live map, not a copy, so callers that change it alter this store directly, as
     * resetStorageState2Chanded does.
     */
    public HashMap<String, String> getAllArchives() {
        return archives;
    }

    /**
     * 获取所有改变的key
     */
    public ArrayList<String> getAllChangedKeyName() {
        // Collects the names of keys whose state entry is 1 or 2 by stripping the _state suffix;
        // for example coins_state=1 yields coins, while coins_state=0 is skipped. A null or empty
        // map gives an empty list.
        ArrayList<String> keyNames = new ArrayList<>();
        HashMap<String, String> allar = getAllArchives();
        if (allar == null || allar.size() == 0)
            return keyNames;
        try {
            // The loop runs over a snapshot, so later writes to the live map do not affect it; any
            // exception is logged and the names found so far are returned.
            HashMap<String, String> allChangeArchive = new HashMap<String, String>(allar);
            Iterator<Entry<String, String>> its = allChangeArchive.entrySet().iterator();
            while (its.hasNext()) {
                Entry<String, String> e = its.next();
                String key = e.getKey();
                if (key.endsWith("_state") && ("1".equals(e.getValue()) || "2".equals(e
                        .getValue()))) {
                    String orgin = key.substring(0, key.length() - "_state".length());
                    keyNames.add(orgin);
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return keyNames;
    }

    /**
     * 获取全部key值
     */
    public ArrayList<String> getAllKeyName() {
        // Same scan as getAllChangedKeyName but ignores the state value, so every key that has a
        // state entry is listed whether changed or not; keys with no state entry are left out.
        ArrayList<String> keyNames = new ArrayList<>();
        HashMap<String, String> allar = getAllArchives();
        if (allar == null || allar.size() == 0)
            return keyNames;
        try {
            HashMap<String, String> allChangeArchive = new HashMap<String, String>(allar);
            Iterator<Entry<String, String>> its = allChangeArchive.entrySet().iterator();
            while (its.hasNext()) {
                Entry<String, String> e = its.next();
                String key = e.getKey();
                if (key.endsWith("_state")) {
                    String orgin = key.substring(0, key.length() - "_state".length());
                    keyNames.add(orgin);
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return keyNames;
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    /**
     * 获得改过的存档键值对
     *
     * @return 没有就是null
     */
    public HashMap<String, String> getChangedArchives() {
        // Maps changed keys (state 1 or 2) to their current values; the map is created lazily, so
        // the result stays null when nothing changed. A state entry whose base key is absent maps
        // that key to null.
        HashMap<String, String> allar = getAllArchives();
        HashMap<String, String> changedMap = null;
        if (allar == null || allar.size() == 0)
            return changedMap;
        try {
            HashMap<String, String> allChangeArchive = new HashMap<String, String>(allar);
            Iterator<Entry<String, String>> its = allChangeArchive.entrySet().iterator();
            while (its.hasNext()) {
                Entry<String, String> e = its.next();
                String key = e.getKey();
                if (key.endsWith("_state") && ("1".equals(e.getValue()) || "2".equals(e
                        .getValue()))) {
                    if (changedMap == null) {
                        changedMap = new HashMap<String, String>();
                    }
                    String orgin = key.substring(0, key.length() - "_state".length());
                    changedMap.put(orgin, allChangeArchive.get(orgin));
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return changedMap;
    }

    public double getDoubleValue(String key) {
        return getDoubleValue(key, 0);
    }

    public float getFloatValue(String key) {
        return getFloatValue(key, 0);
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

    /**
     * Reads the time stored by updateStorageTime under m; gives 0 when it was never set.
     */
    public long getTime() {
        return getLongValue("m", 0L);
    }

    public boolean isEmpty() {
        if (archives == null || archives.size() == 0) {
            return true;
        }
        return false;
    }

    public boolean isMoveArc() {
        // Only the exact text 1 counts as moved; 0, a missing key or any other text gives false.
        String isMove = archives.get("_x");
        if ("1".equals(isMove))
            return true;
        else if ("0".equals(isMove))
            return false;
        else
            return false;
    }

    public void putArchive(String key, String value) {
        // Null or empty keys and values are rejected, so values stored through this method are
        // never empty.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            DLog.e("[Nova_Storage] putArchive faile, key or value is null");
            return;
        }
        if (archives == null) {
            archives = new HashMap<String, String>();
        }
        // The cap counts every entry, including state flags and reserved keys, so a new key
        // normally adds two entries; once 407 entries exist, only keys already present can be
        // updated.
        if (archives.size() >= 407) {
            if (archives.containsKey(key)) {
                DLog.e("[Nova_Storage] putArchive containsKey updateArchiveState");
                archives.put(toKey(key), value);
                // Marks the key changed so the scan methods report it.
                updateArchiveState(key, "1");
                return;
            }
            DLog.e("[Nova_Storage] putArchive no containsKey ");
            DLog.e("[Nova_Storage] putArchive faile, key's num no more than 200");
            return;
        }
        try {
            archives.put(toKey(key), value);
            updateArchiveState(key, "1");
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Stores a value like putArchive, but marks it unchanged with state 0 and applies no entry
     * cap, so the scans do not report it as changed.
     */
    public void putLable(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            DLog.e("[Nova_Storage] putArchive faile, key or value is null");
            return;
        }
        if (archives == null) {
            archives = new HashMap<String, String>();
        }

        if (archives.containsKey(key)) {
            DLog.e("[Nova_Storage] putArchive containsKey updateArchiveState");
            archives.put(toKey(key), value);
            updateArchiveState(key, "0");
            return;
        }
        DLog.e("[Nova_Storage] putArchive no containsKey ");
        try {
            archives.put(toKey(key), value);
            updateArchiveState(key, "0");
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public void removeAllArchives() {
        if (archives == null)
            return;
        archives.clear();
    }

    /**
     * Drops the value and its state entry together, so the scans stop reporting the key.
     */
    public void removeArchive(String key) {
        if (archives == null)
            return;
        try {
            archives.remove(toKey(key));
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
		// The scans treat 1 and 2 as changed and any other value as unchanged.
		if (archives == null)
			return;
		archives.put(toKey(key + "_state"), state);
	}

    /**
     * 档案最后更新时间
     */
    public synchronized void updateLastSynTime() {
        // Stamps the current wall-clock time in milliseconds; timeSpaceIsAble in this class does
        // not read it.
        this.lastSynTime = System.currentTimeMillis();
    }

    /**
     * 档案最后更新时间
     *
     * @param m
     */
    public void updateStorageTime(long m) {
        if (DLog.isDebug()) {
            DLog.d("[Nova_Storage] updateStorageTime: " + m);
        }
        // Stored as a decimal string under m so getTime can parse it back; m is excluded by
        // resetStorageState2Chanded.
        archives.put("m", String.valueOf(m));
    }

    /**
     * 是否可以保存
     */
    public boolean timeSpaceIsAble() {
        // Always allows saving; unlike IndexedArchive, no sync interval is checked.
        return true;
    }

    /**
     * 重置存档同步状态到改变状态,直接取出存档的key（m值key除外，key_state除外）,变成
     * key_state 并将状态变1
     */
    public void resetStorageState2Chanded() {
        if (DLog.isDebug()) {
            DLog.d("重置本地存档同步状态到改变状态,直接取出存档的key（m值key除外，key_state除外）,变成 key_state " + "并将状态变成1");
        }
        // Writes through the live map, so the new flags land in this store.
        HashMap<String, String> allArchive = getAllArchives();
        ArrayList<String> keys = new ArrayList<>();
        // Keys are collected first and written afterward, because adding entries to a HashMap
        // while iterating its entry set throws ConcurrentModificationException.
        for (Entry<String, String> e : allArchive.entrySet()) {
            String key = e.getKey();
            if (DLog.isDebug()) {
            }
            // Skips state flags and m; every other key, the _x move flag included, gets key_state
            // set to 1. For example {coins=5, m=100} gains only coins_state=1.
            if (key.endsWith("_state") || "m".equals(key)) {//检测是否为结尾带_state 或者是 m值
            } else {
                if (DLog.isDebug()) {
                }
                keys.add(key);
            }
        }
        for (String key : keys) {
            if (DLog.isDebug()) {
            }
            allArchive.put(key + "_state", "1");
        }
    }

	public void upadteStorageMove() {
		// Sets the flag that isMoveArc reads as true.
		archives.put("_x", String.valueOf(1));
	}

    /**
     * Boolean.parseBoolean never throws: only true, in any letter case, gives true, so yes or 1
     * read as false.
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        try {
            String ret = archives.get(toKey(key));
            if (TextUtils.isEmpty(ret))
                return defaultValue;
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

    /**
     * Missing or empty values return the default; unparsable text is logged and also returns the
     * default, e.g. abc stored under lv makes getIntValue(lv) return 0.
     */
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

    public String getStringValue(String key, String defaultValue) {
        // This checks presence rather than emptiness, so a stored empty string is returned as is
        // instead of the default.
        if (archives != null && archives.containsKey(toKey(key))) {
            String str = archives.get(toKey(key));
            if (DLog.isDebug()) {
                // The value and its length are logged only in debug builds.
                DLog.d(key + " Nova_[getXXXValue] length: " + str.length() + "\nvalue:" + str);
            }
            return str;
        }
        if (DLog.isDebug()) {
            DLog.d(toKey(key) + " Nova_getStringValue return defaultValue: " + defaultValue);
        }
        return defaultValue;
    }

}
