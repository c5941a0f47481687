// Stand-in for HyperLog's LogFormat (com.hypertrack.hyperlog): turns one log call into the stored
// line; the app's CustomLogMessageFormat overrides getFormattedLogMessage.
package com.hypertrack.hyperlog;

import android.content.Context;

public class LogFormat {
    private final String source;

    public LogFormat(Context context) {
        source = context.getPackageName();
    }

    /** The app's package name, passed to getFormattedLogMessage as source. */
    String getSource() {
        return source;
    }

    /**
     * logLevel is the level's name (DEBUG...), severity its android.util.Log priority, source the
     * app's package, time an ISO-8601 UTC time, context the calling thread's name.
     */
    public String getFormattedLogMessage(String logLevel, String severity, String source, String tag,
                                         String time, String context, String message) {
        return time + " | " + source + " | " + context + " | " + logLevel + "/" + tag + " : " + message;
    }
}
