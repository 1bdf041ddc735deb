/*
 * Serializable address for data binding, giving its separate parts plus combined phone-and-name
 * and full-address strings.
 */
package com.alvoro.ui.interfaces.databinding;

import java.io.Serializable;

public interface IAddress extends Serializable {
    String getId();
    boolean isDefaultAddress();
    String getAdministrativeAddress();
    String getName();
    String getPhone();
    String getAddress();
    String getPhoneAndName();
    String getFullAddress();
}
