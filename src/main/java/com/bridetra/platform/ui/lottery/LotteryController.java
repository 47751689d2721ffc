/*
 * Drives a lottery dialog through two parts: one LotteryWheel, which queues and plays rotations of
 * the wheel view, and one RollerGroup, which cycles winner names and prize images across the
 * rollers added to it. A caller gets the shared instance with a context, binds the dialog, feeds
 * spins, names and prizes, then calls startRotation once for each pending spin. The wheel and the
 * group live in the singleton, so they outlive any one dialog and keep their state between rounds.
 */
package com.bridetra.platform.ui.lottery;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.view.View;

import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class LotteryController {

	/**
	 * Created eagerly, once; every getInstance call returns this same object.
	 */
	public static LotteryController instance = new LotteryController();

	private Context context;

	private Dialog dialog;

	private LotteryWheel wheel = new LotteryWheel();

	private RollerGroup rollerGroup = new RollerGroup();

	private LotteryController() {

	}

	/**
	 * Each call replaces the stored context and sets the wheel's total back to 0, so a total from
	 * an earlier round does not carry into a new one.
	 */
	public static LotteryController getInstance(Context context) {
		LotteryController.instance.context = context;
		LotteryController.instance.setTotalDegrees(0);
		return LotteryController.instance;
	}

	public void show() {
		dialog.show();
	}

	public void setTotalDegrees(int value) {
		wheel.setTotalDegrees(value);
	}

	// 在这里选择显示哪张图片
	public void bindDialog(Dialog dialog, int arrayIndex) {
		// Replaces any earlier dialog; show and dismiss act on the last dialog bound and throw
		// NullPointerException if none has been bound yet.
		this.dialog = dialog;
		// The rollers repost themselves; they stop when the dialog goes.
		this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				rollerGroup.stop();
			}
		});
		// The context must already be set through getInstance, since every id lookup here uses it.
		View wheelView = this.dialog.findViewById(ResourceUtil.getViewId(this.context,
				"dk_circle"));
		// Only 100, 200, 300, 400 and 500 have their own drawable; any other value, such as 250,
		// falls back to the 200 one.
		if (100 == arrayIndex) {
			wheelView.setBackgroundResource(ResourceUtil.getDrawableId(this.context,
					"dk_draw_circle_100"));
		} else if (200 == arrayIndex) {
			wheelView.setBackgroundResource(ResourceUtil.getDrawableId(this.context,
					"dk_draw_circle_200"));
		} else if (300 == arrayIndex) {
			wheelView.setBackgroundResource(ResourceUtil.getDrawableId(this.context,
					"dk_draw_circle_300"));
		} else if (400 == arrayIndex) {
			wheelView.setBackgroundResource(ResourceUtil.getDrawableId(this.context,
					"dk_draw_circle_400"));
		} else if (500 == arrayIndex) {
			wheelView.setBackgroundResource(ResourceUtil.getDrawableId(this.context,
					"dk_draw_circle_500"));
		} else {
			wheelView.setBackgroundResource(ResourceUtil.getDrawableId(this.context,
					"dk_draw_circle_200"));
		}
		bindWheelView(wheelView);
	}

	public void bindWheelView(View view) {
		wheel.setWheelView(view);
	}

	public void addRoller(WinnerRoller roller) {
		rollerGroup.addRoller(roller);
	}

	public void setSpins(ArrayList spins) {
		wheel.setSpins(spins);
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void setRollerNames(ArrayList names) {
		rollerGroup.setNames(names);
	}

	/**
	 * Starts every roller currently in the group; a roller added after this call is not started by
	 * it.
	 */
	public void resetRollers() {
		rollerGroup.start();
	}

	public void setRollerPrizes(ArrayList prizes) {
		rollerGroup.setPrizes(prizes);
	}

	public void clearRollers() {
		rollerGroup.clear();
	}

	public void startRotation() {
		wheel.startRotation();
	}

	public int getPendingCount() {
		return wheel.getPendingCount();
	}

	public int getTotalDegrees() {
		return wheel.getTotalDegrees();
	}

	public void resetWheel() {
		wheel.reset();
	}

}
