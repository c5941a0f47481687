/*
 * Holds a stop address, its item count and a flag, all set once by the constructor and read
 * through getters only.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.model_expandmy_trip;

public final class Model_MyTrip_AddressCollection {
	private String stopAddress;

	/**
	 * The 0 initializer is always overwritten by the sole constructor, so a null argument leaves
	 * this field null.
	 */
	private Integer stopAddressItemCount = 0;

	private Integer flagToNotShow;

	public Model_MyTrip_AddressCollection(Integer stopAddressItemCount, String stopAddress, Integer flagToNotShow) {
		this.stopAddressItemCount = stopAddressItemCount;
		this.stopAddress = stopAddress;
		this.flagToNotShow = flagToNotShow;
	}

	public final Integer getFlagToNotShow() {
		return flagToNotShow;
	}

	public final String getStopAddress() {
		return stopAddress;
	}

	public final Integer getStopAddressItemCount() {
		return stopAddressItemCount;
	}
}
