// Stand-in for Play services (not served): the activity that shows Play services resolution dialogs.
package com.google.android.gms.common.api;

import android.app.Activity;

public class GoogleApiActivity extends Activity {
}
