/*
 * Reuses one androidx Observer class for two screens: the caseIndex chosen at construction decides
 * which static handler receives the stored target and each emitted value.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import androidx.lifecycle.Observer;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity;

/* Forwards observed values to the handler selected by caseIndex. */
public final class SwitchingObserver implements Observer {
    public final int caseIndex;
    /**
     * Must be a RouteDetail_Activity for index 0 or a NotesActivity for index 1; the cast happens
     * only when a value arrives.
     */
    public final Object target;

    public SwitchingObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // Index 2 and every unlisted value, including negatives, do nothing.
        switch (caseIndex) {
            case 0:
                RouteDetail_Activity.updateDiscardButton((RouteDetail_Activity) target, (Boolean) value);
                return;
            case 1:
                NotesActivity.showErrorMessage((NotesActivity) target, (Integer) value);
                return;
        }
    }
}
