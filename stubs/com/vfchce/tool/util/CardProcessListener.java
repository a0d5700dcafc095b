// Stand-in for the outside card engine com.vfchce (not served by any registry): only what the SDK calls.
package com.vfchce.tool.util;

import com.galnelin.sdk.cardCos.galnelinAPI.HceCallBack;

/**
 * Results of one tap from the card engine; the same four methods as the card OS callback.
 */
public interface CardProcessListener extends HceCallBack {
}
