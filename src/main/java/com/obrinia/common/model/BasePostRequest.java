/*
 * Bundles an API request: the method code, token and device info are kept as given, and the model
 * is turned into a Gson JSON tree when the object is built, so later changes to the model are not
 * carried.
 */
package com.obrinia.common.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class BasePostRequest<T> {

    private String token;
    private String apicode;
    private String deviceinfo;
    private JsonElement args;

    public BasePostRequest(String methodName, T model, String token, String deviceinfo) {
        Gson gson = new Gson();
        this.args = gson.toJsonTree(model);
        this.apicode = methodName;
        this.token = token;
        this.deviceinfo = deviceinfo;
    }

}
