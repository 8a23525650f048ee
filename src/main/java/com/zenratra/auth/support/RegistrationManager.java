/*
 * Requests a registration code from the server with a "REG" POST and keeps the result in
 * SdkState.openZoneCode and in PrefsStore. registerDaily runs at most once per seven-day window,
 * tracked by a stored yyyyMMdd value; it stores -1 on failure so the next call retries. register
 * answers from the stored code when there is one. Otherwise it sends one request at a time and
 * queues callers that arrive while it is in flight. Both paths use static flags as their in-flight
 * guards.
 */
package com.zenratra.auth.support;

import com.zenratra.auth.agent.SdkState;
import com.zenratra.auth.callback.RegCallback;
import com.zenratra.utils.LogUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class RegistrationManager {

    /**
     * Created only when a caller arrives while a request is in flight.
     */
    private static List<RegCallback> regCallbackList;
    private static boolean isRequestingReg = false;
    private static boolean isRequestingFirstEveryDayReg = false;

    /**
     * 每7天向服务端请求一次注册。
     */
    public static void registerDaily() {

        if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
            return;
        }
        // Blocks a second request while one is in flight; every completion path resets this flag.
        if (isRequestingFirstEveryDayReg) {
            return;
        }
        // shouldRegisterToday stores today's value before the request is sent, so only a failure
        // path writing -1 reopens the window early.
        if (shouldRegisterToday()) {
            isRequestingFirstEveryDayReg = true;
            String url = HttpClient.buildRequest("REG");
            HttpClient.post(url, null, null, false, new HttpClient.HttpCallback() {

                @Override
                public void onError(HttpClient.HttpResponse response) {
                    LogUtils.d("reg http request  error: " + response.message);
                    // -1 makes the next shouldRegisterToday pass, so a failed attempt is retried
                    // on the next call instead of after seven days.
                    PrefsStore.getInstance().putInt("first_every_day__reg", -1);
                    isRequestingFirstEveryDayReg = false;
                }

                @Override
                public void onSuccess(HttpClient.HttpResponse response) {
                    if (response.statusCode == 200) {
                        // A body shorter than two characters is treated as a failed registration.
                        if (response.body.length() < 2) {
                            PrefsStore.getInstance().putInt("first_every_day__reg", -1);
                            isRequestingFirstEveryDayReg = false;
                            return;
                        }
                        LogUtils.d("reg http request onSuccess：" + response.body);

                        //保存注册结果
                        SdkState.getInstance().openZoneCode = response.body;
                        PrefsStore.getInstance().put("__reg_reo_count", response.body);
                        isRequestingFirstEveryDayReg = false;
                    }else{
                        PrefsStore.getInstance().putInt("first_every_day__reg", -1);
                        isRequestingFirstEveryDayReg = false;
                    }
                }
            });
        }
    }

    /**
     * 注册接口，结果通过回调返回
     */
    public static void register(RegCallback callback) {
        // A stored non-blank code is returned with no network request.
        if (!SettingsHelper.isBlank(SdkState.getInstance().openZoneCode)) {
            callback.onRegSuccess(SdkState.getInstance().openZoneCode);
            return;
        }
        // Callers arriving during a request are queued. On success they get the body; on failure
        // they are told of it and the queue is cleared.
        if (isRequestingReg) {
            if (regCallbackList == null) {
                regCallbackList = new ArrayList<>();
            }
            regCallbackList.add(callback);
            return;
        }
        isRequestingReg = true;
        String url = HttpClient.buildRequest("REG");
        HttpClient.post(url, null, null, false, new HttpClient.HttpCallback() {

            @Override
            public void onError(HttpClient.HttpResponse response) {
                if (regCallbackList != null && regCallbackList.size() > 0) {
                    LogUtils.d("regionCallbackList size > 0 onError");
                    for (RegCallback item : regCallbackList) {
                        item.onRegFailed(response.message + response.statusCode);
                    }
                    regCallbackList.clear();
                    regCallbackList = null;
                }
                LogUtils.d("reg http request  error: " + response.message);
                // The original caller is told last, after any queued callers, with the message and
                // status code joined together.
                callback.onRegFailed(response.message + response.statusCode);
                isRequestingReg = false;
            }

            @Override
            public void onSuccess(HttpClient.HttpResponse response) {

                if (response.statusCode == 200) {
                    LogUtils.d("reg http request onSuccess：" + response.body);

                    if (regCallbackList != null && regCallbackList.size() > 0) {
                        LogUtils.d("regionCallbackList size > 0 onRegSuccess");
                        for (RegCallback item : regCallbackList) {
                            item.onRegSuccess(response.body);
                        }
                    }
                    //保存注册结果
                    SdkState.getInstance().openZoneCode = response.body;
                    PrefsStore.getInstance().put("__reg_reo_count", response.body);
                    callback.onRegSuccess(response.body);
                    isRequestingReg = false;
                    return;
                }
                // A non-200 status is handled as an error, so queued and current callers get
                // onRegFailed.
                onError(response);
            }
        });

    }

    /**
     * Compares yyyyMMdd values as day counts. A stored -1 always passes.
     */
    private static boolean shouldRegisterToday() {
        // Uses the trusted clock, so once it has synced, changing the device clock does not move
        // the seven-day window.
        int today = Integer.parseInt(TrustedClock.getInstance().format2("yyyyMMdd"));
        int registerTime = PrefsStore.getInstance().getInt("first_every_day__reg");
        // E.g. a stored day N and today N + 7 give 7, so registration is due; N + 6 is not.
        if (toDayNumber(today) - toDayNumber(registerTime) >= 7) {
            PrefsStore.getInstance().putInt("first_every_day__reg", today);
            return true;
        }
        return false;
    }

    /**
     * Turns a yyyyMMdd integer into whole days since the Unix epoch. UTC avoids daylight-saving
     * shifts, and clear() zeroes the time fields, so dividing by 86400000 is exact. The lenient
     * calendar rolls over out-of-range parts, so -1 gives year 0, month -1 and day -1, far in the
     * past.
     */
    private static long toDayNumber(int yyyyMMdd) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(yyyyMMdd / 10000, yyyyMMdd / 100 % 100 - 1, yyyyMMdd % 100);
        return calendar.getTimeInMillis() / 86400000L;
    }

}
