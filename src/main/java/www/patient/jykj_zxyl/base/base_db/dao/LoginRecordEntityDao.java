/*
 * Maps LoginRecordEntity objects to the login_record_entity SQLite table for greenDAO, which calls
 * these methods when it inserts, updates and loads rows. The table has an autoincrementing _id key
 * and a user_account text column. Property ordinals 0 and 1, cursor offsets 0 and 1, and statement
 * bind indexes 1 and 2 all refer to these two columns in the same order. After an insert, the new
 * row id is written back into the entity.
 */
package www.patient.jykj_zxyl.base.base_db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import www.patient.jykj_zxyl.base.base_db.entity.LoginRecordEntity;

/**
 * DAO for table "login_record_entity".
 */
public class LoginRecordEntityDao extends AbstractDao<LoginRecordEntity, Long> {

    public static final String TABLENAME = "login_record_entity";

    /**
     * Properties of entity LoginRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this property as the primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserAccount = new Property(1, String.class, "userAccount", false, "user_account");
    }


    public LoginRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LoginRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"login_record_entity\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_account\" TEXT);"); // 1: userAccount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"login_record_entity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginRecordEntity entity) {
        // A prepared statement may be reused, so old values are cleared first. A null field then
        // leaves its placeholder unbound, which SQLite treats as NULL, and a NULL _id lets
        // AUTOINCREMENT pick the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for the raw Android statement
     * type. The two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginRecordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the cursor column where this entity's columns start. A NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoginRecordEntity readEntity(Cursor cursor, int offset) {
        LoginRecordEntity entity = new LoginRecordEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userAccount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoginRecordEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LoginRecordEntity entity, long rowId) {
        // rowId is the SQLite row id of the new row, which equals _id for an INTEGER PRIMARY KEY
        // column.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginRecordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginRecordEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on entities of this type.
        return true;
    }
    

}
