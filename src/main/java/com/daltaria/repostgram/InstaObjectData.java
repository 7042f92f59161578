/*
 * Holds one fetched post: the poster's name and profile image, the link, caption, a video flag and
 * URL, the list of media items, and three account flags. It is Parcelable, so MainActivity can put
 * it in an Intent extra for ActivityPreview. writeToParcel writes the fields in one fixed order
 * and the Parcel constructor reads them back in that same order, so the two must always change
 * together.
 */
package com.daltaria.repostgram;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltaria.repostgram.data.MediaContent;

import java.util.List;

public class InstaObjectData implements Parcelable {

    /**
     * Customer name
     */
    private String mCustomerName;

    /**
     * Customer profile image url
     */
    private String mCustomerProfileImageUrl;

    /**
     * Url to video
     */
    private String videoUrl;

    /**
     * Whether the object is a video
     */
    private boolean mIsVideo;

    /**
     * The link of the object
     */
    private String link;

    /**
     * Content
     */
    private List<MediaContent> mediaContents;

    /**
     * Caption
     */
    private String caption;

    /**
     * Account flags. In MainActivity's error handler, a false is_logged leads to the offer to log
     * in, and a true one leads to the "private account you are not following" message.
     */
    private boolean is_private;
    private boolean followed_by_viewer;
    private boolean is_logged;

    public InstaObjectData() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If a field is added to only
     * one side, or added at a different position, every later read takes the wrong bytes. Each
     * boolean takes one byte, and any nonzero value reads back as true.
     */
    protected InstaObjectData(Parcel in) {
        mCustomerName = in.readString();
        mCustomerProfileImageUrl = in.readString();
        videoUrl = in.readString();
        mIsVideo = in.readByte() != 0;
        link = in.readString();
        // Pairs with writeTypedList below. A null list is written as a count of -1, and
        // createTypedArrayList turns that back into null rather than an empty list.
        mediaContents = in.createTypedArrayList(MediaContent.CREATOR);
        caption = in.readString();
        is_private = in.readByte() != 0;
        followed_by_viewer = in.readByte() != 0;
        is_logged = in.readByte() != 0;
    }

    /**
     * Parcelable requires this CREATOR. The system calls it to rebuild the object when an extra of
     * this type is read from an Intent.
     */
    public static final Creator<InstaObjectData> CREATOR = new Creator<InstaObjectData>() {
        @Override
        public InstaObjectData createFromParcel(Parcel in) {
            return new InstaObjectData(in);
        }

        @Override
        public InstaObjectData[] newArray(int size) {
            return new InstaObjectData[size];
        }
    };

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    public void setVideo(boolean video) {
        mIsVideo = video;
    }

    public boolean isIs_private() {
        return is_private;
    }

    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public boolean isFollowed_by_viewer() {
        return followed_by_viewer;
    }

    public void setFollowed_by_viewer(boolean followed_by_viewer) {
        this.followed_by_viewer = followed_by_viewer;
    }

    public boolean isIs_logged() {
        return is_logged;
    }

    public void setIs_logged(boolean is_logged) {
        this.is_logged = is_logged;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    /**
     * The order here is the wire format that the Parcel constructor expects: name, profile URL,
     * video URL, video flag, link, media list, caption, then the three account flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCustomerName);
        dest.writeString(mCustomerProfileImageUrl);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (mIsVideo ? 1 : 0));
        dest.writeString(link);
        dest.writeTypedList(mediaContents);
        dest.writeString(caption);
        dest.writeByte((byte) (is_private ? 1 : 0));
        dest.writeByte((byte) (followed_by_viewer ? 1 : 0));
        dest.writeByte((byte) (is_logged ? 1 : 0));
    }

    public String getCustomerName() {
        return mCustomerName;
    }

    public void setCustomerName(String customerName) {
        this.mCustomerName = customerName;
    }

    public String getCustomerProfileImageUrl() {
        return mCustomerProfileImageUrl;
    }

    public void setCustomerProfileImageUrl(String customerProfileImageUrl) {
        this.mCustomerProfileImageUrl = customerProfileImageUrl;
    }

    public List<MediaContent> getMediaContents() {
        return mediaContents;
    }

    public void setMediaContents(List<MediaContent> mediaContents) {
        this.mediaContents = mediaContents;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
