// Stand-in for HyperLog (com.hypertrack.hyperlog): a file logger. Each call at or above the log level
// goes to logcat and, formatted by the LogFormat, as one line to hyperlog.txt in the app's files dir,
// where getDeviceLogsAsStringList reads the lines back.
package com.hypertrack.hyperlog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class HyperLog {
    private static final String TAG = "HyperLog";
    private static File logFile;
    private static LogFormat logFormat;
    private static int logLevel = Log.WARN;

    private HyperLog() {
    }

    public static synchronized void initialize(Context context, LogFormat format) {
        logFile = new File(context.getFilesDir(), "hyperlog.txt");
        logFormat = format;
    }

    /** An android.util.Log priority (Log.VERBOSE = 2 ... Log.ASSERT = 7). */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String message) {
        log(Log.DEBUG, "DEBUG", tag, message);
    }

    public static void e(String tag, String message) {
        log(Log.ERROR, "ERROR", tag, message);
    }

    /** The stored lines, oldest first; empty before initialize or before the first line. */
    public static synchronized List<String> getDeviceLogsAsStringList() {
        if (logFile == null || !logFile.exists()) return new ArrayList<>();
        try {
            return new ArrayList<>(Files.readAllLines(logFile.toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + logFile, e);
            return new ArrayList<>();
        }
    }

    private static synchronized void log(int priority, String levelName, String tag, String message) {
        if (priority < logLevel) return;
        Log.println(priority, tag, message);
        if (logFile == null) return;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String line = logFormat.getFormattedLogMessage(levelName, String.valueOf(priority), logFormat.getSource(),
                tag, iso.format(new Date()), Thread.currentThread().getName(), message);
        try (FileWriter out = new FileWriter(logFile, StandardCharsets.UTF_8, true)) {
            out.write(line.replace('\n', ' ') + "\n");
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + logFile, e);
        }
    }
}
