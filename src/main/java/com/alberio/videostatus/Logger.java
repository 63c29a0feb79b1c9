/*
 * Sends error messages to logcat at error level through a LogPrinter, which is created lazily as a
 * LogcatPrinter on first use. When enabled is false, logError drops every message.
 */
package com.alberio.videostatus;

import android.util.Log;

public final class Logger {
    /** Whether or not logging is enabled. */
    public static boolean enabled = true;
    private static LogPrinter printer;

    public interface LogPrinter {
        void print(String tag, String msg);
    }

    static class LogcatPrinter implements LogPrinter {
        @Override
        public final void print(String tag, String msg) {
            Log.e(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (enabled) {
            if (printer == null) {
                printer = new LogcatPrinter();
            }
            printer.print(tag, msg);
        }
    }

}
