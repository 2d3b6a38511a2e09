/*
 * Starts the game on the loading screen and forwards ad, rating, link and back requests to the
 * platform handler given at construction. The AssetManager is public so screens and items such as
 * Mouse fetch loaded assets from it.
 */
package com.pellevel.catgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.pellevel.screens.LoadingScreen;

public class MyGdxGame extends Game
{
	private MyGdxGame game;
	private LoadingScreen loadingScreen;
	public AssetManager manager = new AssetManager();
	private boolean music = true;
	private IActivityRequestHandler myRequestHandler;
	public MyGdxGame (IActivityRequestHandler handler) {
		this.myRequestHandler = handler;
	}
	
	@Override
	public void create()
	{
		game = this;
		loadingScreen = new LoadingScreen(game);
		setScreen(loadingScreen);
	}

	@Override
	public void resize (int width, int height) {
		super.resize(width, height); 
	}

	@Override
	public void dispose () {
		super.dispose();
		manager.dispose();
		// The loading screen is disposed explicitly because Game.dispose only hides the current
		// screen.
		loadingScreen.dispose();
		System.out.println("Dispose");
	}

	@Override
	public void render()
	{	
		super.render();
	}
	
	public void showAds(boolean show) {
		myRequestHandler.showAds(show);
	}

	public void showInterAds() {
		myRequestHandler.showInterAds();
	}
	
	public void loadInterAds() {
		myRequestHandler.loadInterAds();
	}
	
	public void facebookLink() {
		myRequestHandler.like();
	}
	
	public void backPressed() {
		myRequestHandler.backPressed();
	}
	
	public void rate() {
		myRequestHandler.rate();
	}
}
