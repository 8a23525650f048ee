/*
 * Holds one product's id, name and price in a mutable bean; the price stays the string the server
 * sent, so any number parsing or currency handling happens elsewhere.
 */
package com.zenratra.auth.model;

/** A product and its price, as the pay server lists them. */
public class ProductDetail {
    private String productId;
    private String name;
    private String price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
