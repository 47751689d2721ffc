package com.bridetra.platform.view.payment;

import android.view.View;
import android.widget.AdapterView;

import com.bridetra.platform.ui.model.Channel;

/**
 * Selects the clicked bound card; only one card is selected at a time.
 */
class BindCardItemClickListener implements AdapterView.OnItemClickListener {
    final CreditCardPayView outer;

    BindCardItemClickListener(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Exactly one card, the clicked one, is enabled. selectedCard is its index in cardList.
        for (int i = 0; i < outer.cardList.size(); i++) {
            ((Channel) outer.cardList.get(i)).setEnabled(i == position);
        }
        outer.selectedCard = position;
        // Refreshes the list so it shows the new selection.
        outer.cardAdapter.notifyDataSetChanged();
    }
}
