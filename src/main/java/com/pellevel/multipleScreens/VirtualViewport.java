package com.pellevel.multipleScreens;

/**
 * Size of the world area that the camera shows, in world units.
 */
public class VirtualViewport
{
	private float width, height;

	public VirtualViewport(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}
}
