/*
 * Gson model of Wallhaven paging, read from the meta object of a ResponseHavenList. Unlike
 * PageMeta, which is computed from Unsplash headers, these four numbers come straight from the
 * JSON.
 */
package com.caldanex.brirerio.models.wallhaven;

import com.google.gson.annotations.SerializedName;

/**
 * Paging of a Wallhaven list.
 */
public class Meta {

	@SerializedName("current_page")
	private int currentPage;

	@SerializedName("last_page")
	private int lastPage;

	@SerializedName("per_page")
	private int perPage;

	@SerializedName("total")
	private int total;

	public int getCurrentPage(){
		return currentPage;
	}

	public int getLastPage(){
		return lastPage;
	}

	public int getPerPage(){
		return perPage;
	}

	public int getTotal(){
		return total;
	}
}
