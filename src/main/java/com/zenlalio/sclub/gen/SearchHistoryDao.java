/*
 * Maps SearchHistory beans to SEARCH_HISTORY in three columns, _id, KEYWORDS and SEARCH_TIME, at
 * cursor ordinals 0 to 2 and bind indexes 1 to 3. createTable, bindValues and readEntity must keep
 * that order in step. DaoMaster creates and drops the table, and greenDAO's inherited query and
 * insert code calls the bind and read methods.
 */
package com.zenlalio.sclub.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenlalio.sclub.model.db_bean.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Reads and writes SearchHistory rows in the table SEARCH_HISTORY, one row per word: KEYWORDS is
 * unique, so insertOrReplace replaces the row of the same word.
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * The columns of SearchHistory, for queries such as orderDesc.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keywords = new Property(1, String.class, "keywords", false, "KEYWORDS");
        /**
         * Named searchTime in Java, so ordering the history by time uses Properties.searchTime.
         */
        public final static Property searchTime = new Property(2, String.class, "search_time", false, "SEARCH_TIME");
    }

    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates this DAO's table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE throws when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEYWORDS\" TEXT UNIQUE," + // 1: keywords
                "\"SEARCH_TIME\" TEXT);"); // 2: search_time
    }

    /** Drops this DAO's table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing first turns every skipped null field into SQL NULL instead of the last entity's
        // value on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A new entity has a null id, so _id is left NULL and SQLite picks the next AUTOINCREMENT
        // value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keywords = entity.getKeywords();
        if (keywords != null) {
            // KEYWORDS is UNIQUE, so a plain insert of a keyword already stored fails.
            stmt.bindString(2, keywords);
        }

        String search_time = entity.getSearch_time();
        if (search_time != null) {
            stmt.bindString(3, search_time);
        }
    }

    /** Binds through the same code as the DatabaseStatement form above. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // NULL columns become null fields rather than 0 or an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeywords(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearch_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // rowId equals _id for an INTEGER PRIMARY KEY table, so the inserted bean gets its key
        // without a reread.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and delete by key, since the table has its _id key.
        return true;
    }

}
