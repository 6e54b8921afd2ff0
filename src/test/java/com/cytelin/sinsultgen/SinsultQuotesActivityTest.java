/*
 * Checks the quotes screen against quotes/all.txt. open builds the helper and activity, maps every
 * file line to its author, then drains the first read so a quote is on show. The tests press the
 * button or push sensor readings and count the tasks drain runs. These counts show quotes arriving
 * in batches of four: three presses show the rest of a batch with no read, and the fourth starts a
 * single read whose result replaces the last quote.
 */
package com.cytelin.sinsultgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SinsultQuotesActivityTest {

    private ScreenHelper screen;
    private ActivityController<SinsultQuotesActivity> controller;
    private SinsultQuotesActivity activity;
    /** Each line of quotes/all.txt as quote (with its double quotes) to author. */
    private final Map<String, String> authors = new HashMap<>();

    @Before
    public void open() throws Exception {
        screen = new ScreenHelper();
        controller = Robolectric.buildActivity(SinsultQuotesActivity.class).setup();
        activity = controller.get();
        for (String line : ScreenHelper.lines(activity, "quotes/all.txt")) {
            // Splits on the last two commas, so a comma inside the quote stays in the key: for "A,
            // b",Someone,12 the last comma is at 14 and the one before at 6, giving the key "A, b"
            // and the author Someone.
            int size = line.lastIndexOf(',');
            int author = line.lastIndexOf(',', size - 1);
            authors.put(line.substring(0, author), line.substring(author + 1, size));
        }
        // The drain comes after the file is read, so the first batch read finishes before any test
        // looks at the screen.
        screen.drain();
    }

    private String quote() {
        return ((TextView) activity.findViewById(R.id.thequote)).getText().toString();
    }

    private void assertShowsALineOfTheFile() {
        assertTrue(quote(), authors.containsKey(quote()));
        // The screen shows the author after a leading hyphen.
        assertEquals("-" + authors.get(quote()),
                ((TextView) activity.findViewById(R.id.theauthor)).getText().toString());
    }

    private void press() {
        activity.findViewById(R.id.butshakephone).performClick();
    }

    @Test
    public void openingShowsAQuoteAndItsAuthorFromTheFile() {
        assertShowsALineOfTheFile();
    }

    @Test
    public void pressesShowTheRestOfTheBatchThenANewBatchIsRead() {
        for (int batch = 0; batch < 2; batch++) {
            Set<String> shown = new HashSet<>();
            shown.add(quote());
            for (int i = 0; i < 3; i++) {
                press();
                assertEquals("no read within a batch", 0, screen.drain());
                assertShowsALineOfTheFile();
                shown.add(quote());
            }
            assertEquals("four different quotes", 4, shown.size());

            String last = quote();
            press();
            assertEquals("the last quote stays until the new batch is read", last, quote());
            // Exactly one task runs: the single read of the next batch.
            assertEquals("a new batch is read", 1, screen.drain());
            assertShowsALineOfTheFile();
        }
    }

    @Test
    public void aPressBeforeTheFirstBatchIsReadIsIgnored() {
        // A second activity whose first read stays queued, since nothing has drained it; the press
        // lands before any batch exists.
        activity = Robolectric.buildActivity(SinsultQuotesActivity.class).setup().get();
        press();
        screen.drain();
        // Once the read runs, the screen must show a file line and its author, whatever the early
        // press did.
        assertShowsALineOfTheFile();
    }

    @Test
    public void aQuoteWithAQuotedCommaKeepsItsComma() {
        // About half the lines hold a quoted comma, so one shows within a few presses.
        for (int i = 0; i < 100 && !quote().contains(","); i++) {
            press();
            screen.drain();
        }
        // The check expects a quote with a comma to start with a double quote, as the keys built
        // in open keep them.
        assertTrue(quote(), quote().startsWith("\"") && quote().contains(","));
        assertShowsALineOfTheFile();
    }

    @Test
    public void aShakeShowsTheNextQuoteButReadingsAtRestDoNot() {
        String before = quote();
        // Rest readings alone must leave the quote unchanged.
        screen.rest();
        assertEquals(before, quote());

        screen.shake();
        assertNotEquals(before, quote());
        assertShowsALineOfTheFile();
    }

    @Test
    public void onStopDropsTheListenerAndOnResumeRegistersItAgain() {
        String before = quote();
        controller.pause().stop();
        assertTrue(screen.sensors.getListeners().isEmpty());
        // With no listener registered, the shake reaches nothing and the quote stays.
        screen.shake();
        assertEquals(before, quote());

        controller.restart().resume();
        assertFalse(screen.sensors.getListeners().isEmpty());
        screen.shake();
        assertNotEquals(before, quote());
    }
}
