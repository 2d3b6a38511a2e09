package com.pellevel.catgame;

import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Robolectric's SoundPool, which also keeps the streams that were stopped or given a volume. */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {
	public final List<Integer> stopped = new ArrayList<>();
	public final List<Integer> volumeSet = new ArrayList<>();

	@Implementation
	protected void stop(int streamId) {
		stopped.add(streamId);
	}

	@Implementation
	protected void setVolume(int streamId, float leftVolume, float rightVolume) {
		volumeSet.add(streamId);
	}
}
