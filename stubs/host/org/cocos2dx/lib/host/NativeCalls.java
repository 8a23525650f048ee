/*
 * Engine stand-in: what the C++ engine received through the bridge's native methods, in order.
 * The start command prints each call as it comes; tests read them.
 */
package org.cocos2dx.lib.host;

import java.util.ArrayList;
import java.util.List;

public final class NativeCalls {
    private static final List<String> calls = new ArrayList<>();
    static boolean print = false;

    static synchronized void call(String method, Object... args) {
        StringBuilder line = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? "" : ", ").append(args[i]);
        }
        calls.add(line.append(')').toString());
        if (print) {
            System.out.println("native: " + line);
        }
    }

    /** Every call so far, as "Class.method(arg, arg)". */
    public static synchronized List<String> all() {
        return new ArrayList<>(calls);
    }

    public static synchronized void clear() {
        calls.clear();
    }
}
