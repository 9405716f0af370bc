/*
 * Drives GameScreen on Robolectric's simulated main looper. Each test binds a MusicService, starts
 * the game with a gender extra, and advances simulated time with idle so the 20 ms frame loop and
 * the scene's update listeners run. Private fields are read and written by name through Host. The
 * tests pin down the tick rules, feeding by dragging food onto the child, the expression for each
 * hunger level, the food box tiles, levelling up, the high-score table, and music following the
 * activity's lifecycle.
 */
package com.selletec.omnom;

import static com.selletec.omnom.Host.get;
import static com.selletec.omnom.Host.idle;
import static com.selletec.omnom.Host.prefs;
import static com.selletec.omnom.Host.set;
import static com.selletec.omnom.Host.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.e3roid.E3Scene;
import com.e3roid.drawable.Shape;
import com.e3roid.drawable.sprite.AnimatedSprite;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	/**
	 * Set by every start call, so the music test can reach the service the game bound.
	 */
	private ServiceController<MusicService> music;

	private ActivityController<GameScreen> start(String gender) {
		// Registered before setup, so the binding the game makes while it is set up receives this
		// service's binder.
		music = Launcher.bindAsAndroidWould(MusicService.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameScreen.class).putExtra("gender", gender);
		// setup runs create, start and resume; the scene loads only once the main looper runs the
		// task that resume posts.
		return Robolectric.buildActivity(GameScreen.class, intent).setup();
	}

	private static E3Scene scene(GameScreen game) {
		return (E3Scene) get(game, "scene");
	}

	@SuppressWarnings("unchecked")
	private static List<Shape> shapes(E3Scene scene, String layer) {
		// Reads the private shapes list of the scene's named layer field, such as topLayer or hud.
		return (List<Shape>) get(get(scene, layer), "shapes");
	}

	private static int hunger(GameScreen game) {
		return ((Bar) get(game, "hungerBar")).hunger;
	}

	@Test
	public void gameRunsByTheTickRules() {
		// The log is cleared so that entries 0 and 1 below are the first and the second game's
		// gender lines.
		ShadowLog.clear();
		start("boy");
		assertEquals("boy", ShadowLog.getLogsForTag("This is the gender").get(0).msg);
		GameScreen game = start("girl").get();
		assertEquals("girl", ShadowLog.getLogsForTag("This is the gender").get(1).msg);
		RelativeLayout ads = (RelativeLayout) game.findViewById(R.id.adviewlayout);
		assertTrue(ads.getChildAt(0) instanceof AdView);

		// After 2050 ms of frames, three foods are expected on the top layer, with hunger at 97
		// and time at 98.
		idle(2050);
		List<Food> foods = new ArrayList<Food>();
		for (Shape shape : shapes(scene(game), "topLayer")) {
			if (shape instanceof Food) {
				foods.add((Food) shape);
			}
		}
		assertEquals(3, foods.size());
		assertEquals(97, hunger(game));
		assertEquals(98, ((TimeBar) get(game, "timeBar")).timeLeft);
		int[] x = new int[3];
		for (int i = 0; i < 3; i++) {
			x[i] = foods.get(i).getRealX();
		}
		// One more 20 ms frame: each food should move right by moved+6 when leftright is 0, and
		// left by moved otherwise.
		idle(20);
		for (int i = 0; i < 3; i++) {
			Food food = foods.get(i);
			assertEquals(x[i] + (food.leftright == 0 ? food.moved + 6 : -food.moved), food.getRealX());
		}
		for (String slot : new String[] { "food1", "food2", "food3" }) {
			int id = (Integer) get(get(game, slot), "foodid");
			// Every wanted food id must lie in 0..foodsAvailable-1.
			assertTrue(id >= 0 && id < game.foodsAvailable);
		}
	}

	/** Drags a new food with the given id from the middle of the screen onto the child. */
	private static void feed(GameScreen game, int id) {
		// The food is made at scene point 240,300, where the drag begins. Its id is then
		// overwritten, so the test chooses what is fed.
		Food food = (Food) game.addFood(scene(game), 240, 300);
		food.id = id;
		scene(game).getTopLayer().add(food);
		touch(game, MotionEvent.ACTION_DOWN, 240, 300);
		// Ten moves of 10 left and 40 down take the touch from 240,300 to 140,700, where it is
		// released.
		for (int step = 1; step <= 10; step++) {
			touch(game, MotionEvent.ACTION_MOVE, 240 - 10 * step, 300 + 40 * step);
		}
		touch(game, MotionEvent.ACTION_UP, 140, 700);
		idle(20);
		// An eaten food is expected to leave the top layer within one frame.
		assertFalse(shapes(scene(game), "topLayer").contains(food));
	}

	@Test
	public void eatingAWantedFoodFeedsTheChildAndAnyOtherStarvesIt() {
		GameScreen game = start("girl").get();
		idle(100);
		set(get(game, "hungerBar"), "hunger", 45);
		// Feeding food2's wanted id from 45 is expected to give 53 (+8).
		feed(game, (Integer) get(get(game, "food2"), "foodid"));
		assertEquals(53, hunger(game));
		// Id 19 is fed next, and hunger is expected to drop back from 53 to 45 (-8).
		feed(game, 19);
		assertEquals(45, hunger(game));
	}

	@Test
	public void expressionFollowsHunger() {
		GameScreen game = start("girl").get();
		idle(150);
		AnimatedSprite girl = (AnimatedSprite) get(game, "girlSprite");
		// 5 lies below the last threshold and still shows the ten frames; after one frame, the
		// girl's current frame must be in the listed expression's frames.
		int[] hungers = { 90, 50, 30, 10, 5 };
		String[] expressions = { "ninety", "fifty", "thirty", "ten", "ten" };
		for (int i = 0; i < hungers.length; i++) {
			set(get(game, "hungerBar"), "hunger", hungers[i]);
			idle(20);
			assertTrue(expressions[i], ((List<?>) get(game, expressions[i])).contains(girl.getCurrentFrame()));
		}
	}

	@Test
	public void foodBoxSlotsShowTheirFoodsTile() {
		GameScreen game = start("girl").get();
		// With 20 ids available, 200 rolls are expected to reach all of 0..19, including both
		// ends.
		game.foodsAvailable = 20;
		Set<Integer> wanted = new HashSet<Integer>();
		for (int roll = 0; roll < 200; roll++) {
			game.counterstuff = 0;
			game.onUpdateScene(scene(game), 100);
			for (String slot : new String[] { "food1", "food2", "food3" }) {
				Object food = get(game, slot);
				int id = (Integer) get(food, "foodid");
				// Tiles sit four to a row, so id 6 should be row 1, column 2 (1*4+2).
				assertEquals(id, (Integer) get(food, "yindex") * 4 + (Integer) get(food, "xindex"));
				wanted.add(id);
			}
		}
		assertEquals(20, wanted.size());
		assertTrue(wanted.contains(0) && wanted.contains(19));
	}

	@Test
	public void levelUpWhenTheTimeRunsOutWithTheChildFed() {
		GameScreen game = start("girl").get();
		idle(100);
		set(get(game, "hungerBar"), "hunger", 80);
		TimeBar time = (TimeBar) get(game, "timeBar");
		// Running out with hunger at 80 should level up: level 2, base speed 6.5, five foods, a
		// full time bar, and the game still running.
		time.timeLeft = 0;
		idle(1000);
		assertEquals(2, get(game, "levelnumber"));
		assertEquals("2", get(get(game, "level"), "text"));
		assertEquals(6.5, get(game, "basespeed"));
		assertEquals(5, game.foodsAvailable);
		assertEquals(100, time.timeLeft);
		assertFalse(game.gameOver);
		// Fifteen further nextLevel calls from level 2 reach 17.
		for (int level = 3; level <= 17; level++) {
			time.nextLevel();
		}
		idle(300);
		assertEquals(17, get(game, "levelnumber"));
	}

	@Test
	public void gameOverStoresTheLevelAndShowsTheHighScores() {
		// Scores 4,2,1,0 are in slots 1-4. Ending at level 2 with hunger 40 should insert 2 below
		// the 4 and drop the 0, giving 4,2,2,1.
		prefs().edit().putInt("score1", 4).putInt("score2", 2).putInt("score3", 1).putInt("score4", 0).commit();
		GameScreen game = start("girl").get();
		idle(100);
		set(game, "levelnumber", 2);
		set(get(game, "hungerBar"), "hunger", 40);
		((TimeBar) get(game, "timeBar")).timeLeft = 0;
		idle(1000);
		assertTrue(game.gameOver);
		int[] expected = { 4, 2, 2, 1 };
		List<Shape> hud = shapes(scene(game), "hud");
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i], prefs().getInt("score" + (i + 1), -1));
			// The four score texts are expected at hud positions size-5 through size-2, one shape
			// before the end.
			assertEquals(Integer.toString(expected[i]), get(hud.get(hud.size() - 5 + i), "text"));
		}
		assertTrue(hud.contains(get(game, "highScores")));
		assertFalse(hud.contains(get(game, "timeBar")));

		// After game over the tick counter must stop, so 1000 more ms leave counterstuff
		// unchanged.
		idle(200);
		int ticks = game.counterstuff;
		idle(1000);
		assertEquals(ticks, game.counterstuff);
	}

	@Test
	public void highScoresStayInDescendingOrder() {
		prefs().edit().putInt("score1", 5).putInt("score2", 4).putInt("score3", 3).putInt("score4", 0).commit();
		GameScreen game = start("girl").get();
		TimeBar time = (TimeBar) get(game, "timeBar");
		// Starting from 5,4,3,0: level 1 replaces the 0 (5431); 3 pushes out the 1 (5433); 4 goes
		// below 5 (5443); 6 goes on top (6544); and 0 changes nothing.
		int[] levels = { 1, 3, 4, 6, 0 };
		String[] stored = { "5431", "5433", "5443", "6544", "6544" };
		for (int i = 0; i < levels.length; i++) {
			set(game, "levelnumber", levels[i]);
			// onRemove is called directly to store the current level, without playing on to game
			// over.
			time.onRemove();
			String scores = "";
			for (int s = 1; s <= 4; s++) {
				scores += prefs().getInt("score" + s, -1);
			}
			assertEquals(stored[i], scores);
		}
	}

	@Test
	public void musicPlaysLoopedWhileTheGameRuns() {
		ActivityController<GameScreen> game = start("girl");
		// The service's private player is read so its own state can be checked.
		MediaPlayer player = (MediaPlayer) get(music.get(), "player");
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// Pausing the activity pauses the music. On resume it plays again only after the posted
		// resume task runs, hence the idle.
		game.pause();
		assertFalse(player.isPlaying());
		game.resume();
		idle(20);
		assertTrue(player.isPlaying());

		// Destroying the game stops the service. music.destroy then plays Android's part and
		// should leave the player released, in state END.
		game.pause().stop().destroy();
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(MusicService.class.getName(), stopped.getComponent().getClassName());
		music.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
