package com.eltavik.cardpass.helper.network;

import android.content.Context;

/**
 * Session of the CCB SDK's network layer: holds the context its requests run in.
 */
public class SessionManager {
    private static SessionManager instance;
    private Context context;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
