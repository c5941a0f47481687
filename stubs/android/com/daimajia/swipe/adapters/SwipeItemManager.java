// Stand-in for the daimajia AndroidSwipeLayout library's item manager of a swipe adapter (the
// adapter's mItemManger): remembers which rows are open by position and, in Mode.Single, closes the
// other rows when one opens.
package com.daimajia.swipe.adapters;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeItemManager implements SwipeLayout.SwipeListener {
    private final RecyclerSwipeAdapter<?> adapter;
    private final Map<SwipeLayout, Integer> shownLayouts = new HashMap<>();
    private final Set<Integer> openPositions = new HashSet<>();
    private Attributes.Mode mode = Attributes.Mode.Multiple;

    SwipeItemManager(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public Attributes.Mode getMode() {
        return mode;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(shownLayouts.keySet())) layout.close(false, false);
    }

    /** Ties the row's SwipeLayout to its position and opens or closes it as that position was left. */
    public void bind(View itemView, int position) {
        SwipeLayout layout = itemView.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (layout == null) throw new IllegalStateException("no SwipeLayout found in the row");
        if (!shownLayouts.containsKey(layout)) layout.addSwipeListener(this);
        shownLayouts.put(layout, position);
        if (openPositions.contains(position)) layout.open(false, false); else layout.close(false, false);
    }

    public void removeShownLayouts(SwipeLayout layout) {
        if (shownLayouts.remove(layout) != null) layout.removeSwipeListener(this);
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(shownLayouts.keySet())) layout.close(true, true);
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        if (mode != Attributes.Mode.Single) return;
        for (SwipeLayout other : new ArrayList<>(shownLayouts.keySet())) {
            if (other != layout) other.close(true, true);
        }
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        Integer position = shownLayouts.get(layout);
        if (position != null) openPositions.add(position);
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
        openPositions.remove(shownLayouts.get(layout));
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }
}
