/*
 * Caches a credit-bind row's text and checkbox so rebinding skips findViewById.
 */
package com.bridetra.platform.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CreditBindViewHolder {
    TextView text;
    
    CheckBox checkBox;
}
