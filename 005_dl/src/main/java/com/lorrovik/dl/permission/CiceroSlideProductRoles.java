/*
 * Holds one string constant, product.slide, for other code to reference.
 */
package com.lorrovik.dl.permission;

public final class CiceroSlideProductRoles {
    public static final String PRODUCT_SLIDE = "product.slide";
}
