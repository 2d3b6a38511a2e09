/*
 * Runs one round of play on a camera centred on the origin, with a virtual viewport chosen from
 * the device's pixel size. show builds every object the other methods use, so it must run before
 * resize, render or any input. resize picks a new viewport and refits the background and mouse
 * through fitToViewport. Each frame the background is drawn, then the mouse advances by the frame
 * time and is drawn over it.
 */
package com.pellevel.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.pellevel.catgame.MyGdxGame;
import com.pellevel.items.Mouse;
import com.pellevel.multipleScreens.MultipleVirtualViewportBuilder;
import com.pellevel.multipleScreens.OrthographicCameraWithVirtualViewport;
import com.pellevel.multipleScreens.VirtualViewport;

/**
 * The game: the mouse runs at the size and speed stored by the menu, and a tap places a cheese for
 * it. The screen is its own input processor.
 */
public class GameScreen implements Screen, InputProcessor {
	private MultipleVirtualViewportBuilder multipleVirtualViewportBuilder;
	private OrthographicCameraWithVirtualViewport camera;
	private SpriteBatch spriteBatch;
	private Vector3 touchPos;
	private Preferences prefs;
	private Sprite background;
	private Mouse mouse;
	private MyGdxGame game;

	public GameScreen(MyGdxGame game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		// The projection is set before begin so the batch draws in the camera's world coordinates
		// rather than in pixels.
		spriteBatch.setProjectionMatrix(camera.combined);

		spriteBatch.begin();
		background.draw(spriteBatch);
		// The mouse moves before it is drawn, so each frame shows its new position.
		mouse.update(delta);
		mouse.draw(spriteBatch);
		spriteBatch.end();
	}

	@Override
	public void resize(final int width, final int height) {
		// The width and height arguments go unused; the size comes from Gdx.graphics.
		VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera.setVirtualViewport(virtualViewport);
		camera.updateViewport();
		// Re-centring on the origin keeps the background filling the screen, since fitToViewport
		// puts its corner at minus half the viewport.
		camera.position.set(0, 0, 0);

		fitToViewport(virtualViewport);
	}

	@Override
	public void show() {
		multipleVirtualViewportBuilder = new MultipleVirtualViewportBuilder(480, 800, 600, 854);
		VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// Catching back stops Android from closing the app on that key, so keyUp receives it.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(this);

		camera = new OrthographicCameraWithVirtualViewport(virtualViewport);
		camera.position.set(0, 0, 0);

		game.showAds(false);

		spriteBatch = new SpriteBatch();
		prefs = Gdx.app.getPreferences("saves");
		touchPos = new Vector3(0, 0, 0);

		background = new Sprite(game.manager.get("background_menu.png", Texture.class));
		mouse = new Mouse(0, 0, game);
		fitToViewport(virtualViewport);
		// Preferences.getFloat returns 0 for a key that was never saved, so both values are 0
		// until the menu stores them.
		mouse.setValues(prefs.getFloat("speed"), prefs.getFloat("size"));
	}

	/**
	 * The background covers the viewport, which is centred on the origin, and the mouse turns at
	 * its borders.
	 */
	private void fitToViewport(VirtualViewport virtualViewport) {
		// For a 500 by 900 viewport the background spans x from -250 to 250 and y from -450 to
		// 450.
		background.setBounds(-virtualViewport.getWidth() / 2, -virtualViewport.getHeight() / 2, virtualViewport.getWidth(), virtualViewport.getHeight());
		mouse.setBounds(virtualViewport.getWidth(), virtualViewport.getHeight());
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
		spriteBatch.dispose();
	}

	//-------------INPUT----------------
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK) {
			mouse.stopSound();
			game.showInterAds();
			// The mouse's sound is stopped first so it does not carry on under the menu, and an
			// interstitial may show before the switch.
			game.setScreen(new MenuScreen(game));
		}
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// unproject turns pixel coordinates, whose y grows downward, into world coordinates around
		// the origin and writes them back into touchPos.
		camera.unproject(touchPos.set(screenX, screenY, 0));

		// A tap on the mouse sends it off again; anywhere else it places the cheese.
		if (mouse.touched(touchPos.x, touchPos.y)) mouse.resetDirection();
		else mouse.addCheese(touchPos.x, touchPos.y);

		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	//--------------END INPUT-------------
}
