/*
 * Gson model with one flag, index, which reads as false when the key is absent.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

public class Meta {

	@SerializedName("index")
	private boolean index;

	public boolean isIndex(){
		return index;
	}

	@Override
 	public String toString(){
		return 
			"Meta{" + 
			"index = '" + index + '\'' + 
			"}";
		}
}
