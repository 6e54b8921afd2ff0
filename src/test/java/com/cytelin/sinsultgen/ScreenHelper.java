/*
 * Stands in for the device around a screen under Robolectric. The constructor sends AsyncTask work
 * to a paused executor and registers a fake accelerometer, so no background task runs and no
 * sensor reading arrives until a test asks for one. Tests then call drain to run the queued tasks
 * and deliver their results on the main looper, and rest or shake to push readings to whatever
 * listeners are registered. They use lines and words to compare what the screen shows with its
 * asset files.
 */
package com.cytelin.sinsultgen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Does the host's part for a screen under Robolectric: runs its background tasks, feeds its
 * accelerometer and reads its asset files. Create it before the activity starts.
 */
final class ScreenHelper {

    /**
     * Holds every AsyncTask the screen starts; tasks wait here until runAll, which lets tests
     * count them.
     */
    final PausedExecutorService executor = new PausedExecutorService();
    final ShadowSensorManager sensors;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    ScreenHelper() {
        // This must run before the activity is built, or its first tasks would not land in
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        // The accelerometer is registered here so a screen that looks one up finds it and
        // sendSensorEventToListeners has a sensor to report.
        sensors.addSensor(accelerometer);
    }

    /** Runs background tasks and their results until none is left; returns how many tasks ran. */
    int drain() {
        int ran = 0;
        int n;
        do {
            // Idling first delivers the results of the previous round, which may queue new tasks.
            // The loop ends only when a round finds the executor empty, so a chain such as a load
            // followed by slowdown steps is counted in full.
            shadowOf(Looper.getMainLooper()).idle();
            n = executor.runAll();
            ran += n;
        } while (n > 0);
        return ran;
    }

    /** Readings of a phone lying still, enough for the filtered value to settle. */
    void rest() {
        // Each reading is (0, 0, 9.80665), the magnitude of gravity alone.
        for (int i = 0; i < 20; i++) {
            send(SensorManager.GRAVITY_EARTH);
        }
    }

    /** A jump from rest to a magnitude of 30. */
    void shake() {
        rest();
        send(30f);
    }

    private void send(float magnitude) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {0f, 0f, magnitude}).setTimestamp(System.nanoTime()).build());
    }

    /**
     * Returns the asset's lines in order, without line ends; an empty asset gives an empty list
     * and a missing one throws from open.
     */
    static List<String> lines(Context context, String asset) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset)))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }

    static List<String> words(ViewFlipper flipper) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            // Every child counts, not only the one on show, and each must be a TextView or the
            // cast throws.
            words.add(((TextView) flipper.getChildAt(i)).getText().toString());
        }
        return words;
    }
}
