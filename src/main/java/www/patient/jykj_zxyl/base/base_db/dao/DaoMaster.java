/*
 * Registers the two DAO classes against a database at schema version 1 and builds sessions from
 * the configs this produces; OpenHelper creates both tables when the database file is new.
 */
package www.patient.jykj_zxyl.base.base_db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the app's database (schema version 1) and makes its sessions.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    /**
     * A new entity needs a createTable call here, a registerDaoClass call in the constructor and a
     * field in DaoSession, or its table or DAO will be missing.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LoginRecordEntityDao.createTable(db, ifNotExists);
        MedicalOpeEntityDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LoginRecordEntityDao.class);
        registerDaoClass(MedicalOpeEntityDao.class);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    @Override
    public DaoSession newSession() {
        // With Session scope, loads of the same key within one session return the same object, so
        // edits to a loaded entity show up in later loads even before they are saved.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables when the database is new. */
    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
