/*
 * Shows a one-column wheel picker of labelled values, built from a list of pairs and preset to a
 * chosen position. buildData hands the pairs to the WheelViewController loader, onCall turns them
 * into Entry items, and onReturnData fills the wheel or shows an error tip. When the dialog's
 * positive button is pressed, the selection goes to a callback held by a soft reference.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.dialogs.ButtomSlideOptionDialog;
import com.alvoro.ui.base.uicontroller.WheelViewController;
import com.contrarywind.interfaces.IPickerViewData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class SingleWheelController<T> extends WheelViewController<SingleWheelController.Entry<T>,List<SingleWheelController.Entry<T>>> implements ButtomSlideOptionDialog.OnViewClickListener {

    private int mInitPostion = 0;
    /**
     * Soft reference, so the callback can be reclaimed under memory pressure; a pick made after
     * that is ignored.
     */
    private SoftReference<DialogFactory.OnWheelPickResult> mCallback;


    /**
     * Pairs a value with the label that the picker displays through getPickerViewText.
     */
    public static class Entry<T> implements IPickerViewData {
        private T mValue;
        private String mLabel = "";

        public Entry(T value,String label){
            mValue = value;
            mLabel = label;
        }

        public T getValue(){
            return mValue;
        }

        @Override
        public String getPickerViewText() {
            return mLabel;
        }
    }

    @Override
    protected void onReturnData(List<Entry<T>> returnData) {
        if(returnData!=null){
            setData(returnData,null,null);
            // Only the first column gets data; it is preset to mInitPostion and the two empty
            // columns to 0.
            setPosition(mInitPostion,0,0);
        }else{
            showErrorTip();
        }
    }

    public void buildData(List<Pair<T,String>> pairs,int initPosition){
        // Stored before loading because onReturnData reads it once the entries are ready.
        mInitPostion = initPosition;
        loadData(pairs);
    }

    @Override
    public void onPosiviteClick(View view, ButtomSlideOptionDialog dialog) {
        DialogFactory.OnWheelPickResult callback = mCallback != null ? mCallback.get() : null;
        if(callback!=null){
            // The dialog's first parameter has to be a SingleWheelController; all three column
            // selections are passed on, though only the first column holds data.
            SingleWheelController wheelController = (SingleWheelController) dialog.getParams(0);
            callback.onPickResult(wheelController.getSelectedData(0),
                    wheelController.getSelectedData(1),
                    wheelController.getSelectedData(2));
        }
    }

    public void setCallback(DialogFactory.OnWheelPickResult<Entry<T>> callback) {
        this.mCallback = new SoftReference<DialogFactory.OnWheelPickResult>(callback);
    }

    @Override
    protected List<Entry<T>> onCall(Context context, Object... params) {
        // params[0] must be the pair list given to buildData; each pair's first becomes the value
        // and its second the label, in the same order.
        List<Pair<T,String>> list = (List<Pair<T, String>>) params[0];
        List<Entry<T>> rs = new ArrayList<>();
        for (Pair<T, String> pair : list) {
            rs.add(new Entry<T>(pair.first,pair.second));
        }
        return rs;
    }
}
