/*
 * Engine stand-in: what the C++ engine received through the bridge's native methods, in order.
 * The start command prints each call as it comes; tests read them.
 */
package org.cocos2dx.lib.host;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public final class NativeCalls {
    private static final List<String> calls = new ArrayList<>();
    private static final List<String> events = new ArrayList<>();
    static boolean print = false;

    static synchronized void call(String method, Object... args) {
        record(calls, method, args);
    }

    /** The events the SDKs send the engine (AndroidCommon.DispatchEvent) come at any time: kept apart from the jobs' calls. */
    static synchronized void event(String event, String json) {
        record(events, "AndroidCommon.DispatchEvent", event, json);
    }

    private static void record(List<String> into, String method, Object... args) {
        StringBuilder line = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? "" : ", ").append(args[i]);
        }
        into.add(line.append(')').toString());
        if (print) {
            System.out.println("native: " + line);
        }
    }

    /** Every call so far, as "Class.method(arg, arg)". */
    public static synchronized List<String> all() {
        return new ArrayList<>(calls);
    }

    /** Every call so far, once there are that many (or 5 s have passed): the answers come back from the server on the main looper. */
    public static List<String> await(int count) throws InterruptedException {
        for (int i = 0; i < 250 && all().size() < count; i++) {
            Hosts.pass(Duration.ofMillis(20));
        }
        return all();
    }

    /** The first call that starts so, once it has come; null if none in 5 s. */
    public static String await(String start) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            for (String call : all()) {
                if (call.startsWith(start)) {
                    return call;
                }
            }
            Hosts.pass(Duration.ofMillis(20));
        }
        return null;
    }

    /** Every event so far, as "AndroidCommon.DispatchEvent(event, json)". */
    public static synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    public static synchronized void clear() {
        calls.clear();
        events.clear();
    }
}
