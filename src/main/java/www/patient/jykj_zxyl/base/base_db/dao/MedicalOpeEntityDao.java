/*
 * Maps MedicalOpeEntity to its table, which has a text message id as primary key and two integers.
 * bindValues writes an entity into statement parameters 1 to 3, and the readEntity methods read
 * the same three columns back from a cursor offset. The column order in createTable, the Property
 * ordinals and both mappings must therefore stay in step.
 */
package www.patient.jykj_zxyl.base.base_db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import www.patient.jykj_zxyl.base.base_db.entity.MedicalOpeEntity;

/**
 * DAO for table "medical_ope_entity".
 */
public class MedicalOpeEntityDao extends AbstractDao<MedicalOpeEntity, String> {

    public static final String TABLENAME = "medical_ope_entity";

    /**
     * Ordinals 0, 1 and 2 give each column's position, matching the offsets offset, offset+1 and
     * offset+2 used when reading.
     */
    public static class Properties {
        public final static Property MessageId = new Property(0, String.class, "messageId", true, "message_id");
        public final static Property MessageType = new Property(1, int.class, "messageType", false, "message_type");
        public final static Property MessageOpe = new Property(2, int.class, "messageOpe", false, "message_ope");
    }

    public MedicalOpeEntityDao(DaoConfig config) {
        super(config);
    }

    public MedicalOpeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing to an existing table; onCreate passes
        // false because the database is new at that point.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"medical_ope_entity\" (" +
                "\"message_id\" TEXT PRIMARY KEY ON CONFLICT REPLACE NOT NULL ," + // a retry replaces the stored outcome
                "\"message_type\" INTEGER NOT NULL ," +
                "\"message_ope\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"medical_ope_entity\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MedicalOpeEntity entity) {
        stmt.clearBindings();
        String messageId = entity.getMessageId();
        // A null id leaves parameter 1 unbound, which binds NULL, and the NOT NULL primary key
        // column rejects that, so an entity must carry an id before it is saved.
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }
        // The int fields are widened to long for binding; SQLite stores them as INTEGER and getInt
        // reads them back.
        stmt.bindLong(2, entity.getMessageType());
        stmt.bindLong(3, entity.getMessageOpe());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MedicalOpeEntity entity) {
        stmt.clearBindings();
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }
        stmt.bindLong(2, entity.getMessageType());
        stmt.bindLong(3, entity.getMessageOpe());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public MedicalOpeEntity readEntity(Cursor cursor, int offset) {
        return new MedicalOpeEntity(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, MedicalOpeEntity entity, int offset) {
        entity.setMessageId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setMessageType(cursor.getInt(offset + 1));
        entity.setMessageOpe(cursor.getInt(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(MedicalOpeEntity entity, long rowId) {
        // The key is the message id itself rather than the SQLite row id, so the rowId from the
        // insert is ignored.
        return entity.getMessageId();
    }

    @Override
    public String getKey(MedicalOpeEntity entity) {
        return entity != null ? entity.getMessageId() : null;
    }

    @Override
    public boolean hasKey(MedicalOpeEntity entity) {
        return entity.getMessageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh on stored entities, which rely on the key from getKey to find
        // their row.
        return true;
    }
}
