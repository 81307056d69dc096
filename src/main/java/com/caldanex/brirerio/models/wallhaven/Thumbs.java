/*
 * Gson model of the thumbs object inside a HavenWallpaper, holding three thumbnail URLs keyed
 * large, original and small. Each one is null when its key is missing.
 */
package com.caldanex.brirerio.models.wallhaven;

import com.google.gson.annotations.SerializedName;

/**
 * The three thumbnail sizes of a Wallhaven wallpaper.
 */
public class Thumbs {

	@SerializedName("large")
	private String large;

	@SerializedName("original")
	private String original;

	@SerializedName("small")
	private String small;

	public String getLarge(){
		return large;
	}

	public String getOriginal(){
		return original;
	}

	public String getSmall(){
		return small;
	}
}
