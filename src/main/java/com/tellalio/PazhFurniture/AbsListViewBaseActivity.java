/*
 * Holds what every image screen shares: one image loader and the display options used for each
 * picture. The loader is a process-wide singleton, so the first screen to be created configures it
 * and later screens reuse it as is.
 */
package com.tellalio.PazhFurniture;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsListView;

import com.nostra13.example.universalimageloader.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the image screens: the shared Universal Image Loader, configured by whichever screen
 * opens first, and the display options with the loading, empty and fail placeholders.
 */
public abstract class AbsListViewBaseActivity extends Activity {
	protected AbsListView listView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		// The options are rebuilt on every create. Each picture is kept in memory and on disc for
		// reuse. RGB_565 stores two bytes per pixel instead of ARGB_8888's four, at the cost of
		// transparency.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
		.build();
	}
}
