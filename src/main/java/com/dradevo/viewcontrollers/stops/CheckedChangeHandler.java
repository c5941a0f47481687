package com.dradevo.viewcontrollers.stops;

import android.widget.CompoundButton;

import com.dradevo.sync_adapter.tables.QuestionConfig;

/**
 * Check-change listener whose kind picks the branch and so decides which type target must be.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    /**
     * target must be a QuestionConfig when kind is 0; a mismatch throws ClassCastException only
     * when the box is toggled. Other kinds do nothing.
     */
    public CheckedChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton arg, boolean arg2) {
        switch(this.kind) {
            case 0: {
                FailedReason.onQuestionCheckedChanged((QuestionConfig) target, arg,arg2);
                return;
            }
        }
    }
}
