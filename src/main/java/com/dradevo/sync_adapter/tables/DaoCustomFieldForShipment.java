/*
 * Contract for custom_fields_for_shipment records, with one read that returns the same rows as
 * CustomFieldsForStop objects.
 */
package com.dradevo.sync_adapter.tables;

import java.util.List;

public interface DaoCustomFieldForShipment {

    long insert(CustomFieldForShipment customFieldForShipment);

    List<CustomFieldForShipment> selectAll();
    
    List<CustomFieldsForStop> getCustomFieldShipmentForStop();

    int deleteAllCustomFieldForShipment();

    long count();
}
