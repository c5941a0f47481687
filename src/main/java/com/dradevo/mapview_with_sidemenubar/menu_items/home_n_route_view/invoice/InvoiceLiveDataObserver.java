package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice;

import androidx.lifecycle.Observer;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteList_Fragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan.WarehouseItemScanActivity;
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel;

// Shared observer; index selects which target handles the new value.
public final class InvoiceLiveDataObserver implements Observer {
    /**
     * Index fixes the type of the observed value as well as the target. It is String for 0,
     * Boolean for 1, 2 and 3, and AddStop_ResponseModel for 4. A value of another type fails its
     * cast when delivered.
     */
    public final int index;
    public final Object target;

    public InvoiceLiveDataObserver(Object target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int index = this.index;
        Object target = this.target;
        switch(index) {
            case 0: {
                InvoiceItemListActivity.onNewItemAdded(((InvoiceItemListActivity)target), ((String)value));
                return;
            }
            case 1: {
                RouteDetail_Activity.updateDeleteAddressButton(((RouteDetail_Activity)target), ((Boolean)value));
                return;
            }
            case 2: {
                RouteList_Fragment.setItemTouchHelperEnabled(((RouteList_Fragment)target), ((Boolean)value));
                return;
            }
            case 3: {
                NotesActivity.setProgressVisibility(((NotesActivity)target), ((Boolean)value));
                return;
            }
            case 4: {
                WarehouseItemScanActivity.onStopDetailsLoaded(((WarehouseItemScanActivity)target), ((AddStop_ResponseModel)value));
                return;
            }
        }
    }
}
