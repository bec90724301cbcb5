/*
 * Maps rows of the EditorModel table to and from the DAO calls. The constructor builds one adapter
 * or shared statement per write, and reads build their query on each call. Each write binds its
 * values through __bindArgs and runs in a transaction that rolls back if the statement throws.
 * Reads go through __queryFirst for single values, or __entityCursorConverter_EditorModel for
 * whole rows, and always close the cursor and release the query. Most setters and getters address
 * the row whose isSelected is 1 rather than a row found by id.
 */
package com.sm.textwriter.datalayers.database.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sm.textwriter.datalayers.database.entities.EditorModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Implements EditorDao over the `EditorModel` table with Room's runtime, as Room's compiler would,
 * each query with the DAO's own SQL and its values bound as parameters. Booleans are stored as 0/1
 * and a null field stays NULL. A single-value query reads the first column of the first row and
 * falls back to 0, false or null when no row matches.
 */
public final class EditorDao_Impl implements EditorDao {
    /**
     * Every statement, query and transaction here runs against this database; it is set once in
     * the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Inserts with OR ABORT, so an insert that breaks a table constraint throws, and insertEditor
     * then ends its transaction without committing.
     */
    private final EntityInsertionAdapter<EditorModel> __insertionAdapterOfEditorModel;

    private final EntityDeletionOrUpdateAdapter<EditorModel> __deletionAdapterOfEditorModel;

    /**
     * Rewrites all eleven columns of the row matched by the entity's id; the id is bound twice,
     * once as a value and once as the WHERE key.
     */
    private final EntityDeletionOrUpdateAdapter<EditorModel> __updateAdapterOfEditorModel;

