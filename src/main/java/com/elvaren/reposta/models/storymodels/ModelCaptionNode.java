/*
 * Gson bean for the text key of a caption node; null when the JSON lacks it.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A caption text. */
public class ModelCaptionNode implements Serializable {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
