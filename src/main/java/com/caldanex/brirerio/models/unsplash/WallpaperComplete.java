package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One Unsplash photo with its details (GET photos/:id): exif, tags, downloads and related
 * collections on top of what lists return.
 */
public class WallpaperComplete extends Wallpaper {

	@SerializedName("downloads")
	private int downloads;

	@SerializedName("exif")
	private Exif exif;

	@SerializedName("tags")
	private List<TagsItem> tags;

	@SerializedName("related_collections")
	private CollectionsResponse relatedCollections;

	public int getDownloads(){
		return downloads;
	}

	public Exif getExif(){
		return exif;
	}

	public List<TagsItem> getTags(){
		return tags;
	}

	public CollectionsResponse getRelatedCollections(){
		return relatedCollections;
	}
}
