/*
 * Maps LoginRecordEntity objects to rows of the login_record_entity table for greenDAO's
 * AbstractDao, with a Long key in _id and a text user_account column. The static methods create
 * and drop the table. The bind and read methods convert between entity fields and statement
 * parameters or cursor columns, in the order given by Properties. After an insert, the row id
 * SQLite assigned is written back into the entity.
 */
package www.patient.jykj_zxyl.base.base_db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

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
         * Ordinals 0 and 1 match the cursor offsets used in the read methods and, plus one, the
         * bind indexes; reordering columns means changing every method below.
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
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, calling this again on an existing table does nothing instead of
        // failing; _id is AUTOINCREMENT, so SQLite generates ids.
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
        // Clearing first means a null field leaves its parameter NULL instead of keeping a value
        // bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, _id is inserted as NULL, and SQLite assigns a new row id in its
            // place.
            stmt.bindLong(1, id);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginRecordEntity entity) {
        // Same logic as the DatabaseStatement overload; the two must be changed together.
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
        // offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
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
        // Fills an existing entity in place, field by field, instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LoginRecordEntity entity, long rowId) {
        // Copies the rowId the insert returned into the entity's id, so a later update or delete
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LoginRecordEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LoginRecordEntity entity) {
        // Expects a non-null entity; true only once an id has been set or assigned by an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run update calls on these entities.
        return true;
    }
    
}
