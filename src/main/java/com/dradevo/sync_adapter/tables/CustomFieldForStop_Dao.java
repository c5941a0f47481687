/*
 * Contract for inserting, listing, clearing and counting CustomFieldsForStop records.
 */
package com.dradevo.sync_adapter.tables;

import java.util.List;

public interface CustomFieldForStop_Dao {

    long insert(CustomFieldsForStop customFieldsForStop);

    List<CustomFieldsForStop> selectAll();

    int deleteAllCustomFieldForStop();

    long count();
}
