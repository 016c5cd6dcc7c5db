/*
 * Inserts one login record through the DbManager singleton's DAO, reads it back and then deletes
 * it. Because the size checks count every row in the table, they hold only when the table starts
 * empty and this test leaves it empty again.
 */
package www.patient.jykj_zxyl.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.base.base_db.entity.LoginRecordEntity;

/** The login history: an account stored after a login is read back for the face-login list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbManagerTest {

    @Test
    public void storedLoginRecordIsReadBackAndDeleted() {
        LoginRecordEntity record = new LoginRecordEntity();
        record.setUserAccount("13800000000");
        // The entity is inserted with only its account set, and no other field is filled before
        // the insert.
        DbManager.getInstance().getLoginRecordDao().insert(record);

        // loadAll returns every stored row, so the count of one would fail if any row were left in
        // the table before this test.
        List<LoginRecordEntity> all = DbManager.getInstance().getLoginRecordDao().loadAll();
        assertEquals(1, all.size());
        assertEquals("13800000000", all.get(0).getUserAccount());

        // The row passed to delete is the one loadAll returned, not the local object, and the
        // final count of zero shows the table is empty again.
        DbManager.getInstance().getLoginRecordDao().delete(all.get(0));
        assertEquals(0, DbManager.getInstance().getLoginRecordDao().loadAll().size());
    }
}
