/*
 * Shows a splash logo over a background while the menu and game assets load, then switches to
 * MenuScreen. show loads the two splash textures at once, builds the stage and queues everything
 * else. Each render call advances that queue and hands over once loading has finished and at least
 * a second has passed.
 */
package com.pellevel.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pellevel.catgame.MyGdxGame;

public class LoadingScreen implements Screen {
	private Stage stage;
	private Image logo;
	private Image screenBg;
	/**
	 * Set when the object is built, not in show, so the splash time counts from construction.
	 */
	long startTime = System.currentTimeMillis(); // Start the timer
	final float SPLASHSCREEN_DURATION = 1f; // seconds
	MyGdxGame game;
	private Screen menuScreen;
	
	public LoadingScreen(MyGdxGame game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	
		
		// Integer division drops the fraction, so the elapsed time must reach a whole 1000 ms
		// before it passes the comparison with 1f. For example, 999 ms gives 0 and keeps waiting,
		// while 1000 ms gives 1.
		if (game.manager.update() && ((System.currentTimeMillis() - startTime) / 1000L) >= SPLASHSCREEN_DURATION) {
			menuScreen = new MenuScreen(game);
			game.setScreen(menuScreen);
		}
		
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, false);
		
		screenBg.setSize(width, height);
		// The logo keeps a fixed 649 by 324 size and is centred, so a 1280 wide window puts its x
		// at (1280 - 649) / 2 = 315.5.
		logo.setWidth(649);
		logo.setHeight(324);
		logo.setX((width - logo.getWidth()) / 2);
		logo.setY((height - logo.getHeight()) / 2);
	}

	@Override
	public void show() {
		game.manager.load("loadingLogo.png", Texture.class);
		game.manager.load("background_loading.png", Texture.class);		
		// Only the two splash textures are queued here, so this blocking call waits for them alone
		// and they can be fetched just below.
		game.manager.finishLoading();	
		
		stage = new Stage();	
		game.showAds(false);
		
		Texture loadingText = game.manager.get("loadingLogo.png", Texture.class);
		loadingText.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		logo = new Image(loadingText);

		screenBg = new Image(game.manager.get("background_loading.png", Texture.class));
		
		stage.addActor(screenBg);
		stage.addActor(logo);
		
		// These are queued after the blocking load so that render loads them frame by frame
		// instead of holding up the splash.
		game.manager.load("background_main.png", Texture.class);	
		game.manager.load("background_menu.png", Texture.class);	
		game.manager.load("exit_btn.png", Texture.class);
		game.manager.load("play_btn.png", Texture.class);
		game.manager.load("size_btn.png", Texture.class);
		game.manager.load("speed_btn.png", Texture.class);
		game.manager.load("cheese.png", Texture.class);
		game.manager.load("slide_bar_1.png", Texture.class);
		game.manager.load("slide_bar_2.png", Texture.class);
		game.manager.load("slide_btn_1.png", Texture.class);
		game.manager.load("slide_btn_2.png", Texture.class);
		
		game.manager.load("mouse_idle.png", Texture.class);	
		game.manager.load("mouse_moving.png", Texture.class);
		
		game.manager.load("sounds/mouse.ogg", Sound.class);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		System.out.println("Dispose Loading");
		stage.dispose();
		// menuScreen is still null when the app closes during the splash.
		if(menuScreen != null) menuScreen.dispose();		
	}
}
