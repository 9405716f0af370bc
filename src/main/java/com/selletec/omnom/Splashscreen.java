/*
 * A splash activity that fades a logo in over three seconds and then hands off to Menu.
 * onLoadScene registers the activity as an update listener at the same 3000 ms interval as the
 * fade, so the first update arrives as the fade ends and switches activities.
 */
package com.selletec.omnom;

import android.content.Intent;

import com.e3roid.E3Activity;
import com.e3roid.E3Engine;
import com.e3roid.E3Scene;
import com.e3roid.drawable.Sprite;
import com.e3roid.drawable.modifier.AlphaModifier;
import com.e3roid.drawable.modifier.ProgressModifier;
import com.e3roid.drawable.modifier.function.Linear;
import com.e3roid.drawable.texture.AssetTexture;
import com.e3roid.drawable.texture.Texture;
import com.e3roid.event.SceneUpdateListener;

public class Splashscreen extends E3Activity implements SceneUpdateListener {
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;
    private static final int SPLASH_MSEC = 3000;

    private Texture splashTexture;
    private Sprite splash;

    @Override
    public void onUpdateScene(E3Scene scene, long elapsedMsec) {
        // Unregistered first so the switch happens only once; finish then closes the splash so
        // Back from the menu does not return to it.
        scene.unregisterUpdateListener(this);
        Intent menuIntent = new Intent(this, Menu.class);
        startActivity(menuIntent);
        finish();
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
        splashTexture = new AssetTexture("splashscreen.png", this);
    }

    @Override
    public E3Scene onLoadScene() {
        E3Scene scene = new E3Scene();
        scene.registerUpdateListener(SPLASH_MSEC, this);

        splash = new Sprite(splashTexture, 0, 0);

        //Fade in the logo.
        ProgressModifier mod = new ProgressModifier(
                new AlphaModifier(0.0f, 0.0f, 1.0f), SPLASH_MSEC, Linear.getInstance());
        // The AlphaModifier is driven by a ProgressModifier over SPLASH_MSEC with a linear curve,
        // so opacity rises at an even rate.
        splash.addModifier(mod);

        scene.getTopLayer().add(splash);

        return scene;
    }
}
