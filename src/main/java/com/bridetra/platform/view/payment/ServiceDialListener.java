/*
 * Listener kept as PayBaseView.serviceListener; it reads the customer service number from the
 * dk_custom_service_dialnum string resource and passes it to DeviceInfo.callPhone with the view's
 * activity.
 */
package com.bridetra.platform.view.payment;

import android.view.View;

import com.bridetra.platform.util.DeviceInfo;
import com.bridetra.platform.util.ResourceUtil;

class ServiceDialListener implements View.OnClickListener {
    final PayBaseView owner;
    ServiceDialListener(PayBaseView payBaseView) {
        owner = payBaseView;
    }
    @Override
    public void onClick(View view) {
        String number = owner.activity
                .getString(ResourceUtil.getStringId(owner.activity, "dk_custom_service_dialnum"));
        DeviceInfo.callPhone(owner.activity, number);
    }
}
