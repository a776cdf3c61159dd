/* Stand-in for the billing helper's purchase: a subscription the store was paid for (state 0). */
package talvinor.maasss.talvinor.util;

public class Purchase {

    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return 0;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase of " + sku;
    }
}
