/*
 * Checks two generated data-binding layouts by inflating them detached, binding a value through
 * the untyped setVariable, forcing the pending bindings and reading the views back. The address
 * test compares a bound item with one that has no variable set, so both branches of the default
 * mark's visibility are covered. The picture-slot test records which handler method each clicked
 * button reaches and with which view.
 */
package com.alvoro.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.alvoro.R;
import com.alvoro.bean.AddressBean;
import com.alvoro.ui.interfaces.databinding.ISelectPic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListItemBindingTest {

    /**
     * The FrameLayout is only a parent for layout params: with attachToRoot false the root is not
     * added to it, and the returned binding owns that root view.
     */
    private ViewDataBinding inflate(int layout) {
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
    }

    @Test
    public void addressItemShowsBeanFields() {
        AddressBean address = new AddressBean();
        address.setName("Li Lei");
        address.setPhone("13800000000");
        address.setAddress("Renmin Road 1");
        address.setDefault(true);

        ViewDataBinding binding = inflate(R.layout.list_item_address);
        // 12 is the IAddress variable id
        binding.setVariable(12, address);
        // Bindings are applied lazily; without this call the views would still hold the layout's
        // initial values when the asserts read them.
        binding.executePendingBindings();

        // Nothing is bound here, so the layout's expressions evaluate against a null address.
        ViewDataBinding empty = inflate(R.layout.list_item_address);
        empty.executePendingBindings();

        ViewGroup root = (ViewGroup) binding.getRoot();
        // The children are read by index, so reordering the layout's first three children breaks
        // these asserts; the first one joins name and phone with two spaces.
        assertEquals("Li Lei  13800000000", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("Renmin Road 1", ((TextView) root.getChildAt(1)).getText().toString());
        // The default mark shows for a default address and stays hidden while no address is bound.
        assertEquals(View.VISIBLE, root.getChildAt(2).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) empty.getRoot()).getChildAt(2).getVisibility());
    }

    @Test
    public void picSlotClicksReachSelectPicHandler() {
        final List<String> calls = new ArrayList<>();
        ISelectPic handler = new ISelectPic() {
            @Override
            public void selectPicBtnClick(View view) {
                // Recording the id along with the method name proves each button is wired to the
                // right method and passes itself as the argument.
                calls.add("select:" + view.getId());
            }

            @Override
            public void delPicBtnClick(View view) {
                calls.add("del:" + view.getId());
            }
        };
        ViewDataBinding binding = inflate(R.layout.select_pic_layout);
        // 22 is the ISelectPic variable id
        binding.setVariable(22, handler);
        binding.executePendingBindings();

        binding.getRoot().findViewById(R.id.pick_pic_btn_second).performClick();
        binding.getRoot().findViewById(R.id.del_pic_btn_third).performClick();

        assertEquals(2, calls.size());
        assertEquals("select:" + R.id.pick_pic_btn_second, calls.get(0));
        assertEquals("del:" + R.id.del_pic_btn_third, calls.get(1));
    }
}
