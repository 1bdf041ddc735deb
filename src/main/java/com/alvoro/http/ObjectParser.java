/*
 * Parses the "data" node of a successful response into one object of the given class with Gson. If
 * that class is String, the raw "data" text is stored instead. As in ListParser, the superclass
 * parses the codes before the data.
 */
package com.alvoro.http;

import com.google.gson.Gson;
import com.library.utils.StringUtil;

import java.util.Map;

import org.json.JSONObject;

public class ObjectParser<T> extends BaseTextResponse {

    private T mData;
    private Class<T> mCls;

    private boolean mReplaceField;
    private Map<String, String> mMaps;

    public ObjectParser(Class<T> cls) {
        mCls = cls;
    }
    
    public ObjectParser(Class<T> cls, boolean replaceField) {
        mCls = cls;
        mReplaceField = replaceField;
    }
    
    public void setReplaceFieldMap(Map<String, String> maps){
        mMaps = maps;
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        // Must precede the isSuccess check, which depends on the codes parsed in the superclass.
        super.onSuccess(statusCode, responseString);
        
        if (isSuccess() && !StringUtil.isEmpty(responseString)) {
            // 接口返回data节点数据为对象
            try {
                JSONObject obj = new JSONObject(responseString);
                String dataString = obj.getString("data");

                // For String targets Gson is skipped, and the node text is kept as is, even when
                // empty; an object node becomes its JSON text.
                if (String.class.equals(mCls)) {
                    // The unchecked cast holds because this branch runs only when mCls is
                    // String.class.
                    mData = (T) dataString;
                } else {
                    if (!StringUtil.isEmpty(dataString)) {
                        // A Gson parse error is caught below, and it leaves mData at its previous
                        // value.
                        mData = new Gson().fromJson(dataString, mCls);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
