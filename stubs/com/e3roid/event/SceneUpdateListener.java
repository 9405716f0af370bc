/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. Nothing is drawn; the game logic that rests on the engine runs for real.
 */
package com.e3roid.event;

import com.e3roid.E3Scene;

public interface SceneUpdateListener {
	void onUpdateScene(E3Scene scene, long elapsedMsec);
}
