/*
 * Gson bean mapping the shortcode_media key to the post; it is null when the answer holds no post.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The "graphql" object: holds the post. */
public class ModelGraphshortcode implements Serializable {
    @SerializedName("shortcode_media")
    private ModelShortcodeMedia shortcode_media;

    public ModelShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }
}
