/*
 * Covers Common's static bridge calls under Robolectric: flags, threading, device and manifest
 * info, clipboard, vibration, share and link intents, the store channel and values served by the
 * server. start sets the server's country and area code before the activity is created, so the geo
 * lookup that the activity starts receives them. stop clears the dev flag, which is static, and
 * stops the server. started reads the next intent the activity launched and unwraps share sheets,
 * so tests check the intent that is offered.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import com.dalnezo.playcity.bridge.AndroidCommon;

import gameserver.GameServer;

import org.cocos2dx.lib.host.Hosts;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CommonJobTest {
    private GameServer server;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        NativeCalls.clear();
        server = GameServer.startFor(RuntimeEnvironment.getApplication());
        // Must be set before the activity exists; the last test waits for this area code to come
        // back.
        server.config.country = "CN";
        server.config.areaCode = "86";
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void stop() {
        Common.setGameIsDev(false);
        server.stop();
    }

    /** The next intent the app started; a share sheet gives the intent it offers. */
    private Intent started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A chooser carries the real intent in EXTRA_INTENT.
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    @Test
    public void flagsReachTheBridgeAndRunnablesRunOnTheMainAndGLThreads() {
        Common.setGameIsDev(true);
        Common.setGameIsDebug(true);
        Common.setCppStart();
        // setGameIsDev shows up as AndroidCommon.isDev, while the other two flags live on Common.
        assertTrue(AndroidCommon.isDev && Common.game_is_debug_ && Common.cpp_start);

        StringBuilder ran = new StringBuilder();
        Common.runOnGLThread(() -> ran.append("gl"));
        Common.runOnMainThread(() -> ran.append("main "));
        // runOnMainThread runs at once from the test's main thread, but the GL runnable waits
        // until the main looper is idled.
        assertEquals("main ", ran.toString());
        shadowMainLooper().idle();
        assertEquals("main gl", ran.toString());
    }

    @Test
    public void systemInfoComesFromTheDeviceAndTheManifest() {
        assertEquals(activity.getPackageName(), Common.GetPackageName());
        assertEquals("1.0", Common.GetGameVersion());
        assertEquals(1, Common.GetGameVersionCode());
        assertEquals(Locale.getDefault().getLanguage(), Common.GetSystemLanguage());
        assertEquals(Build.VERSION.RELEASE, Common.GetSystemVersion());
        assertEquals(Build.MODEL, Common.GetSystemDevice());
        // A 36-character id, the same on every call.
        assertEquals(36, Common.getUniquePsuedoID().length());
        assertEquals(Common.getUniquePsuedoID(), Common.getUniquePsuedoID());
        assertTrue(Common.getSDCardPath("/saves").endsWith("/saves"));
        // The capture's date pattern is blank: every capture gets the same name.
        assertTrue(Common.getCaptureImgPath().endsWith("/DCIM/Camera/common.jpg"));
        assertFalse(Common.isAppOnBackground() || Common.isHarmonyOS() || Common.isBelowAndroidN());

        TimeZone zone = TimeZone.getDefault();
        // The default zone is restored before asserting, so a failed check leaves no changed zone
        // for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        boolean shanghai = Common.IsChinaTimeZone();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        boolean paris = Common.IsChinaTimeZone();
        TimeZone.setDefault(zone);
        assertTrue(shanghai && !paris);
        // The country it compares with is blank: a Chinese locale is not taken for China.
        Locale.setDefault(Locale.CHINA);
        assertFalse(Common.IsChinaLocale());
        // Resets to US rather than to the previous default.
        Locale.setDefault(Locale.US);

        assertTrue(Common.IsNetworkReachability() && Common.isInternetConnect());
        Hosts.setNetwork(activity, false);
        // With the network off, both the reachability check and the internet check report false.
        assertFalse(Common.IsNetworkReachability() || Common.isInternetConnect());
    }

    @Test
    public void clipboardTextIsReadAtOnceOrAnsweredWhenItComes() {
        Common.CopyToClipboard("soup");
        // The copy is posted to the main looper, so it must be idled before reading.
        shadowMainLooper().idle();
        assertEquals("soup", Common.GetStringFromClipboard());
        assertEquals(Collections.emptyList(), NativeCalls.all());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.clearPrimaryClip();
        // An empty clipboard answers "" at once and starts watching; a clip set 2 s later reaches
        // the engine within the next second.
        assertEquals("", Common.GetStringFromClipboard());
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "late"));
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("Common.HandleGetStringFromClipboard(late)"), NativeCalls.all());

        clipboard.clearPrimaryClip();
        Common.GetStringFromClipboard();
        // When no clip arrives within 11 seconds, the engine is answered with empty text.
        shadowMainLooper().idleFor(Duration.ofSeconds(11));
        assertEquals("Common.HandleGetStringFromClipboard()", NativeCalls.all().get(1));
    }

    @Test
    public void vibratorRunsThePatternAndHapticsGoThroughTheSurfaceView() {
        // The first four values form the pattern; the final -1 is not part of it.
        Common.RunVibrator(0, 100, 50, 100, -1);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertArrayEquals(new long[]{0, 100, 50, 100}, shadowOf(vibrator).getPattern());
        Common.StopVibrator();
        assertTrue(shadowOf(vibrator).isCancelled());

        assertTrue(Common.IsSupportVibrateAction());
        // The haptics reach the GL view on the UI thread (Robolectric records no haptic call with flags).
        Common.VibrateActionLight();
        Common.VibrateActionMedium();
        Common.VibrateActionHeavy();
        Common.VibrateActionSelected();
        // Idling runs the haptic calls posted to the UI thread; the test only checks that they run
        // without error.
        shadowMainLooper().idle();
    }

    @Test
    public void shareSheetsOfferTheFileOrTextAndFacebookNeedsItsApp() throws Exception {
        File image = new File(activity.getFilesDir(), "dish.png");
        // The file must not exist yet, or createNewFile returns false.
        assertTrue(image.createNewFile());
        Common.sendImageFile(image.getPath());
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The key of the image type is blank: the file goes out as any type.
        assertEquals("*/*", share.getType());
        // The image is shared through a content URI, not a file path.
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());

        Common.sendTxt("try my soup");
        assertEquals("try my soup", started().getStringExtra(Intent.EXTRA_TEXT));
        Common.share();
        // The share text ends with a store link that carries the package name.
        assertTrue(started().getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
        Common.sendEmail(image.getPath());
        Intent mail = started();
        assertEquals("image/jpg", mail.getType());
        assertEquals("content", mail.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        Common.flushCameraEnviroment(image.getPath());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(image.getPath()));

        // Makes starts of intents that no activity handles fail, so without the Facebook app
        // installed nothing is started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Common.shareToFacebook();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linksOpenTheirPagesAndMailGoesToTheBlankAddress() {
        Common.openUrl("https://weibo.example/1", "");
        assertEquals("https://weibo.example/1", started().getDataString());
        Common.shareToWeibo();
        // The Weibo share opens a fixed user page through the Weibo app scheme.
        assertEquals("sinaweibo://userinfo?uid=1000000001", started().getDataString());
        Common.comment(false);
        assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
        // comment(true) starts nothing; the next queued intent comes from updateAppVersion,
        // otherwise every later check would be off by one.
        Common.comment(true);
        Common.updateAppVersion();
        assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
        Common.getInstruction();
        // The instructions open a fixed terms page.
        assertEquals("https://www.apple.com/legal/internet-services/terms/site.html", started().getDataString());
        // The privacy policy's address is blank.
        Common.getPrivacyPolicy();
        assertEquals("", started().getDataString());
        Common.GoToAppSystemSetting();
        Intent settings = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        Common.ContactUs("2.1");
        Intent mail = started();
        // The version follows the channel name in the subject, and the two contact calls use
        // different titles.
        assertEquals("Cooking World (taptap-2.1)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[]{""}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Common.ContactUsWithMoreInfo("2.1", "uid 7");
        // The mail with more info is posted to the main thread, and it also copies the text to the
        // clipboard and shows a toast.
        shadowMainLooper().idle();
        mail = started();
        assertEquals("Cooking City (taptap-2.1)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("uid 7", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("uid 7", Common.GetStringFromClipboard());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        Common.showTotas("saved", 0);
        shadowMainLooper().idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // No extra intent was started by any call above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void channelIsTheManifestsStoreAndBlankNamesMatchNoStore() {
        // Both ways of reading the channel give the manifest's taptap.
        assertEquals("taptap", Common.getUmengChannel());
        assertEquals("taptap", Common.getUmengChannelByAndroid());
        assertTrue(Common.isTaptapChannel() && Common.CheckIsChinaChannel());
        assertFalse(Common.isHuaweiChannel() || Common.isGlobalHuaweiChannel() || Common.isMGChannel() || Common.isGooglePlayChannel());
        // A prefixed name such as cn_admob still maps to the AdMob type.
        assertEquals(Common.EEAdPlatformTypeType_Admob, Common.GetAdPlatformType("cn_admob"));
        assertEquals(Common.EAdPlatformType_Mobvista, Common.GetAdPlatformType("mobvista"));
        // A blank suffix matches every platform not named before it.
        assertEquals(Common.EAdPlatformType_Tapjoy, Common.GetAdPlatformType("adtopon"));
    }

    @Test
    public void sdkCallsAnswerTheServersGeoAndNoSignedInUser() throws Exception {
        // The area code stays null until the server's geo answer arrives; this polls for up to 2
        // s.
        for (int i = 0; i < 100 && Common.getAreaCode() == null; i++) {
            Hosts.pass(Duration.ofMillis(20));
        }
        assertEquals("86", Common.getAreaCode());
        // The online parameter is blank, and with nobody signed in both the QQ and the WeChat id
        // are empty.
        assertEquals("", Common.getOnlineParam("shop_open"));
        assertEquals(List.of("", ""), List.of(Common.GetQQUserId(), Common.GetWechatUserId()));
    }
}
