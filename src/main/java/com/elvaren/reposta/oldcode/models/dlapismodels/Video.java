/*
 * Gson bean of one video entry, whose url, ext and title are mapped by field name.
 */
package com.elvaren.reposta.oldcode.models.dlapismodels;

/**
 * One video of a dl-API info answer (Gson bean).
 */
public class Video {

    private String url;
    private String ext;
    private String title;

    public String getURL() {
        return url;
    }

    public String getEXT() {
        return ext;
    }

    public String getTitle() {
        return title;
    }
}
