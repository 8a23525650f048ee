/*
 * Reads per-SIM network and operator details from TelephonyManager through reflection, calling its
 * overloads that take an int argument. Each public getter first checks the SIM state for the slot,
 * then maps the slot index to a subscription id with getSubId and passes that id to
 * invokeTelephony. Lookup or invocation failures yield null, or -1 for the subscription id, and
 * are logged in some paths.
 */
package com.zenratra.auth.usage;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zenratra.utils.LogUtils;

import java.lang.reflect.Method;

public class TelephonyUtil {
    public static String getNetworkCountry(Context context, int index) {
        if (isSimReady(context, index)) {
            // isSimReady queries by slot index, while the value itself is read by subscription id.
            return (String) invokeTelephony(context, NETWORK_COUNTRY_ISO_METHOD, getSubId(context, index));
        }
        return null;
    }

    /**
     * Maps a TelephonyManager network type constant to a generation label; LTE gives "4G" and any
     * value not listed gives "UNKNOWN".
     */
    public static String getNetworkGeneration(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2G";

            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";

            default:
                return "UNKNOWN";
        }
    }

    public static String getNetworkOperator(Context context, int index) {
        if (isSimReady(context, index)) {
            return (String) invokeTelephony(context, NETWORK_OPERATOR_METHOD, getSubId(context, index));
        }
        return null;
    }

    /**
     * Same as the other getters but also catches exceptions from the casts and logs them,
     * returning null.
     */
    public static String getNetworkOperatorName(final Context context, final int index) {
        String str;
        try {
            if (!isSimReady(context, index)) {
                return null;
            }
            str = (String) invokeTelephony(context, NETWORK_OPERATOR_NAME_METHOD, getSubId(context, index));
            return str;
        } catch (Exception e) {

            LogUtils.e(e.getMessage());
            str = null;
        }
       return str;
    }

    private static final String NETWORK_COUNTRY_ISO_METHOD = "getNetworkCountryIso";
    private static final String NETWORK_OPERATOR_METHOD = "getNetworkOperator";
    private static final String NETWORK_OPERATOR_NAME_METHOD = "getNetworkOperatorName";
    private static final String NETWORK_TYPE_METHOD = "getNetworkType";
    private static final String IMEI_METHOD = "getImei";
    private static final String LINE1_NUMBER_METHOD = "getLine1Number";
    private static final String SIM_COUNTRY_ISO_METHOD = "getSimCountryIso";
    private static final String SIM_OPERATOR_METHOD = "getSimOperator";
    private static final String SIM_OPERATOR_NAME_METHOD = "getSimOperatorName";
    private static final String SIM_STATE_METHOD = "getSimState";

    /**
     * Returns the named method's result, or null when it returns null or when lookup or invocation
     * throws.
     */
    public static Object invokeTelephony(Context context, String methodName, int sub) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Object retVal = null;
        try {
            // Resolves the method on the manager's runtime class, so overloads that exist only on
            // that class can be found.
            Method getMethod = Class.forName(telephonyManager.getClass().getName())
                    .getMethod(methodName, int.class);
            retVal = getMethod.invoke(telephonyManager, sub);
            if (retVal != null) {
                return retVal;
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }

    public static String getSimCountry(Context context, int index) {
        if (isSimReady(context, index)) {
            return (String) invokeTelephony(context, SIM_COUNTRY_ISO_METHOD, getSubId(context, index));
        }
        return null;
    }

    public static String getSimOperator(Context context, int index) {
        if (isSimReady(context, index)) {
            return (String) invokeTelephony(context, SIM_OPERATOR_METHOD, getSubId(context, index));
        }
        return null;
    }

    public static String getSimOperatorName(Context context, int index) {
        if (isSimReady(context, index)) {
            return (String) invokeTelephony(context, SIM_OPERATOR_NAME_METHOD, getSubId(context, index));
        }
        return null;
    }

    public static boolean isSimReady(Context context, int slotIndex) {
        boolean isSimReady = false;
        // Passes the slot index straight to getSimState(int); any state except ABSENT and UNKNOWN,
        // including locked states, counts as ready.
        Object simState = invokeTelephony(context, SIM_STATE_METHOD, slotIndex);
        if (simState != null) {
            // The reflective result is a boxed int, so it is parsed from its string form.
            int value = Integer.parseInt(simState.toString());
            if (value != TelephonyManager.SIM_STATE_ABSENT && value != TelephonyManager.SIM_STATE_UNKNOWN) {
                isSimReady = true;
            }
        }
        return isSimReady;
    }

    /**
     * Maps a SIM slot to its first subscription id via the reflective
     * SubscriptionManager.getSubId(int), which returns an int array.
     */
    public static int getSubId(final Context context, final int slotId) {
        int ret= -1;
        try {
            Object obj = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            Method method = Class.forName("android.telephony.SubscriptionManager").getMethod("getSubId"
                        ,int.class);
                obj = method.invoke(obj, slotId);
            if(obj != null) {
                LogUtils.d(" slotId:"+slotId+";"+ ((int[]) obj)[0]);
                // Only the first id is used; an empty array throws on the log line above and
                // leaves -1.
                ret = ((int[]) obj)[0];
            }
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    return ret;
    }




}
