/*
 * Opens the User.db database on first use and then hands out its one shared CardPassDaoSession,
 * emptying the session's identity caches on every call.
 */
package com.eltavik.cardpass.db;

import com.eltavik.cardpass.App;

public class DaoHolder {
    private static DaoMaster daoMaster;
    private static CardPassDaoSession daoSession;
    private static  CardPassOpenHelper openHelper;
    //    singleton
    public static CardPassDaoSession getSession() {
        if (daoSession == null){
            initDatabase("User.db");
        }
        // Because the caches are cleared, entities loaded earlier are not served from cache, so
        // later loads read the rows again.
        daoSession.clearAllIdentityScopes();
        return daoSession;
    }
    private static void initDatabase( String dbName) {
        openHelper = new CardPassOpenHelper(App.appContext, dbName, null);
        daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }
}
