/*
 * Gson model of a collection's cover photo, with its identity, size, color, likes, timestamps,
 * nested urls, links and user. It has getters only, so every value comes from deserialization, and
 * toString writes each field under its JSON key name.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoverPhoto {

	@SerializedName("alt_description")
	private String altDescription;

	@SerializedName("color")
	private String color;

	/**
	 * false when the key is absent.
	 */
	@SerializedName("liked_by_user")
	private boolean likedByUser;

	/**
	 * Typed Object, so Gson keeps whatever the JSON holds here, null included, without a fixed
	 * model.
	 */
	@SerializedName("sponsorship")
	private Object sponsorship;

	@SerializedName("id")
	private String id;

	/**
	 * A list of Object, so each element is whatever Gson makes of its JSON value, such as a
	 * String, or a map for an object.
	 */
	@SerializedName("current_user_collections")
	private List<Object> currentUserCollections;

	@SerializedName("description")
	private String description;

	/**
	 * Timestamps are kept as the raw JSON text, and nothing here parses them.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("urls")
	private Urls urls;

	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * Primitive ints, so width, height and likes read as 0 when absent.
	 */
	@SerializedName("width")
	private int width;

	@SerializedName("links")
	private Links links;

	@SerializedName("categories")
	private List<Object> categories;

	@SerializedName("promoted_at")
	private String promotedAt;

	@SerializedName("user")
	private User user;

	@SerializedName("height")
	private int height;

	@SerializedName("likes")
	private int likes;

	public String getAltDescription(){
		return altDescription;
	}

	public List<Object> getCategories(){
		return categories;
	}

	public String getColor(){
		return color;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public List<Object> getCurrentUserCollections(){
		return currentUserCollections;
	}

	public String getDescription(){
		return description;
	}

	public int getHeight(){
		return height;
	}

	public String getId(){
		return id;
	}

	public int getLikes(){
		return likes;
	}

	public Links getLinks(){
		return links;
	}

	public String getPromotedAt(){
		return promotedAt;
	}

	public Object getSponsorship(){
		return sponsorship;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public Urls getUrls(){
		return urls;
	}

	public User getUser(){
		return user;
	}

	public int getWidth(){
		return width;
	}

	public boolean isLikedByUser(){
		return likedByUser;
	}

	/**
	 * Nested urls, links and user print through their own toString, and null ones print as "null".
	 */
	@Override
 	public String toString(){
		return new StringBuilder()
		.append("CoverPhoto{")
		.append("current_user_collections = '" + currentUserCollections + '\'' )
		.append(",color = '" + color + '\'' )
		.append(",sponsorship = '" + sponsorship + '\'' )
		.append(",created_at = '" + createdAt + '\'' )
		.append(",description = '" + description + '\'' )
		.append(",liked_by_user = '" + likedByUser + '\'' )
		.append(",urls = '" + urls + '\'' )
		.append(",alt_description = '" + altDescription + '\'' )
		.append(",updated_at = '" + updatedAt + '\'' )
		.append(",width = '" + width + '\'' )
		.append(",links = '" + links + '\'' )
		.append(",id = '" + id + '\'' )
		.append(",categories = '" + categories + '\'' )
		.append(",promoted_at = '" + promotedAt + '\'' )
		.append(",user = '" + user + '\'' )
		.append(",height = '" + height + '\'' )
		.append(",likes = '" + likes + '\'' )
		.append("}")
		.toString();
	}
}
