// Stand-in for the daimajia AndroidSwipeLayout library's SwipeLayout: the last child is the surface;
// a horizontal swipe toward an edge given to addDrag slides the surface aside to show that edge's view
// (open), a swipe back or close() slides it back; listeners hear each step.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    /** LayDown: the edge view stays put under the surface; PullOut: it slides in with the surface. */
    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge openEdge;
    private float downX;
    private boolean dragging;
    private boolean swipeEnabled = true;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** When false, a swipe does not open the layout; open() and close() still do. */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        placeViews();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        placeViews();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public boolean isOpen() {
        return openEdge != null;
    }

    /** Opens toward the edge, Right first, among the edges given to addDrag. */
    public void open(boolean smooth, boolean notify) {
        DragEdge edge = dragViews.containsKey(DragEdge.Right) ? DragEdge.Right
                : dragViews.isEmpty() ? null : dragViews.keySet().iterator().next();
        if (edge != null) open(edge, notify);
    }

    /**
     * smooth is ignored here and in open: the views jump to their places, where the library's
     * SwipeLayout animates the move, so onUpdate fires once with the final offset instead of along
     * the way.
     */
    public void close(boolean smooth, boolean notify) {
        if (openEdge == null) return;
        if (notify) for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        openEdge = null;
        placeViews();
        if (notify) for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onUpdate(this, 0, 0);
            l.onClose(this);
        }
    }

    private void open(DragEdge edge, boolean notify) {
        if (edge == openEdge) return;
        if (notify) for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
        openEdge = edge;
        placeViews();
        View surface = getSurfaceView();
        int left = surface == null ? 0 : (int) surface.getTranslationX();
        if (notify) for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onUpdate(this, left, 0);
            l.onOpen(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View rightView = dragViews.get(DragEdge.Right);
        if (rightView != null && rightView != getSurfaceView()) {
            int w = rightView.getMeasuredWidth();
            rightView.layout(right - left - w, rightView.getTop(), right - left, rightView.getBottom());
        }
        placeViews();
    }

    /** Surface and edge views by translation: closed, the surface covers the layout. */
    private void placeViews() {
        View surface = getSurfaceView();
        if (surface == null) return;
        for (Map.Entry<DragEdge, View> e : dragViews.entrySet()) {
            View v = e.getValue();
            if (v == surface) continue;
            boolean horizontal = e.getKey() == DragEdge.Left || e.getKey() == DragEdge.Right;
            int sign = e.getKey() == DragEdge.Left || e.getKey() == DragEdge.Top ? -1 : 1;
            float hidden = showMode == ShowMode.PullOut && e.getKey() != openEdge
                    ? sign * (horizontal ? v.getWidth() : v.getHeight()) : 0;
            if (horizontal) v.setTranslationX(hidden); else v.setTranslationY(hidden);
        }
        View open = openEdge == null ? null : dragViews.get(openEdge);
        int shift = open == null ? 0
                : openEdge == DragEdge.Left || openEdge == DragEdge.Top ? 1 : -1;
        boolean horizontal = openEdge == null || openEdge == DragEdge.Left || openEdge == DragEdge.Right;
        surface.setTranslationX(horizontal && open != null ? shift * open.getWidth() : 0);
        surface.setTranslationY(!horizontal && open != null ? shift * open.getHeight() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                dragging = false;
                // The swipe distance in pixels goes out as xvel and 0 as yvel, where the library
                // reports the release velocities.
                for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, dx, 0);
                if (Math.abs(dx) <= touchSlop) {
                    return performClick();
                }
                // Only a finished horizontal swipe opens or closes, and the surface stays still
                // during the move. The library's SwipeLayout drags the surface with the finger and
                // also opens Top and Bottom edges by swipe.
                DragEdge toward = dx < 0 ? DragEdge.Right : DragEdge.Left;
                if (openEdge != null && openEdge != toward) {
                    close(true, true);
                } else if (openEdge == null && dragViews.containsKey(toward)) {
                    open(toward, true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
