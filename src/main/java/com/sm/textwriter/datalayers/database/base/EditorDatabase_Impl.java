/*
 * Room database implementation that creates, validates, clears and opens the one editor table, and
 * hands out a lazily built DAO. createOpenHelper wires a RoomOpenHelper delegate whose callbacks
 * Room invokes at set points: createAllTables on a fresh file, dropAllTables on destructive
 * migration, onValidateSchema to compare the table on disk with the expected columns, and onOpen.
 * onOpen stores the opened handle in mDatabase and starts the invalidation tracker before any
 * registered callbacks see the database. clearAllTables and editorDao both work through this
 * instance once Room has built it.
 */
package com.sm.textwriter.datalayers.database.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sm.textwriter.datalayers.database.dao.EditorDao;
import com.sm.textwriter.datalayers.database.dao.EditorDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Implements EditorDatabase over a single table, `EditorModel`, with schema version 1.
 */
public final class EditorDatabase_Impl extends EditorDatabase {
    /**
     * Read once outside the lock in editorDao, so volatile makes a DAO built by one thread visible
     * to others.
     */
    private volatile EditorDao _editorDao;

    @Override
    public void clearAllTables() {
        // The delete, checkpoint and VACUUM run on the calling thread, so Room rejects calls from
        // the main thread here.
        assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `EditorModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the write-ahead log is checkpointed into the main file even if
            // the delete failed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this is skipped while a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, and `EditorModel` is the only table observed for
        // invalidation.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "EditorModel");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version; it and the two hash strings passed at
        // the end must change together with the table definition.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `EditorModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tabName` TEXT, `code` TEXT, `language` INTEGER, `theme` INTEGER, `showLineNumber` INTEGER, `pinLineNumber` INTEGER, `wordWrap` INTEGER, `magnifier` INTEGER, `isSaved` INTEGER, `isSelected` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to RoomOpenHelper below,
                // or the stored identity will not match the expected one when the file is opened.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '196327b6471358b4d3bb9d9d9ba199f5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `EditorModel`");
                // mCallbacks may be null when no callbacks were registered, so each loop over it
                // is guarded.
                if (EditorDatabase_Impl.this.mCallbacks != null) {
                    int size = EditorDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        EditorDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (EditorDatabase_Impl.this.mCallbacks != null) {
                    int size = EditorDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        EditorDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle must be stored before the tracker is initialised, and both before
                // user onOpen callbacks run, so that any query those callbacks make goes through a
                // tracked database.
                EditorDatabase_Impl.this.mDatabase = db;
                EditorDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (EditorDatabase_Impl.this.mCallbacks != null) {
                    int size = EditorDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        EditorDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text sync triggers before migrations run; the schema here
                // declares no full-text table of its own.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(11);
                // id is the only primary-key column, at position 1. Every column is
                // declared nullable, so this map must change in step with the CREATE TABLE
                // statement.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("tabName", new TableInfo.Column("tabName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("language", new TableInfo.Column("language", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("theme", new TableInfo.Column("theme", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("showLineNumber", new TableInfo.Column("showLineNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("pinLineNumber", new TableInfo.Column("pinLineNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("wordWrap", new TableInfo.Column("wordWrap", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("magnifier", new TableInfo.Column("magnifier", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Foreign keys and indices are both expected to be empty, so an index or foreign
                // key present on disk alone makes validation fail.
                TableInfo expected = new TableInfo("EditorModel", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "EditorModel");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On a mismatch the message carries both the expected and the found table
                // description, which Room reports as the validation error.
                return new RoomOpenHelper.ValidationResult(false, "EditorModel(com.sm.textwriter.datalayers.database.entities.EditorModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "196327b6471358b4d3bb9d9d9ba199f5", "d4498d6b0e00c02455458e68eb3778e2")).build());
    }

    @Override
    public EditorDao editorDao() {
        // Double-checked locking: the fast path skips the lock once built, and the re-check inside
        // the lock stops two threads that both saw null from creating two DAOs.
        if (this._editorDao != null) {
            return this._editorDao;
        }
        synchronized (this) {
            if (this._editorDao == null) {
                this._editorDao = new EditorDao_Impl(this);
            }
            return this._editorDao;
        }
    }
}
