package com.caldanex.brirerio.models.unsplash;

import okhttp3.Headers;

/**
 * Paging of an Unsplash list, read from the response headers: X-Total counts the items and
 * X-Per-Page the page size, so the last page is the rounded-up quotient.
 */
public class PageMeta {
	private final int currentPage;
	private final int lastPage;
	private final int totalItems;

	public PageMeta(Headers headers, int currentPage) {
		this.currentPage = currentPage;
		this.totalItems = parse(headers.get("X-Total"));
		int perPage = parse(headers.get("X-Per-Page"));
		this.lastPage = perPage > 0 ? (totalItems + perPage - 1) / perPage : currentPage;
	}

	private static int parse(String value) {
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getCurrentPage(){
		return currentPage;
	}

	public int getLastPage(){
		return lastPage;
	}

	public int getTotalItems(){
		return totalItems;
	}
}
