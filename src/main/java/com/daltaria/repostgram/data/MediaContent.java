/*
 * An immutable value for one media item, made Parcelable so that a list of items can travel
 * between screens in an Intent or Bundle.
 */
package com.daltaria.repostgram.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media item of a post: whether it is a video, and the URL of the file. It travels inside
 * InstaObjectData as a typed list.
 */
public class MediaContent implements Parcelable {

    private final boolean isVideo;
    private final String url;

    public MediaContent(boolean isVideo, String url) {
        this.isVideo = isVideo;
        this.url = url;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; any nonzero byte means
     * video.
     */
    protected MediaContent(Parcel in) {
        isVideo = in.readByte() != 0;
        url = in.readString();
    }

    public static final Creator<MediaContent> CREATOR = new Creator<MediaContent>() {
        @Override
        public MediaContent createFromParcel(Parcel in) {
            return new MediaContent(in);
        }

        @Override
        public MediaContent[] newArray(int size) {
            return new MediaContent[size];
        }
    };

    public boolean isVideo() {
        return isVideo;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 for video and 0 otherwise, which the Parcel
        // constructor reads back.
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(url);
    }
}
