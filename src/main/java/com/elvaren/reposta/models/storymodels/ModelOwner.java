/*
 * Gson bean for the post's owner, read from the username and profile_pic_url keys; either one is
 * null when the answer omits it.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The account that posted: its name and avatar. */
public class ModelOwner implements Serializable {
    @SerializedName("username")
    private String username;
    @SerializedName("profile_pic_url")
    private String profile_pic_url;

    public String getUsername() {
        return username;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
