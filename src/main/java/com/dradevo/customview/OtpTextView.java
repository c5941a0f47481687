/*
 * A four-digit code entry built from a row of equal-width TextView boxes with one transparent
 * number EditText stacked on top. The EditText holds the only copy of the code. Every text change
 * goes through the TextWatcher, which redraws all boxes with refreshItems and then passes the text
 * to the listener. The masking, success and error setters only change a flag and redraw, so the
 * box colour and mask follow the latest flags. setOTP and clearAll write to the EditText, so they
 * reach the listener the same way typing does.
 */
package com.dradevo.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-time-password field: one box per digit over a hidden EditText that takes the input. The
 * listener hears every change and, once all boxes are filled, the complete code. The boxes can
 * mask the digits and show a success or error state.
 */
public class OtpTextView extends FrameLayout {
    /**
     * Sets both the number of boxes and the EditText's length limit, so the text can have no more
     * characters than there are boxes.
     */
    private static final int OTP_LENGTH = 4;

    /**
     * Boxes in left-to-right order; box i shows character i of the EditText text, or nothing when
     * the text is shorter.
     */
    private final List<TextView> itemViews = new ArrayList<>();
    private final EditText otpChildEditText;
    private OTPListener otpListener;
    private boolean hideOTP;
    private boolean showSuccess;
    private boolean showError;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout itemsLayout = new LinearLayout(context);
        for (int i = 0; i < OTP_LENGTH; i++) {
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 gives each box an equal share of the row, so four boxes take a
            // quarter each.
            itemsLayout.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            itemViews.add(itemView);
        }
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        otpChildEditText = new EditText(context);
        otpChildEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter drops input past four characters, so the completion check below can
        // only match at exactly four.
        otpChildEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
        // Invisible but on top, so a tap on the boxes focuses it and opens the keyboard.
        otpChildEditText.setAlpha(0f);
        // Added after the box row, so it is drawn over the boxes and receives the taps on them.
        addView(otpChildEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        otpChildEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && otpListener != null) {
                otpListener.onInteractionListener();
            }
        });
        otpChildEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Redraws before the listener runs, so the boxes already show the new text when
                // the callbacks fire.
                refreshItems();
                if (otpListener != null) {
                    otpListener.onOTPTextChange(s.toString());
                    // Fires on every change that leaves exactly four characters, so setOTP("1234")
                    // gives both callbacks and deleting back to "123" gives only onOTPTextChange.
                    // With no listener set, the boxes still refresh.
                    if (s.length() == OTP_LENGTH) {
                        otpListener.onOTPComplete(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // First draw: four empty boxes with gray outlines.
        refreshItems();
    }

    private void refreshItems() {
        String otp = getOtp();
        // Error wins over success: with both flags set the outline is red, and it is gray only
        // when neither is set.
        int color = showError ? Color.RED : showSuccess ? Color.GREEN : Color.GRAY;
        for (int i = 0; i < itemViews.size(); i++) {
            TextView itemView = itemViews.get(i);
            // Example: text "12" gives "1", "2", "", "" in the four boxes; with hideOTP set it
            // gives a bullet in the first two boxes instead.
            itemView.setText(i < otp.length() ? (hideOTP ? "\u2022" : String.valueOf(otp.charAt(i))) : "");
            // A new outline drawable is made for each box on every redraw, so no drawable is
            // shared between boxes.
            GradientDrawable box = new GradientDrawable();
            box.setStroke(2, color);
            itemView.setBackground(box);
        }
    }

    public String getOtp() {
        return otpChildEditText.getText().toString();
    }

    public void setOTP(CharSequence otp) {
        // Goes through the TextWatcher like typing, so the listener hears this text too, and the
        // completion callback fires when it has four digits.
        otpChildEditText.setText(otp);
    }

    public void clearAll() {
        // Reported to the listener as an empty change.
        otpChildEditText.setText("");
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    public void setHideOTP(boolean hideOTP) {
        this.hideOTP = hideOTP;
        refreshItems();
    }

    public void showSuccess() {
        setShowSuccess(true);
    }

    public void showError() {
        setShowError(true);
    }

    /**
     * Clears both flags with a single redraw, back to gray.
     */
    public void resetState() {
        showSuccess = false;
        showError = false;
        refreshItems();
    }

    public void setShowSuccess(boolean showSuccess) {
        // Does not touch showError, so while an error is set the outline stays red after this
        // call.
        this.showSuccess = showSuccess;
        refreshItems();
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
        refreshItems();
    }
}
