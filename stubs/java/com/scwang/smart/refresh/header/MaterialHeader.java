// Stand-in for SmartRefreshLayout's Material header: refresh-header-material is served only in builds for
// the old Android support library, which this androidx app lacks. A plain spinner header over the served kernel.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class MaterialHeader extends SimpleComponent implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context, null, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(new ProgressBar(context), params);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
    }
}
