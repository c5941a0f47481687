package com.dradevo.customview;

/**
 * The Interface which emits the events
 */
public interface OTPListener {
    /**
     * Implementers must supply all three callbacks, because none has a default body.
     */
    void onInteractionListener ();
    void onOTPComplete (String otp);
    void onOTPTextChange (String text );
}
