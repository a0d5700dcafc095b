/*
 * Maps BusQrBean objects to rows of the BUS_QR_BEAN SQLite table through greenDAO's AbstractDao,
 * keyed by the Long databaseId held in the _id column. Three places share one fixed column order:
 * the Property ordinals, the 1-based bind indexes (ordinal + 1) and the cursor offsets (offset +
 * ordinal). Adding or moving a column therefore means changing all three together. Writes go
 * through the bindValues overloads and reads through readEntity and readKey. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.eltavik.cardpass.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltavik.cardpass.bean.BusQrBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUS_QR_BEAN".
*/
public class BusQrBeanDao extends AbstractDao<BusQrBean, Long> {

    /**
     * Table name used by greenDAO. It must match the name hard-coded in the createTable and
     * dropTable SQL.
     */
    public static final String TABLENAME = "BUS_QR_BEAN";

    /**
     * Properties of entity BusQrBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. The true flag marks this property as the
         * primary key, mapped to SQLite's _id column.
         */
        public final static Property DatabaseId = new Property(0, Long.class, "databaseId", true, "_id");
        public final static Property Msg = new Property(1, String.class, "msg", false, "MSG");
        public final static Property Key12 = new Property(2, String.class, "key12", false, "KEY12");
        /**
         * int and long properties are primitives, so they can never be null, and their columns are
         * declared NOT NULL.
         */
        public final static Property Rs_code = new Property(3, int.class, "rs_code", false, "RS_CODE");
        public final static Property Certificate = new Property(4, String.class, "certificate", false, "CERTIFICATE");
        public final static Property Ciphertextbegin = new Property(5, int.class, "ciphertextbegin", false, "CIPHERTEXTBEGIN");
        public final static Property UseTimes = new Property(6, int.class, "useTimes", false, "USE_TIMES");
        public final static Property OverTime = new Property(7, long.class, "overTime", false, "OVER_TIME");
        public final static Property ResponseTime = new Property(8, long.class, "responseTime", false, "RESPONSE_TIME");
    }

    public BusQrBeanDao(DaoConfig config, CardPassDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true yields CREATE TABLE IF NOT EXISTS, so the call runs without
        // error on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BUS_QR_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: databaseId
                "\"MSG\" TEXT," + // 1: msg
                "\"KEY12\" TEXT," + // 2: key12
                "\"RS_CODE\" INTEGER NOT NULL ," + // 3: rs_code
                "\"CERTIFICATE\" TEXT," + // 4: certificate
                "\"CIPHERTEXTBEGIN\" INTEGER NOT NULL ," + // 5: ciphertextbegin
                "\"USE_TIMES\" INTEGER NOT NULL ," + // 6: useTimes
                "\"OVER_TIME\" INTEGER NOT NULL ," + // 7: overTime
                "\"RESPONSE_TIME\" INTEGER NOT NULL );"); // 8: responseTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUS_QR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BusQrBean entity) {
        // Bindings are cleared first because a statement can be reused. A null field below is
        // skipped rather than bound, so without this it would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long databaseId = entity.getDatabaseId();
        if (databaseId != null) {
            // A null databaseId leaves _id unbound, i.e. NULL, and SQLite then assigns the next
            // row id to the INTEGER PRIMARY KEY.
            stmt.bindLong(1, databaseId);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(2, msg);
        }
 
        String key12 = entity.getKey12();
        if (key12 != null) {
            stmt.bindString(3, key12);
        }
        // Primitive columns are bound unconditionally. An int such as rs_code is widened to long
        // for bindLong.
        stmt.bindLong(4, entity.getRs_code());
 
        String certificate = entity.getCertificate();
        if (certificate != null) {
            stmt.bindString(5, certificate);
        }
        stmt.bindLong(6, entity.getCiphertextbegin());
        stmt.bindLong(7, entity.getUseTimes());
        stmt.bindLong(8, entity.getOverTime());
        stmt.bindLong(9, entity.getResponseTime());
    }

    /**
     * Same bindings as the DatabaseStatement overload above, but for Android's SQLiteStatement.
     * The two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BusQrBean entity) {
        stmt.clearBindings();
 
        Long databaseId = entity.getDatabaseId();
        if (databaseId != null) {
            stmt.bindLong(1, databaseId);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(2, msg);
        }
 
        String key12 = entity.getKey12();
        if (key12 != null) {
            stmt.bindString(3, key12);
        }
        stmt.bindLong(4, entity.getRs_code());
 
        String certificate = entity.getCertificate();
        if (certificate != null) {
            stmt.bindString(5, certificate);
        }
        stmt.bindLong(6, entity.getCiphertextbegin());
        stmt.bindLong(7, entity.getUseTimes());
        stmt.bindLong(8, entity.getOverTime());
        stmt.bindLong(9, entity.getResponseTime());
    }

    @Override
    protected final Long updateKeyAfterInsert(BusQrBean entity, long rowId) {
        // Writes the row id assigned on insert back into the entity, so that getKey and hasKey see
        // it afterwards. The same value is returned to the base class.
        entity.setDatabaseId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BusQrBean entity) {
        if(entity != null) {
            return entity.getDatabaseId();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(BusQrBean entity) {
        // True once databaseId is set, for example after updateKeyAfterInsert has run.
        return entity.getDatabaseId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public BusQrBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns starting at offset. With offset 2, msg is read from
        // cursor column 3 and responseTime from column 10. Only the nullable columns are tested
        // with isNull; the NOT NULL primitive columns are read directly.
        BusQrBean entity = new BusQrBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // databaseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key12
            cursor.getInt(offset + 3), // rs_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // certificate
            cursor.getInt(offset + 5), // ciphertextbegin
            cursor.getInt(offset + 6), // useTimes
            cursor.getLong(offset + 7), // overTime
            cursor.getLong(offset + 8) // responseTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BusQrBean entity, int offset) {
        // Refills an existing instance in place, using the same column order as the
        // constructor-based readEntity.
        entity.setDatabaseId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey12(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRs_code(cursor.getInt(offset + 3));
        entity.setCertificate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCiphertextbegin(cursor.getInt(offset + 5));
        entity.setUseTimes(cursor.getInt(offset + 6));
        entity.setOverTime(cursor.getLong(offset + 7));
        entity.setResponseTime(cursor.getLong(offset + 8));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset and returns null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
