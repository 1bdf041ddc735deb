/*
 * Converts a Retrofit response body into the requested type with Gson, first reading its code
 * through ResultResponse. On a non-zero code it logs the ErrorResponse message and rewrites an
 * empty-string data to null before parsing.
 */
package com.alvoro.details.api;

import com.alvoro.details.model.response.ErrorResponse;
import com.alvoro.details.model.response.ResultResponse;
import com.google.gson.Gson;
import com.library.utils.Logger;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 处理 ResponseBody
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final Type type;


    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();

        try {
            if (gson.fromJson(response, ResultResponse.class).code == 0) {
                return gson.fromJson(response, type);
            }

            Logger.i("TAG", gson.fromJson(response, ErrorResponse.class).message);

            // Gson cannot read an empty string as an object, so "data":"" becomes null to let
            // error replies still parse.
            response = response.replace("\"data\":\"\"", "\"data\":null");
            return gson.fromJson(response, type);
        } finally {
            value.close();
        }
    }
}
