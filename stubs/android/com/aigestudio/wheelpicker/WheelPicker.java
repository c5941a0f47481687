// Stand-in for the aigestudio WheelPicker library's WheelPicker: a plain text view showing the items
// around the current one (current in the middle); a vertical swipe moves by whole items and reports
// the item it stops on to the OnItemSelectedListener. setSelectedItemPosition moves without reporting.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends TextView {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<?> data = new ArrayList<>();
    private int selectedItemPosition;
    private int currentItemPosition;
    private int visibleItemCount = 7;
    private OnItemSelectedListener onItemSelectedListener;
    private float downY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public List<?> getData() {
        return data;
    }

    /** New data starts at its first item. */
    public void setData(List<?> data) {
        this.data = data;
        selectedItemPosition = 0;
        currentItemPosition = 0;
        showItems();
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        showItems();
    }

    /** The position set last by setSelectedItemPosition. */
    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /** The position the wheel shows now. */
    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /**
     * The animated flag is ignored: the position changes at once and showItems redraws, where the
     * library's WheelPicker can scroll there smoothly.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        position = Math.min(Math.max(position, 0), Math.max(data.size() - 1, 0));
        selectedItemPosition = position;
        currentItemPosition = position;
        showItems();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void showItems() {
        StringBuilder text = new StringBuilder();
        int half = visibleItemCount / 2;
        for (int i = currentItemPosition - half; i <= currentItemPosition + half; i++) {
            if (i < 0 || i >= data.size()) continue;
            if (text.length() > 0) text.append('\n');
            text.append(i == currentItemPosition ? "[ " + data.get(i) + " ]" : String.valueOf(data.get(i)));
        }
        setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            int itemHeight = Math.max(getLineHeight(), 1);
            int steps = Math.round((downY - event.getY()) / itemHeight);
            int position = Math.min(Math.max(currentItemPosition + steps, 0), data.size() - 1);
            if (steps != 0) {
                currentItemPosition = position;
                showItems();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(position), position);
                }
            }
        }
        return true;
    }
}
