package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import androidx.lifecycle.Observer;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.BarcodesFragment;
import com.dradevo.mvvm.ui.shipment.ShipmentDetailActivity;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionViewModel;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.BaseAddPaymentMethodFragment;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;
import com.stripe.android.stripe3ds2.transaction.ChallengeResult;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.view.PaymentFlowActivity;

import java.util.ArrayList;

import result.FlowResult;
import sheet.SheetViewStateReceiver;

/* Forwards observed values to the handler selected by caseIndex. */
public final class ResultSwitchingObserver implements Observer {
    /**
     * Fixed at construction; it picks which handler every value delivered to this observer goes
     * to.
     */
    public final int caseIndex;
    /**
     * Must match the cast of the chosen branch. A wrong pairing only fails, with
     * ClassCastException, when the first value arrives.
     */
    public final Object target;

    public ResultSwitchingObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * The value is cast unchecked, so a null value reaches the handler as null.
     */
    @Override
    public final void onChanged(Object value) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // Indexes 9 and above, and negatives, reach the default branch, which expects a FlowResult
        // value.
        switch (caseIndex) {
            case 0:
                RouteDetail_Activity.updateStatusTextClickable((RouteDetail_Activity) target, (Boolean) value);
                return;
            case 1:
                BarcodesFragment.onBarcodesChanged((BarcodesFragment) target, (ArrayList) value);
                return;
            case 2:
                ShipmentDetailActivity.onDiscardVisibilityChanged((ShipmentDetailActivity) target, (Boolean) value);
                return;
            case 3:
                PaymentSession.c((PaymentSession) target, (PaymentSessionViewModel.NetworkState) value);
                return;
            case 4:
                GooglePayLauncherActivity.c((GooglePayLauncherActivity) target, (GooglePayLauncher.Result) value);
                return;
            case 5:
                PaymentLauncherConfirmationActivity.c((PaymentLauncherConfirmationActivity) target, (PaymentResult) value);
                return;
            case 6:
                BaseAddPaymentMethodFragment.d((BaseAddPaymentMethodFragment) target, (Boolean) value);
                return;
            // The target is cast to SheetViewStateReceiver rather than to an activity type, so any
            // object of that type is accepted for this index.
            case 7:
                PaymentSheetActivity.k((SheetViewStateReceiver) target, (PaymentSheetViewState) value);
                return;
            case 8:
                ChallengeActivity.f((ChallengeActivity) target, (ChallengeResult) value);
                return;
            default:
                PaymentFlowActivity.d((PaymentFlowActivity) target, (FlowResult) value);
                return;
        }
    }
}
