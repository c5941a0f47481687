package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment;

import androidx.lifecycle.Observer;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity$onCreate$2;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionViewModel;
import com.stripe.android.model.BankStatuses;
import com.stripe.android.paymentsheet.paymentdatacollection.CardDataCollectionFragment;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.stripe3ds2.transaction.ChallengeAction;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.view.AddPaymentMethodActivityStarter;
import com.stripe.android.view.AddPaymentMethodFpxView;
import com.stripe.android.view.PaymentMethodsActivity;

/* Forwards observed values to the handler selected by caseIndex. */
public final class SwitchingObserver implements Observer {
    /**
     * Chooses the branch in onChanged. It is fixed at construction, so an instance always routes
     * to the same handler.
     */
    public final int caseIndex;
    /**
     * Must be of the type that the chosen branch casts to. A mismatch throws ClassCastException on
     * the first delivered value, not at construction.
     */
    public final Object target;

    public SwitchingObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * The value is cast without any check. A null value passes the cast and reaches the handler as
     * null.
     */
    @Override
    public final void onChanged(Object value) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // Index 7 and every unlisted value, including negatives, fall through to the default
        // branch.
        switch (caseIndex) {
            case 0:
                RouteDetail_Activity.updateDiscardButton((RouteDetail_Activity) target, (Boolean) value);
                return;
            case 1:
                NotesActivity$onCreate$2.showErrorMessage((NotesActivity) target, (Integer) value);
                return;
            case 2:
                PaymentSession.b((PaymentSession) target, (PaymentSessionViewModel.FetchCustomerResult) value);
                return;
            case 3:
                CardDataCollectionFragment.e((CardDataCollectionFragment) target, (Boolean) value);
                return;
            case 4:
                BaseSheetActivity.e((BaseSheetActivity) target, (Boolean) value);
                return;
            case 5:
                ChallengeActivity.c((ChallengeActivity) target, (ChallengeAction) value);
                return;
            case 6:
                AddPaymentMethodFpxView.a((AddPaymentMethodFpxView) target, (BankStatuses) value);
                return;
            default:
                PaymentMethodsActivity.c((androidx.activity.result.d_2) target, (AddPaymentMethodActivityStarter.Args) value);
                return;
        }
    }
}
