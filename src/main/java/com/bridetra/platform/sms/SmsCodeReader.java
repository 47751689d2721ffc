/*
 * Scans the SMS inbox newest first for a verification message and keeps its code for SmsPoller to
 * announce. A message matches when it contains a fixed marker phrase, is exactly 25 characters
 * long, has type 1 and arrived within the last 10000 ms. The code is taken from its characters 7
 * to 10.
 */
package com.bridetra.platform.sms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class SmsCodeReader extends SmsPoller {

	private String body;
	private long date;
	private int type;
	private String code;

	public SmsCodeReader(Context context) {
		super(context);
	}

	@Override
	protected boolean matches() {
			Uri inboxUri = Uri.parse("content://sms/inbox");
			String[] projection = new String[] { "_id", "address", "person",
					"body", "date", "type" };
			ContentResolver resolver = this.getContext()
					.getContentResolver();
			Cursor cur = resolver.query(inboxUri, projection, null, null,
					"date desc");
			// A null cursor counts as no match, so poll then notifies nobody.
			if (null == cur) {
				return false;
			}
			while (cur.moveToNext()) {
				int bodyColumn = cur.getColumnIndex("body");
				int dateColumn = cur.getColumnIndex("date");
				int typeColumn = cur.getColumnIndex("type");
				body = cur.getString(bodyColumn);
				date = cur.getLong(dateColumn);
				type = cur.getInt(typeColumn);
				if (body.contains("百度多酷") && body.length() == 25 && type == 1) {
					long currentTime = System.currentTimeMillis();
					// The age must be 0 to 10000 ms: a message dated 4000 ms before now matches,
					// while one 11000 ms old or dated in the future does not.
					if ((currentTime - date) >= 0
							&& (currentTime - date) <= 10000) {
						// 截取短信中的4位验证码
						code = body.substring(7, 11);
						cur.close();
						return true;
					}
				}
			}
			cur.close();
		return false;
	}

	public String getCode() {
		return code;
	}

}
