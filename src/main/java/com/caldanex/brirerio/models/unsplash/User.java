/*
 * Gson model of the author of a photo or collection. Gson fills each field from the matching JSON
 * key, including the nested profile_image as a ProfileImage, and the getters only return them.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

/**
 * The author of a photo or collection.
 */
public class User {

	@SerializedName("id")
	private String id;

	@SerializedName("username")
	private String username;

	/**
	 * Stored as sent; nothing here builds it from firstName and lastName, so the three may differ.
	 */
	@SerializedName("name")
	private String name;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("last_name")
	private String lastName;

	@SerializedName("profile_image")
	private ProfileImage profileImage;

	@SerializedName("links")
	private Links links;

	public String getId(){
		return id;
	}

	public String getUsername(){
		return username;
	}

	public String getName(){
		return name;
	}

	public String getFirstName(){
		return firstName;
	}

	public String getLastName(){
		return lastName;
	}

	public ProfileImage getProfileImage(){
		return profileImage;
	}

	public Links getLinks(){
		return links;
	}
}
