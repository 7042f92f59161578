/*
 * Empty common base type for the photo and video preview fragments.
 */
package com.daltaria.repostgram.preview;

import androidx.fragment.app.Fragment;

abstract class MediaFragment extends Fragment {

}
