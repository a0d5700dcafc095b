// Interim: the HCE card module (src/main/java/com/brabetix, com/galnelin, com/tool) does not compile yet and is
// left out of the build. The app's HceCardManager reaches it through these three names; until the module is
// built they stand here, and the module's own common.HceBaseViewApi is to implement this interface.
package com.brabetix.baseview.galnelin;

import android.app.Activity;
import android.content.Context;

/** The HCE card module as the app calls it. */
public interface GalnelinHceApi {
    void init(Context context, VfcHceInfo info);

    void loginHce(Context context, VfcHceInfo info);

    void into(Activity activity, VfcHceInfo info);

    void vfcCardQuery(Context context, VfcHceInfo info, GalnelinHceCallBack<String> callback);

    void getCardInfo(Context context, VfcHceInfo info, GalnelinHceCallBack<VfcHceInfo> callback);

    void cleanCard(Context context, VfcHceInfo info, GalnelinHceCallBack<String> callback);
}
