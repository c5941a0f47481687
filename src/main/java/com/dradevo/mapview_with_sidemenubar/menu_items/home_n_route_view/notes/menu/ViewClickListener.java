/*
 * Forwards a view click to one of two static handlers on SignatureFragment, passing along the
 * stored fragment and the clicked view. Kind 0 calls onOtpShowHideClick, and every other kind
 * calls onOtpClearClick.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final SignatureFragment fragment;

    public ViewClickListener(SignatureFragment signatureFragment, int i) {
        this.kind = i;
        this.fragment = signatureFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        SignatureFragment signatureFragment = this.fragment;
        switch (i) {
            case 0:
                SignatureFragment.onOtpShowHideClick(signatureFragment, view);
                return;
            default:
                SignatureFragment.onOtpClearClick(signatureFragment, view);
                return;
        }
    }
}
