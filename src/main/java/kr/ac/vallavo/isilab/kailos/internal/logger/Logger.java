package kr.ac.vallavo.isilab.kailos.internal.logger;

import android.util.Log;

import kr.ac.vallavo.isilab.kailos.KailosSdk;
import kr.ac.vallavo.isilab.kailos.LoggingBehavior;

/**
 * Logs only behaviors that KailosSdk has enabled (debug on and behavior in the set).
 */
public class Logger {
    private static final String LOG_TAG_BASE = "KailosSdk.";

    private final LoggingBehavior behavior;
    private final String tag;
    private final StringBuilder contents = new StringBuilder();

    public Logger(LoggingBehavior behavior, String tag) {
        this.behavior = behavior;
        this.tag = tag;
    }

    public void append(String string) {
        contents.append(string);
    }

    public void appendKeyValue(String key, Object value) {
        contents.append(key).append(": ").append(value).append('\n');
    }

    public void log() {
        log(behavior, tag, contents.toString());
        contents.setLength(0);
    }

    public static void log(LoggingBehavior behavior, String tag, String string) {
        if (KailosSdk.isLoggingBehaviorEnabled(behavior)) {
            Log.d(LOG_TAG_BASE + tag, string);
        }
    }

    public static void log(LoggingBehavior behavior, String tag, String format, Object... args) {
        if (KailosSdk.isLoggingBehaviorEnabled(behavior)) {
            Log.d(LOG_TAG_BASE + tag, String.format(format, args));
        }
    }
}
