/*
 * Formats each HyperLog entry as "tag : level/severity : message : source", so the time and
 * context arguments never appear in the output.
 */
package com.dradevo.utility;

import android.content.Context;

import com.hypertrack.hyperlog.LogFormat;

public class CustomLogMessageFormat extends LogFormat {

    public CustomLogMessageFormat(Context context) {
        super(context);
    }

    @Override
    public String getFormattedLogMessage(String logLevel, String severity, String source ,String tag, String time, String context, String message) {
       return tag +" : "+logLevel+"/"+severity+" : "+message+" : "+source;
    }
}
