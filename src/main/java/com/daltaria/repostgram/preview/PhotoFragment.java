/*
 * Shows one image page of the preview. newInstance stores the URL in the fragment arguments,
 * onCreateView inflates the photo layout, and onViewCreated reads the URL back and passes it to
 * Glide, which loads it into the image view. A missing URL finishes the hosting activity instead.
 */
package com.daltaria.repostgram.preview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.elvaren.reposta.R;

public class PhotoFragment extends MediaFragment {

    private static final String BUNDLE_URL = "BUNDLE_URL";

    public static PhotoFragment newInstance(String imgUrl) {

        // The URL travels in the arguments so it is still there when the framework recreates the
        // fragment through its no-argument constructor.
        Bundle args = new Bundle();
        args.putString(BUNDLE_URL, imgUrl);

        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes creation through newInstance, since getArguments is otherwise null.
        String imgUrl = getArguments().getString(BUNDLE_URL);
        if (imgUrl == null) {
            requireActivity().finish();
            return;
        } else {
            ImageView imageView = view.findViewById(R.id.img_main);
            showImageItem(imgUrl, imageView);
        }
    }

    private void showImageItem(String url, ImageView imageView) {
        RequestManager requestManager = Glide.with(this.getActivity());
        // thumbnail(0.5f) first shows the same image at half size until the full load finishes.
        RequestBuilder<Drawable> requestBuilder = requestManager.load(url).thumbnail(0.5f);
        requestBuilder.into(imageView);
    }
}
