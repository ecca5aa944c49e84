/*
 * Reads and writes settings and cached objects in the private "data" SharedPreferences file,
 * reached through MyApplication.getContext(), so that context must be available before any method
 * runs. The instance keeps no state: every getter reads the file afresh, and every setter opens an
 * editor, writes one key and commits synchronously, so a read right after a set sees the new
 * value. Object values (UserBean, JyfwqinfBean, ProvinceBean.item, TsinfoBean) are stored as Gson
 * JSON strings and parsed again on each read. The static clear() wipes all of them at once.
 */
package com.talleria.jysj.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talleria.jysj.util.MyApplication;

import java.io.Serializable;

public class UserInformationBean implements Serializable {


    public boolean gettanshiquanxian() {
        // Returns false until settanshiquanxian has stored a value under "quanxian".
        return MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).getBoolean("quanxian", false);
    }

    public void settanshiquanxian(boolean quanxian) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        editor.putBoolean("quanxian", quanxian);
        // commit() writes on the calling thread and returns a success flag, which is not checked
        // here, so callers are not told whether the write succeeded.
        editor.commit();
    }

    public String getID() {

        // Returns "" rather than null when no ID has been saved.
        return MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).getString("ID", "");
    }

    public void setID(String ID) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        editor.putString("ID", ID);
        editor.commit();
    }


    public UserInformationBean() {
    }

    public String gettuseraccount() {

        return MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).getString("useraccount", "");
    }

    public void setuseraccount(String useraccount) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        editor.putString("useraccount", useraccount);
        editor.commit();
    }

    /**
     * Reads the key "acontandpwd", not "remember_password"; that other key belongs to
     * getremember_jianyu, so the two flags stay independent despite the method names.
     */
    public boolean getremember_password() {

        return MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).getBoolean("acontandpwd", false);
    }

    public void setremember_password(boolean remember_password) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        editor.putBoolean("acontandpwd", remember_password);
        editor.commit();
    }

    public boolean getremember_jianyu() {

        return MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).getBoolean("remember_password", false);
    }

    public void setremember_jianyu(boolean remember_password) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        editor.putBoolean("remember_password", remember_password);
        editor.commit();
    }

    public String getpwd() {

        // Returns "" when nothing is stored; otherwise it returns the string exactly as setpwdt
        // saved it.
        return MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).getString("pwd", "");
    }

    public void setpwdt(String pwd) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        editor.putString("pwd", pwd);
        editor.commit();
    }

    public String getentypeid() {

        return MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).getString("entypeid", "");
    }

    public void setentypeid(String entypeid) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        editor.putString("entypeid", entypeid);
        editor.commit();
    }

    public String getWXAPPID() {

        return MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).getString("WXAPPID", "");
    }

    public void setWXAPPID(String WXAPPID) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        editor.putString("WXAPPID", WXAPPID);
        editor.commit();
    }

    /**
     * Parses the same cached JSON that setJyfwqinfBean writes, on every call.
     */
    public String geturl() {
        String jyfwqinfo = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).
                getString("JyfwqinfBean", "");

        Gson gson = new Gson();
        String url = null;
        try {
            JyfwqinfBean jyfwqinfBean = gson.fromJson(jyfwqinfo, JyfwqinfBean.class);
            // Joins Jf_domain and APPAPIURL with no separator: a domain "D" and a path "P" give
            // "DP", so any slash must already be part of one of the stored pieces.
            url = jyfwqinfBean.getData().getJf_domain() + jyfwqinfBean.getData().getAPP_API_DIR().getAPPAPIURL();
        } catch (Exception e) {
            url = null;
        }
        return url;
    }


    /**
     * Returns only the Jf_domain part of the cached JyfwqinfBean, with the same null result as
     * geturl when the cache is absent or unreadable.
     */
    public String getduankou() {
        String jyfwqinfo = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).
                getString("JyfwqinfBean", "");

        Gson gson = new Gson();
        String duankou = null;
        try {
            JyfwqinfBean jyfwqinfBean = gson.fromJson(jyfwqinfo, JyfwqinfBean.class);
            duankou = jyfwqinfBean.getData().getJf_domain();
        } catch (Exception e) {
            duankou = null;
        }
        return duankou;
    }


    /**
     * Has two different fallbacks. With nothing stored, Gson yields null without throwing, so null
     * is returned. Only stored text that fails to parse reaches the catch and yields an empty
     * UserBean whose data is null. Callers must handle both cases.
     */
    public UserBean getuserbean() {
        String temp = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).
                getString("userbean", "");
        Gson gson = new Gson();
        UserBean userBean = null;
        try {
            userBean = gson.fromJson(temp, UserBean.class);
        } catch (Exception e) {
            userBean = new UserBean();
        }
        return userBean;
    }

    public void setuserbean(UserBean userBean) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        Gson gson = new Gson();
        // Passing the class fixes the serialized type to UserBean; a null userBean is written as
        // the JSON text "null", which parses back to null.
        editor.putString("userbean", gson.toJson(userBean, UserBean.class));
        editor.commit();
    }

    /**
     * Writes the cache that geturl, getduankou and getJyfwqinfBean all parse, so replacing it
     * changes what those return on their next call.
     */
    public void setJyfwqinfBean(JyfwqinfBean jyfwqinfBean) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        Gson gson = new Gson();
        editor.putString("JyfwqinfBean", gson.toJson(jyfwqinfBean, JyfwqinfBean.class));
        editor.commit();
    }

    public JyfwqinfBean getJyfwqinfBean() {
        String temp = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).
                getString("JyfwqinfBean", "");
        Gson gson = new Gson();
        JyfwqinfBean jyfwqinfBean = null;
        try {
            jyfwqinfBean = gson.fromJson(temp, JyfwqinfBean.class);
        } catch (Exception e) {
            // A parse failure returns null, the same result as when nothing is stored.
            jyfwqinfBean = null;
        }
        return jyfwqinfBean;
    }

    public void setuserProvinceBean(ProvinceBean.item provinceBean) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        Gson gson = new Gson();
        editor.putString("ProvinceBean", gson.toJson(provinceBean, ProvinceBean.item.class));
        editor.commit();
    }

    /**
     * Returns null when no province has been saved or when the stored text does not parse.
     */
    public ProvinceBean.item getuserProvinceBean() {
        String temp = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).
                getString("ProvinceBean", "");
        Gson gson = new Gson();
        ProvinceBean.item provinceBean = null;
        try {
            provinceBean = gson.fromJson(temp, ProvinceBean.item.class);
        } catch (Exception e) {
            provinceBean = null;
        }
        return provinceBean;
    }


    public boolean getIsResetPrice() {

        // Defaults to false until setIsResetPrice stores a value.
        return MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).getBoolean("IsResetPrice", false);
    }

    public void setIsResetPrice(boolean IsResetPrice) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        editor.putBoolean("IsResetPrice", IsResetPrice);
        editor.commit();
    }

    public void settsinfobean(TsinfoBean tsinfoBean){
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).edit();
        Gson gson = new Gson();
        editor.putString("TsinfoBean", gson.toJson(tsinfoBean, TsinfoBean.class));
        editor.commit();
    }

    /**
     * Parses the JSON written by settsinfobean; returns null when it is absent or does not parse.
     */
    public TsinfoBean getTsinfoBean() {
        String temp = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE).
                getString("TsinfoBean", "");
        Gson gson = new Gson();
        TsinfoBean tsinfoBean = null;
        try {
            tsinfoBean = gson.fromJson(temp, TsinfoBean.class);
        } catch (Exception e) {
            tsinfoBean = null;
        }
        return tsinfoBean;
    }


    /**
     * Static, so it runs without an instance. It removes every key in "data", including the flags,
     * the saved account and password fields and all cached objects, so later getters fall back to
     * their defaults ("", false or null).
     */
    public static void clear() {
        SharedPreferences mySharedPreferences = MyApplication.getContext().getSharedPreferences("data", MyApplication.getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.clear();
        editor.commit();
    }
}