    /**
     * Each shared statement is reused by __executeUpdate and takes its values in the order of its
     * ? marks.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetEditorTabSelected;

    private final SharedSQLiteStatement __preparedStmtOfSetPinLineNumberOfSelectedTab;

    private final SharedSQLiteStatement __preparedStmtOfSetShowLineNumberOfSelectedTab;

    private final SharedSQLiteStatement __preparedStmtOfSetWordWrapOfSelectedTab;

    private final SharedSQLiteStatement __preparedStmtOfSetMagnifierOfSelectedTab;

    private final SharedSQLiteStatement __preparedStmtOfSetThemeOfSelectedTab;

    private final SharedSQLiteStatement __preparedStmtOfSetLanguageOfSelectedTab;

    private final SharedSQLiteStatement __preparedStmtOfSetSaveOfSelectedTab;

    private final SharedSQLiteStatement __preparedStmtOfSetSaveOfEditorId;

    private final SharedSQLiteStatement __preparedStmtOfSetTabNameOfSelectedTab;

    private final SharedSQLiteStatement __preparedStmtOfSetCodeOfSelectedTab;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByEditorId;

    /**
     * Fixes the SQL of every write here, so each DAO method only has to bind its values and run.
     */
    public EditorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEditorModel = new EntityInsertionAdapter<EditorModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `EditorModel` (`id`,`tabName`,`code`,`language`,`theme`,`showLineNumber`,`pinLineNumber`,`wordWrap`,`magnifier`,`isSaved`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EditorModel value) {
                __bindEditorModel(stmt, value);
            }
        };
        this.__deletionAdapterOfEditorModel = new EntityDeletionOrUpdateAdapter<EditorModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `EditorModel` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EditorModel value) {
                // Deletes by id alone, so the entity's other fields are ignored, and an id that
                // matches no row deletes nothing.
                __bindArgs(stmt, value.getEditorId());
            }
        };
        this.__updateAdapterOfEditorModel = new EntityDeletionOrUpdateAdapter<EditorModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `EditorModel` SET `id` = ?,`tabName` = ?,`code` = ?,`language` = ?,`theme` = ?,`showLineNumber` = ?,`pinLineNumber` = ?,`wordWrap` = ?,`magnifier` = ?,`isSaved` = ?,`isSelected` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EditorModel value) {
                // Binds ?1 to ?11 from the entity; ?12 below is the WHERE id, so the row is found
                // by the same id that is written back.
                __bindEditorModel(stmt, value);
                final Integer _id = value.getEditorId();
                if (_id == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _id);
                }
            }
        };
        // The only selection statement keyed by id; it changes just that row, so the previous
        // selection stays set unless another call clears it.
        this.__preparedStmtOfSetEditorTabSelected = __statement(__db, "UPDATE EditorModel SET isSelected = ? WHERE id = ?");
        // Each of these statements for the selected tab updates every row with isSelected = 1.
        // When no tab is selected nothing changes, and when several are selected all of them
        // change alike.
        this.__preparedStmtOfSetPinLineNumberOfSelectedTab = __statement(__db, "UPDATE EditorModel SET pinLineNumber = ? WHERE isSelected = 1");
        this.__preparedStmtOfSetShowLineNumberOfSelectedTab = __statement(__db, "UPDATE EditorModel SET showLineNumber = ? WHERE isSelected = 1");
        this.__preparedStmtOfSetWordWrapOfSelectedTab = __statement(__db, "UPDATE EditorModel SET wordWrap = ? WHERE isSelected = 1");
        this.__preparedStmtOfSetMagnifierOfSelectedTab = __statement(__db, "UPDATE EditorModel SET magnifier = ? WHERE isSelected = 1");
        this.__preparedStmtOfSetThemeOfSelectedTab = __statement(__db, "UPDATE EditorModel SET theme = ? WHERE isSelected = 1");
        this.__preparedStmtOfSetLanguageOfSelectedTab = __statement(__db, "UPDATE EditorModel SET language = ? WHERE isSelected = 1");
        this.__preparedStmtOfSetSaveOfSelectedTab = __statement(__db, "UPDATE EditorModel SET isSaved = ? WHERE isSelected = 1");
        this.__preparedStmtOfSetSaveOfEditorId = __statement(__db, "UPDATE EditorModel SET isSaved = ? WHERE id = ?");
        this.__preparedStmtOfSetTabNameOfSelectedTab = __statement(__db, "UPDATE EditorModel SET tabName = ? WHERE isSelected = 1");
        this.__preparedStmtOfSetCodeOfSelectedTab = __statement(__db, "UPDATE EditorModel SET code = ? WHERE isSelected = 1");
        this.__preparedStmtOfDeleteByEditorId = __statement(__db, "DELETE FROM EditorModel WHERE id = ?");
    }

    @Override
    public void insertEditor(final EditorModel editor) {
        // Room throws here if this is called inside a suspending transaction; the write commits
        // only if setTransactionSuccessful is reached, so an exception from the adapter rolls it
        // back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEditorModel.insert(editor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateEditor(final EditorModel editor) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE; an id that matches no row changes
            // nothing and raises no error.
            __updateAdapterOfEditorModel.handle(editor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void setEditorTabSelected(final int id, final boolean isSelected) {
        // The values go in the order of the ? marks: isSelected first, then id.
        __executeUpdate(__preparedStmtOfSetEditorTabSelected, isSelected, id);
    }

    @Override
    public void deleteEditor(final EditorModel editor) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfEditorModel.handle(editor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public EditorModel getEditorFromId(final int id) {
        // One placeholder, for the id; when no row matches, the method returns null rather than an
        // empty model.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EditorModel WHERE id = ?", 1);
        __bindArgs(_statement, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? __entityCursorConverter_EditorModel(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getSelectedEditorId() {
        // Gives 0 when no tab is selected; when several are selected, it gives the id of whichever
        // row SQLite returns first.
        return __queryInt("SELECT id FROM EditorModel WHERE isSelected = 1");
    }

    @Override
    public List<EditorModel> getListOfAllEditors() {
        // Newest id first; an empty table yields an empty list, never null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EditorModel ORDER BY id DESC", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized from the row count so the list does not grow while it is filled.
            final List<EditorModel> _result = new ArrayList<EditorModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_EditorModel(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getFirstEnteredEditorId() {
        // Reads column 0 of the row with the lowest id: for ids 4, 7 and 9, that is the row with
        // id 4. An empty table gives 0.
        return __queryInt("SELECT * FROM EditorModel ORDER BY id ASC LIMIT 1");
    }

    @Override
    public int getLastEnteredEditorId() {
        // Works from the other end: for ids 4, 7 and 9, this reads column 0 of the row with id 9.
        return __queryInt("SELECT * FROM EditorModel ORDER BY id DESC LIMIT 1");
    }

    @Override
    public boolean isFileInDatabase(final String fileName) {
        // EXISTS always returns one row holding 0 or 1, so the result is false only when no row
        // has that tabName.
        return __queryInt("SELECT  EXISTS(SELECT * FROM EditorModel WHERE tabName = ?)", fileName) != 0;
    }

    @Override
    public int getPinLineNumberOfSelectedTab() {
        // Returns the selected tab's stored 0 or 1, and also 0 when no tab is selected.
        return __queryInt("SELECT pinLineNumber FROM EditorModel WHERE isSelected = 1");
    }

    @Override
    public void setPinLineNumberOfSelectedTab(final boolean pinLineNumber) {
        __executeUpdate(__preparedStmtOfSetPinLineNumberOfSelectedTab, pinLineNumber);
    }

    @Override
    public int getShowLineNumberOfSelectedTab() {
        return __queryInt("SELECT showLineNumber FROM EditorModel WHERE isSelected = 1");
    }

    @Override
    public void setShowLineNumberOfSelectedTab(final boolean showLineNumber) {
        __executeUpdate(__preparedStmtOfSetShowLineNumberOfSelectedTab, showLineNumber);
    }

    @Override
    public int getWordwrapOfSelectedTab() {
        return __queryInt("SELECT wordWrap FROM EditorModel WHERE isSelected = 1");
    }

    @Override
    public void setWordWrapOfSelectedTab(final boolean wordwrap) {
        __executeUpdate(__preparedStmtOfSetWordWrapOfSelectedTab, wordwrap);
    }

    @Override
    public int getMagnifierOfSelectedTab() {
        return __queryInt("SELECT magnifier FROM EditorModel WHERE isSelected = 1");
    }

    @Override
    public void setMagnifierOfSelectedTab(final boolean magnifier) {
        __executeUpdate(__preparedStmtOfSetMagnifierOfSelectedTab, magnifier);
    }

    @Override
    public int getThemeOfSelectedTab() {
        // Returns the stored theme number unchanged; 0 also comes back when no tab is selected.
        return __queryInt("SELECT theme FROM EditorModel WHERE isSelected = 1");
    }

    @Override
    public void setThemeOfSelectedTab(final int theme) {
        __executeUpdate(__preparedStmtOfSetThemeOfSelectedTab, theme);
    }

    @Override
    public int getLanguageOfSelectedTab() {
        return __queryInt("SELECT language FROM EditorModel WHERE isSelected = 1");
    }

    @Override
    public void setLanguageOfSelectedTab(final int language) {
        __executeUpdate(__preparedStmtOfSetLanguageOfSelectedTab, language);
    }

    @Override
    public void setSaveOfSelectedTab(final boolean save) {
        __executeUpdate(__preparedStmtOfSetSaveOfSelectedTab, save);
    }

    @Override
    public void setSaveOfEditorId(final boolean save, final int editorId) {
        // save binds to ?1 and editorId to ?2, in the order of the statement's marks.
        __executeUpdate(__preparedStmtOfSetSaveOfEditorId, save, editorId);
    }

    @Override
    public void setTabNameOfSelectedTab(final String name) {
        // A null name is bound as NULL.
        __executeUpdate(__preparedStmtOfSetTabNameOfSelectedTab, name);
    }

    @Override
    public String getNameOfSelectedTab() {
        // Null when no tab is selected or when its tabName is NULL.
        return __queryString("SELECT tabName FROM EditorModel WHERE isSelected = 1");
    }

    @Override
    public String getCodeOfSelectedTab() {
        return __queryString("SELECT code FROM EditorModel WHERE isSelected = 1");
    }

    @Override
    public void setCodeOfSelectedTab(final String code) {
        __executeUpdate(__preparedStmtOfSetCodeOfSelectedTab, code);
    }

    @Override
    public void deleteByEditorId(final int editorId) {
        // Deletes by id without needing the entity; an id that matches no row deletes nothing.
        __executeUpdate(__preparedStmtOfDeleteByEditorId, editorId);
    }

    @Override
    public int getTotalCount() {
        // COUNT(*) always returns one row, so the result is 0 only for an empty table.
        return __queryInt("SELECT COUNT(*) FROM EditorModel");
    }

    @Override
    public boolean isEditorFileSaved(final int id) {
        // False when the id matches no row, and also when isSaved is 0 or NULL.
        return __queryInt("SELECT isSaved FROM EditorModel WHERE id = ?", id) != 0;
    }

    @Override
    public int getEditorIdOfUnSavedFile(final String tabName) {
        // Gives 0 when no row has that tabName; when several do, it gives whichever matching row
        // SQLite returns first.
        return __queryInt("SELECT id FROM EditorModel WHERE tabName = ?", tabName);
    }

    /**
     * Wraps fixed SQL in a SharedSQLiteStatement, which lets one compiled statement be reused
     * across calls.
     */
    private static SharedSQLiteStatement __statement(RoomDatabase __db, final String sql) {
        return new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /** Runs the shared statement with the values bound, in a transaction. */
    private void __executeUpdate(SharedSQLiteStatement statement, Object... args) {
        // Checked before the shared statement is acquired, so this misuse fails before the
        // statement is taken.
        __db.assertNotSuspendingTransaction();
        // The values are bound before the transaction starts. The statement is released in
        // finally, even when the update throws, so the next call can acquire it again.
        final SupportSQLiteStatement _stmt = statement.acquire();
        __bindArgs(_stmt, args);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of changed rows, which is dropped here, so
            // callers cannot tell whether any row matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }

    /** The first column of the first row as an int; 0 when there is no row or it is NULL. */
    private int __queryInt(String sql, Object... args) {
        // getInt is reached only when the first column is not NULL, so a missing value arrives
        // here as null and is turned into 0.
        final Integer _value = __queryFirst(sql, args, _cursor -> _cursor.getInt(0));
        return _value == null ? 0 : _value;
    }

    /** The first column of the first row; null when there is no row or it is NULL. */
    private String __queryString(String sql, Object... args) {
        return __queryFirst(sql, args, _cursor -> _cursor.getString(0));
    }

    private <T> T __queryFirst(String sql, Object[] args, Function<Cursor, T> read) {
        // The placeholder count comes from args.length, so the SQL must have exactly as many ?
        // marks as values passed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        __bindArgs(_statement, args);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // isNull is checked before read, so read never sees a NULL, and a missing value
            // becomes null for both the int and the String helper.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? read.apply(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Binds the values to ?1, ?2, ...: Booleans as 1/0, numbers as longs, null as NULL. */
    private static void __bindArgs(SupportSQLiteProgram stmt, Object... args) {
        // Placeholders are numbered from 1, hence i + 1.
        for (int i = 0; i < args.length; i++) {
            final Object arg = args[i];
            if (arg == null) {
                stmt.bindNull(i + 1);
            } else if (arg instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof Number) {
                // Any Number binds through longValue; an Integer id of 5 binds as 5L.
                stmt.bindLong(i + 1, ((Number) arg).longValue());
            } else {
                // Any other value must be a String; a value of another type fails here with
                // ClassCastException.
                stmt.bindString(i + 1, (String) arg);
            }
        }
    }

    /** Binds the entity's columns 1 to 11, in the table's order. */
    private static void __bindEditorModel(SupportSQLiteStatement stmt, EditorModel value) {
        // The order must match the column list of both the INSERT and the UPDATE, since each value
        // binds by position.
        __bindArgs(stmt, value.getEditorId(), value.getTabName(), value.getCode(), value.getLanguage(),
                value.getTheme(), value.getShowLineNumber(), value.getPinLineNumber(), value.getWordWrap(),
                value.getMagnifier(), value.isSaved(), value.isSelected());
    }

    /**
     * The EditorModel of the cursor's current row; Booleans come from 0/1 and NULL stays null.
     */
    private static EditorModel __entityCursorConverter_EditorModel(Cursor _cursor) {
        // Columns are looked up by name, so the order of SELECT * does not matter; a missing
        // column makes getColumnIndexOrThrow throw.
        final Integer _tmpEditorId = __readInt(_cursor, "id");
        final String _tmpTabName = __readString(_cursor, "tabName");
        final String _tmpCode = __readString(_cursor, "code");
        final Integer _tmpLanguage = __readInt(_cursor, "language");
        final Integer _tmpTheme = __readInt(_cursor, "theme");
        final Boolean _tmpShowLineNumber = __readBoolean(_cursor, "showLineNumber");
        final Boolean _tmpPinLineNumber = __readBoolean(_cursor, "pinLineNumber");
        final Boolean _tmpWordWrap = __readBoolean(_cursor, "wordWrap");
        final Boolean _tmpMagnifier = __readBoolean(_cursor, "magnifier");
        final Boolean _tmpIsSaved = __readBoolean(_cursor, "isSaved");
        final Boolean _tmpIsSelected = __readBoolean(_cursor, "isSelected");
        return new EditorModel(_tmpEditorId,_tmpTabName,_tmpCode,_tmpLanguage,_tmpTheme,_tmpShowLineNumber,_tmpPinLineNumber,_tmpWordWrap,_tmpMagnifier,_tmpIsSaved,_tmpIsSelected);
    }

    private static Integer __readInt(Cursor _cursor, String column) {
        final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
        return _cursor.isNull(_index) ? null : _cursor.getInt(_index);
    }

    private static String __readString(Cursor _cursor, String column) {
        final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
        return _cursor.isNull(_index) ? null : _cursor.getString(_index);
    }

    private static Boolean __readBoolean(Cursor _cursor, String column) {
        final Integer _tmp = __readInt(_cursor, column);
        // Any value other than 0 reads as true: 2 gives true, and only 0 gives false.
        return _tmp == null ? null : _tmp != 0;
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because every column binds and reads directly as an Integer, String or Boolean, so
        // no converters are needed.
        return Collections.emptyList();
    }
}
