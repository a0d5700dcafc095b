/*
 * Opens the database through the generated schema helper and, when the schema version changes,
 * hands the upgrade to the greenDAO migration helper instead of the default handling.
 */
package com.eltavik.cardpass.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class CardPassOpenHelper extends DaoMaster.SchemaOpenHelper  {
    public CardPassOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade( final Database db,   int oldVersion,  int newVersion) {
        // The listener lets the migration helper drop and recreate every table through DaoMaster;
        // the four DAO classes listed after it name the tables whose rows the helper carries
        // across.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db,ifNotExists);
            }
            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db,ifExists);
            }
        },BusQrBeanDao.class,UserBeanDao.class,
                DBLastCardChargeDao.class, DBLastMonthChargeDao.class);


    }
    
}
