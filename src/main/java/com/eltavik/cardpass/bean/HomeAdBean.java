/*
 * Declares an empty Serializable type with no fields or methods, so an instance carries no data of
 * its own.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class HomeAdBean implements Serializable {
}
