/*
 * Routes a compound button's checked change to one of two static handlers, chosen by the kind
 * fixed at construction. Kind 0 casts the target to QuestionConfig and calls
 * SignatureFragment.onCheckChanged. Any other kind casts it to DeveloperSetting_Fragment and calls
 * onLoggingSwitchChanged. The button and its new state pass through unchanged.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu;

import android.widget.CompoundButton;

import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.DeveloperSetting_Fragment;
import com.dradevo.sync_adapter.tables.QuestionConfig;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ToggleCheckListener(Object obj, int i) {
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
                SignatureFragment.onCheckChanged((QuestionConfig) obj, compoundButton, isChecked);
                return;
            default:
                DeveloperSetting_Fragment.onLoggingSwitchChanged((DeveloperSetting_Fragment) obj, compoundButton, isChecked);
                return;
        }
    }
}
