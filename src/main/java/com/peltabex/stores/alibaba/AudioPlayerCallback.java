/*
 * Callback that is notified when audio playback starts and when it finishes.
 */
package com.peltabex.stores.alibaba;

public interface AudioPlayerCallback {
	public void playOver();
	public void playStart();
}
