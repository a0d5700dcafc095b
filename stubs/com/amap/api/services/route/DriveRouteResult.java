// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.route;

/** A drive route plan (the app asks for bus routes only). */
public class DriveRouteResult {
}
