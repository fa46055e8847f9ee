package com.tellalio.PazhFurniture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nostra13.example.universalimageloader.R;

public class Splash extends Activity
{
	
	private ImageView logoImg;
	Animation fade;
	Animation slideDown;
	private ImageView logo2;
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.spl);
			// Three timed steps all counted from onCreate: the logo fades in at 1 s, the second
			// logo slides down at 2.5 s, and the grid opens at 4 s. Each step runs on the main
			// thread, so it can touch views, and all three are dropped if the splash is destroyed first.
			handler = new Handler();	
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {	
					logoImg = findViewById(R.id.logo);
					logoImg.setVisibility(View.VISIBLE);	
					 fade= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
					 logoImg.startAnimation(fade);}
			}, 1000); //1 second
			
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					logo2 = findViewById(R.id.logo2);
					logo2.setVisibility(View.VISIBLE);
					slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
					logo2.startAnimation(slideDown);
					}
			}, 2500); //2.5 seconds
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					
				   startActivity(new Intent(Splash.this, ImageGridActivity.class ));
				   // Has to follow startActivity to apply to this switch. finish then drops the
				   // splash so back does not return to it.
				   overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
							finish();
				}
			}, 4000); //4 seconds
	}
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
