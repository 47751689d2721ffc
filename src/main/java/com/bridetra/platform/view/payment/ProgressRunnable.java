/*
 * Posted by PayBaseView.showProgress; when run it builds the view's LoadingDialog with the given
 * cancelable flag and the view's key and cancel listeners, then shows the message.
 */
package com.bridetra.platform.view.payment;

import com.bridetra.platform.widget.LoadingDialog;

class ProgressRunnable implements Runnable {
    final PayBaseView owner;
    private final boolean cancelable;
    private final String message;

    ProgressRunnable(PayBaseView payBaseView, boolean cancelable, String message) {
        owner = payBaseView;
        this.cancelable = cancelable;
        this.message = message;
    }
    @Override
    public void run() {
        // An exception here is printed and dropped, so progressDialog may hold a dialog that never
        // appeared.
        try {
            owner.progressDialog = new LoadingDialog(owner.activity);
            owner.progressDialog.setCancelable(cancelable);
            owner.progressDialog.setOnKeyListener(owner.keyListener);
            owner.progressDialog.setOnCancelListener(owner.cancelListener);
            owner.progressDialog.showMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
