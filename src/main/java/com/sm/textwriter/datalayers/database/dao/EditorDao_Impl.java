package com.sm.textwriter.datalayers.database.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sm.textwriter.datalayers.database.entities.EditorModel;

import java.lang.Boolean;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements EditorDao over the `EditorModel` table, as Room's compiler would. Booleans are stored
 * as 0/1 and a null field stays NULL. A single-value query reads the first column of the first row
 * and falls back to 0, false or null when no row matches.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EditorDao_Impl implements EditorDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<EditorModel> __insertionAdapterOfEditorModel;

    private final EntityDeletionOrUpdateAdapter<EditorModel> __deletionAdapterOfEditorModel;

    private final EntityDeletionOrUpdateAdapter<EditorModel> __updateAdapterOfEditorModel;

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
                if (value.getEditorId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getEditorId());
                }
            }
        };
        this.__updateAdapterOfEditorModel = new EntityDeletionOrUpdateAdapter<EditorModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `EditorModel` SET `id` = ?,`tabName` = ?,`code` = ?,`language` = ?,`theme` = ?,`showLineNumber` = ?,`pinLineNumber` = ?,`wordWrap` = ?,`magnifier` = ?,`isSaved` = ?,`isSelected` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EditorModel value) {
                __bindEditorModel(stmt, value);
                if (value.getEditorId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getEditorId());
                }
            }
        };
        this.__preparedStmtOfSetEditorTabSelected = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET isSelected = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetPinLineNumberOfSelectedTab = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET pinLineNumber = ? WHERE isSelected = 1";
                return _query;
            }
        };
        this.__preparedStmtOfSetShowLineNumberOfSelectedTab = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET showLineNumber = ? WHERE isSelected = 1";
                return _query;
            }
        };
        this.__preparedStmtOfSetWordWrapOfSelectedTab = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET wordWrap = ? WHERE isSelected = 1";
                return _query;
            }
        };
        this.__preparedStmtOfSetMagnifierOfSelectedTab = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET magnifier = ? WHERE isSelected = 1";
                return _query;
            }
        };
        this.__preparedStmtOfSetThemeOfSelectedTab = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET theme = ? WHERE isSelected = 1";
                return _query;
            }
        };
        this.__preparedStmtOfSetLanguageOfSelectedTab = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET language = ? WHERE isSelected = 1";
                return _query;
            }
        };
        this.__preparedStmtOfSetSaveOfSelectedTab = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET isSaved = ? WHERE isSelected = 1";
                return _query;
            }
        };
        this.__preparedStmtOfSetSaveOfEditorId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET isSaved = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetTabNameOfSelectedTab = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET tabName = ? WHERE isSelected = 1";
                return _query;
            }
        };
        this.__preparedStmtOfSetCodeOfSelectedTab = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE EditorModel SET code = ? WHERE isSelected = 1";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByEditorId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM EditorModel WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertEditor(final EditorModel editor) {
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
    public void updateEditor(final EditorModel editor) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfEditorModel.handle(editor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void setEditorTabSelected(final int id, final boolean isSelected) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetEditorTabSelected.acquire();
        int _argIndex = 1;
        final int _tmp = isSelected ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetEditorTabSelected.release(_stmt);
        }
    }

    @Override
    public void setPinLineNumberOfSelectedTab(final boolean pinLineNumber) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPinLineNumberOfSelectedTab.acquire();
        int _argIndex = 1;
        final int _tmp = pinLineNumber ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetPinLineNumberOfSelectedTab.release(_stmt);
        }
    }

    @Override
    public void setShowLineNumberOfSelectedTab(final boolean showLineNumber) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetShowLineNumberOfSelectedTab.acquire();
        int _argIndex = 1;
        final int _tmp = showLineNumber ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetShowLineNumberOfSelectedTab.release(_stmt);
        }
    }

    @Override
    public void setWordWrapOfSelectedTab(final boolean wordwrap) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWordWrapOfSelectedTab.acquire();
        int _argIndex = 1;
        final int _tmp = wordwrap ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetWordWrapOfSelectedTab.release(_stmt);
        }
    }

    @Override
    public void setMagnifierOfSelectedTab(final boolean magnifier) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetMagnifierOfSelectedTab.acquire();
        int _argIndex = 1;
        final int _tmp = magnifier ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetMagnifierOfSelectedTab.release(_stmt);
        }
    }

    @Override
    public void setThemeOfSelectedTab(final int theme) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetThemeOfSelectedTab.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, theme);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetThemeOfSelectedTab.release(_stmt);
        }
    }

    @Override
    public void setLanguageOfSelectedTab(final int language) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLanguageOfSelectedTab.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, language);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetLanguageOfSelectedTab.release(_stmt);
        }
    }

    @Override
    public void setSaveOfSelectedTab(final boolean save) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSaveOfSelectedTab.acquire();
        int _argIndex = 1;
        final int _tmp = save ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetSaveOfSelectedTab.release(_stmt);
        }
    }

    @Override
    public void setSaveOfEditorId(final boolean save, final int editorId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSaveOfEditorId.acquire();
        int _argIndex = 1;
        final int _tmp = save ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, editorId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetSaveOfEditorId.release(_stmt);
        }
    }

    @Override
    public void setTabNameOfSelectedTab(final String name) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTabNameOfSelectedTab.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetTabNameOfSelectedTab.release(_stmt);
        }
    }

    @Override
    public void setCodeOfSelectedTab(final String code) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCodeOfSelectedTab.acquire();
        int _argIndex = 1;
        if (code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, code);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetCodeOfSelectedTab.release(_stmt);
        }
    }

    @Override
    public void deleteByEditorId(final int editorId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEditorId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, editorId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByEditorId.release(_stmt);
        }
    }

    @Override
    public EditorModel getEditorFromId(final int id) {
        final String _sql = "SELECT * FROM EditorModel WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final EditorModel _result;
            if(_cursor.moveToFirst()) {
                _result = __entityCursorConverter_EditorModel(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getSelectedEditorId() {
        final String _sql = "SELECT id FROM EditorModel WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EditorModel> getListOfAllEditors() {
        final String _sql = "SELECT * FROM EditorModel ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<EditorModel> _result = new ArrayList<EditorModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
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
        final String _sql = "SELECT * FROM EditorModel ORDER BY id ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getLastEnteredEditorId() {
        final String _sql = "SELECT * FROM EditorModel ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isFileInDatabase(final String fileName) {
        final String _sql = "SELECT  EXISTS(SELECT * FROM EditorModel WHERE tabName = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (fileName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getPinLineNumberOfSelectedTab() {
        final String _sql = "SELECT pinLineNumber FROM EditorModel WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getShowLineNumberOfSelectedTab() {
        final String _sql = "SELECT showLineNumber FROM EditorModel WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getWordwrapOfSelectedTab() {
        final String _sql = "SELECT wordWrap FROM EditorModel WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getMagnifierOfSelectedTab() {
        final String _sql = "SELECT magnifier FROM EditorModel WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getThemeOfSelectedTab() {
        final String _sql = "SELECT theme FROM EditorModel WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getLanguageOfSelectedTab() {
        final String _sql = "SELECT language FROM EditorModel WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getNameOfSelectedTab() {
        final String _sql = "SELECT tabName FROM EditorModel WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if(_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getCodeOfSelectedTab() {
        final String _sql = "SELECT code FROM EditorModel WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if(_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getTotalCount() {
        final String _sql = "SELECT COUNT(*) FROM EditorModel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isEditorFileSaved(final int id) {
        final String _sql = "SELECT isSaved FROM EditorModel WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getEditorIdOfUnSavedFile(final String tabName) {
        final String _sql = "SELECT id FROM EditorModel WHERE tabName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (tabName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tabName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Binds the entity's columns 1 to 11, in the table's order; Booleans as 1/0, null as NULL.
     */
    private static void __bindEditorModel(SupportSQLiteStatement stmt, EditorModel value) {
        if (value.getEditorId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getEditorId());
        }
        if (value.getTabName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getTabName());
        }
        if (value.getCode() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getCode());
        }
        if (value.getLanguage() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, value.getLanguage());
        }
        if (value.getTheme() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, value.getTheme());
        }
        final Integer _tmp = value.getShowLineNumber() == null ? null : (value.getShowLineNumber() ? 1 : 0);
        if (_tmp == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1 = value.getPinLineNumber() == null ? null : (value.getPinLineNumber() ? 1 : 0);
        if (_tmp_1 == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2 = value.getWordWrap() == null ? null : (value.getWordWrap() ? 1 : 0);
        if (_tmp_2 == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, _tmp_2);
        }
        final Integer _tmp_3 = value.getMagnifier() == null ? null : (value.getMagnifier() ? 1 : 0);
        if (_tmp_3 == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, _tmp_3);
        }
        final Integer _tmp_4 = value.isSaved() == null ? null : (value.isSaved() ? 1 : 0);
        if (_tmp_4 == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindLong(10, _tmp_4);
        }
        final Integer _tmp_5 = value.isSelected() == null ? null : (value.isSelected() ? 1 : 0);
        if (_tmp_5 == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindLong(11, _tmp_5);
        }
    }

    /**
     * The EditorModel of the cursor's current row; Booleans come from 0/1 and NULL stays null.
     */
    private static EditorModel __entityCursorConverter_EditorModel(Cursor _cursor) {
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
        return _tmp == null ? null : _tmp != 0;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
