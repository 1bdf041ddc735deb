/*
 * Runs a three-level cascading picker over the WheelViews wheel_1, wheel_2 and wheel_3, plus a
 * TipController on tip_lay for loading, empty and error states. wrap must run first: it gives each
 * wheel an empty InnerAdapter and routes selections to onWheelItemSelected, which asks the
 * onGetSubList hook for each level's children and fills the following wheels. Data is fetched
 * through ApiRunnable: loadData stores the arguments, enableRequestData can veto the request,
 * onCall produces the result and onReturnData receives it. The error tip's retry reuses the stored
 * arguments, and mLoading drops new fetches while one is running.
 */
package com.alvoro.ui.base.uicontroller;

import android.content.Context;
import android.view.View;

import com.alvoro.R;
import com.alvoro.ui.uicontroller.TipController;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.library.threads.ApiRunnable;

import java.util.ArrayList;
import java.util.List;

public class WheelViewController<T extends IPickerViewData, ResponseData> {

    private View mRoot;
    private TipController mTip;
    private boolean mLoading;
    /**
     * Arguments of the last loadData call, reused by the error tip's retry.
     */
    private Object[] mParams;

    /**
     * The generic return type lets subclasses chain wrap without a cast; the layout must contain
     * wheel_1, wheel_2, wheel_3 and tip_lay.
     */
    public <controller extends WheelViewController<T, ResponseData>> controller wrap(View root) {
        mRoot = root;
        WheelView wheelView1 = mRoot.findViewById(R.id.wheel_1);
        wheelView1.setCyclic(false);
        wheelView1.setAdapter(new InnerAdapter(null));
        wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each wheel passes its own index as both panel and level, so level 0 asks for the
                // children of a wheel_1 item.
                onWheelItemSelected(0, index, 0);
            }
        });
        WheelView wheelView2 = mRoot.findViewById(R.id.wheel_2);
        wheelView2.setCyclic(false);
        wheelView2.setAdapter(new InnerAdapter(null));
        wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                onWheelItemSelected(1, index, 1);
            }
        });
        WheelView wheelView3 = mRoot.findViewById(R.id.wheel_3);
        wheelView3.setCyclic(false);
        wheelView3.setAdapter(new InnerAdapter(null));
        wheelView3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                onWheelItemSelected(2, index, 2);
            }
        });
        mTip = new TipController().wrap(mRoot.findViewById(R.id.tip_lay));
        mTip.setEmptyTip(R.mipmap.ic_empty_address, R.string.data_empty);
        mTip.setErrorTip(0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData(mParams);
            }
        });
        return (controller)this;
    }

    protected boolean enableRequestData(Context context, Object[] params) {
        return true;
    }

    protected ResponseData onCall(Context context, Object... params) {
        return null;
    }

    protected void onReturnData(ResponseData data) {

    }

    private void onWheelItemSelected(int panel, int index, int level) {
        // Fills every wheel after the selected one: e.g. picking index 2 on wheel_1 calls
        // onGetSubList(item, 0), puts the result on wheel_2 at index 0, then calls
        // onGetSubList(first wheel_2 item, 1) for wheel_3. A null sublist hides and empties all
        // later wheels and stops the loop. Reaching panel 3 also stops it, and since setData
        // ignores panel 3, a level-2 sublist goes nowhere.
        T t = getData(panel, index);
        List<T> array;
        while (true) {
            array = onGetSubList(t, level++);
            if (array != null) {
                setData(++panel, array);
            } else {
                // Clears every wheel after the current panel, since none of them has a parent item
                // any more.
                while (++panel < 3) {
                    setData(panel, null);
                }
            }
            t = getData(panel, 0);
            if (array == null || panel >= 3) {
                break;
            }
        }
    }

    /**
     *
     * @param panel 选择框
     * @param index 选择项
     */
    public T getData(int panel, int index) {
        // Null for an unknown panel, an empty wheel or an index outside the list.
        List<T> data = getArrayData(panel);
        if (data != null && index >= 0 && index < data.size()) {
            return data.get(index);
        }
        return null;
    }

    public T getSelectedData(int panel) {
        List<T> data = getArrayData(panel);
        // Reads the wheel's current index rather than the last selection callback, and returns
        // null when that index is outside the list.
        if (data != null) {
            WheelView wheelView = null;
            if (panel == 0) {
                wheelView = mRoot.findViewById(R.id.wheel_1);
            } else if (panel == 1) {
                wheelView = mRoot.findViewById(R.id.wheel_2);
            } else if (panel == 2) {
                wheelView = mRoot.findViewById(R.id.wheel_3);
            }
            if (wheelView != null) {
                int index = wheelView.getCurrentItem();
                if (index >= 0 && index < data.size()) {
                    return data.get(index);
                }
            }
        }
        return null;
    }

    public List<T> getArrayData(int panel) {
        List<T> data = null;
        InnerAdapter _adapter = null;
        if (panel == 0) {
            _adapter = (InnerAdapter) ((WheelView)mRoot.findViewById(R.id.wheel_1)).getAdapter();
        } else if (panel == 1) {
            _adapter = (InnerAdapter) ((WheelView)mRoot.findViewById(R.id.wheel_2)).getAdapter();
        } else if (panel == 2) {
            _adapter = (InnerAdapter) ((WheelView)mRoot.findViewById(R.id.wheel_3)).getAdapter();
        }
        // Returns the adapter's own list, not a copy, so changing it changes the wheel's items; an
        // unknown panel gives null.
        data = _adapter != null ? _adapter.mData : null;
        return data;
    }

    public void setPosition(int position1, int position2, int position3) {
        WheelView wheelView1 = mRoot.findViewById(R.id.wheel_1);
        // Walks down the wheels only while each is visible and each position is in range, stopping
        // at the first failed check; e.g. setPosition(1, 5, 0) with a 3-item sublist selects
        // wheel_1 item 1, fills wheel_2 at index 0 and leaves wheel_3 unchanged.
        if (wheelView1.getVisibility() == View.VISIBLE) {
            if (wheelView1.getAdapter() == null) {
                return;
            }
            int count = wheelView1.getAdapter().getItemsCount();
            if (position1 < 0 || position1 >= count) {
                return;
            }
            wheelView1.setCurrentItem(position1);
            // Levels 0 and 1 match the ones onWheelItemSelected uses for the same wheels.
            List<T> data = onGetSubList((T) wheelView1.getAdapter().getItem(position1), 0);
            WheelView wheelView2 = mRoot.findViewById(R.id.wheel_2);
            if (wheelView2.getVisibility() == View.VISIBLE && data != null) {
                setData(1, data);
                if (position2 < 0 || position2 >= data.size()) {
                    return;
                }
                wheelView2.setCurrentItem(position2);
                data = onGetSubList(data.get(position2), 1);
                WheelView wheelView3 = mRoot.findViewById(R.id.wheel_3);
                if (wheelView3.getVisibility() == View.VISIBLE && data != null) {
                    setData(2, data);
                    if (position3 < 0 || position3 >= data.size()) {
                        return;
                    }
                    wheelView3.setCurrentItem(position3);
                }
            }
        }
    }

    /**
     * The default null makes the picker single-level: any selection hides and empties wheel_2 and
     * wheel_3.
     */
    protected List<T> onGetSubList(T parent, int level) {
        return null;
    }

    /**
     * A null list hides and empties the wheel; a non-null list replaces its items and selects index 0. A panel
     * outside 0..2 is ignored.
     */
    public void setData(int panel, List<T> list) {
        WheelView wheelView = null;
        if (panel == 0) {
            wheelView = mRoot.findViewById(R.id.wheel_1);
        } else if (panel == 1) {
            wheelView = mRoot.findViewById(R.id.wheel_2);
        } else if (panel == 2) {
            wheelView = mRoot.findViewById(R.id.wheel_3);
        }
        if (wheelView != null) {
            if (list == null) {
                wheelView.setVisibility(View.GONE);
                ((InnerAdapter)wheelView.getAdapter()).setData(null);
            }else {
                wheelView.setVisibility(View.VISIBLE);
                ((InnerAdapter)wheelView.getAdapter()).setData(list);
                wheelView.setCurrentItem(0);
            }
        }
    }

    public void setData(List<T> panel1, List<T> panel2, List<T> panel3) {
        setData(0, panel1);
        setData(1, panel2);
        setData(2, panel3);
    }

    public void loadData(Object ... params){
        // Stored before fetching so that the error tip's retry repeats the same request.
        mParams = params;
        fetchData(params);
    }

    public Context getContext(){
        return mRoot.getContext();
    }

    private void fetchData(Object ... params) {
        // A call made while a request is in flight is dropped, not queued.
        if (mLoading) {
            return;
        }
        // The application context and the arguments are handed to ApiRunnable and read back with
        // getParam(0) and getParam(1).
        new ApiRunnable<ResponseData>(mRoot.getContext().getApplicationContext(), params) {

            @Override
            protected boolean onStart() {
                boolean continueRequest = enableRequestData(getParam(0), (Object[]) getParam(1));
                if (continueRequest) {
                    // The loading flag and the wait tip are set only when enableRequestData allows
                    // the request; the same flag is then returned to ApiRunnable.
                    mLoading = true;
                    mTip.showWaitTip();
                }
                return continueRequest;
            }

            @Override
            public ResponseData call() {
                Context context = getParam(0);
                return onCall(context, (Object[]) getParam(1));
            }

            @Override
            public void onComplete(ResponseData result) {
                // The tip is dismissed before onReturnData, so an empty or error tip that
                // onReturnData shows is not hidden straight away.
                mLoading = false;
                mTip.dismiss();
                onReturnData(result);
            }
        }.start();
    }

    public void showErrorTip(){
        mTip.showErrorTip();
    }

    public void showEmptyTip() {
        mTip.showEmpty();
    }

    /**
     * Copies incoming lists into its own ArrayList, so later changes to the caller's list do not
     * reach the wheel.
     */
    private class InnerAdapter implements WheelAdapter<T> {

        private List<T> mData = new ArrayList<>();

        public InnerAdapter(List<T> data) {
            if (data != null) {
                mData.addAll(data);
            }
        }

        public void setData(List<T> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }

        @Override
        public int getItemsCount() {
            return mData.size();
        }

        @Override
        public T getItem(int index) {
            // Throws IndexOutOfBoundsException for an index outside the list.
            return mData.get(index);
        }

        @Override
        public int indexOf(T o) {
            // Always -1, so the adapter never reports an item's position.
            return -1;
        }
    }
}
