/*
 * Gson model of a user's avatar URLs in three sizes, read from the profile_image object. Each
 * getter returns null when the JSON leaves that size out.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

/**
 * A user's avatar in three sizes.
 */
public class ProfileImage {

	@SerializedName("small")
	private String small;

	@SerializedName("medium")
	private String medium;

	@SerializedName("large")
	private String large;

	public String getSmall(){
		return small;
	}

	public String getMedium(){
		return medium;
	}

	public String getLarge(){
		return large;
	}
}
