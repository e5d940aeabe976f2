/*
 * Replaces DevOpenHelper's drop-and-recreate upgrade with MigrationHelper.migrate. It keeps
 * onCreate from DaoMaster.OpenHelper for new files.
 */
package com.zenlalio.sclub.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.zenlalio.sclub.gen.DaoMaster;
import com.zenlalio.sclub.gen.ReadHistoryDao;
import com.zenlalio.sclub.gen.SearchHistoryDao;

import org.greenrobot.greendao.database.Database;

/**
 * Migrates the history tables on upgrade instead of dropping their data.
 * */

public class MigrationOpenHelper extends DaoMaster.DevOpenHelper {

    public MigrationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Overriding replaces DevOpenHelper's onUpgrade, which drops the tables and loses their rows.
     * oldVersion and newVersion are not passed on, so the same migration runs for every version
     * step.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only the ReadHistory and SearchHistory DAO classes are passed. The callbacks forward to
        // DaoMaster's create-all and drop-all table calls and honor the if-not-exists and
        // if-exists flags.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }
            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, ReadHistoryDao.class, SearchHistoryDao.class);
    }
}
