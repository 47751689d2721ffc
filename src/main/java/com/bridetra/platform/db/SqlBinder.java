/*
 * Static helpers that bind values to a prepared SQLite statement by parameter index.
 */
package com.bridetra.platform.db;

import android.database.sqlite.SQLiteStatement;

public abstract class SqlBinder {
	
	public static void bindLong(SQLiteStatement statement, int index, long value) {
		statement.bindLong(index, value);
	}
	
	public static void bindString(SQLiteStatement statement, int index, String value) {
		// SQLiteStatement.bindString rejects null, so a null value is bound as SQL NULL instead.
		if (value != null) {
			statement.bindString(index, value);
		} else {
			statement.bindNull(index);
		}
	}
	
}
