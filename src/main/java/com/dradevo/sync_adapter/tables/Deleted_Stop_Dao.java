/*
 * Contract for deleted-stop records; selectAll returns a raw Cursor, which the caller must close.
 */
package com.dradevo.sync_adapter.tables;

import android.database.Cursor;

public interface Deleted_Stop_Dao {

    long insert(DeletedStops deletedStops);

    Cursor selectAll();

    int deleteById(long deleteId);

    int deleteStopTables();

    long count();
}
