/*
 * Generic reply holder with public status, msg, data and code fields that PayApi fills from JSON;
 * toString prints every field except code.
 */
package com.peltabex.stores.net;

public class NetResponse<T> {
    public int status;
    public String msg;
    public T data;
    public int code;

    @Override
    public String toString() {
        return "NetResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
