/*
 * Shows one full page per image, built lazily by an inline pager adapter from two parallel arrays
 * passed in the intent extras. Each page is inflated on demand, captioned, and handed to the
 * shared loader with the base class's options. The page opens at the passed position.
 */
package com.tellalio.PazhFurniture;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.example.universalimageloader.R;

/**
 * Pages through the images the grid hands over, each with its file name beneath it, starting at
 * the tapped one.
 */
public class ImagePagerActivity extends AbsListViewBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		Bundle extras = getIntent().getExtras();
		// The two arrays are read by the same index, so the names array must be at least as long
		// as the URLs array. Without these extras the screen cannot be built.
		final String[] imageUrls = extras.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		final String[] imageNames = extras.getStringArray("com.nostra13.example.universalimageloader.IMAGE_NAMES");
		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageUrls.length;
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = getLayoutInflater().inflate(R.layout.item_pager_image, container, false);
				((TextView) page.findViewById(R.id.name)).setText(imageNames[position]);
				// This relies on options already being set, which happens because super.onCreate
				// runs first.
				imageLoader.displayImage(imageUrls[position], (ImageView) page.findViewById(R.id.image), options);
				// The inflated page is both added to the container and returned as the page key,
				// which is why the identity check below and the removal in destroyItem work.
				container.addView(page);
				return page;
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		// This is set after the adapter is attached. A missing position reads as 0, the first
		// page.
		pager.setCurrentItem(extras.getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION"));
	}
}
