/*
 * Handles taps on the video player's controls, with one instance per control and the constructor's
 * type fixed for its lifetime. Picture-in-picture setup goes through PlatformHelpers, which must
 * be initialised before building the params.
 */
package app.callbacks;

import android.os.Build;
import android.util.Rational;
import android.view.View;
import android.widget.Toast;

import com.elvaren.reposta.activities.VideoPlayActivity;

/**
 * type 0 enters picture-in-picture and 1 goes back. Any other value hides the play button and
 * calls start on the video view.
 */
public final class PipButtonListener implements View.OnClickListener {
    public final  int type;
    public final  VideoPlayActivity activity;

    public PipButtonListener(VideoPlayActivity videoPlayActivity, int type) {
        this.type = type;
        activity = videoPlayActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0: {
                try {
                    // Picture-in-picture params need API 26 (O), so older devices only get a
                    // toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PlatformHelpers.init();
                        // The builder is kept on the activity, and the params entered at the next
                        // step are built from that same stored builder.
                        activity.pipParamsBuilder = PlatformHelpers.newPictureInPictureBuilder();
                        // The window ratio is fixed at 16:9 regardless of the video's own
                        // dimensions.
                        Rational aspectRatio = new Rational(16, 9);
                        PlatformHelpers.buildPictureInPictureParams(activity.pipParamsBuilder.setAspectRatio(aspectRatio));
                        PlatformHelpers.enterPictureInPicture(activity, activity.pipParamsBuilder.build());
                    } else {
                        Toast.makeText(activity, "Picture in picture mode is not supported in this device", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Any failure while building or entering picture-in-picture is logged and
                    // reported by toast instead of crashing the click.
                    e.printStackTrace();
                    Toast.makeText(activity, "Picture in picture mode error", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1:
                activity.onBackPressed();
                break;

            default:
                // The overlay play button is hidden before playback starts so it does not cover
                // the video.
                activity.binding.playButton.setVisibility(View.GONE);
                activity.binding.videoView.start();
                break;
        }

    }
}
