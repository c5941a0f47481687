/*
 * Forwards each frame of a ValueAnimator to a static handler on the owner class selected by kind,
 * passing along the animator so the handler can read its current value. Both fields are final, so
 * the owner and kind are fixed when the listener is built.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment;

import android.animation.ValueAnimator;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object owner;

    public AnimationUpdateHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object owner = this.owner;
        // Kind 0 expects an AddStopDetail_Activity owner; any other kind does nothing.
        switch (kind) {
            case 0:
                AddStopDetail_Activity.onAnimatorUpdate((AddStopDetail_Activity) owner, valueAnimator);
                return;
        }
    }
}
