/*
 * Abstract and empty, so it serves only as a common supertype.
 */
package com.eltavik.cardpass.bean.ccb;

public abstract class BaseRes {
}
