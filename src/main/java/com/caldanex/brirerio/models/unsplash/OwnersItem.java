/*
 * Gson model of a user who owns a collection: names, profile image, social handles, counts and
 * links. There are getters only, so every value comes from JSON, and absent string keys leave
 * their fields null.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

public class OwnersItem {

	/**
	 * Primitive counts read as 0 when absent.
	 */
	@SerializedName("total_collections")
	private int totalCollections;

	@SerializedName("total_likes")
	private int totalLikes;

	@SerializedName("location")
	private String location;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("bio")
	private String bio;

	@SerializedName("instagram_username")
	private String instagramUsername;

	@SerializedName("name")
	private String name;

	/**
	 * Shares the Links type used by Album and CoverPhoto.
	 */
	@SerializedName("links")
	private Links links;

	@SerializedName("twitter_username")
	private String twitterUsername;

	@SerializedName("id")
	private String id;

	@SerializedName("portfolio_url")
	private String portfolioUrl;

	/**
	 * Typed Object, unlike first_name, so Gson stores null, a String or whatever else the JSON
	 * holds, without a fixed type.
	 */
	@SerializedName("last_name")
	private Object lastName;

	/**
	 * A nested ProfileImage object, which stays null when the key is absent.
	 */
	@SerializedName("profile_image")
	private ProfileImage profileImage;

	@SerializedName("total_photos")
	private int totalPhotos;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("username")
	private String username;

	/**
	 * false when the key is absent.
	 */
	@SerializedName("accepted_tos")
	private boolean acceptedTos;

	public String getBio(){
		return bio;
	}

	public String getFirstName(){
		return firstName;
	}

	public String getId(){
		return id;
	}

	public String getInstagramUsername(){
		return instagramUsername;
	}

	public Object getLastName(){
		return lastName;
	}

	public Links getLinks(){
		return links;
	}

	public String getLocation(){
		return location;
	}

	public String getName(){
		return name;
	}

	public String getPortfolioUrl(){
		return portfolioUrl;
	}

	public ProfileImage getProfileImage(){
		return profileImage;
	}

	public int getTotalCollections(){
		return totalCollections;
	}

	public int getTotalLikes(){
		return totalLikes;
	}

	public int getTotalPhotos(){
		return totalPhotos;
	}

	public String getTwitterUsername(){
		return twitterUsername;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public String getUsername(){
		return username;
	}

	public boolean isAcceptedTos(){
		return acceptedTos;
	}
}
