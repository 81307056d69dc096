/*
 * Gson model of one Wallhaven search result. ResponseHavenList carries a list of them under data,
 * and each getter returns the field as parsed, with no setters.
 */
package com.caldanex.brirerio.models.wallhaven;

import com.google.gson.annotations.SerializedName;

/**
 * One Wallhaven wallpaper as the search API lists it.
 */
public class HavenWallpaper {

	@SerializedName("id")
	private String id;

	@SerializedName("url")
	private String url;

	@SerializedName("favorites")
	private int favorites;

	/**
	 * The two sizes are ints read on their own keys, so a missing one is 0. resolution is a
	 * separate string and is not built from them.
	 */
	@SerializedName("dimension_x")
	private int dimensionX;

	@SerializedName("dimension_y")
	private int dimensionY;

	@SerializedName("resolution")
	private String resolution;

	@SerializedName("path")
	private String path;

	/**
	 * The thumbnail URLs are nested in a Thumbs object, apart from the full-size path.
	 */
	@SerializedName("thumbs")
	private Thumbs thumbs;

	public String getId(){
		return id;
	}

	public String getUrl(){
		return url;
	}

	public int getFavorites(){
		return favorites;
	}

	public int getDimensionX(){
		return dimensionX;
	}

	public int getDimensionY(){
		return dimensionY;
	}

	public String getResolution(){
		return resolution;
	}

	public String getPath(){
		return path;
	}

	public Thumbs getThumbs(){
		return thumbs;
	}
}
