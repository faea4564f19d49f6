/*
 * Holds a server reply; any retcode above zero counts as success, and model stays unset until
 * setModel parses data into it with Gson or code assigns it.
 */
package com.obrinia.common.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class BaseResponse <T>{
    public int retcode;

    public MsgModel msg;

    public JsonElement data;

    public T model;

    public boolean isSuccess() {
       return retcode > 0;
    }

    public void setModel(Class<T> dataModal) {
        Gson gson = new Gson();
        this.model = gson.fromJson(this.data, dataModal);
    }
}
