/*
 * Holds one photo entry parsed by Gson, with each field filled from the JSON key named in its
 * SerializedName annotation and exposed through plain getters and setters.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes;

import com.google.gson.annotations.SerializedName;

public final class PhotoUrl {
	/**
	 * Gson maps by these annotation keys, so renaming a field keeps the mapping while the
	 * annotation stays.
	 */
	@SerializedName("photoName")
	private String photoName;

	@SerializedName("thumbnailUrl")
	private String thumbnailUrl;

	@SerializedName("photoUrl")
	private String photoUrl;

	public final String getPhotoName() {
		return photoName;
	}

	public final String getPhotoUrl() {
		return photoUrl;
	}

	public final String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public final void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public final void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public final void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}


}
