package com.alvoro.details.model.response;

import com.alvoro.bean.GuideBean;

/**
 * Guide detail returned under the "data" key.
 */
public class ToyResponse {

    private GuideBean data;

    public GuideBean getData() {
        return data;
    }
}
