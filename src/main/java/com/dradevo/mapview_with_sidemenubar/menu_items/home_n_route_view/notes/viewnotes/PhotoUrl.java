package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes;

import m9.b_2;

/**
 * Holder for a photo's name, full URL and thumbnail URL. Every field stays null until its setter
 * is called.
 */
public final class PhotoUrl {
	@b_2("photoName")
	private String photoName;

	@b_2("thumbnailUrl")
	private String thumbnailUrl;

	@b_2("photoUrl")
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
