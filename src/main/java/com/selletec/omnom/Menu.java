/*
 * A title-screen activity that keeps first-run state in shared preferences and lets the player
 * pick a gender, open a tutorial or start a game. On create it opens the preferences; on a first
 * launch it sets five score entries to 0 and opens the tutorial. The scene shows a kid picture
 * whose tile follows the shared gen field, a Play button that passes gen to GameScreen, a tutorial
 * button, and a gender toggle kept as a HUD.
 */
package com.selletec.omnom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.e3roid.E3Activity;
import com.e3roid.E3Engine;
import com.e3roid.E3Scene;
import com.e3roid.drawable.Background;
import com.e3roid.drawable.Shape;
import com.e3roid.drawable.Sprite;
import com.e3roid.drawable.sprite.TiledSprite;
import com.e3roid.drawable.texture.AssetTexture;
import com.e3roid.drawable.texture.Texture;
import com.e3roid.drawable.texture.TiledTexture;
import com.e3roid.event.SceneUpdateListener;

import javax.microedition.khronos.opengles.GL10;

public class Menu extends E3Activity implements SceneUpdateListener {
	private static final int WIDTH = 480;
	private static final int HEIGHT = 800;
	private static final int UPDATE_MSEC = 100;

	private Texture playTexture;
	private Sprite play;

	private TiledTexture kid;
	private TiledSprite boy;

	private TiledTexture backgroundTexture;
	
	private Texture tutorialTexture;
	private Sprite tutorialButton;
	
	private Texture genderTexture;
	private Sprite genderSprite;
	
	private Texture kidTexture;
	private Sprite kidSprite;
	String gen;
	SharedPreferences mPrefs;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getFirstRun, which reads mPrefs; mPrefs is assigned only here.
        firstRunPreferences();
        Boolean isFirstRun = getFirstRun();
        
