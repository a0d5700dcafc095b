// Stand-in for the SmartRefreshLayout library (not served): only what the app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while shown; the stand-in shows it in place. */
public enum SpinnerStyle {
    Scale
}
