/*
 * Adds a typed data payload to the inherited code and msg.
 */
package com.eltavik.cardpass.http.result.hs;

public class HSHttpResult<T> extends HSHttpResultNoData {
    public T data;
}
