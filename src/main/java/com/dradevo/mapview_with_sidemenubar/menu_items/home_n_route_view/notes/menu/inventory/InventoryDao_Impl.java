/*
 * Implements InventoryDao with Room's runtime classes against an `inventory` table and, for the
 * two scan queries, a join with a `stops` table. The constructor builds one insertion adapter and
 * five shared write statements, and the write methods reuse them: acquire, bind, execute inside a
 * transaction, then release in a finally block. Read methods instead take a pooled
 * RoomSQLiteQuery, bind it, run it as a cursor and turn each row into an Inventory. They then
 * close the cursor and release the query in finally. Every method blocks and runs on the caller's
 * thread.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory;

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

public final class InventoryDao_Impl implements InventoryDao {
    private final RoomDatabase __db;
    /**
     * Writes whole Inventory rows with INSERT OR REPLACE, so a row whose key clashes with a stored
     * row replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<Inventory> __insertionAdapterOfInventory;
    /**
     * Each shared statement compiles its SQL once and lends the compiled statement out on acquire.
     * Calling release hands it back so the next acquire can reuse it instead of compiling a fresh
     * copy.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllInventoryItems;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllItemWithStopId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteItemsWithTripDate;
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByItemIdTripDate;
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByLineId;

    /**
     * Returns an empty list because none of this DAO's columns needs a Room type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public InventoryDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfInventory = new EntityInsertionAdapter<Inventory>(database) {
            @Override
            public String createQuery() {
                // The eight placeholders follow this column order, and bind fills them by
                // position.
                return "INSERT OR REPLACE INTO `inventory` (`lineStopId`,`lineId`,`itemId`,`barcode`,`description`,`status`,`tripDate`,`itemStatus`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Inventory inventory) {
                // Bind indices 1 to 8 match the column list in createQuery, so adding or
                // reordering a column means shifting every index here. Nullable Integer and String
                // fields bind SQL NULL when they are null.
                if (inventory.getLineStopId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, inventory.getLineStopId().intValue());
                }
                // lineId has no null branch and is always bound as a number.
                statement.bindLong(2, inventory.getLineId());
                if (inventory.getItemId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, inventory.getItemId().intValue());
                }
                if (inventory.getBarcode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, inventory.getBarcode());
                }
                if (inventory.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, inventory.getDescription());
                }
                if (inventory.getStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, inventory.getStatus());
                }
                if (inventory.getTripDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, inventory.getTripDate());
                }
                if (inventory.getItemStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, inventory.getItemStatus());
                }
            }
        };
        this.__preparedStmtOfDeleteAllInventoryItems = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it empties the whole table.
                return "delete from inventory";
            }
        };
        this.__preparedStmtOfDeleteAllItemWithStopId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from inventory where lineStopId=?";
            }
        };
        this.__preparedStmtOfDeleteItemsWithTripDate = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from inventory where tripDate =?";
            }
        };
        this.__preparedStmtOfUpdateStatusByLineId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changes `status`, not `itemStatus`, on every row with the given lineId.
                return "update inventory SET status=? where lineId=?";
            }
        };
        this.__preparedStmtOfUpdateStatusByItemIdTripDate = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changes `itemStatus`, not `status`. The placeholders run itemStatus, itemId,
                // tripDate, which the binding code must follow.
                return "update inventory SET itemStatus=? where itemId=? and tripDate=?";
            }
        };
    }

    @Override
    public void insert(List<Inventory> list) {
        // Room's check that this blocking call is not being made from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // The whole list goes into one transaction. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls everything back, so the table gets all of the list or
        // none of it. An empty list opens and commits an empty transaction.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfInventory.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(Inventory inventory) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfInventory.insert(inventory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllInventoryItems() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after endTransaction,
        // inside finally. That way it returns for reuse even when execute throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllInventoryItems.acquire();
        this.__db.beginTransaction();
        try {
            acquire.execute();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllInventoryItems.release(acquire);
        }
    }

    @Override
    public void deleteAllItemWithStopId(int i) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllItemWithStopId.acquire();
        // Binding happens before beginTransaction, so a failed bind never leaves a transaction
        // open.
        acquire.bindLong(1, i);
        this.__db.beginTransaction();
        try {
            acquire.execute();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllItemWithStopId.release(acquire);
        }
    }

    @Override
    public void deleteItemsWithTripDate(String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteItemsWithTripDate.acquire();
        // A null trip date becomes `tripDate = NULL`, which SQL never treats as true, so that call
        // deletes nothing.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            acquire.execute();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteItemsWithTripDate.release(acquire);
        }
    }

    @Override
    public int hasStopItems(int i) {
        // Counts the stop's rows. For example, three items stored under stop 42 give 3. count(*)
        // always yields one row, so the default 0 is what an unused stop returns.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(*) from inventory where lineStopId=?", 1);
        statement.bindLong(1, i);
        this.__db.assertNotSuspendingTransaction();
        // Passing null as the cancellation signal means this query cannot be cancelled once
        // started.
        Cursor query = this.__db.query(statement, null);
        try {
            int count = 0;
            if (query.moveToFirst()) {
                count = query.getInt(0);
            }
            return count;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public List<Inventory> getStopItems(int i) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select *from inventory where lineStopId =?", 1);
        statement.bindLong(1, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(statement, null);
        try {
            // Columns are found by name because `select *` takes its column order from the table
            // definition.
            int lineStopIdIndex = CursorUtil.getColumnIndex(query, "lineStopId");
            int lineIdIndex = CursorUtil.getColumnIndex(query, "lineId");
            int itemIdIndex = CursorUtil.getColumnIndex(query, "itemId");
            int barcodeIndex = CursorUtil.getColumnIndex(query, "barcode");
            int descriptionIndex = CursorUtil.getColumnIndex(query, "description");
            int statusIndex = CursorUtil.getColumnIndex(query, "status");
            int tripDateIndex = CursorUtil.getColumnIndex(query, "tripDate");
            int itemStatusIndex = CursorUtil.getColumnIndex(query, "itemStatus");
            // Sized from the row count so the list never has to grow while rows are added.
            ArrayList<Inventory> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Each row becomes one Inventory. Nullable columns become null through isNull,
                // while lineId is read directly with getInt.
                arrayList.add(new Inventory(query.isNull(lineStopIdIndex) ? null : Integer.valueOf(query.getInt(lineStopIdIndex)), query.getInt(lineIdIndex), query.isNull(itemIdIndex) ? null : Integer.valueOf(query.getInt(itemIdIndex)), query.isNull(barcodeIndex) ? null : query.getString(barcodeIndex), query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex), query.isNull(statusIndex) ? null : query.getString(statusIndex), query.isNull(tripDateIndex) ? null : query.getString(tripDateIndex), query.isNull(itemStatusIndex) ? null : query.getString(itemStatusIndex)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public List<Inventory> getTripItems(String str) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select *from inventory where tripDate =?", 1);
        // As with the delete, a null trip date matches no rows, so the method returns an empty
        // list.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(statement, null);
        try {
            int lineStopIdIndex = CursorUtil.getColumnIndex(query, "lineStopId");
            int lineIdIndex = CursorUtil.getColumnIndex(query, "lineId");
            int itemIdIndex = CursorUtil.getColumnIndex(query, "itemId");
            int barcodeIndex = CursorUtil.getColumnIndex(query, "barcode");
            int descriptionIndex = CursorUtil.getColumnIndex(query, "description");
            int statusIndex = CursorUtil.getColumnIndex(query, "status");
            int tripDateIndex = CursorUtil.getColumnIndex(query, "tripDate");
            int itemStatusIndex = CursorUtil.getColumnIndex(query, "itemStatus");
            ArrayList<Inventory> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Inventory(query.isNull(lineStopIdIndex) ? null : Integer.valueOf(query.getInt(lineStopIdIndex)), query.getInt(lineIdIndex), query.isNull(itemIdIndex) ? null : Integer.valueOf(query.getInt(itemIdIndex)), query.isNull(barcodeIndex) ? null : query.getString(barcodeIndex), query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex), query.isNull(statusIndex) ? null : query.getString(statusIndex), query.isNull(tripDateIndex) ? null : query.getString(tripDateIndex), query.isNull(itemStatusIndex) ? null : query.getString(itemStatusIndex)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public List<Inventory> getTripItemsForScan(String str) {
        // Joins inventory to stops on lineStopId=stopId and matches the trip date against
        // stops.tripDate, not inventory.tripDate. It keeps only rows with itemStatus 'Onboard', on
        // stops of type 'Drop' or with no type, and with synced=1.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select inventory.lineStopId,inventory.lineId,inventory.itemStatus,inventory.itemId,inventory.barcode,inventory.description,inventory.status,inventory.tripDate from inventory INNER JOIN stops ON lineStopId=stopId where stops.tripDate=? and inventory.itemStatus='Onboard' AND (stops.type is null or stops.type='Drop') and synced=1", 1);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(statement, null);
        try {
            ArrayList<Inventory> arrayList = new ArrayList<>(query.getCount());
            // Columns follow the SELECT order, so itemStatus is read from column 2
            while (query.moveToNext()) {
                // The Inventory constructor takes itemStatus last, so column 2 goes in as the
                // final argument while columns 3 to 7 fill the middle. Editing the SELECT list
                // means renumbering these indices.
                arrayList.add(new Inventory(query.isNull(0) ? null : Integer.valueOf(query.getInt(0)), query.getInt(1), query.isNull(3) ? null : Integer.valueOf(query.getInt(3)), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7), query.isNull(2) ? null : query.getString(2)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public List<Inventory> getTripItemsPickupForScan(String str, String str2) {
        // Keeps items whose stop has the given stops.tripDate, a type of 'Pick Up' or no type, and
        // synced=1, and whose itemStatus is neither the second argument nor 'Delivered'. A `!=`
        // test against NULL is never true, so rows with a NULL itemStatus are dropped, and a null
        // second argument returns no rows at all.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select inventory.lineStopId,inventory.lineId,inventory.itemStatus,inventory.itemId,inventory.barcode,inventory.description,inventory.status,inventory.tripDate from inventory INNER JOIN stops ON lineStopId=stopId where stops.tripDate=? and  inventory.itemStatus!=? and (stops.type is null or stops.type='Pick Up') and inventory.itemStatus!='Delivered' and synced=1", 2);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(statement, null);
        try {
            ArrayList<Inventory> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Uses the same positional mapping as getTripItemsForScan, since both queries
                // select the same columns in the same order.
                arrayList.add(new Inventory(query.isNull(0) ? null : Integer.valueOf(query.getInt(0)), query.getInt(1), query.isNull(3) ? null : Integer.valueOf(query.getInt(3)), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7), query.isNull(2) ? null : query.getString(2)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public void updateStatusByLineId(String str, int i) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateStatusByLineId.acquire();
        // A null status writes SQL NULL into `status` on the matched rows.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        this.__db.beginTransaction();
        try {
            acquire.execute();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStatusByLineId.release(acquire);
        }
    }

    @Override
    public void updateStatusByItemIdTripDate(String str, String str2, int i) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateStatusByItemIdTripDate.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The SQL puts itemId before tripDate, so the id goes to index 2 and the trip date (the
        // method's second argument) goes to index 3. That is the reverse of the parameter order.
        acquire.bindLong(2, i);
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        this.__db.beginTransaction();
        try {
            acquire.execute();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStatusByItemIdTripDate.release(acquire);
        }
    }

    @Override
    public Inventory isItemExistOnTripDate(String str, String str2) {
        Inventory inventory;
        // `limit 1` has no ORDER BY, so when one barcode appears twice on the same trip date,
        // SQLite decides which row comes back.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select *from inventory where barcode=? and tripDate=? limit 1", 2);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(statement, null);
        try {
            int lineStopIdIndex = CursorUtil.getColumnIndex(query, "lineStopId");
            int lineIdIndex = CursorUtil.getColumnIndex(query, "lineId");
            int itemIdIndex = CursorUtil.getColumnIndex(query, "itemId");
            int barcodeIndex = CursorUtil.getColumnIndex(query, "barcode");
            int descriptionIndex = CursorUtil.getColumnIndex(query, "description");
            int statusIndex = CursorUtil.getColumnIndex(query, "status");
            int tripDateIndex = CursorUtil.getColumnIndex(query, "tripDate");
            int itemStatusIndex = CursorUtil.getColumnIndex(query, "itemStatus");
            // The result is null when no row matches, which includes every call with a null
            // argument, because `= NULL` never matches.
            if (query.moveToFirst()) {
                inventory = new Inventory(query.isNull(lineStopIdIndex) ? null : Integer.valueOf(query.getInt(lineStopIdIndex)), query.getInt(lineIdIndex), query.isNull(itemIdIndex) ? null : Integer.valueOf(query.getInt(itemIdIndex)), query.isNull(barcodeIndex) ? null : query.getString(barcodeIndex), query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex), query.isNull(statusIndex) ? null : query.getString(statusIndex), query.isNull(tripDateIndex) ? null : query.getString(tripDateIndex), query.isNull(itemStatusIndex) ? null : query.getString(itemStatusIndex));
            } else {
                inventory = null;
            }
            return inventory;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public boolean isItemOnId(int i) {
        // EXISTS yields a single row holding 1 or 0. The result is therefore true exactly when
        // hasStopItems for the same id would return more than zero.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM inventory WHERE lineStopId=?)", 1);
        statement.bindLong(1, i);
        this.__db.assertNotSuspendingTransaction();
        boolean exists = false;
        Cursor query = this.__db.query(statement, null);
        try {
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    exists = true;
                }
            }
            return exists;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public List<Inventory> selectListItems(int i) {
        // Returns the stop's items whose itemStatus is none of the five listed values. For
        // example, 'Onboard' passes and 'Lost' does not. Rows with a NULL itemStatus are also left
        // out, because each `!=` test against NULL is unknown rather than true.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select *from inventory where lineStopId=? and itemStatus!='Delivered' and itemStatus !='Created' and itemStatus!='Damaged'  and itemStatus!='Returned' and itemStatus!='Lost'", 1);
        statement.bindLong(1, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(statement, null);
        try {
            int lineStopIdIndex = CursorUtil.getColumnIndex(query, "lineStopId");
            int lineIdIndex = CursorUtil.getColumnIndex(query, "lineId");
            int itemIdIndex = CursorUtil.getColumnIndex(query, "itemId");
            int barcodeIndex = CursorUtil.getColumnIndex(query, "barcode");
            int descriptionIndex = CursorUtil.getColumnIndex(query, "description");
            int statusIndex = CursorUtil.getColumnIndex(query, "status");
            int tripDateIndex = CursorUtil.getColumnIndex(query, "tripDate");
            int itemStatusIndex = CursorUtil.getColumnIndex(query, "itemStatus");
            ArrayList<Inventory> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Inventory(query.isNull(lineStopIdIndex) ? null : Integer.valueOf(query.getInt(lineStopIdIndex)), query.getInt(lineIdIndex), query.isNull(itemIdIndex) ? null : Integer.valueOf(query.getInt(itemIdIndex)), query.isNull(barcodeIndex) ? null : query.getString(barcodeIndex), query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex), query.isNull(statusIndex) ? null : query.getString(statusIndex), query.isNull(tripDateIndex) ? null : query.getString(tripDateIndex), query.isNull(itemStatusIndex) ? null : query.getString(itemStatusIndex)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }
}
