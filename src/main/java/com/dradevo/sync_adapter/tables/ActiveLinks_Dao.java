/*
 * Declares insert, read-all and delete-all operations for active link rows.
 */
package com.dradevo.sync_adapter.tables;

import java.util.List;

public interface ActiveLinks_Dao {

	long insert(ActiveLinks model);

	List<ActiveLinks> selectAll();

	int deleteAllActiveLinks();
}
