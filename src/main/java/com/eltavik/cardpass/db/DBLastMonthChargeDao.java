/*
 * Maps DBLastMonthCharge entities to and from the DBLAST_MONTH_CHARGE SQLite table for greenDAO.
 * Properties describes each column, createTable and dropTable manage the schema, the two
 * bindValues overloads copy entity fields into insert and update statements, and the readEntity
 * and readKey methods rebuild values from a cursor row. All of them share one column order: a
 * field's Property ordinal is its position in the CREATE TABLE text and its cursor offset, and its
 * statement parameter is that ordinal plus one. After an insert, updateKeyAfterInsert writes the
 * new row id back into the entity so later updates find the row by key.
 */
package com.eltavik.cardpass.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltavik.cardpass.bean.DBLastMonthCharge;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBLAST_MONTH_CHARGE".
*/
public class DBLastMonthChargeDao extends AbstractDao<DBLastMonthCharge, Long> {

    /**
     * The same name appears as a literal in createTable and dropTable, so all three must change
     * together.
     */
    public static final String TABLENAME = "DBLAST_MONTH_CHARGE";

    /**
     * Properties of entity DBLastMonthCharge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set; every other property is a String stored
         * in a TEXT column, so SQL comparisons on them are textual, e.g. "9" sorts after "10".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNum = new Property(1, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property LogicNo = new Property(2, String.class, "logicNo", false, "LOGIC_NO");
        public final static Property SystemConsult = new Property(3, String.class, "systemConsult", false, "SYSTEM_CONSULT");
        public final static Property TerminalSeq = new Property(4, String.class, "terminalSeq", false, "TERMINAL_SEQ");
        public final static Property CardCount = new Property(5, String.class, "cardCount", false, "CARD_COUNT");
        public final static Property CardOffCount = new Property(6, String.class, "cardOffCount", false, "CARD_OFF_COUNT");
        public final static Property SysTime = new Property(7, String.class, "sysTime", false, "SYS_TIME");
        public final static Property Charge = new Property(8, String.class, "charge", false, "CHARGE");
        public final static Property WriteStatus = new Property(9, String.class, "writeStatus", false, "WRITE_STATUS");
        public final static Property SubType = new Property(10, String.class, "subType", false, "SUB_TYPE");
    }


    public DBLastMonthChargeDao(DaoConfig config, CardPassDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with id
        // unbound gets a fresh key; no other column is NOT NULL, matching the null checks in
        // bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"DBLAST_MONTH_CHARGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PHONE_NUM\" TEXT," + // 1: phoneNum
                "\"LOGIC_NO\" TEXT," + // 2: logicNo
                "\"SYSTEM_CONSULT\" TEXT," + // 3: systemConsult
                "\"TERMINAL_SEQ\" TEXT," + // 4: terminalSeq
                "\"CARD_COUNT\" TEXT," + // 5: cardCount
                "\"CARD_OFF_COUNT\" TEXT," + // 6: cardOffCount
                "\"SYS_TIME\" TEXT," + // 7: sysTime
                "\"CHARGE\" TEXT," + // 8: charge
                "\"WRITE_STATUS\" TEXT," + // 9: writeStatus
                "\"SUB_TYPE\" TEXT);"); // 10: subType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLAST_MONTH_CHARGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLastMonthCharge entity) {
        // greenDAO reuses prepared statements, so clearing first makes any parameter skipped below
        // for a null field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, hence ordinal plus one; a null id leaves parameter 1 NULL
        // so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String is bound only when present, e.g. phoneNum "x" goes to parameter 2, while a
        // null phoneNum stays NULL in PHONE_NUM.
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(2, phoneNum);
        }
 
        String logicNo = entity.getLogicNo();
        if (logicNo != null) {
            stmt.bindString(3, logicNo);
        }
 
        String systemConsult = entity.getSystemConsult();
        if (systemConsult != null) {
            stmt.bindString(4, systemConsult);
        }
 
        String terminalSeq = entity.getTerminalSeq();
        if (terminalSeq != null) {
            stmt.bindString(5, terminalSeq);
        }
 
        String cardCount = entity.getCardCount();
        if (cardCount != null) {
            stmt.bindString(6, cardCount);
        }
 
        String cardOffCount = entity.getCardOffCount();
        if (cardOffCount != null) {
            stmt.bindString(7, cardOffCount);
        }
 
        String sysTime = entity.getSysTime();
        if (sysTime != null) {
            stmt.bindString(8, sysTime);
        }
 
        String charge = entity.getCharge();
        if (charge != null) {
            stmt.bindString(9, charge);
        }
 
        String writeStatus = entity.getWriteStatus();
        if (writeStatus != null) {
            stmt.bindString(10, writeStatus);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(11, subType);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLastMonthCharge entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's DatabaseStatement
        // wrapper; both must bind the same fields at the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(2, phoneNum);
        }
 
        String logicNo = entity.getLogicNo();
        if (logicNo != null) {
            stmt.bindString(3, logicNo);
        }
 
        String systemConsult = entity.getSystemConsult();
        if (systemConsult != null) {
            stmt.bindString(4, systemConsult);
        }
 
        String terminalSeq = entity.getTerminalSeq();
        if (terminalSeq != null) {
            stmt.bindString(5, terminalSeq);
        }
 
        String cardCount = entity.getCardCount();
        if (cardCount != null) {
            stmt.bindString(6, cardCount);
        }
 
        String cardOffCount = entity.getCardOffCount();
        if (cardOffCount != null) {
            stmt.bindString(7, cardOffCount);
        }
 
        String sysTime = entity.getSysTime();
        if (sysTime != null) {
            stmt.bindString(8, sysTime);
        }
 
        String charge = entity.getCharge();
        if (charge != null) {
            stmt.bindString(9, charge);
        }
 
        String writeStatus = entity.getWriteStatus();
        if (writeStatus != null) {
            stmt.bindString(10, writeStatus);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(11, subType);
        }
    }

    @Override
    public Long getKey(DBLastMonthCharge entity) {
        // Returns null for a null entity and also for an entity not yet inserted, whose id is
        // still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBLastMonthCharge entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing instance through the three-argument
        // readEntity.
        return true;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public DBLastMonthCharge readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column: with offset 3, id comes from
        // column 3 and subType from column 13. Each column is checked with isNull so SQL NULL
        // becomes a Java null.
        DBLastMonthCharge entity = new DBLastMonthCharge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logicNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // systemConsult
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // terminalSeq
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cardOffCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sysTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // charge
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // writeStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // subType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBLastMonthCharge entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field including id, with the
        // same order and null handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogicNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSystemConsult(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTerminalSeq(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCardCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCardOffCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSysTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCharge(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWriteStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DBLastMonthCharge entity, long rowId) {
        // rowId is the value SQLite returned for the insert; storing it makes hasKey true
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
