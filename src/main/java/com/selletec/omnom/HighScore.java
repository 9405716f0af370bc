/*
 * A full-screen portrait activity on a 480×800 engine that shows one tiled background image. The
 * engine is built first, then the background texture is loaded, and the scene wraps that texture
 * in a Background on the top layer.
 */
package com.selletec.omnom;

import com.e3roid.E3Activity;
import com.e3roid.E3Engine;
import com.e3roid.E3Scene;
import com.e3roid.drawable.Background;
import com.e3roid.drawable.Sprite;
import com.e3roid.drawable.texture.Texture;
import com.e3roid.drawable.texture.TiledTexture;
import com.e3roid.event.SceneUpdateListener;

public class HighScore extends E3Activity implements SceneUpdateListener {
	
	private static final int WIDTH = 480;
    private static final int HEIGHT = 800;
    private static final int UPDATE_MSEC = 100;
    
    private Texture highScoreTexture;
    private TiledTexture backgroundTexture;
    private Sprite highScore;
    private Sprite play;
    private Texture playTexture;

	@Override
	public void onUpdateScene(E3Scene scene, long elapsedMsec) {
		 // Unregisters itself on its first call, so the 100 ms listener registered in onLoadScene
		 // fires only once.
		 scene.unregisterUpdateListener(this);
	}

	@Override
	public E3Engine onLoadEngine() {
		E3Engine e = new E3Engine(this, WIDTH, HEIGHT, 6);
        e.requestPortrait();
        e.requestFullScreen();
        return e;
	}

	@Override
	public void onLoadResources() {
		// Sized to the screen's width and height so the background fills it.
		backgroundTexture = new TiledTexture("background_1.png" , getWidth(), getHeight(), this);
		
		
	}

	@Override
	public E3Scene onLoadScene() {
		E3Scene scene = new E3Scene();
        scene.registerUpdateListener(UPDATE_MSEC, this);
        
        //Background
        Background bg = new Background(backgroundTexture);
        scene.getTopLayer().setBackground(bg);
		
		return scene;
	}

}
