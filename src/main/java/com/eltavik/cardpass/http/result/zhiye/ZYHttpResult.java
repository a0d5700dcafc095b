/*
 * Response wrapper whose status fields use the rs_ prefix, plus typed data.
 */
package com.eltavik.cardpass.http.result.zhiye;

public class ZYHttpResult<T> {
    public int rs_code;
    public String rs_msg;
    public T data;
}
