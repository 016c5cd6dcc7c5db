/*
 * Builds, for one database, one DAO per registered entity from the master's configs and registers
 * each under its entity class, so the session's generic calls find the right DAO.
 */
package www.patient.jykj_zxyl.base.base_db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import www.patient.jykj_zxyl.base.base_db.entity.LoginRecordEntity;
import www.patient.jykj_zxyl.base.base_db.entity.MedicalOpeEntity;

/**
 * The DAOs of one database connection.
 */
public class DaoSession extends AbstractDaoSession {

    private final LoginRecordEntityDao loginRecordEntityDao;
    private final MedicalOpeEntityDao medicalOpeEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own config and identity scope without changing the
        // master's shared one; get returns null, and clone then throws, if DaoMaster did not
        // register that DAO class.
        DaoConfig loginConfig = daoConfigMap.get(LoginRecordEntityDao.class).clone();
        loginConfig.initIdentityScope(type);
        DaoConfig medicalConfig = daoConfigMap.get(MedicalOpeEntityDao.class).clone();
        medicalConfig.initIdentityScope(type);
        loginRecordEntityDao = new LoginRecordEntityDao(loginConfig, this);
        medicalOpeEntityDao = new MedicalOpeEntityDao(medicalConfig, this);
        // Maps the entity class to its DAO, which the session's generic insert, load and delete
        // calls look up.
        registerDao(LoginRecordEntity.class, loginRecordEntityDao);
        registerDao(MedicalOpeEntity.class, medicalOpeEntityDao);
    }

    public LoginRecordEntityDao getLoginRecordEntityDao() {
        return loginRecordEntityDao;
    }

    public MedicalOpeEntityDao getMedicalOpeEntityDao() {
        return medicalOpeEntityDao;
    }
}
