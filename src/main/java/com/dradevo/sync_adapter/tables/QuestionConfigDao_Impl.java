/*
 * Implements QuestionConfigDao over Room for the question_config table. The constructor prepares
 * one insertion adapter and two shared delete statements, which the write methods reuse inside
 * explicit transactions. The two read methods acquire a pooled query per call and release it along
 * with the cursor. The options list is the one field not stored as is: the shared OptionConverter
 * turns it into text on write and back into a list on read. Every query and delete except
 * deleteAllQuestions filters on the backquoted group column, which is quoted because group is an
 * SQL keyword.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

final public class QuestionConfigDao_Impl implements QuestionConfigDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<QuestionConfig> __insertionAdapterOfQuestionConfig;

    /**
     * One converter serves both directions, listToString when binding column 6 and stringToList
     * when reading the options column, so the stored text must round-trip through this pair.
     */
    private final OptionConverter __optionConverter = new OptionConverter();

    /**
     * Compiled statements are shared across calls; each delete acquires one and must release it in
     * finally so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllQuestions;

    private final SharedSQLiteStatement __preparedStmtOfDeleteQuestionsWithGroup;

    public QuestionConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfQuestionConfig = new EntityInsertionAdapter<QuestionConfig>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1 to 7 used below, and a row that
                // clashes with an existing key is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `question_config` (`type`,`group`,`name`,`label`,`isRequired`,`options`,`serverName`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                                QuestionConfig entity) {
                // Each nullable string binds SQL NULL when absent, because bindString rejects
                // null.
                if (entity.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getType());
                }
                if (entity.getGroup() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGroup());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLabel());
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0, and any non-zero
                // value is read back as true.
                final int _tmp = entity.isRequired() ? 1 : 0;
                statement.bindLong(5, _tmp);
                final String _tmp_1 = __optionConverter.listToString(entity.getOptions());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                if (entity.getServerName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getServerName());
                }
            }
        };
        this.__preparedStmtOfDeleteAllQuestions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from question_config";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteQuestionsWithGroup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from question_config where `group`=?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<QuestionConfig> questions) {
        // Rejects a call made while a suspending Room transaction is active; every method here
        // makes this check before touching the database.
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction, so if any row throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back the entire batch; an empty list commits
        // nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfQuestionConfig.insert(questions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllQuestions() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllQuestions.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllQuestions.release(_stmt);
        }
    }

    @Override
    public void deleteQuestionsWithGroup(String group) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestionsWithGroup.acquire();
        // Binding NULL turns the condition into group = NULL, which SQL never treats as true, so a
        // null group deletes no rows.
        if (group == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, group);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteQuestionsWithGroup.release(_stmt);
        }
    }

    @Override
    public List<QuestionConfig> getAllQuestionsWithGroupName(String groupName) {
        // SELECT * leaves the column order unspecified, which is why each index is looked up by
        // name below.
        final String _sql = "Select *From question_config where `group`=?";
        // A pooled query with one argument slot; the release in finally returns it to the pool, so
        // it must not be used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (groupName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            // Indexes are resolved once before the loop, so a missing column throws here instead
            // of filling the wrong field in every row.
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
            final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
            final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverName");
            // Sized to the row count to avoid regrowth; a group with no rows, or a null group,
            // gives an empty list, never null.
            final List<QuestionConfig> _result = new ArrayList<QuestionConfig>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final QuestionConfig _item;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _tmpGroup = null;
                } else {
                    _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final boolean _tmpIsRequired;
                final int _tmp;
                // Read without a null check, unlike the text columns, because the insert path
                // always binds 1 or 0.
                _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
                _tmpIsRequired = _tmp != 0;
                final String _tmpOptions;
                if (_cursor.isNull(_cursorIndexOfOptions)) {
                    _tmpOptions = null;
                } else {
                    _tmpOptions = _cursor.getString(_cursorIndexOfOptions);
                }
                final List<Option> _tmpOptions_1;
                // Converted even when the column is NULL; how null maps to a list is left to the
                // converter.
                _tmpOptions_1 = __optionConverter.stringToList(_tmpOptions);
                final String _tmpServerName;
                if (_cursor.isNull(_cursorIndexOfServerName)) {
                    _tmpServerName = null;
                } else {
                    _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
                }
                // Arguments must follow the entity constructor's order, because swapping two
                // String fields would still compile but store values in the wrong fields.
                _item = new QuestionConfig(_tmpType, _tmpGroup, _tmpName, _tmpLabel, _tmpIsRequired, _tmpOptions_1, _tmpServerName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int hasQuestionConfigData(String groupName) {
        // Returns how many rows the group has rather than a boolean: three rows in a group yield
        // 3, and a null argument yields 0 because group = NULL matches nothing.
        final String _sql = "select count(*) from question_config where `group`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (groupName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _result;
            // count(*) without GROUP BY returns exactly one row, so the fallback of 0 only covers
            // an empty cursor.
            if (_cursor.moveToFirst()) {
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
     * No type converters have to be supplied from outside, since OptionConverter is created here
     * as a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
