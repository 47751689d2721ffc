/*
 * Caches a dialog row's name, number and button views for rebinding.
 */
package com.bridetra.platform.adapter;

import android.widget.Button;
import android.widget.TextView;

class DialogBindViewHolder {
    TextView nameView;
    TextView numberView;
    Button button;
}
