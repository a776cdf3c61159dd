/*
 * Stand-in for the in-app billing helper and the store behind it, which can't be had here.
 * The store answers unpaid: setup succeeds and subscriptions are supported, the inventory holds
 * no purchase and a purchase flow fails as unpaid. Only a test's own call to payForTest makes the
 * store take payment for the SKUs it names and own them: queries and purchase flows then answer
 * them as purchased. Each answer goes straight to the caller's listener.
 */
package talvinor.maasss.talvinor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class IabHelper {

    public static final String ITEM_TYPE_SUBS = "subs";

    private static final Set<String> paidSkus = new HashSet<String>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: from now on the store has been paid for these SKUs, and for no others. */
    public static void payForTest(String... skus) {
        paidSkus.clear();
        paidSkus.addAll(Arrays.asList(skus));
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful"));
    }

    public boolean subscriptionsSupported() {
        return true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        for (String sku : paidSkus) {
            inventory.addPurchase(new Purchase(sku, ""));
        }
        listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refreshed"), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String developerPayload) {
        if (paidSkus.contains(sku)) {
            listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Purchased"),
                    new Purchase(sku, developerPayload));
        } else {
            listener.onIabPurchaseFinished(new IabResult(IabResult.UNPAID, "Payment not made"), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
