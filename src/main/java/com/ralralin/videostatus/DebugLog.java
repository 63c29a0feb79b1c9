/*
 * Gates error logging behind a static switch and sends each tag and message to a printer that
 * writes them to logcat at error level. The printer is created lazily on the first enabled call.
 */
package com.ralralin.videostatus;

import android.util.Log;

public final class DebugLog {
    /**
     * When false, logError returns without creating a printer or writing anything.
     */
    public static boolean enabled = true;
    private static LogPrinter printer;

    public static void logError(String tag, String message) {
        if (enabled) {
            if (printer == null) {
                printer = new LogcatPrinter();
            }

            printer.print(tag, message);
        }
    }

    static class LogcatPrinter implements LogPrinter {

        @Override
        public final void print(String tag, String message) {
            Log.e(tag, message);
        }
    }

    /**
     * Output target for log messages; LogcatPrinter is the only implementation used here.
     */
    public interface LogPrinter {
        void print(String tag, String message);
    }
}
