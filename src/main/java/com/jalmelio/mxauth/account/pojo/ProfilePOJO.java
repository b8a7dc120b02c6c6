package com.jalmelio.mxauth.account.pojo;

/**
 * The profile filled in after registration: gender 1 is male, 2 female.
 */
public class ProfilePOJO {
    public String avatar;
    public String nickname;
    public int gender;

    @Override
    public String toString() {
        return "ProfilePOJO{avatar=" + avatar + ", nickname=" + nickname + ", gender=" + gender + "}";
    }
}
