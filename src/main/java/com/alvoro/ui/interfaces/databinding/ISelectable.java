/*
 * Item with a checkbox visibility flag and a selection flag that can be both set and read.
 */
package com.alvoro.ui.interfaces.databinding;

public interface ISelectable {
    boolean isCheckboxVisiable();
    void setSelected(boolean selected);
    boolean isSelected();
}
