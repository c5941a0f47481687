// Stand-in for com.rainbowprogressbar.RainbowProgressBar: an indeterminate horizontal progress bar.
package com.rainbowprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RainbowProgressBar extends ProgressBar {
    public RainbowProgressBar(Context context) {
        this(context, null);
    }

    public RainbowProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }
}
