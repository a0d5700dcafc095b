package com.eltavik.cardpass.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper whose upgrade hands off the work, with hooks that create and drop every table.
 */
public class CardPassOpenHelper extends DaoMaster.SchemaOpenHelper  {
    public CardPassOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade( final Database db,   int oldVersion,  int newVersion) {
        // The four DAO classes listed here match the entities registered in CardPassDaoSession.
        c.e.a.a.a.a_2.g(db, new c.e.a.a.a.a_2.a_3() {
            @Override
            public void a(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db,ifNotExists);
            }
            @Override
            public void b(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db,ifExists);
            }
        },BusQrBeanDao.class,UserBeanDao.class,
                DBLastCardChargeDao.class, DBLastMonthChargeDao.class);


    }
    
}
