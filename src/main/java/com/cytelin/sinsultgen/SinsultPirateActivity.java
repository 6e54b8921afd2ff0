/*
 * Shows three columns of random words in ViewFlipper reels and spins them when the phone is shaken
 * hard or the button is tapped. Each reel has its own AsyncTask that picks eight distinct lines,
 * numbered 1 to 50, from a column text asset off the main thread. On completion the task writes
 * those lines into the reel's TextViews. A spin sets each reel's animations and periods, reloads
 * all three word lists, and starts a chain of FlipDeccelerateTask runs that lengthen the periods
 * and then stop the reels. The isSpinning flag is shared by the shake listener, the button and
 * that chain, so no new spin starts until the previous one has stopped.
 */
package com.cytelin.sinsultgen;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Extends SinsultActivity, whose onCreate runs first; mAssetManager and flipDeccelerate are also
 * used from background task threads.
 */
public class SinsultPirateActivity extends SinsultActivity 
{	
	/**
	 * Set in onCreate before the column tasks are started, so their doInBackground can open assets
	 * through it.
	 */
	private AssetManager  	mAssetManager;
	
    private ViewFlipper mFlipperOne;
    private ViewFlipper mFlipperTwo; 
    private ViewFlipper mFlipperThree; 
    /**
     * Base flip periods in milliseconds for the three reels; they differ so the reels change words
     * out of step, and startColumnSpin restores them after the slowdown chain has raised them.
     */
    private Integer flipIntervalOne = 375;
    private Integer flipIntervalTwo = 400;
    private Integer flipIntervalThree = 350;
    /**
     * Countdown of slowdown steps left in a spin: starts at 3, drops by one per
     * FlipDeccelerateTask run, and is reset to 3 when the reels stop.
     */
    private Integer flipDeccelerate = 3;
    /**
     * True from the start of a spin until the last slowdown step stops the reels; both the shake
     * listener and the button check it so overlapping spins are ignored.
     */
    private Boolean isSpinning = false;

