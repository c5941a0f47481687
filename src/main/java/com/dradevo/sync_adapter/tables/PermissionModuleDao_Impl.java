/*
 * Implements the permission_module DAO on a RoomDatabase. Both insert overloads share one OR
 * REPLACE adapter inside a transaction, the delete reuses one compiled statement, and the reads
 * map the moduleName and isPermission columns into PermissionModule objects through its
 * two-argument constructor. The LiveData read hands the same mapping to the invalidation tracker.
 * While the LiveData is observed, the tracker reruns that mapping after writes to
 * permission_module, so observers see inserts and deletes without polling.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PermissionModuleDao_Impl implements PermissionModuleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PermissionModule> __insertionAdapterOfPermissionModule;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPermissions;

  public PermissionModuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPermissionModule = new EntityInsertionAdapter<PermissionModule>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with a stored one on a unique or primary key replaces it rather than
        // failing, so sending a row again overwrites the earlier one.
        return "INSERT OR REPLACE INTO `permission_module` (`moduleName`,`isPermission`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PermissionModule value) {
        if (value.getModuleName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModuleName());
        }
        // isPermission() returns a String here, so the value is stored as text and a null binds
        // SQL NULL.
        if (value.isPermission() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.isPermission());
        }
      }
    };
    this.__preparedStmtOfDeleteAllPermissions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from permission_module";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PermissionModule permissionModuleList) {
    __db.assertNotSuspendingTransaction();
    // The single insert still runs in a transaction, so endTransaction rolls it back if the insert
    // throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPermissionModule.insert(permissionModuleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PermissionModule> permissionModuleList) {
    __db.assertNotSuspendingTransaction();
    // The whole list commits together or, if any row throws, not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPermissionModule.insert(permissionModuleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPermissions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPermissions.acquire();
    __db.beginTransaction();
    try {
      // The deleted row count is dropped because the interface method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPermissions.release(_stmt);
    }
  }

  @Override
  public List<PermissionModule> getAllModulePermissions() {
    final String _sql = "select * from permission_module";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
      // Column indexes are resolved once before the loop, and a missing column throws.
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermission");
      final List<PermissionModule> _result = new ArrayList<PermissionModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PermissionModule _item;
        final String _tmpModuleName;
        if (_cursor.isNull(_cursorIndexOfModuleName)) {
          _tmpModuleName = null;
        } else {
          _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
        }
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        // Both values are read before the object exists because PermissionModule is built through
        // its constructor, not through setters.
        _item = new PermissionModule(_tmpModuleName,_tmpPermission);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getModulePermission(final String moduleName) {
    final String _sql = "select isPermission from permission_module where moduleName=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      // No matching row and a NULL isPermission both return null, so a caller cannot tell the two
      // apart.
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
  public LiveData<List<PermissionModule>> getLiveAllModulePermissions() {
    final String _sql = "select * from permission_module";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tables array tells the tracker which table invalidates this LiveData, and the callable
    // runs again after each change while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"permission_module"}, new Callable<List<PermissionModule>>() {
      @Override
      public List<PermissionModule> call() throws Exception {
        // The callable is run later by the LiveData rather than inside this method, so the
        // suspending-transaction check of the other reads is not made here.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermission");
          final List<PermissionModule> _result = new ArrayList<PermissionModule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PermissionModule _item;
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            }
            _item = new PermissionModule(_tmpModuleName,_tmpPermission);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the query must stay usable for the next
          // refresh.
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is only released once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // No converters are needed because both columns are strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
