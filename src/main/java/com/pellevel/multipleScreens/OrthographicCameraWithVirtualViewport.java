package com.pellevel.multipleScreens;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Orthographic camera that shows a virtual viewport over the whole screen, so touches unproject
 * through the same area that is drawn.
 */
public class OrthographicCameraWithVirtualViewport extends OrthographicCamera
{
	private VirtualViewport virtualViewport;

	public OrthographicCameraWithVirtualViewport(VirtualViewport virtualViewport)
	{
		super(virtualViewport.getWidth(), virtualViewport.getHeight());
		this.virtualViewport = virtualViewport;
	}

	public void setVirtualViewport(VirtualViewport virtualViewport)
	{
		this.virtualViewport = virtualViewport;
	}

	/**
	 * Takes the size of the viewport last set; update() applies it.
	 */
	public void updateViewport()
	{
		viewportWidth = virtualViewport.getWidth();
		viewportHeight = virtualViewport.getHeight();
	}
}
