/*
 * Lazily opens one greenDAO session on the app database and hands out that session or its two
 * DAOs; every getInstance call after the first returns the same manager and session.
 */
package www.patient.jykj_zxyl.base.base_db;

import com.blankj.utilcode.util.Utils;

import www.patient.jykj_zxyl.base.base_db.dao.DaoMaster;
import www.patient.jykj_zxyl.base.base_db.dao.DaoSession;
import www.patient.jykj_zxyl.base.base_db.dao.LoginRecordEntityDao;
import www.patient.jykj_zxyl.base.base_db.dao.MedicalOpeEntityDao;

/**
 * The app's local database (greenDAO): the accounts that logged in here, and what was done with
 * medical-record messages.
 */
public class DbManager {

    private static final String DB_NAME = "jykj_patient.db";
    private static DbManager instance;
    private final DaoSession daoSession;

    private DbManager() {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(Utils.getApp(), DB_NAME);
        // Opening the writable database on first use creates the file and, through
        // OpenHelper.onCreate, its tables; this disk work runs on whichever thread first calls
        // getInstance.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public LoginRecordEntityDao getLoginRecordDao() {
        return daoSession.getLoginRecordEntityDao();
    }

    public MedicalOpeEntityDao medicalOpeDao() {
        return daoSession.getMedicalOpeEntityDao();
    }
}
