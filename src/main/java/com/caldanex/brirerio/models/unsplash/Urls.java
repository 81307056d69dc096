package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

/**
 * Links to one photo in several sizes.
 */
public class Urls {

	@SerializedName("raw")
	private String raw;

	@SerializedName("full")
	private String full;

	@SerializedName("regular")
	private String regular;

	@SerializedName("small")
	private String small;

	public String getFull(){
		return full;
	}

	public String getRegular(){
		return regular;
	}

	public String getSmall(){
		return small;
	}

	/**
	 * The raw image scaled by Unsplash to the given height, e.g. the longer screen side.
	 */
	public String getCustomHeight(int height){
		return raw + "&h=" + height;
	}
}
