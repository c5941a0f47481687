/*
 * Contract for inserting, updating, observing as LiveData, clearing and counting CurrentStatus
 * records.
 */
package com.dradevo.sync_adapter.tables;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CurrentStatus_Dao {
  public long insert(CurrentStatus myCurrentStatus);

  public int update(CurrentStatus myCurrentStatus);

  public LiveData<List<CurrentStatus>> selectAll();

  public int deleteUserCurrentStatus();

  public long count();
}
