package com.dradevo.utility;

import android.content.Context;

import pa.e_2;

public class CustomLogMessageFormat extends e_2 {

    public CustomLogMessageFormat(Context context) {
        super(context);
    }

    @Override
    public String getFormattedLogMessage(String logLevel, String severity, String source ,String tag, String time, String context, String message) {
       return tag +" : "+logLevel+"/"+severity+" : "+message+" : "+source;
    }
}
