package com.obrinia.common.model;

public class MsgModel {
    public String error;
    public int error_no;
    public Object extData;
    public String prompt;
}
