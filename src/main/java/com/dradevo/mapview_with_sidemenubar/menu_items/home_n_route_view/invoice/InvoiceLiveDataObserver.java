package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteList_Fragment;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity$onCreate$2;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan.WarehouseItemScanActivity;
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel;
import com.stripe.android.model.Address;
import com.stripe.android.paymentsheet.paymentdatacollection.CardDataCollectionFragment;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.stripe3ds2.transaction.ChallengeRequestResult;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.view.AddPaymentMethodActivity;
import com.stripe.android.view.PaymentAuthWebViewActivity;

import td.i_2;

// Shared observer; index selects which target handles the new value.
public final class InvoiceLiveDataObserver implements Observer {
    /**
     * Index fixes the type of the observed value as well as the target. It is String for 0 and
     * Boolean for 1, 2, 3, 6 and the default. A value of another type fails its cast when
     * delivered.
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
                NotesActivity$onCreate$2.setProgressVisibility(((NotesActivity)target), ((Boolean)value));
                return;
            }
            case 4: {
                WarehouseItemScanActivity.onStopDetailsLoaded(((WarehouseItemScanActivity)target), ((AddStop_ResponseModel)value));
                return;
            }
            case 5: {
                CardDataCollectionFragment.f(((CardDataCollectionFragment)target), ((Address)value));
                return;
            }
            case 6: {
                BaseSheetActivity.h(((BaseSheetActivity)target), ((Boolean)value));
                return;
            }
            // Case 7 targets an ImageView, not the fragment, and takes a Bitmap.
            case 7: {
                ChallengeFragment.h(((ImageView)target), ((Bitmap)value));
                return;
            }
            case 8: {
                ChallengeFragment.d(((ChallengeFragment)target), ((ChallengeRequestResult)value));
                return;
            }
            case 9: {
                AddPaymentMethodActivity.c(((AddPaymentMethodActivity)target), ((i_2)value));
                return;
            }
            // Covers 10 and any index not listed above.
            default: {
                PaymentAuthWebViewActivity.c(((PaymentAuthWebViewActivity)target), ((Boolean)value));
                return;
            }
        }
    }
}
