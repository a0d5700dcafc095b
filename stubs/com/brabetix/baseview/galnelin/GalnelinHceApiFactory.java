// Interim: the HCE card module (src/main/java/com/brabetix, com/galnelin, com/tool) does not compile yet and is
// left out of the build. Until it does, every query answers the module's error code "999999" and nothing opens;
// once it is built, getInstance returns common.HceBaseViewApi.getInstance(context).
package com.brabetix.baseview.galnelin;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public final class GalnelinHceApiFactory {
    private static final String NOT_BUILT = "HCE 模块尚未构建";

    private GalnelinHceApiFactory() {
    }

    public static GalnelinHceApi getInstance(Context context) {
        return new GalnelinHceApi() {
            @Override
            public int getNFCState(Context c) {
                return -1;
            }

            @Override
            public int initNFC(Activity activity, int requestCode) {
                return -1;
            }

            @Override
            public String init(Context c, VfcHceInfo info) {
                return "999999";
            }

            @Override
            public String into(Context c, VfcHceInfo info) {
                Toast.makeText(c, NOT_BUILT, Toast.LENGTH_SHORT).show();
                return "999999";
            }

            @Override
            public String loginHce(Context c, VfcHceInfo info) {
                return "999999";
            }

            @Override
            public String getVersion(Context c) {
                return "";
            }

            @Override
            public void getCardInfo(Context c, VfcHceInfo info, GalnelinHceCallBack callback) {
                callback.onCode("999999", NOT_BUILT);
            }

            @Override
            public void cleanCard(Context c, VfcHceInfo info, GalnelinHceCallBack callback) {
                callback.onCode("999999", NOT_BUILT);
            }

            @Override
            public void vfcCardQuery(Context c, VfcHceInfo info, GalnelinHceCallBack callback) {
                callback.onCode("999999", NOT_BUILT);
            }
        };
    }
}
