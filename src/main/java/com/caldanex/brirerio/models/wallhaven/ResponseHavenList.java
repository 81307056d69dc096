/*
 * Gson model of one Wallhaven page. data holds the wallpapers, and meta gives the current and last
 * page numbers for it.
 */
package com.caldanex.brirerio.models.wallhaven;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of Wallhaven wallpapers.
 */
public class ResponseHavenList {

	@SerializedName("data")
	private List<HavenWallpaper> data;

	@SerializedName("meta")
	private Meta meta;

	public List<HavenWallpaper> getData(){
		return data;
	}

	public Meta getMeta(){
		return meta;
	}
}
