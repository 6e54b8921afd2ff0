/*
 * Prints each screen's text before and after a press, for a person to read; it asserts nothing.
 * show builds a fresh helper and activity, drains the startup tasks, prints, clicks the button,
 * drains again and prints once more. print takes the title or quote view, an optional second view,
 * and the front word of each flipper the screen has.
 */
package com.cytelin.sinsultgen;

import android.app.Activity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host: opens each of the three screens, prints what it
 * shows, presses its button, lets the update or spin finish and prints it again. Run it with
 * mvn test -Dtest=SinsultStart
 */
@RunWith(RobolectricTestRunner.class)
public class SinsultStart {

    @Test
    public void start() {
        show(SinsultQuotesActivity.class, R.id.thequote, R.id.theauthor);
        // 0 stands for no second view, since these screens print only a title beside their
        // columns.
        show(SinsultPirateActivity.class, R.id.yarbea, 0);
        show(SinsultWilliamActivity.class, R.id.thouarta, 0);
    }

    private static void show(Class<? extends Activity> screenClass, int firstId, int secondId) {
        ScreenHelper screen = new ScreenHelper();
        Activity activity = Robolectric.buildActivity(screenClass).setup().get();
        // Without this drain, the first print would come before the screen's load tasks ran.
        screen.drain();
        System.out.println(screenClass.getSimpleName() + ":");
        print(activity, firstId, secondId);
        activity.findViewById(R.id.butshakephone).performClick();
        screen.drain();
        System.out.println("after pressing " + ((TextView) activity.findViewById(R.id.butshakephone)).getText() + ":");
        print(activity, firstId, secondId);
    }

    private static void print(Activity activity, int firstId, int secondId) {
        String line = "  " + ((TextView) activity.findViewById(firstId)).getText();
        if (secondId != 0) {
            line += " " + ((TextView) activity.findViewById(secondId)).getText();
        }
        for (int id : new int[] {R.id.flipperone, R.id.flippertwo, R.id.flipperthree}) {
            ViewFlipper flipper = activity.findViewById(id);
            // A screen without that flipper gets null here and adds nothing for it.
            if (flipper != null) {
                // getCurrentView is the child on show, so this prints one word per column.
                line += " " + ((TextView) flipper.getCurrentView()).getText();
            }
        }
        System.out.println(line);
    }
}
