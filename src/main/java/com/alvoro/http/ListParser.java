/*
 * Parses the "data" array of a successful response into a List<T> with Gson. The array class is
 * passed in because T is erased at runtime.
 */
package com.alvoro.http;

import com.google.gson.Gson;
import com.library.threads.IResultList;
import com.library.utils.JsonUtil;
import com.library.utils.Logger;
import com.library.utils.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class ListParser<T> extends BaseTextResponse implements IResultList<T> {

    private List<T> mData;
    private Class<T[]> mCls;

    /**
     * cls is the array type of the element, e.g. Foo[].class for a List<Foo>.
     */
    public ListParser(Class<T[]> cls) {
        mCls = cls;
    }

    public void setData(List<T> data) {
        mData = data;
    }

    @Override
    public List<T> getData() {
        return mData;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        // The superclass call must come first, so that isSuccess below sees the parsed HTTP and
        // server codes.
        super.onSuccess(statusCode, responseString);
        
        if (isSuccess() && !StringUtil.isEmpty(responseString)) {
            // 接口返回data节点数据为数组
            try {
                JSONObject obj = new JSONObject(responseString);
                // getString throws when "data" is missing; the exception is logged and mData keeps
                // its previous value, null unless setData was called.
                String data = obj.getString("data");

                if (!StringUtil.isEmpty(data)) {
                    mData = JsonUtil.fromJsonArrayString(new Gson(), data, mCls);
                }
            } catch (Exception e) {
                Logger.w(getClass().getSimpleName(), e.getMessage());
            }
        }
    }
}
