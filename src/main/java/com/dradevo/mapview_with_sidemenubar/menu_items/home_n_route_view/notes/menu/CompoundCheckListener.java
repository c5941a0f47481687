/*
 * Routes a compound button's checked change to one of two static handlers, chosen by the kind
 * fixed at construction. Kind 0 casts the target to QuestionConfig and calls
 * QuestionsFragment.onCheckBoxChecked. Any other kind casts it to StartEndLocationActivity and
 * calls onSwitchChanged. The button and its new state pass through unchanged.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu;

import android.widget.CompoundButton;

import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.StartEndLocationActivity;
import com.dradevo.sync_adapter.tables.QuestionConfig;

public final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CompoundCheckListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.kind;
        Object obj = this.target;
        // A target whose type does not fit its kind throws ClassCastException on the first change.
        switch (i) {
            case 0:
                QuestionsFragment.onCheckBoxChecked((QuestionConfig) obj, compoundButton, isChecked);
                return;
            default:
                StartEndLocationActivity.onSwitchChanged((StartEndLocationActivity) obj, compoundButton, isChecked);
                return;
        }
    }
}
