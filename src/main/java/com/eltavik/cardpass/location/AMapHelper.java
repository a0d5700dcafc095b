package com.eltavik.cardpass.location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens the AMap app (package com.autonavi.minimap) through its URI API for a route plan: a walk
 * from where the user is to a point, or a bus trip between two points. Coordinates are AMap's own
 * (dev=0: no further offset).
 */
public class AMapHelper {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static void openAMapNav(Context context, double lat, double lon) {
        openRoute(context, "dlat=" + lat + "&dlon=" + lon + "&dev=0&t=2");
    }

    public static void openAMapBusRoute(Context context, double startLat, double startLon, double endLat, double endLon,
                                        String startName, String endName) {
        openRoute(context, "slat=" + startLat + "&slon=" + startLon + "&sname=" + Uri.encode(startName)
                + "&dlat=" + endLat + "&dlon=" + endLon + "&dname=" + Uri.encode(endName) + "&dev=0&t=1");
    }

    private static void openRoute(Context context, String params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?" + params));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(AMAP_PACKAGE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }
}
