package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.helper;

/**
 * SimpleItemTouchHelperCallback calls these only on view holders that implement this interface; it
 * silently skips all others.
 */
public interface ItemTouchHelperViewHolder {

    /**
      Called when the {@link androidx.recyclerview.widget.ItemTouchHelper.Callback} first registers an item as being moved or swiped.
     * Implementations should update the item view to indicate it's active state.
     */
    void onItemSelected();


    /**
      Called when the {@link androidx.recyclerview.widget.ItemTouchHelper.Callback} has completed the move or swipe, and the active item
     * state should be cleared.
     */
    void onItemClear();
}
