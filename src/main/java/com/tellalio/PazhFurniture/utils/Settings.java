/*
 * Keeps one process-wide Settings object that holds the UI language code. The code is read once
 * from private SharedPreferences when the object is first created and defaults to "fa". setLocale
 * updates the cached value and writes it back at once, so both later getInstance callers and later
 * launches see it.
 */
package com.tellalio.PazhFurniture.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class Settings {
	 
	private static final String PREFS = "com.tellalio.PazhFurniture.prefs";
	private static final String PREFS_LOCALE = "locale";

	private static Settings instance = null;
	
	private Context appContext;
	private String locale = "fa";
	public Settings(Activity context){
		// Keeps the application context rather than the activity, so later saves do not depend on
		// that activity staying alive.
		appContext = context.getApplicationContext();
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if(prefs!=null){
			locale = prefs.getString(PREFS_LOCALE, "fa");
		}
	}
	/**
	 * The first caller's application context is kept for all later saves, and later arguments are ignored.
	 */
	public static Settings getInstance(Activity context){
		if(instance != null){
			return instance;
		}else{
			instance = new Settings(context);
			return instance;
		}
	}
	private void savePrefs(){
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(PREFS_LOCALE, locale);
		// commit writes synchronously and returns only after the value is stored.
		editor.commit();
	}

	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
		savePrefs();
	}		
}
