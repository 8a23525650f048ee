/*
 * Reads and writes plain text on the system clipboard for native callers and answers each request
 * through the native callback with a JSON object. When a read finds no primary clip yet,
 * CheckStringFromClipboard retries it on the main thread every 500 ms and reports an empty text
 * once its countdown reaches zero. Other failures report an empty text at once. Writes run on the
 * UI thread and report the shared success JSON.
 */
package com.dalnezo.playcity.bridge.androidnative;

import static com.dalnezo.playcity.bridge.AndroidCommon.CallbackCPPFunction;
import static com.dalnezo.playcity.bridge.AndroidCommon.appActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dalnezo.playcity.bridge.utils.JSONUtils;

public final class AndroidNativeClipboard {

    /**
     * Recursive poll: each miss with a positive count reposts itself with the count minus one. A
     * start value of 20 therefore gives 21 checks, the last about 10.5 s after getString. Unlike
     * getString, it catches no exceptions.
     */
    private static void CheckStringFromClipboard(final int funcId, final int checkClipboardCount) {

        ClipboardManager clipboard = (ClipboardManager) appActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            if (checkClipboardCount > 0) {
                final Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CheckStringFromClipboard(funcId, checkClipboardCount - 1);
                    }
                };
                mainHandler.postDelayed(myRunnable, 500);

            } else {
                JSONObject r = new JSONObject();
                r.put("text", "");
                CallbackCPPFunction(funcId, JSONUtils.toObjectJSONString(r));
            }
            return;
        }

        ClipData pEditData = clipboard.getPrimaryClip();
        if(pEditData != null) {
            // Only the first item is read; an item that holds no text, such as a URI, gives a null
            // getText and falls through to the empty answer.
            if (pEditData.getItemCount() > 0) {
                final ClipData.Item originalItem = pEditData.getItemAt(0);
                final CharSequence originalItemText = originalItem.getText();
                if (originalItemText != null) {
                    final String pText = originalItemText.toString();

                    JSONObject r = new JSONObject();
                    r.put("text", pText);
                    CallbackCPPFunction(funcId, JSONUtils.toObjectJSONString(r));
                    return;
                }
            }
        }

        JSONObject r = new JSONObject();
        r.put("text", "");
        CallbackCPPFunction(funcId, JSONUtils.toObjectJSONString(r));
    }

    /**
     * Calls the native entry directly, so unlike AndroidCommon.callbackCPPFunction it is not held
     * back by the native-enabled flag. It answers with {"text": ...} and uses an empty string when
     * there is no activity, no clipboard service, no text or an exception.
     */
    public static void getString(final int funcId) {
        if (appActivity == null) {
            JSONObject r = new JSONObject();
            r.put("text", "");
            CallbackCPPFunction(funcId, JSONUtils.toObjectJSONString(r));
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) appActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {

                ClipData pEditData = clipboard.getPrimaryClip();
                if (pEditData == null) {
                    // clipboard may not be readable yet, poll it again later
                    final Handler mainHandler = new Handler(Looper.getMainLooper());

                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            CheckStringFromClipboard(funcId, 20);
                        }
                    };
                    // The first retry fires 500 ms later, with a budget of 20 further polls.
                    mainHandler.postDelayed(myRunnable, 500);

                    return;
                }
                if (pEditData.getItemCount() > 0) {
                    final ClipData.Item originalItem = pEditData.getItemAt(0);
                    if (originalItem != null) {
                        final CharSequence originalItemText = originalItem.getText();
                        if (originalItemText != null) {
                            final String pText = originalItemText.toString();

                            JSONObject r = new JSONObject();
                            r.put("text", pText);
                            CallbackCPPFunction(funcId, JSONUtils.toObjectJSONString(r));
                            return;
                        }
                    }
                }

                JSONObject r = new JSONObject();
                r.put("text", "");
                CallbackCPPFunction(funcId, JSONUtils.toObjectJSONString(r));

            } else {
                JSONObject r = new JSONObject();
                r.put("text", "");
                CallbackCPPFunction(funcId, JSONUtils.toObjectJSONString(r));
            }
        } catch (Exception e) {
            JSONObject r = new JSONObject();
            r.put("text", "");
            CallbackCPPFunction(funcId, JSONUtils.toObjectJSONString(r));
            e.printStackTrace();
        }
    }

    /**
     * When appActivity is null, no callback is sent at all. Otherwise the clip is set on the UI
     * thread, and success is reported from that same thread.
     */
    public static void setString(final String value, final int funcId) {

        if(appActivity == null) {
            return;
        }
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) appActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip               = ClipData.newPlainText("Copied Text", value);
                clipboard.setPrimaryClip(clip);
                CallbackCPPFunction(funcId, JSONUtils.getSuccessJSONString());
            }
        });

    }

}
