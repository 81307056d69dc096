package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

/**
 * One of the few photos a collection shows as its preview.
 */
public class PreviewPhotosItem {

	@SerializedName("id")
	private String id;

	@SerializedName("urls")
	private Urls urls;

	public String getId(){
		return id;
	}

	public Urls getUrls(){
		return urls;
	}
}
