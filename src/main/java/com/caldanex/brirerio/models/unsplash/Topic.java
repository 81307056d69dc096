/*
 * Gson model of an Unsplash topic. Gson fills the five fields from the JSON keys named in
 * SerializedName, and the getters only read them back, since there are no setters.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

/**
 * An Unsplash topic (a curated theme with its own photos).
 */
public class Topic {

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	@SerializedName("description")
	private String description;

	/**
	 * These two are primitives, so a missing key reads as false or 0 rather than null.
	 */
	@SerializedName("featured")
	private boolean featured;

	@SerializedName("total_photos")
	private int totalPhotos;

	public String getId(){
		return id;
	}

	public String getTitle(){
		return title;
	}

	public String getDescription(){
		return description;
	}

	public boolean isFeatured(){
		return featured;
	}

	public int getTotalPhotos(){
		return totalPhotos;
	}
}
