package com.cytelin.sinsultgen;

import android.app.Activity;

/**
 * The base class of the three screens; they use only Activity's own members.
 */
public class SinsultActivity extends Activity {
}
