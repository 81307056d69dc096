/*
 * Gson model of a paged collection search result: the totals plus the list of albums.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionsResponse {

	/**
	 * Boxed Integer, so missing totals stay null rather than 0.
	 */
	@SerializedName("total")
	private Integer total;

	@SerializedName("total_pages")
	private Integer totalPages;

	/**
	 * Read from the JSON key "results", and it stays null when that key is absent.
	 */
	@SerializedName("results")
	private List<Album> albums = null;

	public List<Album> getAlbums() {
		return albums;
	}

	public Integer getTotal() {
		return total;
	}

	public Integer getTotalPages() {
		return totalPages;
	}

	public void setAlbums(List<Album> albums) {
		this.albums = albums;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public void setTotalPages(Integer totalPages) {
		this.totalPages = totalPages;
	}
}
