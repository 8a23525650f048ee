/*
 * Checks that TapTapManager asks a local GameServer for the latest version and shows an update
 * dialog only when that version is above 1. The dialog is cancelable when the update is optional
 * and stays on screen when it is forced. Each test builds the activity, starts the server on its
 * application and stops it afterwards. TapUpdates.setLatest sets the version and whether it is
 * forced before the manager is called.
 */
package com.dalnezo.playcity.bridge.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import gameserver.GameServer;
import gameserver.TapUpdates;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.Hosts;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TapTapJobTest {
    private GameServer server;

    @Before
    public void start() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        server = GameServer.startFor(activity.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The update server's answer comes back on the main looper. */
    private static AlertDialog awaitDialog() throws InterruptedException {
        // Polls at most 50 times, passing 20 ms each, so about 1 s in all. It returns null when no
        // dialog came, which is how the first test proves that none was shown.
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Hosts.pass(Duration.ofMillis(20));
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void forcedUpdateCheckShowsNothingWithoutANewVersionAndAStayingDialogWithOne() throws Exception {
        // With a latest version of 1, neither init nor the forced check shows a dialog; raising it
        // to 2 below does.
        TapUpdates.setLatest(1, true);
        TapTapManager.init();
        TapTapManager.checkForceUpdate();
        assertNull(awaitDialog());

        TapUpdates.setLatest(2, true);
        TapTapManager.checkForceUpdate();
        AlertDialog dialog = awaitDialog();
        // The forced dialog cannot be cancelled, and pressing its positive button leaves it on
        // screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void initOffersAnOptionalUpdateThatCanBeCancelled() throws Exception {
        TapUpdates.setLatest(2, false);
        TapTapManager.init();
        AlertDialog dialog = awaitDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal needs 20 ms passed before the dialog reports itself hidden; the cancel is
        // also logged under the TapTapManager tag.
        Hosts.pass(Duration.ofMillis(20));
        assertFalse(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("TapTapManager").stream().anyMatch(log -> log.msg.equals("update game cancel")));
    }

    @Test
    public void initTwiceOffersTheUpdateOnce() throws Exception {
        TapUpdates.setLatest(2, false);
        TapTapManager.init();
        TapTapManager.init();
        // One second gives both init calls time to answer, yet only a single dialog is ever shown.
        Hosts.pass(Duration.ofSeconds(1));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