        // True only until setRunned commits firstRun as false, so later launches skip this block.
        if (isFirstRun) {
        // Code to run once
		        
		      setRunned();
		  		}
		
	}

	public boolean getFirstRun() {
	    	// Defaults to true when the key is absent, which is how a fresh install is detected.
	    	return mPrefs.getBoolean("firstRun", true);
	}
		
	public void setRunned() {
	   		   SharedPreferences.Editor ed = mPrefs.edit();
	   		   ed.putBoolean("firstRun", false);
	   		   
	   		   ed.putInt("score1", 0);
		 	   ed.putInt("score2", 0);
		 	   ed.putInt("score3", 0);
		 	   ed.putInt("score4", 0);
		 	   ed.putInt("score5", 0);
		 	  		  
		 	   // commit writes synchronously, so the flag and scores are stored before the
		 	   // tutorial starts.
		 	   ed.commit();
	   		   
	   		  Intent tutorial = new Intent(Menu.this, PageIndicatorActivity.class);
	   		  startActivity(tutorial);
	   	}
	   	
	   	@SuppressWarnings("deprecation")
	   	public void firstRunPreferences() {
	  	   mPrefs = getApplicationContext().getSharedPreferences("myAppPrefs", Context.MODE_MULTI_PROCESS);
	  	    // Starting gender; the menu toggle flips it between "girl" and "boy".
	  	    gen ="girl";
	}
	@Override
	public void onUpdateScene(E3Scene scene, long elapsedMsec) {
	}

	@Override
	public E3Engine onLoadEngine() {
		// The same 480×800 portrait full-screen engine setup as the splash and high-score
		// activities.
		E3Engine e = new E3Engine(this, WIDTH, HEIGHT, 6);
		e.requestPortrait();
		e.requestFullScreen();
		return e;
	}

	@Override
	public void onLoadResources() {
		kid = new TiledTexture("kids.png", WIDTH, HEIGHT, 0, 0, 1, 1, this);
		
		playTexture = new AssetTexture("Play2.png", this);
		
		tutorialTexture = new AssetTexture("tutorial1.png", this);
		
		backgroundTexture = new TiledTexture("Titlescreenbackground.png" , getWidth(), getHeight(), this);
		
		genderTexture = new AssetTexture("gender.png", this);
	}

	@SuppressWarnings("unused")
	@Override
	public E3Scene onLoadScene() {
		E3Scene scene = new E3Scene();
		scene.registerUpdateListener(UPDATE_MSEC, this);
		scene.setBackgroundColor(0.8f, 0.1f, 0.5f);

		//Background
		Background bg = new Background(backgroundTexture);
		scene.getTopLayer().setBackground(bg);
		
		
		// kids.png is loaded as a tiled texture, and the tile chosen in onDraw decides which kid
		// is shown.
		boy = new TiledSprite(kid, 0, 0, 0, 0){
			@Override
			public void onDraw(GL10 gl) {
			    // Runs on every frame, so a toggle of gen shows on the next draw: boy picks tile
			    // (0,0) and girl picks tile (0,1).
			    if (gen=="boy") {
					boy.setTile(0, 0);
                  	} else if(gen=="girl"){
                  	boy.setTile(0, 1);
				} else {
					Log.d("onDraw", gen);
				}

	     		super.onDraw(gl);
			}
	     	
		};
		scene.addEventListener(boy);
		scene.getTopLayer().add(boy);
		
		
		
		
		// Centred horizontally at three fifths of the height: with a screen width of 480, a height
		// of 800 and a 200-pixel texture, x is 140 and y is 480.
		play = new Sprite(playTexture, getWidth() / 2 - playTexture.getWidth() / 2, getHeight() * 3 / 5)
          {
            @Override
            public boolean onTouchEvent(E3Scene scene, Shape parent, MotionEvent event, int localX, int localY) {
        		if (event.getAction() == MotionEvent.ACTION_DOWN) {
                  Intent toGame = new Intent(Menu.this, GameScreen.class);
        			Bundle b = new Bundle();
                  // Passes the current gen under the key "gender" so the started activity can read
                  // the player's choice.
                  b.putString("gender",gen );
        			toGame.putExtras(b);
                    Log.d("Passed this gender", gen);
                  startActivity(toGame);
               }
        		return false;
        	}
        };
        scene.addEventListener(play);
        scene.getTopLayer().add(play);
        
        // Uses the same horizontal centring as Play, placed lower at four fifths of the height,
        // which is 640 on an 800-pixel screen.
        tutorialButton = new Sprite(tutorialTexture, getWidth() / 2 - tutorialTexture.getWidth() / 2, getHeight() * 4 / 5)
        {
          @Override
          public boolean onTouchEvent(E3Scene scene, Shape parent, MotionEvent event, int localX, int localY) {
      		if (event.getAction() == MotionEvent.ACTION_DOWN)
              startActivity(new Intent(Menu.this.getContext(),PageIndicatorActivity.class) );
          	return false;
      	}
      };
      scene.addEventListener(tutorialButton);
      scene.getTopLayer().add(tutorialButton);
      
      //Gender button
      
      genderSprite = new Sprite (genderTexture, 0, getHeight()-genderTexture.getHeight() )
      {
          @Override
          public boolean onTouchEvent(E3Scene scene, Shape parent, MotionEvent event, int localX, int localY) {
        	  // Flips gen on each press; any other value is only logged and left unchanged.
        	  if (event.getAction() == MotionEvent.ACTION_DOWN) {
        		  Log.d("CLICK", gen);
        		  if (gen=="boy") {
        			  gen = "girl";
        			  Log.d("CHANGED", "boy to girl");
        		  } else if (gen=="girl") {
        			  gen = "boy";
        			  Log.d("CHANGED", "girl to boy");
        		  } else {
        			  Log.d("CLICK", "none worked");
        		  }
        		  Log.d("CLICKED", gen);
        	  }
        	
        	  return false;
        	  
          }
      };
     scene.addEventListener(genderSprite);
     // Added with addHUD instead of to the top layer like the other buttons; its y, the height
     // minus the texture height, puts it at the bottom-left corner.
     scene.addHUD(genderSprite);
         
        
		
		return scene;
	}
}
