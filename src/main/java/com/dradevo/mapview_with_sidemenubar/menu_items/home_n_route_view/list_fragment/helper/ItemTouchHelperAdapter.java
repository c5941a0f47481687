package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.helper;

/**
 * Receives drag events from SimpleItemTouchHelperCallback, with adapter positions. That callback
 * never calls onItemDismiss because its onSwiped is empty, and it ignores the boolean returned by
 * onItemMove.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and <strong>not</strong> at the end of a "drop" event.<br/>
     * <br/>
     * <em>Implementations should call {@link androidx.recyclerview.widget.RecyclerView.Adapter#notifyItemMoved(int, int)} after
     * adjusting the underlying data to reflect this move.</em>
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition Then resolved position of the moved item.
     *
     * @see androidx.recyclerview.widget.RecyclerView.ViewHolder#getAdapterPosition()
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#notifyItemMoved(int, int)
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item has been dismissed by a swipe.<br/>
     * <br/>
     * <em>Implementations should call {@link androidx.recyclerview.widget.RecyclerView.Adapter#notifyItemRemoved(int)} after
     * adjusting the underlying data to reflect this removal.</em>
     *
     * @param position The position of the item dismissed.
     *
     * @see androidx.recyclerview.widget.RecyclerView.ViewHolder#getAdapterPosition()
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#notifyItemRemoved(int)
     */
    void onItemDismiss(int position);
}
