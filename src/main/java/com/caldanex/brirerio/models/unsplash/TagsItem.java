package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

/**
 * A tag of a photo or collection; only type "search" is shown.
 */
public class TagsItem {

	@SerializedName("type")
	private String type;

	@SerializedName("title")
	private String title;

	public String getType(){
		return type;
	}

	public String getTitle(){
		return title;
	}
}
