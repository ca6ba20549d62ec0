// Stand-in for the com.lxg scan module's CaptureActivity (not served): there is no camera here, so it scans
// nothing and finishes at once with RESULT_CANCELED and no data.
package com.lxg.scan.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
