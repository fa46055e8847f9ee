/*
 * Shows the ilia layout and nothing more; it needs no extras and keeps no state.
 */
package com.tellalio.PazhFurniture;

import android.app.Activity;
import android.os.Bundle;

import com.nostra13.example.universalimageloader.R;

/**
 * The Ilia screen, opened from the grid's Ilia button: its title.
 */
public class Ilia extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ilia);
	}
}
