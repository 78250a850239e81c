package app.alarm.helpers;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Answers whether the user bought "removecameraads", from the billing library's purchase record.
 */
public class AdRemovalChecker implements BillingProcessor.IBillingHandler {

    public BillingProcessor billing;

    public AdRemovalChecker(Context context) {
        billing = new BillingProcessor(context, null, this);
    }

    public boolean hasRemovedAds() {
        // The id must match the store's product id exactly; the library's purchase record is read
        // on every call.
        return billing.isPurchased("removecameraads");
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    /**
     * All billing callbacks are ignored, so no purchase state is cached here.
     */
    @Override
    public void onBillingInitialized() {
    }
}
