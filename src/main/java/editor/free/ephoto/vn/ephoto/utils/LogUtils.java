/*
 * Thin static layer over android.util.Log. log and debug both write at debug level, verbose and
 * logData both write at verbose, and info writes at info. Callers pick a name by purpose, while
 * the level alone decides filtering.
 */
package editor.free.ephoto.vn.ephoto.utils;

import android.util.Log;

/**
 * Static logging helpers over android.util.Log. Every method takes a tag and a message; they
 * differ only in the log level they write at.
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * General log line, written at debug level.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    /**
     * Dumps of stored or received data (advertise settings and the like), written at verbose
     * level so they can be filtered out of the general log.
     */
    public static void logData(String tag, String msg) {
        Log.v(tag, msg);
    }
}
