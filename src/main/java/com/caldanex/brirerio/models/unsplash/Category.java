/*
 * Gson model holding a slug and its display form, pretty_slug; either stays null when its key is
 * absent.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

public class Category {

	@SerializedName("pretty_slug")
	private String prettySlug;

	@SerializedName("slug")
	private String slug;

	public String getPrettySlug(){
		return prettySlug;
	}

	public String getSlug(){
		return slug;
	}

	/**
	 * Labels each field by its JSON key name, not its Java name.
	 */
	@Override
 	public String toString(){
		return 
			"Category{" + 
			"pretty_slug = '" + prettySlug + '\'' + 
			",slug = '" + slug + '\'' + 
			"}";
		}
}
