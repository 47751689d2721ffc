/*
 * Lets callers look up, add, remove and count stored users by username. It also covers settings,
 * login history, profiles, session and version queries, and clearing the store.
 */
package com.bridetra.platform.db;

import com.bridetra.platform.model.Profile;
import com.bridetra.platform.user.UserInfo;

import java.util.List;

public interface DbStore {

    List getUsers();

    UserInfo findUser(String username);

    int insertUser(UserInfo profile);

    int removeUser(String username);

    int indexOf(String username);

    int getCount();

    String getCurrentSession();

    void putSetting(String key);

    String getLastUserId();

    int getVersion();

    void clear();

    Profile getProfileById(int userId);

    List getLoginHistory();

    Profile getCurrentProfile();

    boolean isOpen();

    String getSetting(String key);
}
