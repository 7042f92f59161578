package app.gallery;

import com.elvaren.reposta.activities.RepostaPreviewActivity;

import java.util.ArrayList;

public final class MediaPreviewAdapter extends pager.PagerItemAdapter {
    public ArrayList items;
    public RepostaPreviewActivity activity;

    @Override
    public int getCount() {
        // items must be assigned before the pager asks for the count.
        return items.size();
    }
}
