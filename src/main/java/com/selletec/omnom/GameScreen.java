/*
 * Runs the game screen on the E3roid engine: foods drift across a 480x800 portrait scene, the
 * player drags them into the girl (or boy) sprite, and a hunger bar and a time bar drain on a 100
 * ms update tick. onCreate reads the gender extra, shows an ad and binds the music service.
 * onLoadResources builds the textures and frame lists, and onLoadScene needs all of them to place
 * the sprites, bars and food box. onUpdateScene drives spawning, bar drain and the food box
 * refresh off the shared counterstuff tick. The time bar's nextLevel raises difficulty or ends the
 * game, and its onRemove stores the level in a four-entry high-score list in SharedPreferences.
 */
package com.selletec.omnom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.e3roid.E3Activity;
import com.e3roid.E3Engine;
import com.e3roid.E3Scene;
import com.e3roid.drawable.Background;
import com.e3roid.drawable.Shape;
import com.e3roid.drawable.Sprite;
import com.e3roid.drawable.sprite.AnimatedSprite;
import com.e3roid.drawable.sprite.TextSprite;
import com.e3roid.drawable.sprite.TiledSprite;
import com.e3roid.drawable.texture.AssetTexture;
import com.e3roid.drawable.texture.Texture;
import com.e3roid.drawable.texture.TiledTexture;
import com.e3roid.event.SceneUpdateListener;
import com.e3roid.opengl.RenderSurfaceView;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends E3Activity implements SceneUpdateListener {

	/**
	 * Interval passed to registerUpdateListener, so one onUpdateScene call (one tick of
	 * counterstuff) is requested every 100 ms.
	 */
	private static final int UPDATE_MSEC = 100;

	/**
	 * This is the engine's logical size. Food.onDraw hides rightward foods once past this width.
	 */
	private static final int WIDTH = 480;
	private static final int HEIGHT = 800;

	// Misc
	private TiledTexture backgroundTexture;
	private Sprite barStand;
	private Texture barStandTexture;
	private Sprite highScores;
	private Texture hungerBarTexture;
	private Texture highScoresTexture;

	private Texture foodBox;

	// Level Sprites
	private TiledTexture foodTextures;
	private TiledTexture smallFoodTextures;
	private TiledTexture girlTexture;
	private AnimatedSprite girlSprite;

	// Level Box Sprites
	private Texture levelBox;
	private TextSprite level;

	// Bar Sprites
	private Bar hungerBar;
	private TimeBar timeBar;
	private Texture timeBarTexture;


	// Food Box Sprites
	Sprite foodBoxSprite;
	Sprite levelBoxSprite;
	private FoodBoxFood food1, food2, food3;

	// Sound Effects
	private int soundID;
	private SoundPool soundPool;

	// Parameters
	private int levelnumber;
	private int[] wantedFood = new int[4];
	/**
	 * Number of ticks between one-unit drains of the time bar, rounded with Math.round; nextLevel
	 * lowers it by 0.5 while it is at least 2, so it stops at 1.5, which still rounds to 2 ticks.
	 */
	private double timertick = 10.0;
	/**
	 * Added to each rightward food's per-frame step and to its animation interval; nextLevel
	 * raises it by 0.5 per level with no cap.
	 */
	private double basespeed = 6.0;
	/**
	 * Ticks between food spawns, rounded with Math.round before use as a modulus.
	 */
	private double generatespeed = 8.0;

	// Girl Expressions Array Lists
	private ArrayList<AnimatedSprite.Frame> ninety = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> fifty = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> thirty = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> ten = new ArrayList<AnimatedSprite.Frame>();

	// Food Sprites Array Lists
	private ArrayList<AnimatedSprite.Frame> chickenleg = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> chocolatebar = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> chocolatemilk = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> coffee = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> cucumber = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> cupcake = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> fish = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> fries = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> hamburger = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> icecreamcone = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> lollipop = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> noodles = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> orange = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> orangejuice = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> rice = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> soda = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> soymilk = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> sushi = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> tomato = new ArrayList<AnimatedSprite.Frame>();
	private ArrayList<AnimatedSprite.Frame> watermelon = new ArrayList<AnimatedSprite.Frame>();
	/**
	 * Frame lists indexed by food id, 0 to 19; the id is used directly as the index in addFood.
	 */
	private ArrayList<ArrayList<AnimatedSprite.Frame>> mainsprite = new ArrayList<ArrayList<AnimatedSprite.Frame>>();
	private ArrayList<AnimatedSprite.Frame> thumbs = new ArrayList<AnimatedSprite.Frame>();


	// Variables
	int i = 1;
	/**
	 * Tick counter shared by every periodic check in onUpdateScene; it starts at 0, so all of
	 * those checks fire on the first tick.
	 */
	int counterstuff = 0;
	int counter = 0;
	boolean dragging = false;
	boolean loaded = false;
	private boolean mIsBound = false;
	/**
	 * Set by nextLevel when the level is failed; the next onUpdateScene call then unregisters the
	 * listener.
	 */
	boolean gameOver = false;
	String gen;
	int gender;
	private MusicService mServ;
	boolean soundOn = false;
	/**
	 * How many food kinds can appear; it starts at 4 and nextLevel raises it to at most 20,
	 * matching the 20 entries in mainsprite, so random ids stay within 0 to 19.
	 */
	int foodsAvailable = 4;

	//Ads and Preferences
	private AdView adView;
	SharedPreferences mPrefs;

	/**
	 * mServ stays null until the binding completes and returns to null on disconnect, so calls
	 * through it depend on the service being connected.
	 */
	private ServiceConnection Scon = new ServiceConnection() {

		public void onServiceConnected(ComponentName name, IBinder binder) {
			mServ = ((MusicService.ServiceBinder) binder).getService();
		}

		public void onServiceDisconnected(ComponentName name) {
			mServ = null;
		}
	};

	/**
	 * Records the binding so that doUnbindService unbinds only once; a second unbind call does
	 * nothing.
	 */
	void doBindService() {
		bindService(new Intent(this, MusicService.class), Scon,
				Context.BIND_AUTO_CREATE);
		mIsBound = true;
	}

	void doUnbindService() {
		if (mIsBound) {
			unbindService(Scon);
			mIsBound = false;
		}
	}

	/**
	 * The gamescreen layout must contain a RenderSurfaceView with id xmllayout_view2; the engine
	 * from onLoadEngine renders into it.
	 */
	@Override
	protected void onSetContentView() {
		setContentView(R.layout.gamescreen);
		surfaceView = (RenderSurfaceView) findViewById(R.id.xmllayout_view2);
		surfaceView.setRenderer(engine);
	}

	/**
	 * The gender extra read here is needed later by onLoadResources, which calls equalsIgnoreCase
	 * on it to pick the player texture.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firstRunPreferences();
		Bundle extras = getIntent().getExtras();
		gen = extras.getString("gender");
		Log.d("Getting Extras", gen);

		// Create an ad.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		// Add the ad to the layout
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adviewlayout);
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		doBindService();
		soundOn = true;
	}

	/**
	 * The ad is destroyed first; the music service is then stopped through stopService and the
	 * binding released.
	 */
	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
		MusicService mServ = new MusicService();
		Intent music = new Intent();
		music.setClass(this, MusicService.class);
		stopService(music);
		mServ.onDestroy();
		doUnbindService();
	}

	/**
	 * Pauses music through the bound service, then drops the binding; onUserResumed rebinds.
	 */
	public void onUserPaused() {
		super.onUserPaused();
		mServ.pauseMusic();
		doUnbindService();
	}

	public void onUserResumed() {
		super.onUserResumed();
		if(soundOn){
			mServ.resumeMusic();}
		doBindService();
	}

	/**
	 * All high scores are read from and written to this "myAppPrefs" store, opened in private mode
	 * (0).
	 */
	public void firstRunPreferences(){
		mPrefs = getApplicationContext().getSharedPreferences("myAppPrefs", 0);
	}

	/**
	 * Runs once per tick and works only from counterstuff modulo each period, so the periods are
	 * counted in ticks, not milliseconds. Unregistering on gameOver does not return early, so the
	 * rest of this call still runs.
	 */
	@Override
	public void onUpdateScene(E3Scene scene, long elapsedMsec) {

		if (gameOver) {
			scene.unregisterUpdateListener(this);
		}

		// Spawns happen every round(generatespeed) ticks, and generatespeed falls by 0.5 per
		// level down to 1.0, so 8.0 and 7.5 both give 8 ticks and 7.0 gives 7.
		if (counterstuff % Math.round(generatespeed) == 0) {
			// Spawn just off the left edge or at the right edge
			scene.getTopLayer().add(
					addFood(scene, (int) Math.round(Math.random()) * 550 - 70,
					(int) Math.round(90 + Math.random() * (470 - 100))));
		}
		// With timertick at 10 the time bar loses 1 every 10 ticks, about once a second at 100 ms
		// per tick.
		if (counterstuff % Math.round(timertick) == 0) {
			timeBar.remove(1);
		}
		// Every 20 ticks the hunger bar loses 3, and this period never changes with the level.
		if (counterstuff % 20 == 0) {
			hungerBar.remove(3);
		}
		// Every 80 ticks the three food box slots get new random foods. Each draw r is
		// 1..foodsAvailable and is split into a tile column and row, four columns per row. For
		// example, r=4 gives column 3, row 0; r=5 gives column 0, row 1; r=1 gives column 0, row
		// 0.
		if (counterstuff % 80 == 0) {
			int randfood = (int) Math.round(Math.random() * (foodsAvailable-1)) + 1;
			int randfoodx;
			if (randfood%4==0) {
				randfoodx=3;
			}
			else {
				randfoodx=randfood%4-1;
			}
			int randfoody;
			if (randfood%4==0) {
				randfoody=randfood/4-1;
			}
			else {
				randfoody=randfood/4;
			}		
			// setTileStuff stores foodid as row*4+column, which equals r-1 here (r=5 gives 4), so
			// box ids fall in the same 0 to foodsAvailable-1 range as the ids of spawned foods.
			food1.setTileStuff(randfoodx, randfoody);
			int randfood2 = (int) Math.round(Math.random() * (foodsAvailable-1)) + 1;
			int randfood2x;
			if (randfood2%4==0) {
				randfood2x=3;
			}
			else {
				randfood2x=randfood2%4-1;
			}
			int randfood2y;
			if (randfood2%4==0) {
				randfood2y=randfood2/4-1;
			}
			else {
				randfood2y=randfood2/4;
			}		
			food2.setTileStuff(randfood2x, randfood2y);
			int randfood3 = (int) Math.round(Math.random() * (foodsAvailable-1)) + 1;
			int randfood3x;
			if (randfood3%4==0) {
				randfood3x=3;
			}
			else {
				randfood3x=randfood3%4-1;
			}
			int randfood3y;
			if (randfood3%4==0) {
				randfood3y=randfood3/4-1;
			}
			else {
				randfood3y=randfood3/4;
			}		
			food3.setTileStuff(randfood3x, randfood3y);
		}

		counterstuff++;

	}

	/**
	 * Returns false for every event. Dragging is handled in each Food's own onTouchEvent,
	 * registered as an event listener in addFood.
	 */
	@Override
	public boolean onSceneTouchEvent(E3Scene scene, MotionEvent motionEvent) {

		if (girlSprite != null) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
		}

		return false;

	}

	@Override
	public E3Engine onLoadEngine() {
		// Fixes the logical size at WIDTH by HEIGHT; all sprite positions in this class are in
		// these units.
		E3Engine engine = new E3Engine(this, WIDTH, HEIGHT, 6);
		engine.requestPortrait();
		engine.requestFullScreen();
		return engine;

	}

	/**
	 * Sets up the level text, loads every texture by asset name and fills the frame lists. This
	 * must run before onLoadScene, which reads all of them.
	 */
	@Override
	public void onLoadResources() {
		levelnumber = 1;
		level = new TextSprite(Integer.toString(levelnumber), 36, this);
		backgroundTexture = new TiledTexture("background_1.png", getWidth(),
				getHeight(), this);
		// gen comes from the "gender" extra; any value other than "girl", ignoring case, selects
		// the boy texture.
		if (gen.equalsIgnoreCase("girl")){
			girlTexture = new TiledTexture("girl.png", 280, 200, 0, 0,
					1, 1, this);
			Log.d("This is the gender", "girl");
		}
		else {
			girlTexture = new TiledTexture("boy.png", 280, 200, 0, 0,
					1, 1, this);
			Log.d("This is the gender", "boy");
		}
		foodTextures = new TiledTexture("foods.png", 140, 140, 0, 0, 1,
				1, this);
		smallFoodTextures = new TiledTexture("smallfoods.png", 50, 50, 0, 0, 1,
				1, this);
		levelBox = new AssetTexture("LevelBox.png", this);
		foodBox = new AssetTexture("foodbox_1.png", this);
		hungerBarTexture = new AssetTexture("hungerbar.png", this);
		timeBarTexture = new AssetTexture("timebar.png", this);
		barStandTexture = new AssetTexture("barstandnew.png", this);
		hungerBarTexture = new AssetTexture("hungerbar.png", this);
		highScoresTexture = new AssetTexture("highscores.png", this);

		
		// Each expression is a two-frame loop in columns 0 and 1 of one texture row: ninety uses
		// row 1, fifty row 0, thirty row 3 and ten row 2.
		ninety.add(new AnimatedSprite.Frame(0, 1));
		ninety.add(new AnimatedSprite.Frame(1, 1));
		fifty.add(new AnimatedSprite.Frame(0, 0));
		fifty.add(new AnimatedSprite.Frame(1, 0));
		thirty.add(new AnimatedSprite.Frame(0, 3));
		thirty.add(new AnimatedSprite.Frame(1, 3));
		ten.add(new AnimatedSprite.Frame(0, 2));
		ten.add(new AnimatedSprite.Frame(1, 2));

		// Food i animates between columns (i%3)*2 and (i%3)*2+1 of row i/3. For example, index 7
		// (fries) uses columns 2 and 3 of row 2. Each list is inserted at its index, so the add
		// order must stay sequential.
		chickenleg.add(new AnimatedSprite.Frame(0, 0));
		chickenleg.add(new AnimatedSprite.Frame(1, 0));
		mainsprite.add(0,chickenleg);
		chocolatebar.add(new AnimatedSprite.Frame(2, 0));
		chocolatebar.add(new AnimatedSprite.Frame(3, 0));
		mainsprite.add(1,chocolatebar);
		chocolatemilk.add(new AnimatedSprite.Frame(4, 0));
		chocolatemilk.add(new AnimatedSprite.Frame(5, 0));
		mainsprite.add(2,chocolatemilk);
		coffee.add(new AnimatedSprite.Frame(0, 1));
		coffee.add(new AnimatedSprite.Frame(1, 1));
		mainsprite.add(3,coffee);
		cucumber.add(new AnimatedSprite.Frame(2, 1));
		cucumber.add(new AnimatedSprite.Frame(3, 1));
		mainsprite.add(4,cucumber);
		cupcake.add(new AnimatedSprite.Frame(4, 1));
		cupcake.add(new AnimatedSprite.Frame(5, 1));
		mainsprite.add(5,cupcake);
		fish.add(new AnimatedSprite.Frame(0, 2));
		fish.add(new AnimatedSprite.Frame(1, 2));
		mainsprite.add(6,fish);
		fries.add(new AnimatedSprite.Frame(2, 2));
		fries.add(new AnimatedSprite.Frame(3, 2));
		mainsprite.add(7,fries);
		hamburger.add(new AnimatedSprite.Frame(4, 2));
		hamburger.add(new AnimatedSprite.Frame(5, 2));
		mainsprite.add(8,hamburger);
		icecreamcone.add(new AnimatedSprite.Frame(0, 3));
		icecreamcone.add(new AnimatedSprite.Frame(1, 3));
		mainsprite.add(9,icecreamcone);
		lollipop.add(new AnimatedSprite.Frame(2, 3));
		lollipop.add(new AnimatedSprite.Frame(3, 3));
		mainsprite.add(10,lollipop);
		noodles.add(new AnimatedSprite.Frame(4, 3));
		noodles.add(new AnimatedSprite.Frame(5, 3));
		mainsprite.add(11,noodles);
		orangejuice.add(new AnimatedSprite.Frame(0, 4));
		orangejuice.add(new AnimatedSprite.Frame(1, 4));
		mainsprite.add(12,orangejuice);
		orange.add(new AnimatedSprite.Frame(2, 4));
		orange.add(new AnimatedSprite.Frame(3, 4));
		mainsprite.add(13,orange);
		rice.add(new AnimatedSprite.Frame(4, 4));
		rice.add(new AnimatedSprite.Frame(5, 4));
		mainsprite.add(14,rice);
		soda.add(new AnimatedSprite.Frame(0, 5));
		soda.add(new AnimatedSprite.Frame(1, 5));
		mainsprite.add(15,soda);
		soymilk.add(new AnimatedSprite.Frame(2, 5));
		soymilk.add(new AnimatedSprite.Frame(3, 5));
		mainsprite.add(16,soymilk);
		sushi.add(new AnimatedSprite.Frame(4, 5));
		sushi.add(new AnimatedSprite.Frame(5, 5));
		mainsprite.add(17,sushi);
		tomato.add(new AnimatedSprite.Frame(0, 6));
		tomato.add(new AnimatedSprite.Frame(1, 6));
		mainsprite.add(18,tomato);
		watermelon.add(new AnimatedSprite.Frame(2, 6));
		watermelon.add(new AnimatedSprite.Frame(3, 6));
		mainsprite.add(19,watermelon);



	}

	/**
	 * Builds the scene, starts the music service and places the fixed sprites. The bars are
	 * anonymous subclasses whose overrides reach back into this activity's fields, so those fields
	 * must be set before the bars draw.
	 */
	@Override
	public E3Scene onLoadScene() {
		final E3Scene scene = new E3Scene();
		scene.registerUpdateListener(UPDATE_MSEC, this);
		Intent music = new Intent();
		music.setClass(this, MusicService.class);
		startService(music);
		scene.addEventListener(this);
		Background background = new Background(backgroundTexture);
		scene.getTopLayer().setBackground(background);
		// Places the food box 2 units above the bottom edge.
		int foodBoxY = getHeight()-foodBox.getHeight()-2;
		foodBoxSprite = new Sprite(foodBox, 290, foodBoxY);
		girlSprite = new AnimatedSprite(girlTexture,0,600); 
		girlSprite.animate(100, ninety);
		// Right-aligns the bar stand to the bottom-right corner. Its Y uses the HEIGHT constant
		// while its X uses getWidth().
		int barStandX = getWidth()-barStandTexture.getWidth();
		int barStandY = HEIGHT-barStandTexture.getHeight(); 
		barStand = new Sprite (barStandTexture, barStandX, barStandY);
		// Puts the level box just left of the bar stand, with a 2-unit gap.
		int levelBoxX = getWidth()-barStandTexture.getWidth()-levelBox.getWidth()-2;
		levelBoxSprite = new Sprite (levelBox, levelBoxX, 75);
		// Sits the hunger bar 3 units in from the stand's left edge, with its bottom 5 units above
		// the stand's bottom.
		int hungerBarX = barStand.getRealX()+3;
		int hungerBarY = barStand.getRawY() +barStandTexture.getHeight()-5-hungerBarTexture.getHeight();
		hungerBar = new Bar(hungerBarTexture, hungerBarX, hungerBarY, 100) {
			@Override
			public void reposition() {
			    // Uses the scaled height so that the bar's bottom edge stays 5 units above the
			    // stand's bottom as the bar shrinks.
			    move(barStand.getRealX() + 3,
			            barStand.getRealY() + barStandTexture.getHeight() - 5
			                    - (int) getHeightScaled());
			}
			@Override
			public void onDraw(GL10 _gl) {
				// Picks the player's expression band from hunger: 10-29 uses ten, 30-49 thirty,
				// 50-89 fifty and 90-100 ninety. Below 10 the current animation is kept. The
				// animation restarts only when the current frame is not already in the chosen
				// list, so it is not reset on every draw.
				super.onDraw(_gl);
				if (hunger>=10 && hunger <30) {
					if (!ten.contains(girlSprite.getCurrentFrame())){
						girlSprite.animate(100, ten);
					}
				}
				if (hunger >=30 && hunger <50) {
					if (!thirty.contains(girlSprite.getCurrentFrame())){
						girlSprite.animate(100, thirty);
					}				}
				if (hunger >=50 && hunger <90) {
					if (!fifty.contains(girlSprite.getCurrentFrame())){
						girlSprite.animate(100, fifty);
					}				}
				if (hunger >=90 && hunger <101) {
					if (!ninety.contains(girlSprite.getCurrentFrame())){
						girlSprite.animate(100, ninety);
					}
				}
			}			
		};
		scene.addEventListener(hungerBar);
		// Right-aligns the time bar 3 units inside the stand's right edge, with the same 5-unit
		// bottom margin as the hunger bar.
		int timeBarX = barStand.getRealX()+barStandTexture.getWidth()-timeBarTexture.getWidth()-3;
		int timeBarY = barStand.getRawY() +barStandTexture.getHeight()-5-timeBarTexture.getHeight();
		timeBar = new TimeBar(timeBarTexture,timeBarX, timeBarY, 100) {
			@Override
			public void reposition() {
			    move(barStand.getRealX() + barStandTexture.getWidth()
			            - width - 3,
			            barStand.getRealY() + barStandTexture.getHeight() - 5
			                    - (int) getHeightScaled());
			}
			@Override
			public void onDraw(GL10 _gl) {
				super.onDraw(_gl);
			}
			@Override
			public void onRemove () {
				super.onRemove();
				SharedPreferences.Editor edit = mPrefs.edit();
				int nscore1 = mPrefs.getInt("score1", 0);
				int nscore2 = mPrefs.getInt("score2", 0);
				int nscore3 = mPrefs.getInt("score3", 0);
				int nscore4 = mPrefs.getInt("score4", 0);
				if (levelnumber >= nscore1) {
					edit.putInt("score4", nscore3);
					edit.putInt("score3", nscore2);
					edit.putInt ("score2", nscore1);
					nscore1 = levelnumber;
					edit.putInt("score1", nscore1);
					edit.commit();
				}
				else if (levelnumber >= nscore2 && levelnumber <= nscore1) {
					edit.putInt("score4", nscore3);
					edit.putInt("score3", nscore2);
					nscore2 = levelnumber;
					edit.putInt ("score2", nscore2);
					edit.commit();
				}
				else if (levelnumber >= nscore3 && levelnumber <= nscore2) {
					edit.putInt("score4", nscore3);
					nscore3 = levelnumber;
					edit.putInt("score3", nscore3);
					edit.commit();
				}
				else if (levelnumber >= nscore4 && levelnumber <= nscore3) {
					nscore4 = levelnumber;
					edit.putInt("score4", nscore4);
					edit.commit();
				}
				// The overlay shows the scores as stored, shifted ones included.
				nscore2 = mPrefs.getInt("score2", 0);
				nscore3 = mPrefs.getInt("score3", 0);
				nscore4 = mPrefs.getInt("score4", 0);
				highScores = new Sprite(highScoresTexture, 0 , 70);
				scene.addHUD(highScores);

				TextSprite label = new TextSprite("1.", 30, getContext());
				label.move(70, 450);
				scene.addHUD(label);

				TextSprite label2 = new TextSprite("2.", 30, getContext());
				label2.move(70, 500);
				scene.addHUD(label2);

				TextSprite label3 = new TextSprite("3.", 30, getContext());
				label3.move(70, 550);
				scene.addHUD(label3);

				TextSprite label4 = new TextSprite("4.", 30, getContext());
				label4.move(70, 600);
				scene.addHUD(label4);
				// nscore1 is not re-read, but it already holds either the stored first score or
				// levelnumber when the first branch wrote it.
				TextSprite number1 = new TextSprite(Integer.toString(nscore1), 30, getContext());
				number1.move(300, 450);
				scene.addHUD(number1);
				TextSprite number2 = new TextSprite(Integer.toString(nscore2), 30, getContext());
				number2.move(300, 500);
				scene.addHUD(number2);
				TextSprite number3 = new TextSprite(Integer.toString(nscore3), 30, getContext());
				number3.move(300, 550);
				scene.addHUD(number3);
				TextSprite number4 = new TextSprite(Integer.toString(nscore4), 30, getContext());
				number4.move(300, 600);
				scene.addHUD(number4);
				Texture monText = new AssetTexture("monster.png", getContext());
				// The monster is placed, scaled to 0.7, then moved; the -0.15 width shift is half
				// of the 0.3 width lost to scaling.
				Sprite monster = new Sprite(monText, 0 , scene.getHeight()-monText.getHeight()+70);
				monster.scale(.7f, .7f);
				monster.move((int) -(.15*monText.getWidth()),(int)(scene.getHeight()-.7*monText.getHeight()+20));
				scene.addHUD(monster);
			}
			@Override
			public boolean nextLevel() {
				if (hungerBar.hunger > 50) {
					levelnumber++;
					if (timertick >= 2) {
						timertick -= .5;
					}
					// generatespeed stops falling at 1.0, a spawn every tick; at 0 the spawn check
					// in onUpdateScene would divide by zero.
					if (generatespeed > 1) {
						generatespeed -= .5;
					}
					basespeed += .5;
					if (foodsAvailable <20) {
						foodsAvailable ++;
					}
					level.setText(Integer.toString(levelnumber));
					// Re-centres the level text in the box, since its width can change with the
					// number of digits.
					level.move(levelBoxSprite.getRealX() + levelBox.getWidth()/2-level.getWidth()/2, levelBoxSprite.getRealY() + 5); 
					// The bar is scaled by timeLeft/100 before timeLeft resets to 100. The Y offset
					// is texture height*(100-timeLeft)/100, so a 200px texture at timeLeft 60 moves
					// by -80.
					scale(1,(float) (timeLeft/100.0),0,0);
					moveRelativeY(-(texture.getHeight()*(100-timeLeft))/100);
					timeLeft = 100;
					return true;
				}
				else {
					gameOver = true;
					scene.removeHUD(this);
					return false;
				}
			}
		};
		// HUD items are added in this order after the bar stand, so the bars are added after the
		// stand they sit on.
		scene.addHUD(barStand);
		scene.addHUD(hungerBar);
		scene.addHUD(timeBar);
		scene.addHUD(levelBoxSprite);
		scene.getTopLayer().add(foodBoxSprite);
		scene.getTopLayer().add(girlSprite);
		int foodBoxCenterX = foodBoxSprite.getRealX() + (foodBox.getWidth()/2)-35;
		int foodBoxBottomY = foodBoxSprite.getRealY() + foodBox.getHeight();
		// Each slot is centred for a 50-unit small-food tile (half width minus 25). The three
		// slots sit at 3 units, one third and two thirds of the box height.
		int food1X = foodBoxSprite.getRealX()+(foodBoxSprite.getWidth()/2)-25;
		int food1Y = foodBoxSprite.getRealY()+3;
		food1 = new FoodBoxFood(smallFoodTextures, food1X , food1Y, 0);
		int food2X = foodBoxSprite.getRealX()+(foodBoxSprite.getWidth()/2)-25;
		int food2Y = foodBoxSprite.getRealY()+3+(foodBoxSprite.getHeight()/3);
		food2 = new FoodBoxFood(smallFoodTextures, food2X, food2Y, 1);
		int food3X = foodBoxSprite.getRealX()+(foodBoxSprite.getWidth()/2)-25;
		int food3Y = foodBoxSprite.getRealY()+3+(foodBoxSprite.getHeight()*2/3);
		food3 = new FoodBoxFood(smallFoodTextures, food3X, food3Y,2);
		scene.getTopLayer().add(food1);
		scene.getTopLayer().add(food2);
		scene.getTopLayer().add(food3);
		level.move(levelBoxSprite.getRealX() + levelBox.getWidth()/2-level.getWidth()/2, levelBoxSprite.getRealY() + 5); 
		scene.addHUD(level);
		return scene;
	}

	//////FOOD/////
	public AnimatedSprite addFood(E3Scene scene, int x, int y) {
		final int rand = (int) Math.round(Math.random()*(foodsAvailable-1));
		Food food = new Food(foodTextures, x - 70, y - 70, rand) {

			@Override
			public boolean onTouchEvent(E3Scene scene, Shape shape, MotionEvent event, int localX, int localY) {
				// ACTION_DOWN starts a drag and ACTION_UP ends it; moves re-centre the food under
				// the finger only while dragged is set.
				if (event.getAction() == event.ACTION_DOWN){
					dragged = true;
				}
				if (event.getAction() == event.ACTION_UP){
					dragged = false;
				}
				if (event.getAction() == event.ACTION_MOVE && dragged){  
					move(getTouchEventX(scene, event) - getWidth() / 2, getTouchEventY(scene, event) - getHeight()/2);
				}

				return false;
			}
			@Override
			public void onRemove() {
				super.onRemove();
				if (food1.foodid == id || food2.foodid == id || food3.foodid == id) {
					hungerBar.add(8);
				}
				else {
					hungerBar.remove(8);
				}

			}
			@Override
			public void onDraw(GL10 _gl) {
				super.onDraw(_gl);
				// Touching the player sprite marks a hit and takes the food off the top layer.
				if (collidesWith(girlSprite)) {
					hit = true;
					scene.getTopLayer().remove(this);
				}
				// Rightward foods (leftright 0) step by moved plus the rounded basespeed each
				// frame; leftward foods step by moved alone, so level speed-ups apply only to
				// rightward foods.
				if (leftright == 0) {
					moveRelativeX(moved + (int) Math.round(basespeed));
				}
				else if (leftright == 1){
					moveRelativeX(moved * -1);
				}
				// Leftward foods are disposed once past x=-100. Rightward foods are only hidden
				// once past WIDTH, the screen width.
				if (leftright == 1 && getRealX() < -100) {
					onDispose();
				}
				else if (leftright == 0 && getRealX() > WIDTH) {
					setVisible(false);
				}
			}

		};

		// Slower movement gives a longer frame interval. For example, with moved 2 and basespeed 6
		// the interval is (2+6)*25+150 = 350 ms.
		food.animate((food.moved+(int) Math.round(basespeed))*25+150, mainsprite.get(food.id));
		scene.addEventListener(food);
		return food;


	}
	/**
	 * A small food tile in one food box slot, whose foodid is compared against Food ids when a
	 * food is removed.
	 */
	public class FoodBoxFood extends TiledSprite{
		private int foodid;
		public FoodBoxFood(TiledTexture texture, int x, int y, int i) {
			super(texture, x, y);
		}
		/**
		 * Calling setTile directly stores row*4+column+1.
		 */
		@Override
		public void setTile(int xindex, int yindex) {
			super.setTile(xindex, yindex);
			foodid = yindex*4+xindex+1;
		}
		/**
		 * Stores row*4+column, overwriting the value setTile wrote, so ids set through this method
		 * start at 0 like Food ids. For example, column 2, row 1 gives 6.
		 */
		public void setTileStuff(int xindex, int yindex) {
			setTile(xindex,yindex);
			foodid = yindex*4+xindex;
		}

	}
}
