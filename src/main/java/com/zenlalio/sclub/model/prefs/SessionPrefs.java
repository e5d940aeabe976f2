/*
 * Declares read and write access to the login session values the app keeps between runs: form and
 * upload hashes, several cookie values, and the user's uid, name and avatar. Callers depend on
 * this interface, and SharedSessionPrefs supplies the storage.
 */
package com.zenlalio.sclub.model.prefs;

/**
 * Settings about Login Information
 */
public interface SessionPrefs {
    String getFormhash();

    void setFormhash(String formHash);

    String getCookiepreSeccode();

    void setCookiepreSeccode(String cookiePreSecCode);

    String getCookiepreSaltkey();

    void setCookiepreSaltkey(String cookiePreSaltKey);

    String getCookiepreAuth();

    void setCookiepreAuth(String cookiePreAuth);

    String getCookie();

    void setCookie(String cookie);

    String getUserUid();

    void setUserUid(String userUid);

    String getUserName();

    void setUserName(String userName);

    String getUserAvatar();

    void setUserAvatar(String userAvatar);

    String getUploadhash();

    void setUploadhash(String uploadhash);

    String getCookieSaltkeyV2();

    /**
     * Last visit is write-only here, since no getter for it is declared.
     */
    void setLastvisit(String lastvisit);

    void setCookieSaltkeyV2(String cookieSaltkeyV2);
}
