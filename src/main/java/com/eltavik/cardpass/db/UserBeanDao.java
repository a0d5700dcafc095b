/*
 * Maps UserBean entities to and from the USER_BEAN SQLite table for greenDAO. The row key is the
 * nullable databaseId in _id, separate from the entity's int id field, which is an ordinary NOT
 * NULL column. Properties, createTable, both bindValues overloads and the cursor readers follow
 * one column order: a field's ordinal is its CREATE TABLE position and cursor offset, and ordinal
 * plus one is its statement parameter. Nullable strings are written only when present; int and
 * boolean fields are always written, booleans as 1 or 0, and read back without null checks because
 * their columns are NOT NULL.
 */
package com.eltavik.cardpass.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltavik.cardpass.bean.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
*/
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    /**
     * Also written as a literal in createTable and dropTable; all three must agree.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * databaseId, not id, is the primary key: only this property has the key flag, and getKey,
         * hasKey and updateKeyAfterInsert all use it.
         */
        public final static Property DatabaseId = new Property(0, Long.class, "databaseId", true, "_id");
        /**
         * Primitive int and boolean properties map to NOT NULL INTEGER columns, since a primitive
         * field can never hold null.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Truename = new Property(4, String.class, "truename", false, "TRUENAME");
        public final static Property Tags = new Property(5, String.class, "tags", false, "TAGS");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Balancefee = new Property(7, int.class, "balancefee", false, "BALANCEFEE");
        public final static Property Idenfiycardno = new Property(8, String.class, "idenfiycardno", false, "IDENFIYCARDNO");
        public final static Property Cardno = new Property(9, String.class, "cardno", false, "CARDNO");
        public final static Property From = new Property(10, String.class, "from", false, "FROM");
        /**
         * Boolean properties are stored in INTEGER columns as 1 for true and 0 for false.
         */
        public final static Property IsIdenFly = new Property(11, boolean.class, "isIdenFly", false, "IS_IDEN_FLY");
        public final static Property Auth_status = new Property(12, int.class, "auth_status", false, "AUTH_STATUS");
        public final static Property UserSettingShowQrWhenOpen = new Property(13, boolean.class, "userSettingShowQrWhenOpen", false, "USER_SETTING_SHOW_QR_WHEN_OPEN");
        public final static Property ShakeShowQr = new Property(14, boolean.class, "shakeShowQr", false, "SHAKE_SHOW_QR");
        public final static Property ShakeSens = new Property(15, int.class, "shakeSens", false, "SHAKE_SENS");
        public final static Property Access_token = new Property(16, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property User_token = new Property(17, String.class, "user_token", false, "USER_TOKEN");
    }


    public UserBeanDao(DaoConfig config, CardPassDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched; with false creating it again
        // makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column name is double-quoted, which lets the SQL keyword FROM serve as a column
        // name; the NOT NULL integer columns match the unconditional binds of primitive fields in
        // bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: databaseId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USERNAME\" TEXT," + // 2: username
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"TRUENAME\" TEXT," + // 4: truename
                "\"TAGS\" TEXT," + // 5: tags
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"BALANCEFEE\" INTEGER NOT NULL ," + // 7: balancefee
                "\"IDENFIYCARDNO\" TEXT," + // 8: idenfiycardno
                "\"CARDNO\" TEXT," + // 9: cardno
                "\"FROM\" TEXT," + // 10: from
                "\"IS_IDEN_FLY\" INTEGER NOT NULL ," + // 11: isIdenFly
                "\"AUTH_STATUS\" INTEGER NOT NULL ," + // 12: auth_status
                "\"USER_SETTING_SHOW_QR_WHEN_OPEN\" INTEGER NOT NULL ," + // 13: userSettingShowQrWhenOpen
                "\"SHAKE_SHOW_QR\" INTEGER NOT NULL ," + // 14: shakeShowQr
                "\"SHAKE_SENS\" INTEGER NOT NULL ," + // 15: shakeSens
                "\"ACCESS_TOKEN\" TEXT," + // 16: access_token
                "\"USER_TOKEN\" TEXT);"); // 17: user_token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false and the table is missing, execSQL fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Clearing first means a null string skipped below is bound as NULL rather than keeping a
        // value from the previous entity on this reused statement.
        stmt.clearBindings();
 
        // A null databaseId leaves parameter 1 NULL, so on insert SQLite assigns the next row id,
        // because _id is INTEGER PRIMARY KEY.
        Long databaseId = entity.getDatabaseId();
        if (databaseId != null) {
            stmt.bindLong(1, databaseId);
        }
        // The int id is always bound; a primitive always has a value for its NOT NULL column.
        stmt.bindLong(2, entity.getId());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String truename = entity.getTruename();
        if (truename != null) {
            stmt.bindString(5, truename);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(6, tags);
        }
        // status and balancefee go to parameters 7 and 8, their ordinals 6 and 7 plus one, widened
        // from int to long.
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getBalancefee());
 
        String idenfiycardno = entity.getIdenfiycardno();
        if (idenfiycardno != null) {
            stmt.bindString(9, idenfiycardno);
        }
 
        String cardno = entity.getCardno();
        if (cardno != null) {
            stmt.bindString(10, cardno);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(11, from);
        }
        // Booleans become 1L or 0L, e.g. isIdenFly true writes 1 into IS_IDEN_FLY, and readEntity
        // turns that back into true.
        stmt.bindLong(12, entity.getIsIdenFly() ? 1L: 0L);
        stmt.bindLong(13, entity.getAuth_status());
        stmt.bindLong(14, entity.getUserSettingShowQrWhenOpen() ? 1L: 0L);
        stmt.bindLong(15, entity.getShakeShowQr() ? 1L: 0L);
        stmt.bindLong(16, entity.getShakeSens());
 
        // The two token strings are the last parameters, 17 and 18, and are bound only when
        // non-null.
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(17, access_token);
        }
 
        String user_token = entity.getUser_token();
        if (user_token != null) {
            stmt.bindString(18, user_token);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Same fields, order and indexes as the SQLiteStatement overload, through greenDAO's
        // DatabaseStatement interface; a change to one must be made to the other.
        stmt.clearBindings();
 
        Long databaseId = entity.getDatabaseId();
        if (databaseId != null) {
            stmt.bindLong(1, databaseId);
        }
        stmt.bindLong(2, entity.getId());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String truename = entity.getTruename();
        if (truename != null) {
            stmt.bindString(5, truename);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(6, tags);
        }
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getBalancefee());
 
        String idenfiycardno = entity.getIdenfiycardno();
        if (idenfiycardno != null) {
            stmt.bindString(9, idenfiycardno);
        }
 
        String cardno = entity.getCardno();
        if (cardno != null) {
            stmt.bindString(10, cardno);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(11, from);
        }
        stmt.bindLong(12, entity.getIsIdenFly() ? 1L: 0L);
        stmt.bindLong(13, entity.getAuth_status());
        stmt.bindLong(14, entity.getUserSettingShowQrWhenOpen() ? 1L: 0L);
        stmt.bindLong(15, entity.getShakeShowQr() ? 1L: 0L);
        stmt.bindLong(16, entity.getShakeSens());
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(17, access_token);
        }
 
        String user_token = entity.getUser_token();
        if (user_token != null) {
            stmt.bindString(18, user_token);
        }
    }

    @Override
    public Long getKey(UserBean entity) {
        // Gives null for a null entity and for an entity whose databaseId is unset because it has
        // not been inserted.
        if(entity != null) {
            return entity.getDatabaseId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // Checks databaseId only, so a user with a nonzero int id but no databaseId still has no
        // key.
        return entity.getDatabaseId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO refresh an existing instance through the three-argument readEntity.
        return true;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; for offset 0, databaseId comes
        // from column 0 and user_token from column 17. Nullable columns go through isNull, while
        // NOT NULL integer columns are read directly with getInt or getShort.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // databaseId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // truename
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tags
            cursor.getInt(offset + 6), // status
            cursor.getInt(offset + 7), // balancefee
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // idenfiycardno
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cardno
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // from
            cursor.getShort(offset + 11) != 0, // isIdenFly
            cursor.getInt(offset + 12), // auth_status
            cursor.getShort(offset + 13) != 0, // userSettingShowQrWhenOpen
            cursor.getShort(offset + 14) != 0, // shakeShowQr
            cursor.getInt(offset + 15), // shakeSens
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // access_token
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // user_token
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Overwrites every field of the given instance, including databaseId, using the same
        // column order and conversions as the constructor path.
        entity.setDatabaseId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTruename(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTags(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setBalancefee(cursor.getInt(offset + 7));
        entity.setIdenfiycardno(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCardno(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFrom(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // getShort(...) != 0 turns any nonzero stored value into true, not only 1.
        entity.setIsIdenFly(cursor.getShort(offset + 11) != 0);
        entity.setAuth_status(cursor.getInt(offset + 12));
        entity.setUserSettingShowQrWhenOpen(cursor.getShort(offset + 13) != 0);
        entity.setShakeShowQr(cursor.getShort(offset + 14) != 0);
        entity.setShakeSens(cursor.getInt(offset + 15));
        entity.setAccess_token(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUser_token(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // rowId is the value SQLite returned for the insert; storing it in databaseId, not id,
        // makes hasKey true afterwards.
        entity.setDatabaseId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column; NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
