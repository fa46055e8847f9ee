/*
 * Shows a grid of image files for one furniture category, starting with the comfort folder.
 * Buttons swap the category, switch the UI language or open a full-screen pager. The shared
 * imageFiles array drives everything: the adapter sizes and fills the grid from it, and a tap
 * builds the pager intent from it. The saved locale is applied in onCreate before inflation, so
 * the language buttons store a new code and restart this activity to take effect. Back must be
 * pressed twice within two seconds to close the screen.
 */
package com.tellalio.PazhFurniture;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.tellalio.PazhFurniture.utils.DataProvider;
import com.tellalio.PazhFurniture.utils.Settings;
import com.nostra13.example.universalimageloader.R;

import java.io.File;
import java.util.Locale;

public class ImageGridActivity extends AbsListViewBaseActivity {
	private ImageAdapter adapter;
	/**
	 * Files of the current category, replaced by each showType method; it is never null because
	 * DataProvider returns an empty array when a folder is missing or unreadable.
	 */
	File[] imageFiles;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView so the inflated layout and its strings resolve against
		// the saved language.
		setLocale();
		setContentView(R.layout.ac_image_grid);

		imageFiles = DataProvider.getImagesList(DataProvider.TYPE_Comfort);
		listView = findViewById(R.id.gridview);
		listView.setKeepScreenOn(true);
		adapter = new ImageAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startImagePagerActivity(position);
			}
		});
	}
	/**
	 * Builds a Locale from the stored language code, makes it the process default and pushes it
	 * into this activity's resources configuration.
	 */
	private void setLocale() {
		Locale locale = new Locale(Settings.getInstance(this).getLocale());
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
	}

	/**
	 * Reads the outer imageFiles directly, so a category change only needs to swap that array and
	 * invalidate.
	 */
	public class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imageFiles.length;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// Reuses a recycled cell when the grid offers one; otherwise it inflates a new one
			// without attaching it, since the grid attaches returned views itself.
			if (convertView == null) {
				imageView = (ImageView) getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
			} else {
				 imageView = (ImageView) convertView;
			}
			String filePath = "file://"+imageFiles[position].getAbsolutePath();
			imageLoader.displayImage(filePath, imageView, options);
			return imageView;
		}
	}
	public void showTypeSteel(View v) {
		imageFiles = DataProvider.getImagesList(DataProvider.TYPE_Steel);	
		// Tells the grid its old data is no longer valid, so it rebuilds from the new array and
		// its length.
		adapter.notifyDataSetInvalidated();
	}
public void showIlia(View v) {
	Intent intent=new Intent(this, Ilia.class);
	startActivity(intent);
}
	public void showTypeComfort(View v) {
		imageFiles = DataProvider.getImagesList(DataProvider.TYPE_Comfort);
		adapter.notifyDataSetInvalidated();
	}
	public void showTypeSport(View v) {
		imageFiles = DataProvider.getImagesList(DataProvider.TYPE_SportSleep);
		adapter.notifyDataSetInvalidated();
	}
	public void showTypeClassic(View v) {
		imageFiles = DataProvider.getImagesList(DataProvider.TYPE_ClassicSleep);
		adapter.notifyDataSetInvalidated();
	}
	public void showTypeBufe(View v) {
		imageFiles = DataProvider.getImagesList(DataProvider.TYPE_Bufe);	
		adapter.notifyDataSetInvalidated();
	}
	/**
	 * Saves the language, then starts a fresh copy of this activity and finishes this one so
	 * onCreate reapplies the locale to every view; ar and showEn work the same way.
	 */
	public void fa(View v) {
		Settings.getInstance(this).setLocale("fa");
		Intent intent = new Intent(this, ImageGridActivity.class);
		startActivity(intent);
		finish();
	}
	public void ar(View v) {
		Settings.getInstance(this).setLocale("ar");
		Intent intent = new Intent(this, ImageGridActivity.class);
		startActivity(intent);
		finish();
	}
	public void showEn(View v) {
		Settings.getInstance(this).setLocale("en");
		Intent intent = new Intent(this, ImageGridActivity.class);	
		startActivity(intent);
		finish();
	}
	public void showTypePaye(View v) {
		imageFiles = DataProvider.getImagesList(DataProvider.TYPE_Paye);	
		adapter.notifyDataSetInvalidated();
	}
	/**
	 * Builds two parallel arrays, URIs and bare file names, so index i means the same image in
	 * both. The tapped position, for example 2 among 5 files, travels as a separate extra that
	 * indexes into them.
	 */
	private void startImagePagerActivity(int position) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		String[] imageUrls = new String[imageFiles.length];
		String[] imageNames = new String[imageFiles.length];
		for (int i = 0; i< imageFiles.length; i++) {
			imageUrls[i] = "file://"+imageFiles[i].getAbsolutePath();
			imageNames[i] = imageFiles[i].getName();
		}
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", imageUrls);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_NAMES", imageNames);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
		startActivity(intent);
	}
	/**
	 * True only during the two-second window after a first back press.
	 */
	private boolean doubleBackToExitPressedOnce;

	public void onBackPressed() {
        AppExit();
    }
	/**
	 * The first press sets the flag, shows a toast and schedules a reset after 2000 ms. A second
	 * press before the reset finishes the activity, while a press after it starts the cycle again.
	 */
	private void AppExit() {
        if (doubleBackToExitPressedOnce) {
            this.finish();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, R.string.double_exit, Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
 
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
					overridePendingTransition(R.anim.rotate_in2,
							R.anim.rotate_out2);
                }
            }, 2000);
        }
    }
	/**
	 * Creates a dialog on the given context with only the title and message set, and shows it at
	 * once.
	 */
	@SuppressWarnings("deprecation")
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.show();
    }
}
