/*
 * Gson bean of one video format, whose url and ext are mapped by field name.
 */
package com.elvaren.reposta.oldcode.models.dlapismodels;

/**
 * One format (quality) of a video in a dl-API info answer (Gson bean).
 */
public class Format {

    private String url;
    private String ext;

    public String getURL() {
        return url;
    }

    public String getEXT() {
        return ext;
    }
}
