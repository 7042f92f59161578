/*
 * Gson bean holding the src URL of one display size; in such a list, the last entry is the
 * largest.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One size of a photo; Instagram lists them from small to large. */
public class ModelDispRes implements Serializable {
    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }
}
