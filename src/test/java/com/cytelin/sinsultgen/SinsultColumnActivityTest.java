/*
 * Runs the pirate and the Shakespeare screens through the same checks, one parameter row each.
 * open builds a fresh ScreenHelper and activity before every test and drains their startup tasks,
 * and start then reads that screen's three column files for comparison. The tests drive the screen
 * by clicking its button, by pushing accelerometer readings and by moving the controller through
 * stop and resume. They then read the flippers' children and isFlipping state, and count executor
 * tasks to tell a started spin from an ignored one.
 */
package com.cytelin.sinsultgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The pirate and the Shakespeare screens: a title over three spinning columns of words. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SinsultColumnActivityTest {

    /**
     * {1} names each run after its asset folder, so a failure reads pirate or shakespeare.
     */
    @Parameters(name = "{1}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][] {
                {SinsultPirateActivity.class, "pirate", R.id.yarbea, R.string.yarbea},
                {SinsultWilliamActivity.class, "shakespeare", R.id.thouarta, R.string.thouarta},
        });
    }

    /**
     * Index 0 to 2 here pairs with column1.txt to column3.txt in files.
     */
    private static final int[] FLIPPERS = {R.id.flipperone, R.id.flippertwo, R.id.flipperthree};

    private final Class<? extends Activity> screenClass;
    private final String folder;
    private final int titleId;
    private final int titleText;
    private ScreenHelper screen;
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    /** The lines of column1..3.txt, read once. */
    private final List<List<String>> files = new ArrayList<>();

    public SinsultColumnActivityTest(Class<? extends Activity> screenClass, String folder, int titleId, int titleText) {
        this.screenClass = screenClass;
        this.folder = folder;
        this.titleId = titleId;
        this.titleText = titleText;
    }

    @Before
    public void start() throws Exception {
        open();
        for (int column = 1; column <= 3; column++) {
            files.add(ScreenHelper.lines(activity, folder + "/column" + column + ".txt"));
        }
    }

    /**
     * A new ScreenHelper comes first so the new activity's tasks queue on a fresh paused executor;
     * drain then runs the column loads so the flippers hold words before any check.
     */
    private void open() {
        screen = new ScreenHelper();
        controller = Robolectric.buildActivity(screenClass).setup();
        activity = controller.get();
        screen.drain();
    }

    private ViewFlipper flipper(int column) {
        return activity.findViewById(FLIPPERS[column]);
    }

    private boolean spinning() {
        return flipper(0).isFlipping() && flipper(1).isFlipping() && flipper(2).isFlipping();
    }

    /**
     * This is not the negation of spinning: with some columns flipping and some not, both return
     * false, so each check requires all three columns to be in the same state.
     */
    private boolean stopped() {
        return !flipper(0).isFlipping() && !flipper(1).isFlipping() && !flipper(2).isFlipping();
    }

    /**
     * Joins the full lists of all three columns, so a changed word in any column changes the
     * string.
     */
    private String words() {
        return ScreenHelper.words(flipper(0)) + " " + ScreenHelper.words(flipper(1)) + " " + ScreenHelper.words(flipper(2));
    }

    /** Each column shows eight different, non-empty lines of its own file. */
    private void assertEachColumnShowsEightLinesOfItsFile() {
        for (int column = 0; column < 3; column++) {
            List<String> words = ScreenHelper.words(flipper(column));
            assertEquals(8, words.size());
            // The set collapses repeats, so a size below 8 means some word appears twice.
            assertEquals(words.toString(), 8, new HashSet<>(words).size());
            assertTrue(words + " in " + folder + "/column" + (column + 1), files.get(column).containsAll(words));
            assertFalse(words.contains(""));
        }
    }

    private void press() {
        activity.findViewById(R.id.butshakephone).performClick();
    }

    @Test
    public void openingShowsTheTitleOverEightWordsOfEachColumnFile() {
        assertEquals(activity.getString(titleText), ((TextView) activity.findViewById(titleId)).getText().toString());
        assertTrue(stopped());
        // A repeated pick would leave a blank word in about one load in thirty: open it often.
        for (int i = 0; i < 40; i++) {
            assertEachColumnShowsEightLinesOfItsFile();
            // Reopens with a new helper and activity; files stays as read once, since the folder
            // is the same.
            open();
        }
    }

    @Test
    public void aPressSpinsNewWordsInSlowsThemAndStopsThemAndAPressDuringASpinIsIgnored() {
        String before = words();
        press();
        assertTrue(spinning());
        // The second press comes while the columns spin, before any queued task has run.
        press();
        // three column loads and the first slowdown step, once: the second press started nothing
        assertEquals(4, screen.executor.runAll());
        // Delivers the results of the four tasks so the new words are in the flippers.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("still spinning after the first slowdown step", spinning());
        assertNotEquals(before, words());
        assertEachColumnShowsEightLinesOfItsFile();

        // drain returns the number of tasks run; exactly one means the first step queued one more,
        // and that one queued none.
        assertEquals("the second slowdown step", 1, screen.drain());
        assertTrue(stopped());
    }

    @Test
    public void aShakeSpinsTheColumnsButReadingsAtRestDoNot() {
        screen.rest();
        assertTrue(stopped());
        // An empty queue shows the rest readings started nothing, not merely that no spin is
        // visible.
        assertFalse(screen.executor.hasQueuedTasks());

        screen.shake();
        assertTrue(spinning());
    }

    @Test
    public void onStopStopsTheColumnsAndDropsTheListenerAndOnResumeRegistersItAgain() {
        press();
        controller.pause().stop();
        assertTrue(stopped());
        assertTrue(screen.sensors.getListeners().isEmpty());
        // Runs the tasks the press queued before the stop, so a later empty queue can only mean
        // that the shake after the stop started nothing.
        screen.drain();
        screen.shake();
        assertFalse(screen.executor.hasQueuedTasks());

        // restart then resume brings the activity back to the foreground, where it must register
        // its listener again.
        controller.restart().resume();
        assertFalse(screen.sensors.getListeners().isEmpty());
        screen.shake();
        assertTrue(spinning());
    }
}
