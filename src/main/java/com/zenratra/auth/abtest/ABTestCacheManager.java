/*
 * Keeps the process-wide cache of A/B experiments, parsed from a JSON string of the form
 * {"experiments":[...]} whose entries carry a path, switch s, hit flag e, version v, time t and
 * parameter list p. The in-memory map is keyed by parameter key, not by experiment path, so a
 * lookup by parameter name finds the experiment that owns it. The same string is stored in
 * PreferenceStore under one key: loadFromDisk fills memory from it, and refreshExperiments
 * replaces memory and disk together. mergeConfig parses the new and stored configs into path-keyed
 * maps, merges them, writes the result back in the stored format and refreshes from that string.
 */
package com.zenratra.auth.abtest;

import android.text.TextUtils;

import com.zenratra.auth.storage.PreferenceStore;
import com.zenratra.auth.log.JsonFormatter;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.support.SettingsHelper;
import com.zenratra.auth.experiment.Experiment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ABTestCacheManager {

    private static final String TAG = "YFABTestCacheManager";

    private JSONArray cachedArray = null;

    // 实验信息集合
    public ConcurrentHashMap<String, Experiment> experiments = new ConcurrentHashMap<>();

    /**
     * Looks up by parameter key, the key cacheExperiments registers. A null key yields null here,
     * because ConcurrentHashMap.containsKey and get reject null keys with an exception.
     */
    private Experiment getExperiment(String experimentPath) {
        if (experimentPath != null && experiments.containsKey(experimentPath)) {
            return experiments.get(experimentPath);
        }
        return null;
    }

    private ABTestCacheManager() {
    }

    public static ABTestCacheManager getInstance() {
        return ABTestCacheManager.SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first call to getInstance, and class
     * initialisation makes that creation thread safe.
     */
    private static class SingletonHolder {
        private static final ABTestCacheManager INSTANCE = new ABTestCacheManager();
    }

    //缓存中取值
    private void parseExperiments(String dataStr, ConcurrentHashMap<String, Experiment> tempExperiment) {
        // Builds experiments from the JSON array text and registers each of their parameter keys
        // in tempExperiment, pointing at the owning experiment. A key is claimed only by an
        // experiment with switch 2 and hit flag 1, and the first such experiment in array order
        // keeps it. For example, if entries a and b are both switched on and both list key color,
        // color maps to a. An entry with an empty path returns from the method, so the entries
        // after it are not parsed. A parse error is logged and keeps whatever was added so far.
        try {
            JSONArray jsonArray = new JSONArray(dataStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        Experiment experiment = new Experiment();
                        experiment.path = jsonObject.optString("path");
                        if (TextUtils.isEmpty(experiment.path)) {
                            return;
                        }
                        experiment.experimentSwitch = jsonObject.optInt("s");
                        experiment.experimentExist = jsonObject.optInt("e");
                        experiment.experimentVersion = jsonObject.optLong("v");
                        experiment.experimentTime = jsonObject.optLong("t");

                        JSONArray parameters = jsonObject.optJSONArray("p");
                        // An experiment with no parameters registers no key, so it cannot be
                        // reached through experiments.
                        if (parameters != null && parameters.length() > 0) {
                            Map<String, Experiment.Variable> variableMap = new HashMap<>();
                            for (int j = 0; j < parameters.length(); j++) {
                                JSONObject variableObj = parameters.optJSONObject(j);
                                // The value is kept as raw text, together with its type tag t.
                                Experiment.Variable variable = new Experiment.Variable();
                                variable.type = variableObj.optString("t");
                                variable.key = variableObj.optString("k");
                                variable.value = variableObj.optString("v");
                                // When a key repeats within one experiment, the later entry
                                // replaces the earlier one in variableMap.
                                variableMap.put(variable.key, variable);
                                if (!tempExperiment.containsKey(variable.key)) {
                                    //仅当实验开启且命中时，才把参数key加入缓存
                                    if (experiment.experimentSwitch == 2 && experiment.experimentExist == 1) {
                                        Logger.debug("当前参数key不存在，直接添加到缓存map:" + variable.key);
                                        // The same experiment object is stored under every key it
                                        // claims. The variables assigned after this loop are
                                        // therefore visible through each of those keys.
                                        tempExperiment.put(variable.key, experiment);
                                    } else {
                                        Logger.debug("当前实验未开启，或者未命中，不取key值" + variable.key);
                                    }
                                } else {
                                    Logger.debug("当前参数key存在，不继续添加" + variable.key);
                                }
                            }
                            experiment.variables = (variableMap);
                        } else {
                            Logger.debug("当前对应的实验的参数列表为空");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG + " parseCache error " + e.getMessage());
        }
    }

    /**
     * Empties memory and overwrites the stored config with an empty string through
     * refreshExperiments, then drops cachedArray.
     */
    void clear() {
        refreshExperiments("");
        cachedArray = null;
    }

    /**
     * Finds the experiment that owns parameter key and has it resolve the value against defValue.
     * An empty key, an unknown key or an expired experiment returns null, not defValue, so callers
     * must handle null. The result is an unchecked cast, so a T that does not match the stored
     * value fails only where the caller uses it.
     */
    public <T> T getExperimentValue(String key, T defValue) {
        if (TextUtils.isEmpty(key)) {
            Logger.debug(TAG + String.format("experiment param name：%s，试验参数名不正确，试验参数名必须为非空字符串！", key));
            return null;
        }
        if (defValue != null) {
            Logger.debug(TAG + "getExperimentVariableValue param name: " + key + " , type: " + defValue.getClass());
        }
        Experiment experiment = getExperiment(key);
        if (experiment != null) {
            if (experiment.isExpired()) {
                Logger.debug(TAG + "getExperimentValue checkExperimentTime 实验过期 return null");
                return null;
            } else {
                Object value = experiment.getVariableValue(key, defValue);
                if (value != null) {
                    Logger.debug(TAG + "getExperimentValue success and type: " + value.getClass() + " ,value: " + value.toString());
                }
                return (T) value;
            }
        }
        Logger.debug(TAG + "getExperimentValue return null 实验不存在");
        return null;
    }

    /**
     * Returns the path of the experiment that owns parameter key, not a parameter value. It
     * returns null for an empty or unknown key or an expired experiment.
     */
    public String getExperimentString(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger.debug(TAG + String.format("experiment param name：%s，试验参数名不正确，试验参数名必须为非空字符串！", key));
            return null;
        }
        Experiment experiment = getExperiment(key);
        if (experiment != null) {
            if (experiment.isExpired()) {
                Logger.debug(TAG + "getExperimentValue checkExperimentTime 实验过期 return null");
                return null;
            } else {
                String path = experiment.getPath();
                return path;
            }
        }
        Logger.debug(TAG + "getExperimentValue return null 实验不存在");
        return null;
    }


    /**
     * Parses the stored-format string into a map keyed by parameter key and makes that map the
     * in-memory content. An empty string, or one with no experiments field, clears memory and
     * returns an empty map. When experiments holds a JSON array, which is the form mapToJson
     * writes, optString returns that array as text for parseExperiments.
     */
    public ConcurrentHashMap<String, Experiment> cacheExperiments(String experimentsStr) {

        ConcurrentHashMap<String, Experiment> tempExperiment = new ConcurrentHashMap<>();
        //判空
        if (TextUtils.isEmpty(experimentsStr)) {
            experiments.clear();
            return tempExperiment;
        }
        // A parse failure is logged, and processing goes on with whatever tempExperiment holds.
        // Malformed input can therefore empty the cache.
        try {
            JSONObject json = new JSONObject(experimentsStr);
            String dataStr = json.optString("experiments");
            if (TextUtils.isEmpty(dataStr)) {
                experiments.clear();
                return tempExperiment;
            }
            //解析到临时map
            parseExperiments(dataStr, tempExperiment);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.debug(TAG + "获取缓存中的配置 parseCache is error" + ex.getMessage());
        }
        Logger.debug("当前初始化本地配置缓存" + JsonFormatter.formatMap(tempExperiment));
        //临时map写到内存
        experiments.putAll(tempExperiment);
        experiments.keySet().retainAll(tempExperiment.keySet());
        return tempExperiment;
    }

    /**
     * Reads the stored config and returns a summary array with path, time, version and exist for
     * each entry, leaving out the switch and the parameters. Returns null when nothing is stored
     * or the array is empty. On a parse error, the entries built so far are returned.
     */
    public JSONArray getHistoryExperiments() {
        String experimentsStr = PreferenceStore.getInstance().getString("key_experiment_with_distinct_id", "");
        Logger.debug(TAG + "getHistorytestFromDiskCache | experiments:\n" + JsonFormatter.format(experimentsStr));
        if (TextUtils.isEmpty(experimentsStr)) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject json = new JSONObject(experimentsStr);
            String dataStr = json.optString("experiments");
            if (TextUtils.isEmpty(dataStr)) {
                return null;
            }
            JSONArray tempExperiments = new JSONArray(dataStr);
            if (tempExperiments == null || tempExperiments.length() <= 0) {
                return null;
            }
            for (int i = 0; i < tempExperiments.length(); i++) {
                JSONObject jsonObject = tempExperiments.optJSONObject(i);
                JSONObject historyJson = new JSONObject();
                // Array elements that are not JSON objects are skipped.
                if (jsonObject != null) {
                    historyJson.put("path", jsonObject.optString("path"));
                    historyJson.put("time", jsonObject.optLong("t"));
                    historyJson.put("version", jsonObject.optLong("v"));
                    historyJson.put("exist", jsonObject.optInt("e"));
                    jsonArray.put(historyJson);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG + " getHistorytestFromDiskCache error " + e.getMessage());
        }
        return jsonArray;
    }


    /**
     * Parses a stored-format string into a map keyed by experiment path for merging, and includes
     * every experiment whatever its switch or hit flag. Returns null for input that
     * SettingsHelper.isEmpty treats as empty, and on a JSON error returns the map built so far. An
     * entry with an empty path stops the loop, which drops the remaining entries.
     */
    public ConcurrentHashMap<String, Experiment> jsonToMap(String json) {
        if (SettingsHelper.isEmpty(json)) {
            Logger.debug("jsonArrayToMap 当前需要转成map的json为空直接返回");
            return null;
        }
        ConcurrentHashMap<String, Experiment> newExperiments = new ConcurrentHashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String dataStr = jsonObject.optString("experiments");
            JSONArray jsonArray = new JSONArray(dataStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tempJson = jsonArray.optJSONObject(i);
                    if (tempJson != null) {
                        Experiment experiment = new Experiment();
                        experiment.path = tempJson.optString("path");
                        if (TextUtils.isEmpty(experiment.path)) {
                            break;
                        }
                        experiment.experimentSwitch = tempJson.optInt("s");
                        experiment.experimentExist = tempJson.optInt("e");
                        experiment.experimentVersion = tempJson.optLong("v");
                        experiment.experimentTime = tempJson.optLong("t");
                        JSONArray parameters = tempJson.optJSONArray("p");
                        if (parameters != null && parameters.length() > 0) {
                            Map<String, Experiment.Variable> variableMap = new HashMap<>();
                            for (int j = 0; j < parameters.length(); j++) {
                                JSONObject variableObj = parameters.optJSONObject(j);
                                Experiment.Variable variable = new Experiment.Variable();
                                variable.type = variableObj.optString("t");
                                variable.key = variableObj.optString("k");
                                variable.value = variableObj.optString("v");
                                variableMap.put(variable.key, variable);
                            }
                            experiment.variables = (variableMap);
                        }
                        // A repeated path replaces the earlier entry.
                        newExperiments.put(experiment.path, experiment);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("jsonArrayToMap" + e.getMessage());
        }
        Logger.debug(TAG + "当前数组转成map:\n" + JsonFormatter.formatMap(newExperiments));
        return newExperiments;
    }

    /**
     * Memory is updated first and the same raw string is then persisted, even if parsing dropped
     * entries. The returned map is keyed by parameter key.
     */
    public ConcurrentHashMap<String, Experiment> refreshExperiments(String experimentsStr) {
        ConcurrentHashMap<String, Experiment> experiments = cacheExperiments(experimentsStr);
        saveToDisk(experimentsStr);
        return experiments;
    }

    /**
     * Fills memory from the stored config without writing it back. An empty store clears memory.
     */
    public void loadFromDisk() {
        String experimentsStr = PreferenceStore.getInstance().getString("key_experiment_with_distinct_id", "");
        Logger.debug(TAG + "loadExperimentsFromDiskCache | experiments:\n" + JsonFormatter.format(experimentsStr));
        cacheExperiments(experimentsStr);
    }

    /**
     * Serializes a path-keyed map back into the stored format, writing s, t, v, e, path and p for
     * each experiment; p is an empty array when there are no variables. Returns null for a null
     * map. The output can be read again by jsonToMap and cacheExperiments.
     */
    public String mapToJson(ConcurrentHashMap<String, Experiment> experiments) {
        if (experiments == null) {
            Logger.debug("当前需要转成json的map为null");
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (Map.Entry<String, Experiment> experimentEntry : experiments.entrySet()) {
                Experiment experiment = experimentEntry.getValue();
                Logger.debug("当前获取到的实验" + experimentEntry.getKey());
                JSONObject experimentJsonObject = new JSONObject();
                experimentJsonObject.putOpt("s", experiment.experimentSwitch);
                experimentJsonObject.putOpt("t", experiment.experimentTime);
                experimentJsonObject.putOpt("v", experiment.experimentVersion);
                experimentJsonObject.putOpt("e", experiment.experimentExist);
                experimentJsonObject.putOpt("path", experiment.path);
                JSONArray variablesJsonArray = new JSONArray();
                Map<String, Experiment.Variable> experimentVariables = experiment.variables;
                if (experimentVariables != null && experimentVariables.size() > 0) {
                    for (Map.Entry<String, Experiment.Variable> variableEntry : experiment.variables.entrySet()) {
                        Experiment.Variable variable = variableEntry.getValue();
                        Logger.debug("当前获取到的参数名" + variableEntry.getKey());
                        JSONObject variableJsonObject = new JSONObject();
                        variableJsonObject.putOpt("k", variable.key);
                        variableJsonObject.putOpt("v", variable.value);
                        variableJsonObject.putOpt("t", variable.type);
                        variablesJsonArray.put(variableJsonObject);
                    }
                }
                experimentJsonObject.putOpt("p", variablesJsonArray);
                jsonArray.put(experimentJsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG + " mapToJsonArray error " + e.getMessage());
        }

        JSONObject object = new JSONObject();
        try {
            object.put("experiments", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debug(TAG + "当前合并后的map转成的json配置:\n" + object.toString());
        return object.toString();
    }

    /**
     * Merges a newly fetched config with the stored one, then stores and caches the result. Both
     * strings become path-keyed maps, mergeExperiments combines them, mapToJson writes the result
     * and refreshExperiments applies it, so the returned map is keyed by parameter key. If both
     * maps are null, mapToJson returns null and cacheExperiments then clears memory.
     */
    public ConcurrentHashMap<String, Experiment> mergeConfig(String newTestStr) {
        Logger.debug(TAG + " 开始进行新老配置合并,新配置：\n" + newTestStr.toString());
        String currentTestMapStr = PreferenceStore.getInstance().getString("key_experiment_with_distinct_id", "");
        Logger.debug(TAG + " 开始进行新老配置合并,旧配置：" + currentTestMapStr.toString());
        ConcurrentHashMap<String, Experiment> newExperiment = jsonToMap(newTestStr);
        ConcurrentHashMap<String, Experiment> oldExperiment = jsonToMap(currentTestMapStr);
        ConcurrentHashMap<String, Experiment> resultExperiment = mergeExperiments(newExperiment, oldExperiment);
        String resultTestStr = mapToJson(resultExperiment);
        ConcurrentHashMap<String, Experiment> mergeExperiments = refreshExperiments(resultTestStr);
        return mergeExperiments;

    }


    /**
     * Folds new experiments into the old path-keyed map, changing that map in place, and returns
     * it. Expired old experiments are removed first; ConcurrentHashMap allows removal during this
     * iteration. For a path in both maps, the new switch, hit flag, version and time replace the
     * old ones, but variables are added only for keys the old experiment lacks, so existing old
     * values win. If the old experiment has no variable map, no new variables are added. Paths
     * found only in the new map are added whole.
     */
    public ConcurrentHashMap<String, Experiment> mergeExperiments(ConcurrentHashMap<String, Experiment> newExperiments,
                                                                  ConcurrentHashMap<String, Experiment> oldExperiments) {
        if (oldExperiments == null) {
            Logger.debug("mergeExperiments 当前本地缓存为空，直接返回新配置" + JsonFormatter.formatMap(newExperiments));
            return newExperiments;
        }
        for (Map.Entry<String, Experiment> entry : oldExperiments.entrySet()) {
            Experiment oldExperiment = entry.getValue();
            if (oldExperiment.isExpired()) {
                Logger.debug("mergeExperiments 实验过期，移除实验:" + oldExperiment.path);
                oldExperiments.remove(entry.getKey());
            }
        }
        // With nothing new, the result is the old map with its expired entries removed.
        if (newExperiments == null) {
            return oldExperiments;
        }
        for (Map.Entry<String, Experiment> entry : newExperiments.entrySet()) {
            if (oldExperiments.containsKey(entry.getValue().path)) {
                Experiment oldExperiment = oldExperiments.get(entry.getValue().path);
                Experiment newExperiment = entry.getValue();
                oldExperiment.experimentTime = newExperiment.experimentTime;
                oldExperiment.experimentExist = newExperiment.experimentExist;
                oldExperiment.experimentVersion = newExperiment.experimentVersion;
                oldExperiment.experimentSwitch = newExperiment.experimentSwitch;
                if (newExperiment.variables != null && newExperiment.variables.size() != 0) {
                    Iterator iterator = newExperiment.variables.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Experiment.Variable> en = (Map.Entry<String, Experiment.Variable>) iterator.next();
                        if (oldExperiment.variables != null && !oldExperiment.variables.containsKey(en.getKey())) {
                            oldExperiment.variables.put(en.getKey(), newExperiment.variables.get(en.getKey()));
                        }
                    }
                }
            } else {
                oldExperiments.put(entry.getValue().path, entry.getValue());
            }
        }
        Logger.debug("YFABTestCacheManager 合并后的配置" + JsonFormatter.formatMap(oldExperiments));
        return oldExperiments;
    }

    /**
     * Overwrites the stored config. loadFromDisk, getHistoryExperiments and mergeConfig read the
     * same preference key.
     */
    public void saveToDisk(String experimentsStr) {
        Logger.debug(TAG + "更新试验数据成功:\n" + experimentsStr);
        PreferenceStore.getInstance().putString("key_experiment_with_distinct_id", experimentsStr);
    }
}
