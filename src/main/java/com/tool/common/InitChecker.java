package com.tool.common;

import com.tool.retain.SPrefUtil;

/**
 * Checks at SDK start whether the server asked for a forced logout.
 */
public class InitChecker {

    /**
     * True once when the stored "needLogout" flag is set; the flag is cleared as it is read.
     */
    public static boolean needLogout(SPrefUtil prefs) {
        if (prefs.getValue("needLogout", false)) {
            prefs.deleteValue("needLogout");
            return true;
        }
        return false;
    }
}
