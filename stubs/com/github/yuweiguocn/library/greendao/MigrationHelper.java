// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao), the greenDAO
// upgrade helper, which no registry serves; written from this app's calls.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows of the given DAOs' tables across a schema change. Each existing table is copied
 * into a temporary table, the listener drops and recreates all tables, then the columns the old and
 * the new table share are copied back (a new NOT NULL column without default gets 0 or '').
 */
public final class MigrationHelper {

    private MigrationHelper() {
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                db.execSQL("DROP TABLE IF EXISTS " + quote(table + "_TEMP"));
                db.execSQL("CREATE TEMPORARY TABLE " + quote(table + "_TEMP") + " AS SELECT * FROM " + quote(table));
                saved.add(table);
            }
        }

        // A null listener throws here. The library instead drops and recreates the given DAOs'
        // tables itself.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);

        for (String table : saved) {
            String temp = table + "_TEMP";
            List<String> oldColumns = new ArrayList<>();
            for (Column column : columns(db, temp)) oldColumns.add(column.name);
            List<String> into = new ArrayList<>();
            List<String> from = new ArrayList<>();
            for (Column column : columns(db, table)) {
                if (oldColumns.contains(column.name)) {
                    into.add(quote(column.name));
                    from.add(quote(column.name));
                } else if (column.needsValue) {
                    into.add(quote(column.name));
                    from.add(column.type.toUpperCase().contains("TEXT") ? "''" : "0");
                }
            }
            if (!into.isEmpty()) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + TextUtils.join(",", into) + ") SELECT "
                        + TextUtils.join(",", from) + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return cursor.moveToFirst();
        }
    }

    private static List<Column> columns(Database db, String table) {
        List<Column> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            while (cursor.moveToNext()) {
                Column column = new Column();
                column.name = cursor.getString(cursor.getColumnIndex("name"));
                column.type = cursor.getString(cursor.getColumnIndex("type"));
                column.needsValue = cursor.getInt(cursor.getColumnIndex("notnull")) == 1
                        && cursor.isNull(cursor.getColumnIndex("dflt_value"))
                        && cursor.getInt(cursor.getColumnIndex("pk")) == 0;
                columns.add(column);
            }
        }
        return columns;
    }

    private static class Column {
        String name;
        String type;
        /** NOT NULL, no default and not the key: an INSERT must give it a value. */
        boolean needsValue;
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }
}
