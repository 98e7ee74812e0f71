// Stand-in for the Branch SDK (io.branch): it keeps what it is given and logs events to logcat; it sends nothing.
package io.branch.referral.util;

public class ContentMetadata {
    public String sku;
    public Double price;
    public CurrencyType currencyType;
    public BranchContentSchema contentSchema;

    public ContentMetadata setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public ContentMetadata setPrice(Double price, CurrencyType currencyType) {
        this.price = price;
        this.currencyType = currencyType;
        return this;
    }

    public ContentMetadata setContentSchema(BranchContentSchema schema) {
        this.contentSchema = schema;
        return this;
    }
}
