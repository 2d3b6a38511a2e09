package com.pellevel.multipleScreens;

/**
 * Fits a virtual viewport to a screen. The minimum area is always shown whole and the screen's
 * aspect is kept, so nothing is cut off or stretched; the side that the aspect leaves free shows
 * more of the world. The maximum area is what the art covers, enough for common screens.
 */
public class MultipleVirtualViewportBuilder
{
	private float minWidth, minHeight;

	public MultipleVirtualViewportBuilder(float minWidth, float minHeight, float maxWidth, float maxHeight)
	{
		this.minWidth = minWidth;
		this.minHeight = minHeight;
	}

	public VirtualViewport getVirtualViewport(float width, float height)
	{
		// A screen wider than the minimum area keeps its height, a narrower one its width; e.g. a
		// 1080x2400 screen gives 480x1066.7.
		if (width / height > minWidth / minHeight)
			return new VirtualViewport(minHeight * width / height, minHeight);
		return new VirtualViewport(minWidth, minWidth * height / width);
	}
}
