package com.bridetra.platform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.bridetra.platform.model.Profile;
import com.bridetra.platform.user.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 帐号库(SQLite): 表 users 存每个帐号的 UserInfo, 表 settings 存标记.
 * 当前帐号 = 用户状态为 2 的帐号(最近一次登录的那个).
 */
public class DbStoreImpl implements DbStore {

    private static final String DB_NAME = "dk_account.db";

    /**
     * Raising this calls onUpgrade, which leaves existing tables as they are.
     */
    private static final int DB_VERSION = 1;

    private static final String TABLE_USERS = "users";

    private static final String TABLE_SETTINGS = "settings";

    /**
     * This order is the cursor index order in readUser and the bind order in insertUser, so keep
     * all three in step. logintime is last and readUser does not read it.
     */
    private static final String USER_COLUMNS = "userid, username, phonenumber, registtype, remainkubi, "
            + "sessionid, logouttime, userstate, logintype, lastsynctime, logintime";

    private final SQLiteOpenHelper helper;

    public DbStoreImpl(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

            @Override
            public void onCreate(SQLiteDatabase db) {
                // No key or unique constraint exists. Only insertUser's count-before-insert keeps
                // one row per account.
                db.execSQL("CREATE TABLE " + TABLE_USERS + " (userid TEXT, username TEXT, "
                        + "phonenumber TEXT, registtype INTEGER, remainkubi TEXT, sessionid TEXT, "
                        + "logouttime INTEGER, userstate INTEGER, logintype INTEGER, "
                        + "lastsynctime INTEGER, logintime INTEGER)");
                // key is the primary key, so putSetting's INSERT OR REPLACE overwrites the row for
                // a key that is already stored.
                db.execSQL("CREATE TABLE " + TABLE_SETTINGS + " (key TEXT PRIMARY KEY, value TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private UserInfo readUser(Cursor c) {
        UserInfo user = new UserInfo();
        user.setUserId(c.getString(0));
        user.setUserName(c.getString(1));
        user.setPhoneNumber(c.getString(2));
        user.setRegistType(c.getInt(3));
        user.setRemainKuBi(c.getString(4));
        user.setSessionid(c.getString(5));
        // A NULL column becomes a null Date, not the epoch.
        user.setLogoutTime(c.isNull(6) ? null : new Date(c.getLong(6)));
        user.setUserState(c.getInt(7));
        user.setLoginType(c.getInt(8));
        user.setLastSyncTime(c.isNull(9) ? null : new Date(c.getLong(9)));
        return user;
    }

    private List queryUsers(String selection, String[] args, String orderBy) {
        List users = new ArrayList();
        // split(", ") must yield the same 11 names, in order, as USER_COLUMNS.
        Cursor c = helper.getReadableDatabase().query(TABLE_USERS, USER_COLUMNS.split(", "),
                selection, args, null, null, orderBy);
        // The cursor is closed even if readUser throws.
        try {
            while (c.moveToNext()) {
                users.add(readUser(c));
            }
        } finally {
            c.close();
        }
        return users;
    }

    private UserInfo queryUser(String selection, String[] args) {
        // Several rows can match. The latest logintime wins, and between equal times the row with
        // the higher rowid wins. Rows that were saved but never made current hold logintime 0 and
        // sort last.
        List users = queryUsers(selection, args, "logintime DESC, rowid DESC");
        return users.isEmpty() ? null : (UserInfo) users.get(0);
    }

    private Profile toProfile(UserInfo user) {
        if (user == null) {
            return null;
        }
        Profile profile = new Profile();
        profile.setUserName(user.getUserName());
        profile.setSessionId(user.getSessionid());
        return profile;
    }

    /**
     * Stored as milliseconds since the epoch. null becomes SQL NULL, which readUser turns back
     * into null.
     */
    private static void bindDate(SQLiteStatement statement, int index, Date value) {
        if (value != null) {
            SqlBinder.bindLong(statement, index, value.getTime());
        } else {
            statement.bindNull(index);
        }
    }

    @Override
    public List getUsers() {
        // Rowid order. The positions from indexOf refer to this order.
        return queryUsers(null, null, "rowid");
    }

    @Override
    public UserInfo findUser(String username) {
        if (username == null) {
            return null;
        }
        // When usernames repeat, the most recently logged-in row is returned.
        return queryUser("username = ?", new String[] { username });
    }

    /**
     * 新帐号插入一行(返回行号); 已有的帐号(同 userid, 没有 userid 时同 username)只更新给了值的字段(返回行数).
     * 状态为 2 的帐号成为当前帐号.
     */
    @Override
    public int insertUser(UserInfo profile) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Rows are matched by userid when it is set, otherwise by username. One of the two must be
        // non-null, because Android rejects a null selection argument.
        String where = (profile.getUserId() != null) ? "userid = ?" : "username = ?";
        String[] args = new String[] { (profile.getUserId() != null) ? profile.getUserId()
                : profile.getUserName() };
        // Only a state-2 save stamps logintime. Other saves keep the stored value on update or
        // write 0 on insert.
        long loginTime = (profile.getUserState() == 2) ? System.currentTimeMillis() : 0;
        // Every current account is demoted before the write, so afterwards only this account has
        // state 2.
        if (profile.getUserState() == 2) {
            ContentValues state = new ContentValues();
            state.put("userstate", 1);
            db.update(TABLE_USERS, state, "userstate = ?", new String[] { "2" });
        }
        if (DatabaseUtils.queryNumEntries(db, TABLE_USERS, where, args) == 0) {
            SQLiteStatement statement = db.compileStatement("INSERT INTO " + TABLE_USERS + " ("
                    + USER_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            try {
                SqlBinder.bindString(statement, 1, profile.getUserId());
                SqlBinder.bindString(statement, 2, profile.getUserName());
                SqlBinder.bindString(statement, 3, profile.getPhoneNumber());
                SqlBinder.bindLong(statement, 4, profile.getRegistType());
                SqlBinder.bindString(statement, 5, profile.getRemainKuBi());
                SqlBinder.bindString(statement, 6, profile.getSessionid());
                bindDate(statement, 7, profile.getLogoutTime());
                SqlBinder.bindLong(statement, 8, profile.getUserState());
                SqlBinder.bindLong(statement, 9, profile.getLoginType());
                bindDate(statement, 10, profile.getLastSyncTime());
                SqlBinder.bindLong(statement, 11, loginTime);
                // The rowid is cast to int, so values beyond Integer.MAX_VALUE lose their high
                // bits.
                return (int) statement.executeInsert();
            } finally {
                statement.close();
            }
        }
        // On update, null fields and zero ints mean "no change", so this path cannot clear a field
        // to null or 0.
        ContentValues values = new ContentValues();
        if (profile.getUserName() != null) {
            values.put("username", profile.getUserName());
        }
        if (profile.getPhoneNumber() != null) {
            values.put("phonenumber", profile.getPhoneNumber());
        }
        if (profile.getRegistType() != 0) {
            values.put("registtype", profile.getRegistType());
        }
        if (profile.getRemainKuBi() != null) {
            values.put("remainkubi", profile.getRemainKuBi());
        }
        if (profile.getSessionid() != null) {
            values.put("sessionid", profile.getSessionid());
        }
        if (profile.getLogoutTime() != null) {
            values.put("logouttime", profile.getLogoutTime().getTime());
        }
        if (profile.getUserState() != 0) {
            values.put("userstate", profile.getUserState());
        }
        if (profile.getLoginType() != 0) {
            values.put("logintype", profile.getLoginType());
        }
        if (profile.getLastSyncTime() != null) {
            values.put("lastsynctime", profile.getLastSyncTime().getTime());
        }
        if (loginTime != 0) {
            values.put("logintime", loginTime);
        }
        // With nothing to change, the row is left untouched and 0 is returned.
        if (values.size() == 0) {
            return 0;
        }
        // Updates every row that matches the key, not only the latest one.
        return db.update(TABLE_USERS, values, where, args);
    }

    @Override
    public int removeUser(String username) {
        // Deletes every row with this name.
        return helper.getWritableDatabase().delete(TABLE_USERS, "username = ?",
                new String[] { username });
    }

    /**
     * 在 getUsers() 中的位置, 没有时为 -1
     */
    @Override
    public int indexOf(String username) {
        // Reads all rows on each call. The first match in rowid order wins.
        List users = getUsers();
        for (int i = 0; i < users.size(); i++) {
            String name = ((UserInfo) users.get(i)).getUserName();
            if (name != null && name.equals(username)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE_USERS);
    }

    /**
     * 当前帐号的 sessionid
     */
    @Override
    public String getCurrentSession() {
        // If more than one row has state 2, the latest login is taken.
        UserInfo user = queryUser("userstate = ?", new String[] { "2" });
        return (user == null) ? null : user.getSessionid();
    }

    /**
     * 记下一个标记(值为 "1")
     */
    @Override
    public void putSetting(String key) {
        // Repeated calls for the same key leave one row whose value is always "1".
        SQLiteStatement statement = helper.getWritableDatabase().compileStatement(
                "INSERT OR REPLACE INTO " + TABLE_SETTINGS + " (key, value) VALUES (?, ?)");
        try {
            SqlBinder.bindString(statement, 1, key);
            SqlBinder.bindString(statement, 2, "1");
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /**
     * 最近一次登录的帐号的 userid
     */
    @Override
    public String getLastUserId() {
        // logintime > 0 skips rows that were only saved and never made current. clear() does not
        // reset logintime, so a logged-out account still counts here.
        UserInfo user = queryUser("logintime > ?", new String[] { "0" });
        return (user == null) ? null : user.getUserId();
    }

    @Override
    public int getVersion() {
        return DB_VERSION;
    }

    /**
     * 结束当前帐号的登录状态(状态 2 -> 1), 帐号记录保留
     */
    @Override
    public void clear() {
        ContentValues state = new ContentValues();
        state.put("userstate", 1);
        helper.getWritableDatabase().update(TABLE_USERS, state, "userstate = ?",
                new String[] { "2" });
    }

    @Override
    public Profile getProfileById(int userId) {
        // userid is TEXT and is compared as the decimal string, e.g. 123 -> "123". An id stored as
        // "0123" will not match.
        return toProfile(queryUser("userid = ?", new String[] { String.valueOf(userId) }));
    }

    /**
     * 登录过的帐号名, 最近登录的在前
     */
    @Override
    public List getLoginHistory() {
        List names = new ArrayList();
        // A name may appear more than once if several rows share it, and null names are kept.
        List users = queryUsers("logintime > ?", new String[] { "0" }, "logintime DESC");
        for (int i = 0; i < users.size(); i++) {
            names.add(((UserInfo) users.get(i)).getUserName());
        }
        return names;
    }

    @Override
    public Profile getCurrentProfile() {
        return toProfile(queryUser("userstate = ?", new String[] { "2" }));
    }

    /**
     * 是否有当前帐号(已登录)
     */
    @Override
    public boolean isOpen() {
        // False on an empty table as well as when no row has state 2.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE_USERS,
                "userstate = ?", new String[] { "2" }) > 0;
    }

    @Override
    public String getSetting(String key) {
        Cursor c = helper.getReadableDatabase().query(TABLE_SETTINGS, new String[] { "value" },
                "key = ?", new String[] { key }, null, null, null);
        try {
            // null when the key was never stored.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }
}