    private SensorManager mSensorManager;
    private float mAccel; // acceleration apart from gravity
    private float mAccelCurrent; // current acceleration including gravity
    private float mAccelLast; // last acceleration including gravity
    /**
     * Turns each accelerometer reading into a shake measure and starts a spin when that measure is
     * strong enough.
     */
    private final SensorEventListener mSensorListener = new SensorEventListener()
    {
        public void onSensorChanged(SensorEvent se)
        {
            float x = se.values[0];
            float y = se.values[1];
            float z = se.values[2];
            mAccelLast = mAccelCurrent;
            // Magnitude of the acceleration vector; a phone at rest reads about
            // SensorManager.GRAVITY_EARTH whatever its orientation.
            mAccelCurrent = (float) Math.sqrt(x*x + y*y + z*z);
            float delta = mAccelCurrent - mAccelLast;
            // Steady readings make delta zero, so mAccel decays by a tenth per event (10, then 9,
            // then 8.1), while a sudden change is added straight in.
            mAccel = mAccel * 0.9f + delta; // perform low-cut filter
            // 19.6 is twice the 9.8 of gravity; a jump in magnitude from 9.8 to 30 gives delta
            // 20.2 and crosses it in a single event. The flag stops repeated starts while a spin
            // is still running.
            if (mAccel >= 19.6f && !isSpinning)
            {
            	startColumnSpin();
            	isSpinning = true;
            }
        }
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
    };
    

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pirate);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Integer i = 0;
        Typeface font;
        Float textSize = 60f;
        
        // One font is loaded and reused for the title at size 60 and for every reel entry at size
        // 50.
        font = Typeface.createFromAsset(getAssets(), "fonts/Nautik-Regular.otf");
        TextView tv = findViewById(R.id.yarbea);
        tv.setTypeface(font);
        tv.setTextSize(textSize);
        
        textSize = 50f;
        mAssetManager = getAssets();

        // The word tasks start before the flippers are looked up below; their onPostExecute runs
        // on the main thread, which is still busy in onCreate, so the flipper fields are set by
        // the time results are applied.
        GetColumnOneText    colOneTask      =   new GetColumnOneText();
        colOneTask.execute();
        GetColumnTwoText    colTwoTask      =   new GetColumnTwoText();
        colTwoTask.execute();
        GetColumnThreeText    colThreeTask      =   new GetColumnThreeText();
        colThreeTask.execute();
        
      //init the sensors
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Registered before the readings below are initialised; callbacks registered without a
        // handler arrive on the main thread, so none can run before onCreate finishes.
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mAccel = 0.00f;
        // Starting both readings at gravity makes the first delta near zero for a phone at rest,
        // instead of feeding a jump of about 9.8 from zero into the filter.
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;

        mFlipperOne =    findViewById(R.id.flipperone);
        // Applies the shared font, size 50 and black text to each TextView child; other child
        // types are skipped by the instanceof test.
        for (i = 0; i <= mFlipperOne.getChildCount(); i++)
    	{
    		if(mFlipperOne.getChildAt(i) instanceof TextView)
    		{
    			TextView    tv1 =    (TextView)    mFlipperOne.getChildAt(i);
    			tv1.setTypeface(font);
    			tv1.setTextSize(textSize);
    			tv1.setTextColor(Color.BLACK);
    		}
    	}
    	
        mFlipperTwo =    findViewById(R.id.flippertwo);
        // Same styling for the second reel.
        for (i = 0; i <= mFlipperTwo.getChildCount(); i++)
    	{
    		if(mFlipperTwo.getChildAt(i) instanceof TextView)
    		{
    			TextView    tv1 =    (TextView)    mFlipperTwo.getChildAt(i);
    			tv1.setTypeface(font);
    			tv1.setTextSize(textSize);
    			tv1.setTextColor(Color.BLACK);
    		}
    	}
        
        mFlipperThree =    findViewById(R.id.flipperthree);
        // Same styling for the third reel.
        for (i = 0; i <= mFlipperThree.getChildCount(); i++)
    	{
    		if(mFlipperThree.getChildAt(i) instanceof TextView)
    		{
    			TextView    tv1 =    (TextView)    mFlipperThree.getChildAt(i);
    			tv1.setTypeface(font);
    			tv1.setTextSize(textSize);
    			tv1.setTextColor(Color.BLACK);
    		}
    	}

        final Button mainNext = findViewById(R.id.butshakephone);
        // Tapping the button starts the same guarded spin as a shake.
        mainNext.setOnClickListener(new View.OnClickListener()
        {        	
           public void onClick(View arg0) 
           {
        	   if (!isSpinning)
        	   {
        		   startColumnSpin();
        		   isSpinning = true;
        	   }
           }
        });        
    }
    
    @Override
    protected void onResume() 
    {
        super.onResume();
        // Registers again after onStop removed the listener, so shake detection resumes when the
        // activity returns to view.
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Starts all three reels flipping at their base periods, requests fresh word lists for each,
     * and launches the slowdown chain that later stops them. It does not check isSpinning itself;
     * both callers do.
     */
    protected void startColumnSpin()
    {
        // Outer reels slide left and the middle reel slides right.
        mFlipperOne.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        mFlipperOne.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        mFlipperOne.setFlipInterval(flipIntervalOne);
        mFlipperOne.startFlipping();
        
        mFlipperTwo.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
        mFlipperTwo.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
        mFlipperTwo.setFlipInterval(flipIntervalTwo);
        mFlipperTwo.startFlipping();

        mFlipperThree.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        mFlipperThree.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        mFlipperThree.setFlipInterval(flipIntervalThree);
        mFlipperThree.startFlipping();
        
        // New words are loaded on each spin, so the reels show a fresh set of picks while they
        // turn.
        GetColumnOneText		colOneTask		= new GetColumnOneText();
        colOneTask.execute();
        GetColumnTwoText		colTwoTask		= new GetColumnTwoText();
        colTwoTask.execute();
        GetColumnThreeText		colThreeTask		= new GetColumnThreeText();
        colThreeTask.execute();

        // First link of the slowdown chain; with flipDeccelerate at 3 the reels stop after two 1.5
        // s waits, roughly three seconds later.
        FlipDeccelerateTask slowDown = new FlipDeccelerateTask();
        slowDown.execute();
    }
    
    /**
     * Stops only the automatic flipping; the current child stays shown and isSpinning is left as
     * it is.
     */
    protected void stopColumnSpin()
    {
        mFlipperOne.stopFlipping();
        mFlipperTwo.stopFlipping();
        mFlipperThree.stopFlipping();
    }

    @Override
    protected void onStop()
    {
        // Unregister the listener
        mSensorManager.unregisterListener(mSensorListener);
    	// Halts the reels while the activity is not visible.
    	stopColumnSpin();
        super.onStop();
    }
    
    /**
     * One slowdown step: waits off the main thread, then either stretches the reel periods and
     * queues the next step or ends the spin.
     */
    private class FlipDeccelerateTask extends AsyncTask<Void, Void, Integer>
    {
        @Override
        protected Integer doInBackground(Void... arg0) 
        {
    		// Each step with more than one left waits 1.5 s and counts one down; the change is
    		// made in the background and read in onPostExecute, which AsyncTask runs after
    		// doInBackground completes.
    		if (flipDeccelerate > 1)
    		{
        		try 
        		{
        			Thread.sleep(1500);
        			flipDeccelerate--;
				} catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
    		}
    		else
    		{
        		// Shorter 750 ms wait when the countdown is already at 1 or below.
        		try 
        		{
        			Thread.sleep(750);
				} catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
    		}
        	return 1;
        }
        
        @Override
        protected void onPostExecute(Integer someInt)
        {
        	// Trace from a spin: the first step leaves 2, so the else branch runs; the second step
        	// leaves 1, so this branch stops the reels, clears isSpinning and rearms the countdown
        	// for the next spin.
        	if (flipDeccelerate <= 1)
        	{
        		stopColumnSpin();
        		isSpinning = false;
        		flipDeccelerate = 3;
        	}
        	else
        	{
        		// With flipDeccelerate at 2, integer division gives periods of 375+1500=1875,
        		// 400+1600=2000 and 350+1550=1900 ms, so the reels visibly slow before stopping.
        		mFlipperOne.setFlipInterval(flipIntervalOne + (3000 / flipDeccelerate));
        		mFlipperTwo.setFlipInterval(flipIntervalTwo + (3200 / flipDeccelerate));
        		mFlipperThree.setFlipInterval(flipIntervalThree + (3100 / flipDeccelerate));
        		
    	        // A new task is created for each step because an AsyncTask instance can be
    	        // executed only once.
    	        FlipDeccelerateTask deccelTask = new FlipDeccelerateTask();
    	        deccelTask.execute();
        	}
        }
    }

    /**
     * Builds the word list for the first reel from pirate/column1.txt in the background and writes
     * it into that reel's TextViews.
     */
    private class GetColumnOneText    extends    AsyncTask<Void,    Void,    String[]>
    {
        @Override
        protected String[] doInBackground(Void... arg0) 
        {
    		BufferedReader    buffreader;
    		Integer curFileLine		= 1;
    		Integer curWordListPos	= 0;
    		// Eight slots, one per pick, filled in file order.
    		String[] wordList		= new	String[8];
    		String line;
    		InputStream        instream;
    		InputStreamReader    inputreader;
    		Integer[]	randNums    	= new Integer[8];
    		Integer numWords			= 8;
			Integer i = 0, j = 0;
			Integer randMin = 1;
			Integer randMax = 50;

		    // Slots that get no line keep an empty string rather than null. This covers a file
		    // shorter than the largest pick.
		    wordList[0] = wordList[1] = wordList[2] = wordList[3] = "";
			wordList[4] = wordList[5] = wordList[6] = wordList[7] = "";
    			    
			randNums[0] = randNums[1] = randNums[2] = randNums[3] = 1;
			randNums[4] = randNums[5] = randNums[6] = randNums[7] = 1;
    			    
			for (i=0; i < numWords; i++)
			{
				// Uniform integer from 1 to 50 inclusive: Math.random() is below 1, so 0.999 gives
				// 1 + (int)49.95 = 50 and 0.0 gives 1.
				randNums[i] = randMin + (int) (Math.random() * ((randMax - randMin) + 1));
				
				if (i > 0)
				{
					// A collision is drawn again, and the new draw is checked against every
					// earlier pick, so the eight picks are distinct.
					for (j=0; j < i; j++)
					{
						if (randNums[j] == randNums[i])
						{
							
							randNums[i] = randMin + (int) (Math.random() * ((randMax - randMin) + 1));
							// Setting j to -1 lets the loop increment bring it back to 0, so the
							// fresh draw is rescanned from the first pick.
							j = -1;
						}
					}
				}
			}
    		try
    		{
    			// Opened on each run; the file is read line by line and only lines matching a pick
    			// are kept.
    			instream = mAssetManager.open("pirate/column1.txt", AssetManager.ACCESS_STREAMING);
    	        inputreader    =    new    InputStreamReader(instream);
    	        buffreader    =    new    BufferedReader(inputreader);
    	        
    	        while ((line = buffreader.readLine()) != null)
    	        {
    	        	if (curFileLine == randNums[0])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[1])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[2])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[3])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[4])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[5])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[6])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[7])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	curFileLine++;
    	        }
    	        // Closed after the whole file has been read; every line is scanned even after all
    	        // eight matches are found.
    	        instream.close();
    		}
    		catch (FileNotFoundException e)
    		{
    			// On failure slot 0 shows the error kind, while the other slots keep whatever was
    			// already stored or their empty string.
    			wordList[0]	=	"NotFound";
    			Log.e("ERROR", "File not found exception: " + e.toString());
    		}
    		catch (IOException e)
    		{
    			wordList[0]	=	"IOException";
    			Log.e("ERROR", "IOException: " + e.toString());
    		}
        	return wordList;
        }
        
        @Override
        protected void onPostExecute(String[] colWords)
        {
            // Child index i takes word i, so a TextView at position 3 shows the fourth word; words
            // at positions without a TextView are not shown.
            for (Integer i = 0; i <= mFlipperOne.getChildCount(); i++)
        	{
        		if(mFlipperOne.getChildAt(i) instanceof TextView)
        		{
        			TextView    tv =    (TextView)    mFlipperOne.getChildAt(i);
        			tv.setText(colWords[i]);
        		}
        	}
        }
    }

    /**
     * Same as the first reel's task but reading pirate/column2.txt and filling the second flipper.
     */
    private class GetColumnTwoText    extends    AsyncTask<Void,    Void,    String[]>
    {
        @Override
        protected String[] doInBackground(Void... arg0) 
        {
    		BufferedReader    buffreader		=	null;
    		Integer curFileLine		= 1;
    		Integer curWordListPos	= 0;
    		String[] wordList		= new	String[8];
    		String line;
    		InputStream        instream		=	null;
    		InputStreamReader    inputreader;
    		Integer[]	randNums    = new Integer[8];
    		Integer numWords		= 8;
			Integer i = 0, j = 0;
			Integer randMin = 1;
			Integer randMax = 50;

		    wordList[0] = wordList[1] = wordList[2] = wordList[3] = "";
			wordList[4] = wordList[5] = wordList[6] = wordList[7] = "";
    			    
			randNums[0] = randNums[1] = randNums[2] = randNums[3] = 1;
			randNums[4] = randNums[5] = randNums[6] = randNums[7] = 1;
			    
			for (i=0; i < numWords; i++)
			{
				randNums[i] = randMin + (int) (Math.random() * ((randMax - randMin) + 1));
				
				if (i > 0)
				{
					for (j=0; j < i; j++)
					{
						if (randNums[j] == randNums[i])
						{
							
							randNums[i] = randMin + (int) (Math.random() * ((randMax - randMin) + 1));
							j = -1;
						}
					}
				}
			}			
    		try
    		{
    			// Only the asset name and the target flipper differ from GetColumnOneText.
    			instream = mAssetManager.open("pirate/column2.txt", AssetManager.ACCESS_STREAMING);
    	        inputreader    =    new    InputStreamReader(instream);
    	        buffreader    =    new    BufferedReader(inputreader);
    	        
    	        while ((line = buffreader.readLine()) != null)
    	        {
    	        	if (curFileLine == randNums[0])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[1])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[2])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[3])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[4])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[5])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[6])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[7])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	curFileLine++;
    	        }
    	        instream.close();
    		}
    		catch (FileNotFoundException e)
    		{
    			wordList[0]	=	"NotFound";
    			Log.e("ERROR", "File not found exception: " + e.toString());
    		}
    		catch (IOException e)
    		{
    			wordList[0]	=	"IOException";
    			Log.e("ERROR", "IOException: " + e.toString());
    		}
        	return wordList;
        }
        
        @Override
        protected void onPostExecute(String[] colWords)
        {
            // Fills the second flipper's TextViews by child index.
            for (Integer i = 0; i <= mFlipperTwo.getChildCount(); i++)
        	{
        		if(mFlipperTwo.getChildAt(i) instanceof TextView)
        		{
        			TextView    tv =    (TextView)    mFlipperTwo.getChildAt(i);
        			tv.setText(colWords[i]);
        		}
        	}
        }
    }

    /**
     * Third-reel version of the same task, reading pirate/column3.txt.
     */
    private class GetColumnThreeText    extends    AsyncTask<Void,    Void,    String[]>
    {
        @Override
        protected String[] doInBackground(Void... arg0) 
        {
    		BufferedReader    buffreader;
    		Integer curFileLine		= 1;
    		Integer curWordListPos	= 0;
    		String[] wordList		= new	String[8];
    		String line;
    		InputStream        instream;
    		InputStreamReader    inputreader;
    		Integer[]	randNums    	= new Integer[8];
    		Integer numWords			= 8;
			Integer i = 0, j = 0;
			Integer randMin = 1;
			Integer randMax = 50;

		    wordList[0] = wordList[1] = wordList[2] = wordList[3] = "";
			wordList[4] = wordList[5] = wordList[6] = wordList[7] = "";
    			    
			randNums[0] = randNums[1] = randNums[2] = randNums[3] = 1;
			randNums[4] = randNums[5] = randNums[6] = randNums[7] = 1;
			    
			for (i=0; i < numWords; i++)
			{
				randNums[i] = randMin + (int) (Math.random() * ((randMax - randMin) + 1));
				
				if (i > 0)
				{
					for (j=0; j < i; j++)
					{
						if (randNums[j] == randNums[i])
						{
							
							randNums[i] = randMin + (int) (Math.random() * ((randMax - randMin) + 1));
							j = -1;
						}
					}
				}
			}				
    		try
    		{
    			instream = mAssetManager.open("pirate/column3.txt", AssetManager.ACCESS_STREAMING);
    	        inputreader    =    new    InputStreamReader(instream);
    	        buffreader    =    new    BufferedReader(inputreader);
    	        
    	        while ((line = buffreader.readLine()) != null)
    	        {
    	        	if (curFileLine == randNums[0])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[1])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[2])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[3])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[4])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[5])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[6])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	else if (curFileLine == randNums[7])
    	        	{
    	        		wordList[curWordListPos] = line;
    					curWordListPos++;
    	        	}
    	        	curFileLine++;
    	        }
    	        instream.close();
    		}
    		catch (FileNotFoundException e)
    		{
    			wordList[0]	=	"NotFound";
    			Log.e("ERROR", "File not found exception: " + e.toString());
    		}
    		catch (IOException e)
    		{
    			wordList[0]	=	"IOException";
    			Log.e("ERROR", "IOException: " + e.toString());
    		}
        	return wordList;
        }
        
        @Override
        protected void onPostExecute(String[] colWords)
        {
            // Fills the third flipper's TextViews by child index, as for the other reels.
            for (Integer i = 0; i <= mFlipperThree.getChildCount(); i++)
        	{
        		if(mFlipperThree.getChildAt(i) instanceof TextView)
        		{
        			TextView    tv =    (TextView)    mFlipperThree.getChildAt(i);
        			tv.setText(colWords[i]);
        		}
        	}
        }
    }
}
