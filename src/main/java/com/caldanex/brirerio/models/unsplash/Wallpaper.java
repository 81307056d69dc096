/*
 * Gson model of one Unsplash photo as list and search responses carry it. UnsplashResponse holds a
 * list of these, and WallpaperComplete extends it with detail fields, so both share these getters
 * and JSON keys.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

/**
 * One Unsplash photo as lists and searches return it.
 */
public class Wallpaper {

	@SerializedName("id")
	private String id;

	/**
	 * Width, height and likes are ints, so a missing key leaves them at 0; any ratio taken from
	 * width and height needs a zero check.
	 */
	@SerializedName("width")
	private int width;

	@SerializedName("height")
	private int height;

	@SerializedName("color")
	private String color;

	@SerializedName("description")
	private String description;

	/**
	 * A separate JSON key from description; either may be null on its own.
	 */
	@SerializedName("alt_description")
	private String altDescription;

	@SerializedName("likes")
	private int likes;

	@SerializedName("urls")
	private Urls urls;

	@SerializedName("links")
	private Links links;

	@SerializedName("user")
	private User user;

	public String getId(){
		return id;
	}

	public int getWidth(){
		return width;
	}

	public int getHeight(){
		return height;
	}

	public String getColor(){
		return color;
	}

	public String getDescription(){
		return description;
	}

	public String getAltDescription(){
		return altDescription;
	}

	public int getLikes(){
		return likes;
	}

	public Urls getUrls(){
		return urls;
	}

	public Links getLinks(){
		return links;
	}

	public User getUser(){
		return user;
	}
}
