/*
 * Engine stand-in: plays the C++ engine's part for the start command. It launches AppActivity
 * under Robolectric, then reads commands from standard input, one a line:
 *   <fully.qualified.Class> <method> [args...]  calls that public static method on the main thread
 *   wait <seconds>      lets posted and background work run (looper, clock and real time)
 *   alarm               the next scheduled alarm comes due and fires
 *   tap                 the user taps the newest notification
 *   network on|off      the default network comes or goes
 *   click <id name>     the user clicks that view, or the shown button of that text (e.g. an ad's "Close"),
 *                       on a showing dialog, else the top activity
 *   type <id name> <text>  the user types text into that view (a number picker: picks that entry)
 *   grant <permission>  the user allows that permission
 *   wechatpay cancel|fail  the WeChat app answers a pay request: the user cancelled, or it failed
 *   signin <qq|google|facebook> <id>|cancel  that app answers the pending sign-in
 *   wechat <code>|cancel  WeChat answers the sign-in request
 *   screenshot <file>   writes what the top activity and a showing dialog show as a PNG
 * An activity the app starts comes up on top; click, type and screenshot act on the top one. Each
 * native callback is printed as "native: Class.method(args)". The SDK's requests go to the
 * game-server stand-in (gameserver.GameServer), started here.
 */
package org.cocos2dx.lib.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;

import com.dalnezo.playcity.bridge.AndroidCommon;

import gameserver.GameServer;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private ActivityController<AppActivity> controller;
    /** The activities the app started, brought up as the host does, newest last. */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void play() throws Exception {
        NativeCalls.print = true;
        // Robolectric's clock (which the instrumented SDK reads as the wall clock) starts at the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        GameServer server = GameServer.startFor(RuntimeEnvironment.getApplication());
        // Granted at install on a device, as a normal permission the manifest asks for.
        Hosts.grant(Manifest.permission.ACCESS_NETWORK_STATE);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // The engine's native side is up once the activity has started: it says so to the bridge.
        AndroidCommon.setNativeEnabled();
        System.out.println("started: " + controller.get().getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            List<String> words = split(line.trim());
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            try {
                run(words);
            } catch (Throwable t) {
                Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
                System.out.println("error: " + cause);
            }
            shadowMainLooper().idle();
            top();
        }
        controller.pause().stop().destroy();
        server.stop();
    }

    private void run(List<String> words) throws Exception {
        String command = words.get(0);
        if (command.equals("wait")) {
            Hosts.pass(Duration.ofMillis((long) (Double.parseDouble(words.get(1)) * 1000)));
        } else if (command.equals("alarm")) {
            System.out.println(Hosts.fireNextAlarm() ? "alarm: fired" : "alarm: none scheduled");
        } else if (command.equals("tap")) {
            Intent intent = Hosts.tapNewestNotification();
            if (intent == null) {
                System.out.println("tap: no notification");
            } else if (intent.getComponent() != null && intent.getComponent().getClassName().equals(AppActivity.class.getName())) {
                controller.newIntent(intent);
                System.out.println("tap: opened AppActivity");
            }
        } else if (command.equals("network")) {
            Hosts.setNetwork(controller.get(), words.get(1).equals("on"));
        } else if (command.equals("click") || command.equals("type")) {
            View view = Hosts.find(top(), words.get(1));
            if (view == null) {
                System.out.println(command + ": no view " + words.get(1));
            } else if (command.equals("click")) {
                view.performClick();
            } else {
                Hosts.type(view, words.get(2));
            }
        } else if (command.equals("wechatpay")) {
            Hosts.wechatPayAnswer(words.get(1).equals("cancel") ? -2 : -1);
        } else if (command.equals("grant")) {
            Hosts.grant(words.get(1));
        } else if (command.equals("signin")) {
            if (!Hosts.signIn(controller.get(), words.get(1), words.get(2).equals("cancel") ? null : words.get(2))) {
                System.out.println("signin: no sign-in asked");
            }
        } else if (command.equals("wechat")) {
            Hosts.answerWechat(words.get(1).equals("cancel") ? null : words.get(1));
        } else if (command.equals("screenshot")) {
            List<View> windows = Hosts.windows(top());
            View view = windows.get(0);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View window : windows) {
                canvas.save();
                canvas.translate((view.getWidth() - window.getWidth()) / 2f, (view.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(words.get(1))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + words.get(1));
        } else {
            System.out.println("return: " + call(words.get(0), words.get(1), words.subList(2, words.size())));
        }
    }

    /** The activity the user sees: the newest started one still open (a singleTop one takes a new intent), else AppActivity. */
    private Activity top() throws ClassNotFoundException {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            boolean ours = intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
            Class<?> type = ours ? Class.forName(intent.getComponent().getClassName()) : null;
            ActivityController<? extends Activity> last = started.isEmpty() ? null : started.get(started.size() - 1);
            if (last != null && !last.get().isFinishing() && last.get().getClass() == type) {
                last.newIntent(intent);
            } else if (type != null && Activity.class.isAssignableFrom(type) && type != AppActivity.class) {
                started.add(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup());
            }
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isFinishing()) {
                return started.get(i).get();
            }
        }
        return controller.get();
    }

    /** Calls the public static method of that name and argument count, converting the words. */
    static Object call(String className, String name, List<String> args) throws Exception {
        for (Method method : Class.forName(className).getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = convert(args.get(i), types[i]);
                }
                return method.invoke(null, values);
            }
        }
        throw new NoSuchMethodException(className + "." + name + " with " + args.size() + " arguments");
    }

    private static Object convert(String word, Class<?> type) {
        if (type == int.class || type == Integer.class) return Integer.parseInt(word);
        if (type == long.class || type == Long.class) return Long.parseLong(word);
        if (type == float.class || type == Float.class) return Float.parseFloat(word);
        if (type == double.class || type == Double.class) return Double.parseDouble(word);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(word);
        return word;
    }

    /** Splits at spaces; "..." holds one argument with spaces or JSON, \" a quote inside it. */
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c == '\\' && i + 1 < line.length()) {
                    word.append(line.charAt(++i));
                } else if (c == '"') {
                    quoted = false;
                } else {
                    word.append(c);
                }
            } else if (c == '"') {
                quoted = true;
                word = word == null ? new StringBuilder() : word;
            } else if (c == ' ') {
                if (word != null) {
                    words.add(word.toString());
                }
                word = null;
            } else {
                word = (word == null ? new StringBuilder() : word).append(c);
            }
        }
        if (word != null) {
            words.add(word.toString());
        }
        return words;
    }
}
