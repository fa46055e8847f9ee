/*
 * Maps a category id to a subfolder of pazh on external storage and returns the entries found
 * there, always as a non-null array. Every entry that listFiles reports is returned, with no
 * filtering by file type.
 */
package com.tellalio.PazhFurniture.utils;

import android.os.Environment;

import java.io.File;

public class DataProvider {

	public static final int TYPE_Steel = 1;
	public static final int TYPE_Comfort = 2;
	public static final int TYPE_SportSleep = 3;
	public static final int TYPE_ClassicSleep = 4;
	public static final int TYPE_Bufe = 5;
	public static final int TYPE_Paye=6;
	private static final String TYPE_Steel_FOLDER = "steel";
	private static final String TYPE_Comfort_FOLDER = "comfort";
	private static final String TYPE_SportSleep_FOLDER = "sport";
	private static final String TYPE_ClassicSleep_FOLDER = "classic";
	private static final String TYPE_Bufe_FOLDER = "bufe";
	private static final String TYPE_Paye_FOLDER = "paye";
	/**
	 * An unknown id matches no case and leaves typeFolder empty, so the path becomes the pazh
	 * folder itself. For example, TYPE_Bufe (5) resolves to pazh/bufe under the external storage
	 * root.
	 */
	public static File[] getImagesList(int typeId) {
		String typeFolder = "";
		switch (typeId) {
		case TYPE_Steel: typeFolder = TYPE_Steel_FOLDER; break;
		case TYPE_Comfort: typeFolder = TYPE_Comfort_FOLDER; break;
		case TYPE_SportSleep: typeFolder = TYPE_SportSleep_FOLDER; break;
		case TYPE_ClassicSleep: typeFolder = TYPE_ClassicSleep_FOLDER; break;
		case TYPE_Bufe: typeFolder = TYPE_Bufe_FOLDER; break;
		case TYPE_Paye: typeFolder = TYPE_Paye_FOLDER; break;
		default:break;
		}
		File path = new File(Environment.getExternalStorageDirectory(), "pazh"+"/" + typeFolder);
		// Starting from an empty array means a missing folder yields zero items rather than null.
		File[] imageFiles = new File[0];
		if (path.exists()) {
			imageFiles = path.listFiles();		
			// listFiles returns null when the path is not a readable directory
			if (imageFiles == null) {
				imageFiles = new File[0];
			}
			}	
		return imageFiles;
	}
}
