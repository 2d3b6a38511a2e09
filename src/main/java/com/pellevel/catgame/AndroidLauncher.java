/*
 * Hosts the libGDX game inside a full-screen Android activity and serves its platform requests:
 * banner and interstitial ads, a rating dialog and closing the app. onCreate stacks the game view
 * and a hidden banner container in one RelativeLayout, then starts building the banner. The game
 * calls the request-handler methods from its own thread, and each method that touches views or ads
 * reposts its work with runOnUiThread. interstitialHasInited blocks duplicate interstitial load
 * requests until a load fails or an ad is shown, and interAdsPeriod throttles how often a show is
 * attempted.
 */
package com.pellevel.catgame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler{
	AlertDialog.Builder builder;
	private RelativeLayout.LayoutParams bannerParams;
    private ViewGroup bannerContainer;
	private RelativeLayout mainView;
	final boolean ADS_ON = true;
	private AdView bannerView;
	private InterstitialAd interstitial;
	private int interAdsPeriod=0;
	final int INTERADSEVERY =1;
	private boolean interstitialHasInited=false;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();		
		// Immersive mode hides the system bars, the wakelock keeps the screen on during play, and
		// the accelerometer and compass are not enabled.
		config.useImmersiveMode = true;
		config.useWakelock = true;
		config.useAccelerometer = false;
		config.useCompass = false;

		mainView = new RelativeLayout(this);
		
		builder = new AlertDialog.Builder(getContext());

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


		mainView = new RelativeLayout(this);
		setContentView(mainView);
		// The launcher passes itself as the request handler, so the game's ad, rate and back calls
		// come back to this activity.
		View gameView = initializeForView(new MyGdxGame(this), config);
		mainView.addView(gameView);
		
		// Banner
		bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	
		bannerContainer = new LinearLayout(this);
		// Added after the game view, so the RelativeLayout draws the banner on top of it, pinned
		// to the top centre; it starts hidden until showAds(true).
		mainView.addView(bannerContainer, bannerParams);
		bannerContainer.setVisibility(View.GONE);
			
	    // The AdView is only built and loaded here; bannerListener.onAdLoaded attaches it to the
	    // container later.
	    new AdmobBannerTask().execute();
	}
	

	
	@Override
	public void onResume() {
		super.onResume();
	}


	public static boolean isNetworkAvailable(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	
    private class AdmobBannerTask extends AsyncTask<Void, Void, AdView> {
	    @Override
	    protected AdView doInBackground(Void... params) {
	    	return new AdView(AndroidLauncher.this);
	    }
	 
	    @Override
	    protected void onPostExecute(AdView result) {
	        bannerView = result;
	        bannerView.setAdSize(AdSize.SMART_BANNER);
	        bannerView.setAdUnitId(getString(R.string.banner));
	        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.testDevice)).build();
	        bannerView.setAdListener(bannerListener);
	        bannerView.loadAd(adRequest);
	        Gdx.app.log("MouseApp", "load banner");
	    }
    }
    
    private class AdmobInterstitialsTask extends AsyncTask<Void, Void, AdRequest> {
        @Override
        protected AdRequest doInBackground(Void... params) {
        	Gdx.app.log("MouseApp", "init Interstitial");
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.testDevice)).build();
            
            // The InterstitialAd is created once and reused; later runs only build a new request.
            if (interstitial == null) {
                interstitial = new InterstitialAd(AndroidLauncher.this);
                interstitial.setAdUnitId(getString(R.string.interAds));
                interstitial.setAdListener(interstitialListener); // optional, to listen to ad related events
            }
            
            return adRequest;
        }
 
        @Override
        protected void onPostExecute(AdRequest result) {
        	if (result != null) interstitial.loadAd(result);
        }
    }
    
    
    
	private AdListener interstitialListener = new AdListener() {
	    @Override
	    public void onAdFailedToLoad(int errorCode) {
	    	// Clearing the flag lets the next loadInterAds call issue a fresh request.
	    	interstitialHasInited = false;
	    	Gdx.app.log("MouseApp", "interstitial failed, code = "+errorCode);
	    }
	    @Override
	    public void onAdLoaded() {
	    	Gdx.app.log("MouseApp", "interstitial loaded");
	    }
	};

    private AdListener bannerListener = new AdListener() {
	    @Override
	    public void onAdFailedToLoad(int errorCode) {
	    	Gdx.app.log("MouseApp", "banner failed : "+errorCode);
	        super.onAdFailedToLoad(errorCode);
	    }
	 
	    @Override
	    public void onAdLoaded() {
	    	Gdx.app.log("MouseApp", "banner loaded");
        	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        	lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        	// onAdLoaded can fire again when the banner refreshes; the parent check keeps the view
        	// from being added to the container a second time, which addView would reject.
        	if(bannerView.getParent() == null)
        		bannerContainer.addView(bannerView, lp);
            super.onAdLoaded();
	    }
	};
	
	private void showBanner() {
		Gdx.app.log("MouseApp", "show banner");
		bannerContainer.setVisibility(View.VISIBLE);
	}
	
	private void hideBanner() {
		Gdx.app.log("MouseApp", "hide banner");
		bannerContainer.setVisibility(View.GONE);
	}
	

	/**
	 * Skipped while a request is pending or a loaded ad is still unshown, so repeated calls do not
	 * stack requests.
	 */
	private void loadAdmobInterstitial() {
		if (!interstitialHasInited) {
			interstitialHasInited = true;
			new AdmobInterstitialsTask().execute();
		}
	}
	
	private void showAdmobInterstitial() {
		if (interstitial != null) {
			Gdx.app.log("MouseApp", "show interstitials");
	        // An ad that is not ready is skipped rather than waited for; the flag stays set, so no
	        // new request starts meanwhile.
	        if (interstitial.isLoaded()) {
	        	interstitial.show();
	        	// After showing, the flag is cleared so the next loadInterAds fetches a new ad.
	        	interstitialHasInited = false;
	        }
	        else {
	        	Gdx.app.log("MouseApp", "... not loaded yet, skip it");
	        }
		}
	}
	

	
	@Override
	public void showAds(boolean show) {
        if (show) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showBanner();
				}
			});

		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideBanner();
				}
			});
		}
	}
	
	@Override
	public void showInterAds() {
		// With INTERADSEVERY at 1 and the counter starting at 0, the first call only raises it to
		// 1 and the second posts a show and resets it, so every second call attempts a show.
		if (interAdsPeriod == INTERADSEVERY) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showAdmobInterstitial();
				}
			});
			// The counter resets even when the ad turns out not to be loaded, since that check
			// runs later on the UI thread.
			interAdsPeriod = 0;
		}
		else interAdsPeriod++;
	}

	@Override
	public void loadInterAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadAdmobInterstitial();
			}
		});
	}
	
	/**
	 * Asks on the UI thread; dialogClickListener handles both buttons.
	 */
	@Override
	public void rate() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The shared builder is reused, so each call shows a new dialog with the same text
				// and buttons.
				builder.setMessage("Do you like the game? Rate it on Google Play.")
					.setPositiveButton("Rate", dialogClickListener)
					.setNegativeButton("Not now", dialogClickListener).show();
			}
		});
	}

	
	@Override
	public void like() {
	}

	@Override
	public void backPressed() {
		finish();
	}

	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        switch (which){
	        // Opens the game's store page with an ACTION_VIEW intent; the system picks the app
	        // that handles the link.
	        case DialogInterface.BUTTON_POSITIVE:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pellevel.catgame"));
				startActivity(browserIntent);
	            break;

	        case DialogInterface.BUTTON_NEGATIVE:
	            //No button clicked
	            break;
	        }
	    }
	};
}
