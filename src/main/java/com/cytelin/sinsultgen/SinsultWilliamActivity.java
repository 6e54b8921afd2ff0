/*
 * Shows three flipping columns of lines read from text assets and spins them, with a slowing
 * finish, when the user taps a button or shakes the device. onCreate styles the views and starts
 * three background tasks. Each task picks up to eight random lines from the first 50 of one column
 * file and puts them into that column's flipper. startColumnSpin is reached from the button or the
 * shake filter in mSensorListener. It starts all three flippers, reloads the words, and launches a
 * chain of FlipDeccelerateTask runs that stretch the flip intervals and finally call
 * stopColumnSpin. isSpinning and flipDeccelerate are the state these steps share.
 */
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
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SinsultWilliamActivity extends SinsultActivity {
	
	/**
	 * The three acceleration values form a shake filter that is updated on every sensor event and
	 * seeded with rest values in onCreate.
	 */
	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity
	/**
	 * Base flip intervals in milliseconds for the three columns; the slowdown adds to these bases
	 * rather than changing them, so every spin starts at the same speeds.
	 */
	private Integer flipIntervalOne = 375;
	private Integer flipIntervalTwo = 400;
	private Integer flipIntervalThree = 350;
	/**
	 * Countdown of deceleration steps: it starts at 3, each FlipDeccelerateTask run that finds it
	 * above 1 lowers it by one, and the spin ends once it reaches 1, after which it is reset to 3.
	 */
	private Integer flipDeccelerate = 3;
	private SensorManager mSensorManager;
	private ViewFlipper mFlipperOne;
	private ViewFlipper mFlipperTwo;
	private ViewFlipper mFlipperThree;
	private AssetManager mAssetManager;
	/**
	 * True from the start of a spin until the deceleration chain stops the flippers; both the
	 * button and the shake filter check it, so a tap or shake during a spin does nothing.
	 */
	private Boolean isSpinning = false;
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		
    	setContentView( R.layout.shakespeare );
		
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
				
		///Convert fonts and sizes to Float and NOT DOUBLE
      	Float textSize = 60.0f;	
      	// One font is shared by the heading and every column TextView below.
      	Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/learningcurve_ot.otf");
      	TextView tv;
      	tv = findViewById(R.id.thouarta);
      	tv.setTypeface(tf);
      	tv.setTextSize(textSize);
		// Set before the column tasks start, because their doInBackground reads mAssetManager.
		mAssetManager = getAssets();
      	
      	// Run background tasks to populate the column textviews
		GetColumnOneText colOneTask = new GetColumnOneText();
		// onPostExecute runs on the UI thread only after onCreate returns, so the flipper fields
		// assigned further down are set before any task writes into them.
		colOneTask.execute();
		GetColumnTwoText colTwoTask = new GetColumnTwoText();
		colTwoTask.execute();
		GetColumnThreeText colThreeTask = new GetColumnThreeText();
		colThreeTask.execute();
  	  	
      	///Set up listener for shaking motion
		mSensorManager = (SensorManager) getSystemService( Context.SENSOR_SERVICE );
		// Readings arrive at the normal delay rate and feed mSensorListener, which can start a
		// spin by itself.
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER ), SensorManager.SENSOR_DELAY_NORMAL);

      	// Seeding both readings with gravity makes the first delta near zero for a device at rest,
      	// so the filter does not fire on the first event.
      	mAccel = 0.00f;
      	mAccelCurrent = SensorManager.GRAVITY_EARTH;
      	mAccelLast = SensorManager.GRAVITY_EARTH;
		
		//populate the view flippers with the Text Views
      	mFlipperOne = findViewById(R.id.flipperone);
      	TextView tv1; 
      	// Applies the shared font and size to each TextView child; children of other types are
      	// skipped.
      	for (Integer loopie = 0; loopie <= mFlipperOne.getChildCount(); loopie++) {
      		if (mFlipperOne.getChildAt(loopie) instanceof TextView) {
          		tv1 = (TextView) mFlipperOne.getChildAt(loopie);
          		tv1.setTypeface(tf);
          		tv1.setTextSize(textSize);
      		}
      	}
      	mFlipperTwo = findViewById(R.id.flippertwo);
      	for (Integer loopie = 0; loopie <= mFlipperTwo.getChildCount(); loopie++) {
      		if (mFlipperTwo.getChildAt(loopie) instanceof TextView) {
          		tv1 = (TextView) mFlipperTwo.getChildAt(loopie);
          		tv1.setTypeface(tf);
          		tv1.setTextSize(textSize);
      		}
      	}
      	mFlipperThree = findViewById(R.id.flipperthree);
      	for (Integer loopie = 0; loopie <= mFlipperThree.getChildCount(); loopie++) {
      		if (mFlipperThree.getChildAt(loopie) instanceof TextView) {
          		tv1 = (TextView) mFlipperThree.getChildAt(loopie);
          		tv1.setTypeface(tf);
          		tv1.setTextSize(textSize);
      		}
      	}
      	
        ///ONCLICK LISTENER DIFFERENT GUI BUTTON
      	  Button mainNext = findViewById(R.id.butshakephone);
      	  mainNext.setOnClickListener(new OnClickListener() {
     		 
      		  public void onClick(View v) {
      			  //When the view spinner button is clicked
      			  if (isSpinning == false) {
      				startColumnSpin();
      				isSpinning = true;
      			  } 
      		  }
      		 
      		});
	}
	
	@Override
	protected void onResume() {
	    // Re-registers the shake listener that onStop removes, so shakes are detected again once
	    // the screen returns.
	    super.onResume();
	    // Restart the listener for shaking motion
	    mSensorManager.registerListener(mSensorListener, 
	    		mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 
	    		SensorManager.SENSOR_DELAY_NORMAL);
	}
	
    /**
     * Turns raw accelerometer readings into a shake signal: each change in total acceleration
     * magnitude is added into a value that loses 10% per event, and a spin starts when that value
     * reaches 19.6.
     */
    private final SensorEventListener mSensorListener = new SensorEventListener() {

      public void onSensorChanged(SensorEvent se) {
        float x = se.values[0];
        float y = se.values[1];
        float z = se.values[2];
        mAccelLast = mAccelCurrent;
        // Magnitude of the acceleration vector in m/s²; a device lying still reads about gravity,
        // roughly 9.8.
        mAccelCurrent = (float) Math.sqrt(x*x + y*y + z*z);
        float delta = mAccelCurrent - mAccelLast;
        // Example: at rest each delta is about 0, so mAccel decays (5.0 becomes 4.5, then 4.05); a
        // jolt taking the magnitude from 9.8 to 30 gives delta 20.2, which lifts mAccel from 0 to
        // 20.2 in one event.
        mAccel = mAccel * 0.9f + delta; // perform low-cut filter
    
        // The isSpinning check means continued shaking during a spin neither restarts the flippers
        // nor launches a second deceleration chain.
        if (mAccel >= 19.6f && isSpinning == false) {
        	startColumnSpin();
        	isSpinning = true;
        }
      }

      public void onAccuracyChanged(Sensor sensor, int accuracy) {
      }
    };
    
	  /**
	   * Picks up to eight distinct line numbers from 1 to 50, reads those lines from the
	   * column-one asset off the UI thread, and shows them in the first flipper's TextViews on the
	   * UI thread.
	   */
	  private class GetColumnOneText extends AsyncTask<Void, Void, String[]> {
			
		  protected String[] doInBackground(Void... params) {
	 	     
	    	  //Make an array holding the word list we want to return
		      String wordList[] = new String[8];
		      // Every slot starts blank, so any slot not filled by a read line, because the file
		      // is shorter than a pick or a read failed, shows as empty text.
		      wordList[0] = "";
		      wordList[1] = "";
		      wordList[2] = "";
		      wordList[3] = "";
		      wordList[4] = "";
		      wordList[5] = "";
		      wordList[6] = "";
		      wordList[7] = "";
		      // Must match the length of wordList and the eight-branch chain below.
		      Integer numWords = 8;		      
		      Integer curWordListPos = 0;
		      Integer curFileLine = 1;

		 	  ///Begin the mind blowing logic for the random number generator
			  Integer randMin = 1;
			  Integer randMax = 50;
			  Integer[] randNums = new Integer[numWords];
			  for (Integer loopie = 0; loopie < numWords; loopie++) {
				  randNums[loopie] = 1;
			  }
		  	  //now go through and get non-duplicate range bound random numbers
		  	  for (Integer i = 0; i < numWords; i++) {
		  		  // (int)(Math.random() * 50) gives 0 to 49, so each pick lies in 1 to 50; for
		  		  // example 0.999 yields 1 + 49 = 50.
		  		  randNums[i] = randMin + (int)(Math.random() * ((randMax - randMin) + 1));
		  		  if (i > 0) {
		  			  for (Integer j = 0; j < i; j++) {
		  				  // Boxed Integers are compared with ==, which matches equal values here
		  				  // because autoboxed values from -128 to 127 share cached instances, and
		  				  // 1 to 50 lies inside that range.
		  				  if (randNums[j] == randNums[i] ) {
		  					randNums[i] = randMin + (int)(Math.random() * ((randMax - randMin) + 1));  
		  					// Setting j to -1 lets the loop's j++ restart the scan at 0, so the
		  					// new pick is checked against every earlier pick; the loop leaves
		  					// index i only once its pick is unique.
		  					j = -1;
		  				  }
		  			  }
		  		  }
		  	  }

		      try {
		    	  //This is where the code access the TXT file and reads in word choices
		    	  InputStream instream = mAssetManager.open("shakespeare/column1.txt", AssetManager.ACCESS_STREAMING);
		    	  InputStreamReader inputreader = new InputStreamReader(instream);
		          BufferedReader buffreader = new BufferedReader(inputreader);
		          String line;
		 
		          while (( line = buffreader.readLine()) != null) {
		        	  if (curFileLine == randNums[0]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }
		        	  else if (curFileLine == randNums[1]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[2]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[3]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[4]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[5]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[6]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[7]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	curFileLine++;
		          }

		          instream.close();
		      }
			  catch (FileNotFoundException e) {	 	    		  
		      		// In case the file was not found
		    	    wordList[0] = "NotFound";
		            Log.e("ERROR", "File not found exception: " + e.toString() );
		      }
		      catch (IOException e) {	 	    		  
			      	// Generic IO Exception
			    	wordList[0] = "IOException";
			        Log.e("ERROR", "IOException: " + e.toString() );
			  }	  	
	    	  return wordList;
			}
	    
		protected void onPostExecute(String[] colWords) {
			TextView tv;
	      	// The child index doubles as the word index, so TextView children must sit within the
	      	// first eight positions, since colWords has only eight entries.
	      	for (Integer loopie = 0; loopie <= mFlipperOne.getChildCount(); loopie++) {
	      		if (mFlipperOne.getChildAt(loopie) instanceof TextView) {
	          		tv = (TextView) mFlipperOne.getChildAt(loopie);
	          		tv.setText( colWords[loopie] );
	      		}
	      	}
	    }
	}
	  
	/**
	 * Same steps as GetColumnOneText, but reads the column-three asset and fills the third
	 * flipper.
	 */
	private class GetColumnThreeText extends AsyncTask<Void, Void, String[]> {
			
		protected String[] doInBackground(Void... params) {
	 	     
	    	  //Make an array holding the word list we want to return
		      String wordList[] = new String[8];
		      wordList[0] = "";
		      wordList[1] = "";
		      wordList[2] = "";
		      wordList[3] = "";
		      wordList[4] = "";
		      wordList[5] = "";
		      wordList[6] = "";
		      wordList[7] = "";
		      Integer numWords = 8;		      
		      Integer curWordListPos = 0;
		      Integer curFileLine = 1;

		 	  ///Begin the mind blowing logic for the random number generator
			  Integer randMin = 1;
			  Integer randMax = 50;
			  Integer[] randNums = new Integer[numWords];
			  for (Integer loopie = 0; loopie < numWords; loopie++) {
				  randNums[loopie] = 1;
			  }
		  	  //now go through and get non-duplicate range bound random numbers
		  	  for (Integer i = 0; i < numWords; i++) {
		  		  randNums[i] = randMin + (int)(Math.random() * ((randMax - randMin) + 1));
		  		  if (i > 0) {
		  			  for (Integer j = 0; j < i; j++) {
		  				  if (randNums[j] == randNums[i] ) {
		  					randNums[i] = randMin + (int)(Math.random() * ((randMax - randMin) + 1));  
		  					j = -1;
		  				  }
		  			  }
		  		  }
		  	  }

		      try {
		    	  //This is where the code access the TXT file and reads in word choices
		    	  InputStream instream = mAssetManager.open("shakespeare/column3.txt", AssetManager.ACCESS_STREAMING);
		    	  InputStreamReader inputreader = new InputStreamReader(instream);
		          BufferedReader buffreader = new BufferedReader(inputreader);
		          String line;
		 
		          while (( line = buffreader.readLine()) != null) {
		        	  if (curFileLine == randNums[0]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }
		        	  else if (curFileLine == randNums[1]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[2]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[3]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[4]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[5]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[6]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[7]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	curFileLine++;
		          }

		          instream.close();
		      }
			  catch (FileNotFoundException e) {	 	    		  
		      		// In case the file was not found
		    	    wordList[0] = "NotFound";
		            Log.e("ERROR", "File not found exception: " + e.toString() );
		      }
		      catch (IOException e) {	 	    		  
			      	// Generic IO Exception
			    	wordList[0] = "IOException";
			        Log.e("ERROR", "IOException: " + e.toString() );
			  }	  	
	    	  return wordList;
			}
	    
		protected void onPostExecute(String[] colWords) {
			TextView tv;
	      	for (Integer loopie = 0; loopie <= mFlipperThree.getChildCount(); loopie++) {
	      		if (mFlipperThree.getChildAt(loopie) instanceof TextView) {
	          		tv = (TextView) mFlipperThree.getChildAt(loopie);
	          		tv.setText( colWords[loopie] );
	      		}
	      	}
	    }
	}
	  
	/**
	 * Same steps as GetColumnOneText, but reads the column-two asset and fills the second flipper.
	 */
	private class GetColumnTwoText extends AsyncTask<Void, Void, String[]> {
			
		protected String[] doInBackground(Void... params) {
	 	     
	    	  //Make an array holding the word list we want to return
		      String wordList[] = new String[8];
		      wordList[0] = "";
		      wordList[1] = "";
		      wordList[2] = "";
		      wordList[3] = "";
		      wordList[4] = "";
		      wordList[5] = "";
		      wordList[6] = "";
		      wordList[7] = "";
		      Integer numWords = 8;		      
		      Integer curWordListPos = 0;
		      Integer curFileLine = 1;

		 	  ///Begin the mind blowing logic for the random number generator
			  Integer randMin = 1;
			  Integer randMax = 50;
			  Integer[] randNums = new Integer[numWords];
			  for (Integer loopie = 0; loopie < numWords; loopie++) {
				  randNums[loopie] = 1;
			  }
		  	  //now go through and get non-duplicate range bound random numbers
		  	  for (Integer i = 0; i < numWords; i++) {
		  		  randNums[i] = randMin + (int)(Math.random() * ((randMax - randMin) + 1));
		  		  if (i > 0) {
		  			  for (Integer j = 0; j < i; j++) {
		  				  if (randNums[j] == randNums[i] ) {
		  					randNums[i] = randMin + (int)(Math.random() * ((randMax - randMin) + 1));  
		  					j = -1;
		  				  }
		  			  }
		  		  }
		  	  }

		      try {
		    	  //This is where the code access the TXT file and reads in word choices
		    	  InputStream instream = mAssetManager.open("shakespeare/column2.txt", AssetManager.ACCESS_STREAMING);
		    	  InputStreamReader inputreader = new InputStreamReader(instream);
		          BufferedReader buffreader = new BufferedReader(inputreader);
		          String line;
		 
		          while (( line = buffreader.readLine()) != null) {
		        	  if (curFileLine == randNums[0]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }
		        	  else if (curFileLine == randNums[1]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[2]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[3]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[4]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[5]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[6]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	  else if (curFileLine == randNums[7]) {
		        		  wordList[curWordListPos] = line;
		        		  curWordListPos++;
		        	  }	
		        	curFileLine++;
		          }

		          instream.close();
		      }
			  catch (FileNotFoundException e) {	 	    		  
		      		// In case the file was not found
		    	    wordList[0] = "NotFound";
		            Log.e("ERROR", "File not found exception: " + e.toString() );
		      }
		      catch (IOException e) {	 	    		  
			      	// Generic IO Exception
			    	wordList[0] = "IOException";
			        Log.e("ERROR", "IOException: " + e.toString() );
			  }	  	
	    	  return wordList;
			}
	    
		protected void onPostExecute(String[] colWords) {
			TextView tv;
	      	for (Integer loopie = 0; loopie <= mFlipperTwo.getChildCount(); loopie++) {
	      		if (mFlipperTwo.getChildAt(loopie) instanceof TextView) {
	          		tv = (TextView) mFlipperTwo.getChildAt(loopie);
	          		tv.setText( colWords[loopie] );
	      		}
	      	}
	    }
	}
	  
  	/**
  	 * Starts all three flippers at their base intervals, reloads random words while they move,
  	 * then begins the deceleration chain, which with the countdown at 3 ends the spin after two
  	 * waits of 1.5 seconds.
  	 */
  	protected void startColumnSpin() {
  		mFlipperOne.setInAnimation( AnimationUtils.loadAnimation( this, R.anim.push_left_in) );
  		mFlipperOne.setOutAnimation( AnimationUtils.loadAnimation( this, R.anim.push_left_out) );
  		mFlipperOne.setFlipInterval( flipIntervalOne );
  	  	mFlipperOne.startFlipping();
  	  	
  		// Column two uses the right-hand animations while columns one and three use the left-hand
  		// ones.
  		mFlipperTwo.setInAnimation( AnimationUtils.loadAnimation( this, R.anim.push_right_in) );
  		mFlipperTwo.setOutAnimation( AnimationUtils.loadAnimation( this, R.anim.push_right_out) );
  		mFlipperTwo.setFlipInterval( flipIntervalTwo );
  	  	mFlipperTwo.startFlipping();
  	  	
  		mFlipperThree.setInAnimation( AnimationUtils.loadAnimation( this, R.anim.push_left_in) );
  		mFlipperThree.setOutAnimation( AnimationUtils.loadAnimation( this, R.anim.push_left_out) );
  		mFlipperThree.setFlipInterval( flipIntervalThree );
  	  	mFlipperThree.startFlipping();
  	  	
    		//populate the view flippers with the Text Views
    	  	GetColumnOneText colOneTask = new GetColumnOneText();
    	  	// Each task overwrites text by child index, so the new words land in the views while
    	  	// they are flipping.
    	  	colOneTask.execute();
    	  	GetColumnTwoText colTwoTask = new GetColumnTwoText();
    	  	colTwoTask.execute();
    	  	GetColumnThreeText colThreeTask = new GetColumnThreeText();
    	  	colThreeTask.execute();
		
        //run the Task to wait
  		FlipDeccelerateTask slowDown = new FlipDeccelerateTask();
  		// Relies on flipDeccelerate being 3, as set initially and restored at the end of the
  		// previous spin.
  		slowDown.execute();
  	}
  	/**
  	 * Halts flipping on all three columns, leaving each on the child it currently shows; it does
  	 * not touch isSpinning.
  	 */
  	protected void stopColumnSpin() {
  	        mFlipperOne.stopFlipping();
  	        mFlipperTwo.stopFlipping();
	        mFlipperThree.stopFlipping();

	}  	  
  	
    	//promptly unregister listener
  	@Override
  	protected void onStop() {
  		// Any running deceleration task is not cancelled here, so it still runs its remaining
  		// steps and clears isSpinning when it finishes.
  		mSensorManager.unregisterListener( mSensorListener );
  		stopColumnSpin();
  	    super.onStop();
  	}
    
    	///Multithreaded Background Task
  	private class FlipDeccelerateTask extends AsyncTask<Void, Void, Integer> {

    		/**
    		 * One step of the slowdown: it waits off the UI thread and lowers the countdown, then
    		 * on the UI thread either stretches the flip intervals and queues the next step or
    		 * ends the spin.
    		 */
    		@Override
    		protected Integer doInBackground(Void... params) {
    		
  	    		// With the count at 3, the first run sleeps 1.5 s and lowers it to 2, and the
  	    		// second sleeps 1.5 s and lowers it to 1; the 750 ms branch runs only when the
  	    		// count is already 1 or less as a task starts.
  	    		if (flipDeccelerate > 1) {
  	    			try {
  	    				Thread.sleep( 1500 );
  	    				flipDeccelerate--;
  	    			} catch (InterruptedException e) {
  	    				e.printStackTrace();
  	    			}
  	    		} else {
    		
  		    		try {
  		    			Thread.sleep( 750 );
  		    		} catch (InterruptedException e) {
  		    			e.printStackTrace();
  		    		}
  	    		}
    		
  	    		// onPostExecute ignores this value and reads flipDeccelerate instead.
  	    		return 1;
    		}
      	
      		protected void onPostExecute( Integer someInt ) {
      			if (flipDeccelerate <= 1) {
      				stopColumnSpin();
      				// Clearing the flag re-enables the button and shake triggers, and restoring 3
      				// gives the next spin the same two steps.
      				isSpinning = false;
      				flipDeccelerate = 3;
      			} else {
      				// Each interval is its base plus a term divided by the countdown, using
      				// integer division: at 2 this gives 375 + 1500 = 1875 ms, 400 + 1600 = 2000 ms
      				// and 350 + 1250 = 1600 ms.
      				mFlipperOne.setFlipInterval( (flipIntervalOne + 3000 / flipDeccelerate) );
      				mFlipperTwo.setFlipInterval( (flipIntervalTwo + 3200 / flipDeccelerate) );
      				mFlipperThree.setFlipInterval( (flipIntervalThree + 2500 / flipDeccelerate) );
	      			
      				// A new task object is created because an AsyncTask instance can be executed
      				// only once.
      				FlipDeccelerateTask deccelTask = new FlipDeccelerateTask();
      				deccelTask.execute();
	      			}
      			}
  	}
}
