/*
 * Gson model of a links object, where each field is a URL string under its JSON key, such as self,
 * html, download and download_location. There are only getters, so values come from JSON, and any
 * key absent from the response leaves its field null. Album, CoverPhoto and OwnersItem all use
 * this one type for their links.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

public class Links  {

	@SerializedName("download")
	private String download;

	@SerializedName("followers")
	private String followers;

	@SerializedName("portfolio")
	private String portfolio;

	@SerializedName("following")
	private String following;

	@SerializedName("self")
	private String self;

	@SerializedName("html")
	private String html;

	@SerializedName("photos")
	private String photos;

	@SerializedName("download_location")
	private String downloadLocation;

	@SerializedName("likes")
	private String likes;

	@SerializedName("related")
	private String related;

	public String getDownload(){
		return download;
	}

	public String getDownloadLocation(){
		return downloadLocation;
	}

	public String getFollowers(){
		return followers;
	}

	public String getFollowing(){
		return following;
	}

	public String getHtml(){
		return html;
	}

	public String getLikes(){
		return likes;
	}

	public String getPhotos(){
		return photos;
	}

	public String getPortfolio(){
		return portfolio;
	}

	public String getRelated(){
		return related;
	}

	public String getSelf(){
		return self;
	}

	/**
	 * Prints every link under its JSON key, nulls included.
	 */
	@Override
 	public String toString(){
		return new StringBuilder()
		.append("Links{")
		.append("followers = '" + followers + '\'' )
		.append(",portfolio = '" + portfolio + '\'' )
		.append(",following = '" + following + '\'' )
		.append(",self = '" + self + '\'' )
		.append(",html = '" + html + '\'' )
		.append(",photos = '" + photos + '\'' )
		.append(",likes = '" + likes + '\'' )
		.append(",download = '" + download + '\'' )
		.append(",download_location = '" + downloadLocation + '\'' )
		.append(",related = '" + related + '\'' )
		.append("}")
		.toString();
	}
}
