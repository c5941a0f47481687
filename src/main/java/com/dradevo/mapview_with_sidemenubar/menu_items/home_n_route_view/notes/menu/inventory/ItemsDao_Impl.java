/*
 * Stores inventory items through Room: batch upsert of items, setting one item's status by its id,
 * and clearing the whole table. The constructor builds one insertion adapter and two shared
 * statements, all tied to the given database. Each public method asserts it is not inside a
 * suspending transaction, then opens a transaction, runs its statement, marks success and ends the
 * transaction in a finally block. Shared statements are acquired before each use and released
 * afterwards, so the same compiled statement can be reused on later calls.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class ItemsDao_Impl implements ItemsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Items> __insertionAdapterOfItems;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByLineId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  public ItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItems = new EntityInsertionAdapter<Items>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes an item whose itemId already exists overwrite the stored row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `items` (`itemId`,`barcode`,`description`,`itemStatus`,`tripDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Items value) {
        // itemId is a primitive and always bound; each String column is bound as SQL NULL when its
        // getter returns null.
        statement.bindLong(1, value.getItemId());
        if (value.getBarcode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBarcode());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getItemStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getItemStatus());
        }
        if (value.getTripDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTripDate());
        }
      }
    };
    this.__preparedStmtOfUpdateStatusByLineId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update items SET itemStatus=? where itemId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from items";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<Items> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through one transaction, so if any row throws, endTransaction runs without
      // the success mark and the whole batch rolls back.
      __insertionAdapterOfItems.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatusByLineId(String status, int itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByLineId.acquire();
    // Status fills placeholder 1 and itemId placeholder 2, matching the order in the update query.
    int _argIndex = 1;

    if (status == null) {
        _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      // An itemId with no matching row updates zero rows without error; the affected count is
      // discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally after the transaction ends, so the statement returns for reuse
      // even when the update throws.
      __preparedStmtOfUpdateStatusByLineId.release(_stmt);
    }
  }

  @Override
  public void deleteAllItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllItems.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
