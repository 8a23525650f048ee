/*
 * Builds ACTION_SEND intents and opens them from the shared app activity. shareFile and shareText
 * open them through the system chooser, catch any failure so that ok stays false, and then always
 * end in answer, which reports the outcome to the engine. shareToFacebook skips the chooser, aims
 * at one package and reports nothing, so its exceptions reach the caller.
 */
package com.dalnezo.playcity.bridge.androidnative;

import static com.dalnezo.playcity.bridge.AndroidCommon.appActivity;
import static com.dalnezo.playcity.bridge.AndroidCommon.callbackCPPFunction;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.dalnezo.playcity.bridge.utils.JSONUtils;

import java.io.File;

/**
 * Shares files and text through Android's share sheet. Where a funcId above 0 is given, the
 * engine hears {"result":true|false} through callbackCPPFunction once the sheet opened or failed.
 */
public final class AndroidNativeShareBridge {

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    /** json: {"filepath": path, "mimetype": type (default any)}. */
    public static void shareFile(String json, int funcId) {
        boolean ok = false;
        try {
            JSONObject param = JSONUtils.toObject(json);
            File file = new File(param.getString("filepath"));
            String type = param.getString("mimetype");
            // The file is exposed as a content URI under the authority of the app's package name
            // plus ".fileprovider", so a provider with that authority must be declared. A file
            // outside the provider's configured paths makes getUriForFile throw, which lands in
            // the catch and reports false.
            Uri uri = FileProvider.getUriForFile(appActivity, appActivity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(type == null ? "*/*" : type);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this flag the receiving app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            appActivity.startActivity(Intent.createChooser(intent, null));
            // ok only becomes true after startActivity returned, so it means the chooser opened,
            // not that the user shared anything.
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        answer(funcId, ok);
    }

    /** json: {"text": text}. */
    public static void shareText(String json, int funcId) {
        boolean ok = false;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, JSONUtils.toObject(json).getString("text"));
            appActivity.startActivity(Intent.createChooser(intent, null));
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        answer(funcId, ok);
    }

    /** Opens the Facebook app's share screen; throws ActivityNotFoundException where it is not installed. */
    public static void shareToFacebook(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(FACEBOOK_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        appActivity.startActivity(intent);
    }

    /**
     * A funcId of 0 or below means the engine wants no callback.
     */
    private static void answer(int funcId, boolean ok) {
        if (funcId > 0) {
            callbackCPPFunction(funcId, ok ? JSONUtils.getSuccessJSONString() : JSONUtils.getFailedJSONString());
        }
    }
}
