/*
 * Maps ReadHistory beans to READ_HISTORY for greenDAO. Properties names the columns, and DaoMaster
 * calls createTable and dropTable. The bind methods turn a bean into statement parameters, and
 * readEntity turns a cursor row back into a bean. Column order is the same everywhere: _id, TID,
 * TITLE, AUTHOR and READ_TIME, at cursor ordinals 0 to 4 and bind indexes 1 to 5. The Long key is
 * null until insert, when updateKeyAfterInsert sets it.
 */
package com.zenlalio.sclub.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenlalio.sclub.model.db_bean.ReadHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Reads and writes ReadHistory rows in the table READ_HISTORY, one row per thread: TID is unique,
 * so insertOrReplace replaces the row of the same thread.
 */
public class ReadHistoryDao extends AbstractDao<ReadHistory, Long> {

    public static final String TABLENAME = "READ_HISTORY";

    /**
     * The columns of ReadHistory, for queries such as orderDesc.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tid = new Property(1, String.class, "tid", false, "TID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        /**
         * Named readTime, not ReadTime, so ordering by read time uses Properties.readTime.
         */
        public final static Property readTime = new Property(4, String.class, "read_time", false, "READ_TIME");
    }

    public ReadHistoryDao(DaoConfig config) {
        super(config);
    }

    public ReadHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates this DAO's table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE throws when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TID\" TEXT UNIQUE," + // 1: tid
                "\"TITLE\" TEXT," + // 2: title
                "\"AUTHOR\" TEXT," + // 3: author
                "\"READ_TIME\" TEXT);"); // 4: read_time
    }

    /** Drops this DAO's table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadHistory entity) {
        // The statement is reused across inserts, and a null field skips its bind; clearing first
        // makes that parameter SQL NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With a null id, _id is bound as NULL and SQLite assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(2, tid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String read_time = entity.getRead_time();
        if (read_time != null) {
            stmt.bindString(5, read_time);
        }
    }

    /** Binds through the same code as the DatabaseStatement form above. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadHistory entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadHistory readEntity(Cursor cursor, int offset) {
        ReadHistory entity = new ReadHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadHistory entity, int offset) {
        // Each column is checked for NULL first; without the check, getLong would return 0 for a
        // missing id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRead_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadHistory entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowid is the _id itself, so the bean gets its key
        // without reading it back.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadHistory entity) {
        // A null entity throws here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true because the table has a key column, so update and delete by key are allowed.
        return true;
    }

}
