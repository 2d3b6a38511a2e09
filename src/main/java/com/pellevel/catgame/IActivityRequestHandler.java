/*
 * Actions the game core asks its Android host for: ads, rating, like and exit.
 */
package com.pellevel.catgame;

public interface IActivityRequestHandler {
	
	public void showAds(boolean show);
	
	public void showInterAds();
	
	public void loadInterAds();
	
	public void rate();
	
	public void like();

	public void backPressed();
	
}
