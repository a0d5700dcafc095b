/*
 * Abstract base giving each request subclass a ccbParam string that starts empty.
 */
package com.eltavik.cardpass.bean.ccb;

public abstract class BaseReq {
    public String ccbParam = ""; // 上送参数
}
