/*
 * Routes clicks on a view to one of two static handlers of PickupReturnItemsActivity.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan;

import android.view.View;

// The index selects which click handler of the activity is invoked.
public final class PickupReturnItemsClickListener implements View.OnClickListener {
	public final PickupReturnItemsActivity activity;
	public final int index;

	public PickupReturnItemsClickListener(PickupReturnItemsActivity pickupReturnItemsActivity, int i) {
		this.index = i;
		this.activity = pickupReturnItemsActivity;
	}

	@Override
	public final void onClick(View view) {
		int index = this.index;
		PickupReturnItemsActivity activity = this.activity;
		// Index 0 calls navigateBack; every other index, including unexpected ones, calls
		// resumeScannerOnClick.
		switch (index) {
			case 0:
				PickupReturnItemsActivity.navigateBack(activity, view);
				return;
			default:
				PickupReturnItemsActivity.resumeScannerOnClick(activity, view);
				return;
		}
	}
}
