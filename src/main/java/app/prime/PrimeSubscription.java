package app.prime;

/** A prime subscription the store offers: its product id and price as the store shows it. */
public class PrimeSubscription {
    public final String productId;
    public final String price;

    public PrimeSubscription(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }
}
