package com.caldanex.brirerio.models.wallhaven;

/**
 * A Wallhaven user as read from the profile page; counts missing from the page are null.
 */
public class WallhavenUser {
	private final String username;
	private final String role;
	private final Integer joined;
	private final Integer uploads;
	private final Integer favorites;
	private final Integer subscribers;

	public WallhavenUser(String username, String role, Integer joined, Integer uploads, Integer favorites, Integer subscribers) {
		this.username = username;
		this.role = role;
		this.joined = joined;
		this.uploads = uploads;
		this.favorites = favorites;
		this.subscribers = subscribers;
	}

	public String getUsername(){
		return username;
	}
}
