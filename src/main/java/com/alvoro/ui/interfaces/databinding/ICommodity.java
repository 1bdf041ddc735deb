/*
 * Commodity for data binding, with display strings for name, cost, description and quantities,
 * plus the product id and a numeric price.
 */
package com.alvoro.ui.interfaces.databinding;

import java.io.Serializable;

public interface ICommodity extends Serializable {
    String getImageUrl();
    String getCommodityName();
    String getCostValue();
    String getDescription();
    String getQuantities();
    String getProductId();
    float getProductPrice();
}
