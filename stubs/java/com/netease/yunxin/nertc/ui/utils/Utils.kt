// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui.utils

import android.content.Context

fun dip2Px(dip: Int, context: Context): Int = (dip * context.resources.displayMetrics.density + 0.5f).toInt()
