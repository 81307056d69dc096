/*
 * Gson model of camera EXIF data. Exposure time, aperture and focal length are kept as text, and
 * iso as a number.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

public class Exif {

	@SerializedName("exposure_time")
	private String exposureTime;

	@SerializedName("aperture")
	private String aperture;

	@SerializedName("focal_length")
	private String focalLength;

	/**
	 * Primitive int, so a missing or null iso reads as 0.
	 */
	@SerializedName("iso")
	private int iso;

	@SerializedName("model")
	private String model;

	@SerializedName("make")
	private String make;

	public String getAperture(){
		return aperture;
	}

	public String getExposureTime(){
		return exposureTime;
	}

	public String getFocalLength(){
		return focalLength;
	}

	public int getIso(){
		return iso;
	}

	public String getMake(){
		return make;
	}

	public String getModel(){
		return model;
	}

	/**
	 * Labels each field by its JSON key name.
	 */
	@Override
 	public String toString(){
		return 
			"Exif{" + 
			"exposure_time = '" + exposureTime + '\'' + 
			",aperture = '" + aperture + '\'' + 
			",focal_length = '" + focalLength + '\'' + 
			",iso = '" + iso + '\'' + 
			",model = '" + model + '\'' + 
			",make = '" + make + '\'' + 
			"}";
		}
}
