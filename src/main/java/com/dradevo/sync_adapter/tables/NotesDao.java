/*
 * Contract for inserting notes and for selecting or deleting them by stop id or shipment id.
 */
package com.dradevo.sync_adapter.tables;

import java.util.List;

public interface NotesDao {

    void insert(Notes notes);

    List<Notes> selectNotesByStopId(int stopId);

    List<Notes> selectNotesByShipmentId(int shipmentId);

    int deleteNotesByStopId(int stopId);

    int deleteNotesByShipmentId(int shipmentId);
}
