/*
 * Implements SessionPrefs by reading and writing string entries in the app-private
 * SharedPreferences file "sclub_sp", which is opened through the App singleton when an instance is
 * built. Each getter returns the stored value, or an empty string if the key was never written, so
 * an unset value looks the same as one saved as empty. Each setter opens a fresh editor and
 * commits with apply(), which updates the in-memory map at once and writes to disk in the
 * background. The avatar setter is the only method that changes its input before storing it.
 */
package com.zenlalio.sclub.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlalio.sclub.app.App;

public class SharedSessionPrefs implements SessionPrefs {
    private final SharedPreferences prefs;

    public SharedSessionPrefs() {
        // App.getInstance() must already return a live context when this runs; the preferences
        // object is fetched once and reused for every read and write.
        prefs = App.getInstance().getSharedPreferences("sclub_sp", Context.MODE_PRIVATE);
    }

    @Override
    public String getFormhash() {
        // The default is "" for every key in this class, not null.
        return prefs.getString("formhash", "");
    }

    @Override
    public void setFormhash(String formHash) {
        // apply() reports no failure, but a read made right after it already sees the new value in
        // memory.
        prefs.edit().putString("formhash", formHash).apply();
    }

    @Override
    public String getCookiepreSeccode() {
        return prefs.getString("cookiepre_seccode", "");
    }

    @Override
    public void setCookiepreSeccode(String cookiePreSecCode) {
        prefs.edit().putString("cookiepre_seccode", cookiePreSecCode).apply();
    }

    @Override
    public String getCookiepreSaltkey() {
        return prefs.getString("cookiepre_saltkey", "");
    }

    @Override
    public void setCookiepreSaltkey(String cookiePreSaltKey) {
        prefs.edit().putString("cookiepre_saltkey", cookiePreSaltKey).apply();
    }

    @Override
    public String getCookiepreAuth() {
        return prefs.getString("cookiepre_auth", "");
    }

    @Override
    public void setCookiepreAuth(String cookiePreAuth) {
        prefs.edit().putString("cookiepre_auth", cookiePreAuth).apply();
    }

    @Override
    public String getCookie() {
        return prefs.getString("cookie", "");
    }

    @Override
    public void setCookie(String cookie) {
        prefs.edit().putString("cookie", cookie).apply();
    }

    @Override
    public String getUserUid() {
        return prefs.getString("user_uid", "");
    }

    @Override
    public void setUserUid(String userUid) {
        prefs.edit().putString("user_uid", userUid).apply();
    }

    @Override
    public String getUserName() {
        return prefs.getString("user_name", "");
    }

    @Override
    public void setUserName(String userName) {
        prefs.edit().putString("user_name", userName).apply();
    }

    @Override
    public String getUserAvatar() {
        return prefs.getString("user_avatar", "");
    }

    @Override
    public void setUserAvatar(String userAvatar) {
        // Only one size word is swapped, and "small" is checked first. "small" is replaced
        // everywhere it occurs and "middle" is then not checked; for example
        // ".../avatar_middle.jpg" becomes ".../avatar_big.jpg". A null argument throws
        // NullPointerException at this line.
        if (userAvatar.contains("small"))
            userAvatar = userAvatar.replace("small", "big");
        else if (userAvatar.contains("middle"))
            userAvatar = userAvatar.replace("middle", "big");

        prefs.edit().putString("user_avatar", userAvatar).apply();
    }

    @Override
    public String getUploadhash() {
        return prefs.getString("uploadhash", "");
    }

    @Override
    public void setUploadhash(String uploadhash) {
        prefs.edit().putString("uploadhash", uploadhash).apply();
    }

    @Override
    public String getCookieSaltkeyV2() {
        // This key has its own capitalisation and must match the one in setCookieSaltkeyV2
        // exactly.
        return prefs.getString("Cookie_Saltkey_v2", "");
    }

    @Override
    public void setLastvisit(String lastvisit) {
        prefs.edit().putString("lastvisit", lastvisit).apply();
    }

    @Override
    public void setCookieSaltkeyV2(String cookieSaltkeyV2) {
        prefs.edit().putString("Cookie_Saltkey_v2", cookieSaltkeyV2).apply();
    }
}
