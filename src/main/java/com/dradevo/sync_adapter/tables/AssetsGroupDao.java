/*
 * Declares asset group storage: single and batch insert, full reads, updates of all fields or only
 * the selection flag by group id, deletes, a count and a selection check.
 */
package com.dradevo.sync_adapter.tables;

import java.util.List;

public interface AssetsGroupDao {

	long insert(AssetsGroup model);

	Long[] insertAll(List<AssetsGroup> model);

	List<AssetsGroup> selectAll();

	List<Integer> selectByAssetGroupId();

	/**
	 * Arguments are positional, and the group id that picks the row comes last, after all new
	 * values.
	 */
	int updateByAssetsGroupId(String groupName, String ownerId, String ownerName, String status, String createdDate, String createdByName, String disabledDate, String notes, String lastLocationUpdate, Double accuracy, Double battery, String trackerReference, Integer stopCount, Double speed, Double latitude, Double longitude, int assetGroupId);

	int update(AssetsGroup model);


	int deleteById(int assetGroupId);

	int deleteAllRecords();

	long count();


	int updateAssetsGroupIsSelectedColm(int assetGroupId, Boolean isSelected);

	long isAllSelected();
}
