/*
 * Root Gson bean of a post answer: the chain graphql, then shortcode_media, leads to the post, and
 * any missing link in that chain reads as null.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A post as Instagram answers it (the ?__a=1 JSON, or the embed page data wrapped as {"graphql": ...}). */
public class ModelInstagramResponse implements Serializable {
    @SerializedName("graphql")
    private ModelGraphshortcode modelGraphshortcode;

    public ModelGraphshortcode getModelGraphshortcode() {
        return modelGraphshortcode;
    }
}
