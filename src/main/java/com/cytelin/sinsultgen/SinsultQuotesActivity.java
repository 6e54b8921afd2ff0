package com.cytelin.sinsultgen;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SinsultQuotesActivity extends SinsultActivity {

    /**
     * One parsed line of quotes/all.txt: quote, author, and a text size from the third field.
     */
    public class SinsultQuote {
        public String quote = "";
        public String author = "";
        // int value for text size to use in ui
        public Integer textSize = 0;
    }

    private float mAccel; // acceleration apart from gravity
    private float mAccelCurrent; // current acceleration including gravity
    private float mAccelLast; // last acceleration including gravity
    private SensorManager mSensorManager;
    private AssetManager mAssetManager;

    /**
     * Four slots, matching numQuotes; updateDisplay reads them from index 3 down to 0 using
     * maxQuotes.
     */
    private SinsultQuote theQuotes[] = new SinsultQuote[4];

    private Boolean isSpinning = false;
    /**
     * Index of the next quote to show; it counts down, and once below zero a new batch is
     * requested.
     */
    private Integer maxQuotes = 3;

    /*
     * Detects a shake of the device from the accelerometer readings
     */
    private final SensorEventListener mSensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent se) {
            float x = se.values[0];
            float y = se.values[1];
            float z = se.values[2];
            mAccelLast = mAccelCurrent;
            mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
            float delta = mAccelCurrent - mAccelLast;
            // At rest delta is near zero and mAccel decays by 10% per reading; a jump in magnitude
            // from 9.8 to 29.4 adds 19.6 at once and crosses the threshold below.
            mAccel = mAccel * 0.9f + delta; // perform low-cut filter

            if (mAccel >= 19.6f && isSpinning == false) { // device is shaking at about twice as much acceleration as gravity
                // Set before updating so further shake readings are ignored until updateDisplay
                // clears it after showing a quote.
                isSpinning = true;
                updateDisplay();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /** This function gets called on activity creation */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate is required in all activities to initialize the default visual components
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes);

        // Only appear in portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/CranberryBlues.ttf");
        TextView tv = findViewById(R.id.thequote);
        tv.setTypeface(tf);

        // set up the acceleration sensor listener
        mAssetManager = getAssets();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        mAccel = 0.00f;
        // Starting both readings at gravity keeps the first delta near zero for a device at rest,
        // so launching doesn't count as a shake.
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;

        // manually start off with a quote! Presses and shakes are ignored until it is shown.
        isSpinning = true;
        GetSomeQuotes quoteTask = new GetSomeQuotes();
        quoteTask.execute();

        // set the button to spin when pressed
        Button mainNext = findViewById(R.id.butshakephone);
        mainNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the isSpinning guard with the shake listener, so a press during an update
                // is ignored.
                if (isSpinning == false) {
                    isSpinning = true;
                    updateDisplay();
                }
            }
        });
    }

    /**
     * Re-register the accelerometer listener when the activity resumes
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Update the quote and author text in the textviews
     */
    public void updateDisplay() {

        // if we have run out of quotes from our batch...
        if (maxQuotes < 0) {
            // we need a new batch; its onPostExecute shows the first quote of it
            maxQuotes = 3;
            GetSomeQuotes quoteTask = new GetSomeQuotes();
            quoteTask.execute();
            return;
        }

        // display one of the quotes from our current batch
        TextView theQuote = findViewById(R.id.thequote);
        theQuote.setText(theQuotes[maxQuotes].quote);
        // define the text author
        TextView theAuthor = findViewById(R.id.theauthor);
        theAuthor.setText("-" + theQuotes[maxQuotes].author);

        // The decrement comes after display, so the batch runs 3, 2, 1, 0 before maxQuotes goes
        // negative.
        maxQuotes--;
        isSpinning = false;
    }

    /*
     * Stop listening to the accelerometer when the activity stops
     */
    @Override
    protected void onStop() {
        // Unregistered here and registered again in onResume, so readings stop while the activity
        // is not visible.
        mSensorManager.unregisterListener(mSensorListener);
        super.onStop();
    }

    private class GetSomeQuotes extends AsyncTask<Void, Void, Integer> {

        /**
         * this task kicks off the quote generation
         * which requires reading from a file
         * and randomly chooses the quotes to display from that file
         */
        @Override
        protected Integer doInBackground(Void... arg0) {

            // number of quotes to generate
            Integer numQuotes = 4;
            // a counter to fill our quotes
            Integer curQuoteNum = 0;

            // Line numbers start at 1 to match randMin, so the file needs at least randMax lines
            // for every pick to be found.
            Integer numLines = 1;

            // the minimum file line number to be read
            Integer randMin = 1;
            // the maximum file line number to be read
            Integer randMax = 50;

            // define an array to hold the chosen random numbers so that
            // we can make sure we don't choose a number multiple times
            Integer randNums[] = new Integer[numQuotes];
            for (Integer i = 0; i < numQuotes; i++) {
                randNums[i] = 1;
            }

            // randomly select distinct line numbers
            for (Integer i = 0; i < numQuotes; i++) {
                // random number gen
                randNums[i] = randMin + (int) (Math.random() * ((randMax - randMin) + 1));

                // since we've already checked 0, only start if we've got more
                if (i > 0) {
                    for (Integer j = 0; j < i; j++) {
                        if (randNums[j].intValue() == randNums[i].intValue()) {
                            // we already have that random selection, so regenreate
                            randNums[i] = randMin + (int) (Math.random() * ((randMax - randMin) + 1));
                            // recheck the new number against all earlier selections
                            j = -1;
                        }
                    }
                }
            } // End for loop

            // now that we've picked our quotes, let's read them out
            try {
                InputStream instream = mAssetManager.open("quotes/all.txt", AssetManager.ACCESS_STREAMING);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                Integer curFileLine = 1;

                // quote, author, textsize
                String[] lineSplit;

                while ((line = buffreader.readLine()) != null) {
                    // Both sides are boxed Integers, so == compares identity; it matches equal
                    // values only because 1 to 50 fall in the range Integer.valueOf caches (-128
                    // to 127). Slots fill in file order, not in pick order.
                    if (curFileLine == randNums[0]) {
                        theQuotes[curQuoteNum] = new SinsultQuote();
                        // Splits only on commas followed by an even number of double quotes up to
                        // the end of the line, so commas inside a quoted quote survive; "Hi,
                        // you",Bob,24 gives "Hi, you" (quotes kept), Bob and 24. A line needs
                        // three fields with a numeric third, or this throws something the catches
                        // below don't handle.
                        lineSplit = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                        theQuotes[curQuoteNum].quote = lineSplit[0];
                        theQuotes[curQuoteNum].author = lineSplit[1];
                        theQuotes[curQuoteNum].textSize = Integer.parseInt(lineSplit[2]);
                        curQuoteNum++;
                    } else if (curFileLine == randNums[1]) {
                        theQuotes[curQuoteNum] = new SinsultQuote();
                        lineSplit = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                        theQuotes[curQuoteNum].quote = lineSplit[0];
                        theQuotes[curQuoteNum].author = lineSplit[1];
                        theQuotes[curQuoteNum].textSize = Integer.parseInt(lineSplit[2]);
                        curQuoteNum++;
                    } else if (curFileLine == randNums[2]) {
                        theQuotes[curQuoteNum] = new SinsultQuote();
                        lineSplit = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                        theQuotes[curQuoteNum].quote = lineSplit[0];
                        theQuotes[curQuoteNum].author = lineSplit[1];
                        theQuotes[curQuoteNum].textSize = Integer.parseInt(lineSplit[2]);
                        curQuoteNum++;
                    } else if (curFileLine == randNums[3]) {
                        theQuotes[curQuoteNum] = new SinsultQuote();
                        lineSplit = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                        theQuotes[curQuoteNum].quote = lineSplit[0];
                        theQuotes[curQuoteNum].author = lineSplit[1];
                        theQuotes[curQuoteNum].textSize = Integer.parseInt(lineSplit[2]);
                        curQuoteNum++;
                    }

                    curFileLine++;
                } // End read file

                instream.close();
            } catch (FileNotFoundException e) {
                Log.e("ERROR", "File not found exception: " + e.toString());
            } catch (IOException e) {
                Log.e("ERROR", "IOException: " + e.toString());
            }
            return 1;
        } // End doInBackground

        /**
         * Once we're done getting all of the quotes, update the display to use them
         */
        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the UI thread, so it can update the TextViews once the batch has been read.
            updateDisplay();
        }

    } // End GetSomeQuotes

}
