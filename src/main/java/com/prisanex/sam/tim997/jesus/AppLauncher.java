/*
 * Shows the launcher screen: a grid of wallpaper thumbnails, each a third of the screen wide,
 * whose taps open the store page of the matching package, plus buttons to set this app's live
 * wallpaper and to open Settings. Button taps go through onClick, which shows a loaded
 * interstitial first. The action itself runs in runClickedAction, either at once or from the ad's
 * onAdClosed callback, and clickedButton carries the tapped view between the two. The static
 * getters build the AdMob app and unit IDs that Settings also uses.
 */
package com.prisanex.sam.tim997.jesus;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import co.talrolor.Settings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AppLauncher extends Activity implements View.OnClickListener {

	/**
	 * Holds the last tapped button so runClickedAction can act on it after the interstitial
	 * closes.
	 */
	Button clickedButton;
	private InterstitialAd mInterstitial;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applauncher);

		GridView gridview = findViewById(R.id.GridView01);
		gridview.setAdapter(new ImageAdapter(this));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {
				try {

					// position indexes mName directly. mName and mThumbIds each hold 58 entries,
					// and entry i of one must pair with entry i of the other. An index past the
					// end of mName throws, and the catch absorbs it.
					Intent gotoMarketIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + mName[position]));
					startActivity(gotoMarketIntent);


				} catch (Exception e) {
				}
			}
		});

		findViewById(R.id.main_setwallpaper).setOnClickListener(this);

		findViewById(R.id.main_setting).setOnClickListener(this);

		MobileAds.initialize(this, getAppId());
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getAdUnitPrefix() + getPublisherId() + getInterstitialUnitId());
		requestNewInterstitial();
		// On close, it reloads first so the next button tap can show an ad, then runs the action
		// the tap requested.
		mInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				runClickedAction();
			}
		});

		// Shows an ad on launch only if one has already loaded at this point.
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		}
	}

	private void requestNewInterstitial() {
		// 更改DEVICE_ID
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_DEVICE_HASH").build();

		mInterstitial.loadAd(adRequest);
	}

	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		/**
		 * The grid size comes from the thumbnail array, not from mName.
		 */
		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		// create a new ImageView for each item referenced by the Adapter
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;

			DisplayMetrics dm = getResources().getDisplayMetrics();
			int w_screen = dm.widthPixels;
			// Example: on a 1080-pixel-wide screen the cell is 1080 / 3 - 5 = 355 wide and, with
			// integer division, 355 * 16 / 9 = 631 high, a 9:16 portrait cell.
			int wallPaperWidth = w_screen / 3 - 5;

			if (convertView == null) {// if it's not recycled, initialize some
				// attributes
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(
						wallPaperWidth, (wallPaperWidth * 16) / 9));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(8, 8, 8, 8);
			} else {
				// A recycled view keeps the size and padding it was given when created; only its
				// image is replaced.
				imageView = (ImageView) convertView;
			}

			imageView.setImageResource(mThumbIds[position]);
			return imageView;
		}

		public View getView1(int position, View convertView, ViewGroup parent) {
			return null;
		}
	}

	/**
	 * Store package IDs in grid order; entry i here pairs with mThumbIds[i].
	 */
	public String[] mName = {"com.devalpha.hdwallpaper","com.prisanex.dev.alpha.edge2","com.prisanex.beta.marquee",
			"com.prisanex.dev.alpha.edge","com.prisanex.gamma.edge2",
			"com.prisanex.studio.gamma.shininglasersparticles","com.prisanex.dev.alpha.blackhole","com.prisanex.studio.beta.galaxycluster",
			"com.prisanex.dev.alpha.jesus","com.prisanex.dev.alpha.space","com.prisanex.dev.alpha.shining","com.prisanex.beta.iPhoneXS",
			"com.prisanex.studio.beta.shining","com.prisanex.dev.alpha.star","com.prisanex.gamma.edge1",

			"com.prisanex.studio.gamma.penguin","com.prisanex.dev.alpha.thunder",
			"com.prisanex.dev.alpha.shark","com.prisanex.dev.alpha.love1",

			"com.prisanex.dev.alpha.iphone","com.prisanex.dev.alpha.love2","com.prisanex.dev.alpha.butterfly",
			"com.prisanex.studio.beta.newyear17","com.prisanex.dev.alpha.fireworks2",
			"com.prisanex.dev.alpha.christmas2","com.prisanex.dev.alpha.christmas1","com.prisanex.studio.gamma.fireworks6",
			"com.prisanex.studio.gamma.fireworks5","com.prisanex.dev.alpha.fireworks1",
			"com.prisanex.studio.gamma.christmas12","com.prisanex.studio.beta.newyear16","com.prisanex.dev.alpha.fireworks3",
			"com.prisanex.studio.gamma.snow16","com.prisanex.dev.alpha.snow7","com.prisanex.dev.alpha.snow5",
			"com.prisanex.dev.alpha.snow6","com.prisanex.studio.beta.snow9","com.prisanex.studio.beta.snow8",
			"com.prisanex.dev.alpha.snow8","com.prisanex.dev.alpha.fire","com.prisanex.dev.alpha.tower",

			"com.prisanex.dev.alpha.sakura","com.prisanex.dev.alpha.dinosaur",
			"com.prisanex.dev.alpha.longfo","com.prisanex.dev.alpha.frog","com.prisanex.dev.alpha.ocean",

			"com.prisanex.dev.alpha.ink","com.prisanex.dev.alpha.clownfish",
			"com.prisanex.dev.alpha.waterfall","com.prisanex.dev.alpha.dog",

			"com.prisanex.dev.alpha.dolphin","com.prisanex.dev.alpha.earth",
			"com.prisanex.dev.alpha.underwaterworld","com.prisanex.studio.beta.football",
			"com.prisanex.dev.alpha.football3","com.prisanex.dev.alpha.football2",
			"com.prisanex.studio.beta.football2","com.prisanex.dev.alpha.football"};

	// references to our images
	private Integer[] mThumbIds = { R.drawable.hdwallpaper,R.drawable.edge2,
			R.drawable.marquee, R.drawable.edge, R.drawable.zhilinedge2,
			R.drawable.shininglasersparticles, R.drawable.blackhole,
			R.drawable.galaxycluster,R.drawable.jesus,R.drawable.space,R.drawable.shining,
			R.drawable.haiiphone,R.drawable.haishining,R.drawable.star,R.drawable.zhilinedge,
			R.drawable.zhilinpenguin,R.drawable.thunder,R.drawable.shark,R.drawable.love1,
			R.drawable.iphone,R.drawable.love2,R.drawable.butterfly,R.drawable.hainewyear17,
			R.drawable.fireworks2,R.drawable.christmas2,R.drawable.christmas1,R.drawable.zhilinfireworks6,
			R.drawable.zhilinfireworks5,R.drawable.fireworks1,R.drawable.zhilinchristmas12,
			R.drawable.hainewyear16,R.drawable.fireworks3,R.drawable.zhilinsnow16,R.drawable.snow7,
			R.drawable.snow5,R.drawable.snow6,R.drawable.haisnow9,R.drawable.haisnow8,R.drawable.snow8,
			R.drawable.fire,R.drawable.tower,R.drawable.sakura,R.drawable.dinosaur,R.drawable.longfo,
			R.drawable.frog,R.drawable.ocean,R.drawable.ink,R.drawable.clownfish,R.drawable.waterfall,
			R.drawable.dog,R.drawable.dolphin,R.drawable.earth,R.drawable.underwaterworld,R.drawable.haifootball,
			R.drawable.football3,R.drawable.football2,R.drawable.haifootball2,R.drawable.football};

	/**
	 * Casts the view to Button, so only Button views should register this listener.
	 */
	@Override
	public void onClick(View v) {
		clickedButton = (Button) v;
		// When an ad is loaded, the action waits until onAdClosed calls runClickedAction;
		// otherwise it runs now.
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		} else {
			runClickedAction();
		}
	}

	/**
	 * Chooses the action by the id of clickedButton; any other id does nothing.
	 */
	protected void runClickedAction() {
		switch (clickedButton.getId()) {
			case R.id.main_setwallpaper:
				try {
					// From Jelly Bean on, the intent names this app's Wallpaper component so the
					// system opens its preview directly. Older versions get a toast and the
					// general live wallpaper chooser.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
						Intent intent = new Intent();
						ComponentName cn = new ComponentName(this,
								Wallpaper.class);
						intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
						intent.putExtra(
								WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
								cn);
						startActivity(intent);
					} else {
						Toast.makeText(this, R.string.choose_app_label,
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(
								WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						startActivity(intent);

					}
				} catch (Exception e) {
				}

				break;
			case R.id.main_setting:
				try {
					Intent intent = new Intent(AppLauncher.this,
							Settings.class);
					startActivity(intent);
				} catch (Exception e) {
				}

				break;

			default:
				break;


		}
	}

	/**
	 * Both this activity and Settings pass this to MobileAds.initialize.
	 */
	public static String getAppId(){
		return "YOUR_ADMOB_APP_ID";
	}



	/**
	 for Admob
	 */
	public static String getAdUnitPrefix(){
		return "ca-app-pub-";
	}

	/**
	 for Admob
	 */
	public static String getPublisherId(){
		// The trailing "/" separates this part from getBannerUnitId() or getInterstitialUnitId()
		// when the unit ID is concatenated.
		return "YOUR_PUBLISHER_ID/";
	}

	/**
	 for Admob
	 */
	public static String getBannerUnitId(){
		return "YOUR_BANNER_AD_UNIT_ID";
	}

	/**
	 for Admob
	 */
	public static String getInterstitialUnitId(){
		return "YOUR_INTERSTITIAL_AD_UNIT_ID";
	}
}
