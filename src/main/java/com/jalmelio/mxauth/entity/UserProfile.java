/*
 * Carries the profile returned by the server and derives display text from it. Gender is kept as
 * its label text and mapped to a position in a shared three-entry list, which ProfileService sends
 * as the gender code.
 */
package com.jalmelio.mxauth.entity;

import android.text.TextUtils;

import java.util.ArrayList;

public class UserProfile {
    /**
     * Static and shared by every instance; getGenderList returns this same list, so a caller that
     * modifies it changes it for all profiles.
     */
    private static ArrayList<String> genderList = new ArrayList<String>() {
        {
            add("保密");
            add("男");
            add("女");
        }
    };
    public int uid;
    public String avatar;
    public String nickname;
    public String thumb;
    public String slogan;
    public String gender;
    public String birthday;
    public String province;
    public String city;
    public String phone;

    public String getRegionText() {
        return province + " " + city;
    }

    public String getBirthdayText() {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        return birthday;
    }

    public ArrayList<String> getGenderList() {
        return genderList;
    }

    public String getGenderText() {
        if (TextUtils.isEmpty(gender)) {
            return "";
        }
        return gender;
    }

    /**
     * Returns the index of the gender label, or 0 when it is empty or not in the list, the same as
     * the first entry; the third label gives 2.
     */
    public int getGenderPosition() {
        String genderText = getGenderText();
        for (int i = 0; i < genderList.size(); i++) {
            if (genderText.equals(genderList.get(i))) return i;
        }
        return 0;
    }

    public EditUserProfile getEditUserProfile(){
        return new EditUserProfile();
    }

    @Override
    public String toString() {
        return ",uid=" + uid +
                ",avatar=" + avatar +
                ",nickname=" + nickname +
                ",thumb=" + thumb +
                ",slogan=" + slogan +
                ",gender=" + gender +
                ",birthday=" + birthday +
                ",province=" + province +
                ",city=" + city +
                ",phone=" + phone;
    }

    public class EditUserProfile extends UserProfile {
        public int pid;
        public int cid;
    }
}
