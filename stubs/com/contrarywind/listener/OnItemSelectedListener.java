// Stand-in for Android-PickerView's WheelView (com.contrarywind): told the index the user moved the wheel to.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
