package com.bridetra.platform.ui.payment;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    public static int dipToPx(Context context, float dip) {
        // Rounds to the nearest pixel for positive values: 3 dip at density 1.5 gives 4.5 + 0.5,
        // which is 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
