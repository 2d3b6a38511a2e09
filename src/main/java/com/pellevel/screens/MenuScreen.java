/*
 * Draws the settings menu, with size and speed sliders, their labels, and play and exit buttons,
 * in a world centred on the origin. show builds the camera, batch and sprites and reads the saved
 * slider values from the "saves" preferences. It must run before resize and render use those
 * fields. The touch handlers convert each pointer position to world coordinates and pass it to the
 * controls. Releasing over play stores both slider values and switches to a new GameScreen, while
 * releasing over exit ends the process.
 */
package com.pellevel.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.pellevel.catgame.MyGdxGame;
import com.pellevel.items.Button;
import com.pellevel.items.SlideBar;
import com.pellevel.multipleScreens.MultipleVirtualViewportBuilder;
import com.pellevel.multipleScreens.OrthographicCameraWithVirtualViewport;
import com.pellevel.multipleScreens.VirtualViewport;

public class MenuScreen implements Screen, InputProcessor {
	private Texture background;
	private MultipleVirtualViewportBuilder multipleVirtualViewportBuilder;	
	private OrthographicCameraWithVirtualViewport camera;
	private SpriteBatch spriteBatch;	
	private Vector3 touchPos;
	private Preferences prefs;
	
	private Sprite maximumAreaSprite;
	private SlideBar sizeSlider, speedSlider;
	private Sprite sizeText, speedText;
	private Button playBtn, exitBtn;
	private MyGdxGame game;

	public MenuScreen(MyGdxGame game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		Gdx.graphics.setTitle("Mouse -- FPS: " + Gdx.graphics.getFramesPerSecond());		
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The camera is updated before its combined matrix goes to the batch, so every sprite is
		// placed in the virtual world coordinates set up in resize.
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		
		spriteBatch.begin();
		
		maximumAreaSprite.draw(spriteBatch);
		
		sizeSlider.draw(spriteBatch);
		speedSlider.draw(spriteBatch);		
		speedText.draw(spriteBatch);
		sizeText.draw(spriteBatch);		
		playBtn.draw(spriteBatch);
		exitBtn.draw(spriteBatch);
		
		spriteBatch.end();
	}

	@Override
	public void resize(final int width, final int height) {
		// Picks the virtual viewport from the current window size in Gdx.graphics, not from the
		// width and height arguments, then recentres the camera on the origin.
		VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		camera.setVirtualViewport(virtualViewport);
		camera.updateViewport();
						
		camera.position.set(0, 0, 0);
		
		// The background is pinned to the 600 by 854 area centred on the origin, the larger of the
		// two sizes given to the viewport builder in show.
		maximumAreaSprite.setPosition(-300, -427);
		maximumAreaSprite.setSize(600, 854);
	}
	
	@Override
	public void show() {
		multipleVirtualViewportBuilder = new MultipleVirtualViewportBuilder(480, 800, 600, 854);
		VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(),	Gdx.graphics.getHeight());

		// Catching the back key lets Android deliver BACK to keyUp below instead of leaving the
		// app by default.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(this);
		
		camera = new OrthographicCameraWithVirtualViewport(virtualViewport);
		camera.position.set(0, 0, 0);
		
		game.showAds(true);
		game.loadInterAds();
		
		spriteBatch = new SpriteBatch();
		prefs = Gdx.app.getPreferences("saves");
		touchPos = new Vector3(0, 0, 0);
		
		background = game.manager.get("background_main.png", Texture.class);
		maximumAreaSprite = new Sprite(background);
		maximumAreaSprite.setPosition(-300, -427);
		maximumAreaSprite.setSize(600, 854);
			
		sizeSlider = new SlideBar(-80, 50, game.manager.get("slide_bar_1.png", Texture.class), game.manager.get("slide_btn_1.png", Texture.class));
		speedSlider = new SlideBar(-80, -20, game.manager.get("slide_bar_2.png", Texture.class), game.manager.get("slide_btn_2.png", Texture.class));
		// Preferences.getFloat returns 0 for a missing key, so on a first run both sliders start
		// at 0.
		sizeSlider.setValue(prefs.getFloat("size"));
		speedSlider.setValue(prefs.getFloat("speed"));
		
		Texture sizeTexture = game.manager.get("size_btn.png", Texture.class);
		sizeTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sizeText = new Sprite(sizeTexture);
		Texture speedTexture = game.manager.get("speed_btn.png", Texture.class);
		speedTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		speedText = new Sprite(speedTexture);
		
		sizeText.setSize(92, 48);
		// Each label is centred on its slider's y and placed so its right edge sits 30 units left
		// of the slider start at x = -80. For sizeText that gives x = -80 - 92 - 30 = -202, and
		// for speedText -210.
		sizeText.setCenterY(50);
		sizeText.setX(-80 - sizeText.getWidth() - 30);
		
		speedText.setSize(100, 48);
		speedText.setCenterY(-20);
		speedText.setX(-80 - speedText.getWidth() - 30);
		
		playBtn = new Button(game.manager.get("play_btn.png", Texture.class));
		playBtn.setSize(148, 90);
		playBtn.setPositionCenterX(140);
		
		exitBtn = new Button(game.manager.get("exit_btn.png", Texture.class));
		exitBtn.setSize(124, 64);
		exitBtn.setPositionCenterX(-200);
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
		// Returns true for every key, so all key releases are consumed here, but only BACK calls
		// game.backPressed.
		if (keycode == Keys.BACK) game.backPressed();
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// unproject turns window pixels into the centred world coordinates the sprites use, and
		// the single touchPos vector is reused on every event instead of being allocated each
		// time.
		camera.unproject(touchPos.set(screenX, screenY, 0));
		
		// Every control is tested against the same point, and the results are not used on press.
		sizeSlider.isTouched(touchPos.x, touchPos.y);
		speedSlider.isTouched(touchPos.x, touchPos.y);
		
		playBtn.isTouched(touchPos.x, touchPos.y);
		exitBtn.isTouched(touchPos.x, touchPos.y);
		
		return true;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {		
		camera.unproject(touchPos.set(screenX, screenY, 0));
		
		// Both sliders lose focus on any release, wherever the pointer is.
		sizeSlider.removeFocus();
		speedSlider.removeFocus();
		
		// Play only counts if the release also lands on the button. The slider values are flushed
		// before the switch, so show reads them back the next time the menu opens.
		if (playBtn.isTouched(touchPos.x, touchPos.y)) {
			prefs.putFloat("size", sizeSlider.getValue());
			prefs.putFloat("speed", speedSlider.getValue());
			prefs.flush();
			game.setScreen(new GameScreen(game));
		}
		
		if (exitBtn.isTouched(touchPos.x, touchPos.y)) {
			System.exit(0);
		}		
				
		// Reset after the checks above so that the buttons do not stay pressed when the release
		// lands elsewhere.
		playBtn.setPressed(false);
		exitBtn.setPressed(false);
		
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		camera.unproject(touchPos.set(screenX, screenY, 0));
		
		// Both sliders receive the drag x, and the pointer index is ignored. Whether a slider
		// moves is left to SlideBar.
		sizeSlider.update(touchPos.x);
		speedSlider.update(touchPos.x);
				
		return true;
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
