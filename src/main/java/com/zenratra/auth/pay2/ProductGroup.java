/*
 * Holds a group id plus an optional product array; PayManager uses only the group id, which it
 * passes to the client and to the version upload.
 */
package com.zenratra.auth.pay2;

import com.zenratra.auth.model.Product;

public class ProductGroup {
    private String groupId;
    /**
     * Remains null with the one-argument constructor until setProducts is called.
     */
    private Product[] products;

    public ProductGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public Product[] getProducts() {
        return products;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setProducts(Product[] products) {
        this.products = products;
    }

    public ProductGroup(String groupId, Product[] products) {
        this.groupId = groupId;
        this.products = products;
    }
}
