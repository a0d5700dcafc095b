/*
 * Registers the DAOs of four entity tables with greenDAO and creates or drops all of their tables
 * together. The constructor records SCHEMA_VERSION and each DAO's config for the given database;
 * newSession then builds a CardPassDaoSession sharing that database and config map.
 * SchemaOpenHelper hands the same version to the open helper and creates every table when the
 * database is new.
 */
package com.eltavik.cardpass.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper compares this number with the version stored in the database file to decide
     * between creating, opening and upgrading.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BusQrBeanDao.createTable(db, ifNotExists);
        DBLastCardChargeDao.createTable(db, ifNotExists);
        DBLastMonthChargeDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BusQrBeanDao.dropTable(db, ifExists);
        DBLastCardChargeDao.dropTable(db, ifExists);
        DBLastMonthChargeDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate runs only for a new database with no tables yet; an
            // existing table here would make the CREATE fail.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BusQrBeanDao.class);
        registerDaoClass(DBLastCardChargeDao.class);
        registerDaoClass(DBLastMonthChargeDao.class);
        registerDaoClass(UserBeanDao.class);
    }
    
    @Override
    public CardPassDaoSession newSession() {
        // The Session scope caches entities per session, so repeated loads of one key return the
        // same instance until the cache is cleared.
        return new CardPassDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public CardPassDaoSession newSession(IdentityScopeType type) {
        return new CardPassDaoSession(db, type, daoConfigMap);
    }
    
}
