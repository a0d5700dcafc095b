// Interim: see GalnelinHceApi. Until the module is built, every query answers the module's error code
// "999999" and nothing opens; once it is, getInstance returns common.HceBaseViewApi.getInstance(context).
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
            public void init(Context c, VfcHceInfo info) {
            }

            @Override
            public void loginHce(Context c, VfcHceInfo info) {
            }

            @Override
            public void into(Activity activity, VfcHceInfo info) {
                Toast.makeText(activity, NOT_BUILT, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void vfcCardQuery(Context c, VfcHceInfo info, GalnelinHceCallBack<String> callback) {
                callback.onCode("999999", NOT_BUILT);
            }

            @Override
            public void getCardInfo(Context c, VfcHceInfo info, GalnelinHceCallBack<VfcHceInfo> callback) {
                callback.onCode("999999", NOT_BUILT);
            }

            @Override
            public void cleanCard(Context c, VfcHceInfo info, GalnelinHceCallBack<String> callback) {
                callback.onCode("999999", NOT_BUILT);
            }
        };
    }
}
