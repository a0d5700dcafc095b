/*
 * Maps DBLastCardCharge objects to the DBLAST_CARD_CHARGE SQLite table via greenDAO's AbstractDao,
 * using a Long id stored in _id as the key. Apart from the key, all thirteen fields are Strings
 * kept in TEXT columns with no NOT NULL constraint. Every one of them is therefore optional and
 * round-trips as null when unset. The bindValues overloads turn an entity into statement
 * parameters, readEntity and readKey turn a cursor row back into objects, and updateKeyAfterInsert
 * completes the insert path by storing the generated id. Property ordinals, bind indexes and
 * cursor offsets all follow the same fourteen-column order.
 */
package com.eltavik.cardpass.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltavik.cardpass.bean.DBLastCardCharge;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBLAST_CARD_CHARGE".
*/
public class DBLastCardChargeDao extends AbstractDao<DBLastCardCharge, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "DBLAST_CARD_CHARGE";

    /**
     * Properties of entity DBLastCardCharge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 together with the true flag makes id the primary key. QueryBuilder conditions
         * on it refer to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNum = new Property(1, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property SystemConsult = new Property(2, String.class, "systemConsult", false, "SYSTEM_CONSULT");
        public final static Property TerminalSeq = new Property(3, String.class, "terminalSeq", false, "TERMINAL_SEQ");
        public final static Property LogicNO = new Property(4, String.class, "logicNO", false, "LOGIC_NO");
        public final static Property SubType = new Property(5, String.class, "subType", false, "SUB_TYPE");
        /**
         * Counts, time, charge and balance are all kept as String, so any numeric handling happens
         * outside this DAO. The database compares these values as text: ordering by CARD_COUNT,
         * for example, puts "10" before "9".
         */
        public final static Property CardCount = new Property(6, String.class, "cardCount", false, "CARD_COUNT");
        public final static Property CardOffCount = new Property(7, String.class, "cardOffCount", false, "CARD_OFF_COUNT");
        public final static Property SysTime = new Property(8, String.class, "sysTime", false, "SYS_TIME");
        public final static Property Charge = new Property(9, String.class, "charge", false, "CHARGE");
        public final static Property Balance = new Property(10, String.class, "balance", false, "BALANCE");
        public final static Property Tac = new Property(11, String.class, "tac", false, "TAC");
        public final static Property WriteStatus = new Property(12, String.class, "writeStatus", false, "WRITE_STATUS");
        /**
         * Last property, ordinal 13, which corresponds to bind index 14 and cursor column offset +
         * 13.
         */
        public final static Property Order_num = new Property(13, String.class, "order_num", false, "ORDER_NUM");
    }

    public DBLastCardChargeDao(DaoConfig config, CardPassDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. Only _id is INTEGER, which makes it
        // SQLite's row-id alias; the remaining columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"DBLAST_CARD_CHARGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PHONE_NUM\" TEXT," + // 1: phoneNum
                "\"SYSTEM_CONSULT\" TEXT," + // 2: systemConsult
                "\"TERMINAL_SEQ\" TEXT," + // 3: terminalSeq
                "\"LOGIC_NO\" TEXT," + // 4: logicNO
                "\"SUB_TYPE\" TEXT," + // 5: subType
                "\"CARD_COUNT\" TEXT," + // 6: cardCount
                "\"CARD_OFF_COUNT\" TEXT," + // 7: cardOffCount
                "\"SYS_TIME\" TEXT," + // 8: sysTime
                "\"CHARGE\" TEXT," + // 9: charge
                "\"BALANCE\" TEXT," + // 10: balance
                "\"TAC\" TEXT," + // 11: tac
                "\"WRITE_STATUS\" TEXT," + // 12: writeStatus
                "\"ORDER_NUM\" TEXT);"); // 13: order_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Setting ifExists adds IF EXISTS, so dropping a table that is absent raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLAST_CARD_CHARGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLastCardCharge entity) {
        // Clearing first matters because null fields are skipped below. Otherwise a reused
        // statement would keep the last entity's value at that index instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so id (ordinal 0) goes to index 1. When id is null the
            // index stays unbound, and SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            // Every String field follows the same pattern: it is bound only when non-null. A null
            // field is therefore written as SQL NULL, while an empty string is stored as an empty
            // string.
            stmt.bindString(2, phoneNum);
        }
 
        String systemConsult = entity.getSystemConsult();
        if (systemConsult != null) {
            stmt.bindString(3, systemConsult);
        }
 
        String terminalSeq = entity.getTerminalSeq();
        if (terminalSeq != null) {
            stmt.bindString(4, terminalSeq);
        }
 
        String logicNO = entity.getLogicNO();
        if (logicNO != null) {
            stmt.bindString(5, logicNO);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(6, subType);
        }
 
        String cardCount = entity.getCardCount();
        if (cardCount != null) {
            stmt.bindString(7, cardCount);
        }
 
        String cardOffCount = entity.getCardOffCount();
        if (cardOffCount != null) {
            stmt.bindString(8, cardOffCount);
        }
 
        String sysTime = entity.getSysTime();
        if (sysTime != null) {
            stmt.bindString(9, sysTime);
        }
 
        String charge = entity.getCharge();
        if (charge != null) {
            stmt.bindString(10, charge);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(11, balance);
        }
 
        String tac = entity.getTac();
        if (tac != null) {
            stmt.bindString(12, tac);
        }
 
        String writeStatus = entity.getWriteStatus();
        if (writeStatus != null) {
            stmt.bindString(13, writeStatus);
        }
 
        String order_num = entity.getOrder_num();
        if (order_num != null) {
            // order_num (ordinal 13) is bound at index 14, the last parameter of the statement.
            stmt.bindString(14, order_num);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Any column change
     * must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLastCardCharge entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(2, phoneNum);
        }
 
        String systemConsult = entity.getSystemConsult();
        if (systemConsult != null) {
            stmt.bindString(3, systemConsult);
        }
 
        String terminalSeq = entity.getTerminalSeq();
        if (terminalSeq != null) {
            stmt.bindString(4, terminalSeq);
        }
 
        String logicNO = entity.getLogicNO();
        if (logicNO != null) {
            stmt.bindString(5, logicNO);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(6, subType);
        }
 
        String cardCount = entity.getCardCount();
        if (cardCount != null) {
            stmt.bindString(7, cardCount);
        }
 
        String cardOffCount = entity.getCardOffCount();
        if (cardOffCount != null) {
            stmt.bindString(8, cardOffCount);
        }
 
        String sysTime = entity.getSysTime();
        if (sysTime != null) {
            stmt.bindString(9, sysTime);
        }
 
        String charge = entity.getCharge();
        if (charge != null) {
            stmt.bindString(10, charge);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(11, balance);
        }
 
        String tac = entity.getTac();
        if (tac != null) {
            stmt.bindString(12, tac);
        }
 
        String writeStatus = entity.getWriteStatus();
        if (writeStatus != null) {
            stmt.bindString(13, writeStatus);
        }
 
        String order_num = entity.getOrder_num();
        if (order_num != null) {
            stmt.bindString(14, order_num);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(DBLastCardCharge entity, long rowId) {
        // Stores the row id SQLite returned for the insert into id, so the caller's object carries
        // its key afterwards. The same value is returned to the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBLastCardCharge entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(DBLastCardCharge entity) {
        // True whenever id is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks the entity as updateable, matching the setters used by updateKeyAfterInsert and by
        // the in-place readEntity.
        return true;
    }
    
    @Override
    public DBLastCardCharge readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. With offset 0, charge comes from cursor
        // column 9 and order_num from column 13. Every column, including the key, is checked with
        // isNull because any of them may be NULL.
        DBLastCardCharge entity = new DBLastCardCharge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // systemConsult
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // terminalSeq
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logicNO
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cardCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cardOffCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sysTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // charge
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // balance
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tac
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // writeStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // order_num
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBLastCardCharge entity, int offset) {
        // Overwrites every field of the given instance, so a NULL column clears a previously set
        // value rather than leaving it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSystemConsult(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTerminalSeq(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogicNO(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCardCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCardOffCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSysTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCharge(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBalance(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTac(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWriteStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrder_num(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset; a NULL value gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
