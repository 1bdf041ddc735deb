/*
 * Baby profile for data binding that extends IUser and adds ids, state, age, type and a writable
 * selection flag.
 */
package com.alvoro.ui.interfaces.databinding;

import java.io.Serializable;

public interface IBaby extends IUser,Serializable {
    String getBabyId();
    String getGroupId();
    String getStateStr();
    String getAge();
    String getMonths();
    int getType();
    void setSelected(boolean selected);
    boolean isSelected();
}
