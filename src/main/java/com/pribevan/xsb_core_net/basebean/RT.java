package com.pribevan.xsb_core_net.basebean;

/** The server's envelope: code 0 is success. */
public class RT<T> {
    public int code;
    public String message;
    public T data;
}
