/*
 * Gson model of one photo-search page: the total count and this page's list of Wallpaper results,
 * taken straight from the JSON.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of a photo search.
 */
public class UnsplashResponse {

	@SerializedName("total")
	private int total;

	@SerializedName("results")
	private List<Wallpaper> results;

	public int getTotal(){
		return total;
	}

	public List<Wallpaper> getResults(){
		return results;
	}
}
