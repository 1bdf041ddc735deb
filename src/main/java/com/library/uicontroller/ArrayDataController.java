/*
 * Keeps a controller's items in its own ArrayList and remembers the container passed to wrap. wrap
 * must be called before subclasses use mRoot. It optionally inflates getLayoutId() into the root
 * and then calls init, so subclass init code can already find the inflated views. The data methods
 * only change the list; nothing here refreshes a view.
 */
package com.library.uicontroller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list controllers: holds the data list and the root view given to wrap().
 */
public abstract class ArrayDataController<T> {
    protected ViewGroup mRoot;
    protected List<T> mData = new ArrayList<>();

    /**
     * 绑定到root；getLayoutId()不为0时先把该布局加到root里，然后调用init
     *
     * @return 自己，调用者转换为具体的子类
     */
    public ArrayDataController<T> wrap(ViewGroup root) {
        mRoot = root;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // attachToRoot is true, so the layout's views become children of root itself.
            LayoutInflater.from(root.getContext()).inflate(layoutId, root, true);
        }
        init(root.getContext());
        return this;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {

    }

    public ViewGroup getRoot() {
        return mRoot;
    }

    public void setData(List<T> data) {
        // The elements are copied in, so later changes to the caller's list don't reach the
        // controller.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * @param first true加到最前面，false加到最后
     */
    public void appendData(List<T> data, boolean first) {
        if (data != null) {
            if (first) {
                mData.addAll(0, data);
            } else {
                mData.addAll(data);
            }
        }
    }

    public void appendData(T data, boolean first) {
        if (first) {
            mData.add(0, data);
        } else {
            mData.add(data);
        }
    }

    public void remove(T data) {
        // Removes only the first element that is equal by equals().
        mData.remove(data);
    }

    /**
     * 删除从start开始的count个数据，越界时不删除并返回false
     */
    public boolean remove(int start, int count) {
        if (start < 0 || count <= 0 || start + count > mData.size()) {
            return false;
        }
        // The subList view clears the range in place: with 5 items, start 2 and count 3 removes
        // indexes 2 to 4, while count 4 fails the check above.
        mData.subList(start, start + count).clear();
        return true;
    }

    public List<T> getData() {
        // Returns the live list, so a caller's edits change the controller's data.
        return mData;
    }

    /**
     * 越界时返回null
     */
    public T getData(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public int getDataSize() {
        return mData.size();
    }
}
