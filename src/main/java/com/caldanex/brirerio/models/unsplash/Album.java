/*
 * Gson model of one collection from an API response, with its cover photo, preview photos, tags,
 * owner and metadata. Gson fills each field from the JSON key named in its @SerializedName, and
 * the getters and setters give plain access to them.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class and its accessors are final, so no subclass can change how the fields are read or
 * written.
 */
@SuppressWarnings("unused")
final public class Album {

	@SerializedName("cover_photo")
	private CoverPhoto coverPhoto;

	/**
	 * Typed Object, so Gson stores whatever the JSON gives: null, a String for text, or a map for
	 * an object.
	 */
	@SerializedName("description")
	private Object description;

	/**
	 * Primitive booleans read as false when the key is absent.
	 */
	@SerializedName("featured")
	private boolean isFeatured;

	@SerializedName("curated")
	private boolean isCurated;

	/**
	 * Bounded wildcard, so setPreviewPhotos accepts a list of any PreviewPhotosItem subtype.
	 */
	@SerializedName("preview_photos")
	private List<? extends PreviewPhotosItem> previewPhotos;

	@SerializedName("links")
	private Links links;

	@SerializedName("title")
	private String title;

	/**
	 * The JSON key is "private", a Java keyword, so the field needs a different name.
	 */
	@SerializedName("private")
	private boolean isJsonMemberPrivate;

	@SerializedName("published_at")
	private String publishedAt;

	/**
	 * Primitive int, so a missing total_photos reads as 0.
	 */
	@SerializedName("total_photos")
	private int totalPhotos;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("user")
	private User user;

	@SerializedName("share_key")
	private String shareKey;

	@SerializedName("id")
	private String id;

    @SerializedName("tags")
	private List<? extends TagsItem> tags;
	public final CoverPhoto getCoverPhoto(){
		return coverPhoto;
	}

	public final Object getDescription(){
		return description;
	}

	public final String getId(){
		return id;
	}

	public final Links getLinks(){
		return links;
	}

	/**
	 * The unchecked cast returns the stored list itself, not a copy, viewed as a plain list of
	 * PreviewPhotosItem.
	 */
	public final List<PreviewPhotosItem> getPreviewPhotos(){
		return (List<PreviewPhotosItem>) previewPhotos;
	}

	public final String getPublishedAt(){
		return publishedAt;
	}

	public final String getShareKey(){
		return shareKey;
	}

	/**
	 * Same unchecked cast as getPreviewPhotos, applied to the tags list.
	 */
	public final List<TagsItem> getTags(){
		return (List<TagsItem>)tags;
	}

	public final String getTitle(){
		return title;
	}

	public final int getTotalPhotos(){
		return totalPhotos;
	}

	public final String getUpdatedAt(){
		return updatedAt;
	}

	public final User getUser(){
		return user;
	}

	public final boolean isCurated(){
		return isCurated;
	}

	public final boolean isFeatured(){
		return isFeatured;
	}

	public final boolean isJsonMemberPrivate(){
		return isJsonMemberPrivate;
	}

	public final void setCoverPhoto(CoverPhoto coverPhoto) {
		this.coverPhoto = coverPhoto;
	}

	public final void setCurated(boolean curated) {
		isCurated = curated;
	}

	public final void setDescription(Object description) {
		this.description = description;
	}

	public final void setFeatured(boolean featured) {
		isFeatured = featured;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setJsonMemberPrivate(boolean jsonMemberPrivate) {
		isJsonMemberPrivate = jsonMemberPrivate;
	}

	public final void setLinks(Links links) {
		this.links = links;
	}

	public final void setPreviewPhotos(List<? extends PreviewPhotosItem> previewPhotos) {
		this.previewPhotos = previewPhotos;
	}

	public final void setPublishedAt(String publishedAt) {
		this.publishedAt = publishedAt;
	}

	public final void setShareKey(String shareKey) {
		this.shareKey = shareKey;
	}

	public final void setTags(List<? extends TagsItem> tags) {
		this.tags = tags;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setTotalPhotos(int totalPhotos) {
		this.totalPhotos = totalPhotos;
	}

	public final void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public final void setUser(User user) {
		this.user = user;
	}
}
