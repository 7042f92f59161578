/* Stand-in for material-intro-screen (agency.tango.android), which no registry here serves: a paged walkthrough of slides, each with a message button; only the members the app calls. */
package agency.tango.materialintroscreen;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

/**
 * A walkthrough: the slides added with {@link #addSlide} page by swiping or with the next button (which ends the
 * walkthrough on the last slide); below them stands the message button of the slide shown.
 * The views take the ids intro_pager, intro_message_button and intro_next_button of the app's resources when it has them.
 */
public class MaterialIntroActivity extends AppCompatActivity {
    private final List<SlideFragment> slides = new ArrayList<>();
    private final List<MessageButtonBehaviour> behaviours = new ArrayList<>();
    private ViewPager pager;
    private Button messageButton;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a pager and two buttons are built here, while the library's screen also has a back
        // or skip button and a page indicator.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        pager.setId(appId("intro_pager"));
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showButtonsOf(position);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        messageButton = new Button(this);
        messageButton.setId(appId("intro_message_button"));
        bar.addView(messageButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        nextButton = new Button(this);
        nextButton.setId(appId("intro_next_button"));
        nextButton.setOnClickListener(v -> {
            int next = pager.getCurrentItem() + 1;
            if (next < slides.size()) {
                pager.setCurrentItem(next);
            } else {
                finish();
            }
        });
        bar.addView(nextButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Adds a slide at the end, with the message button it shows. */
    public void addSlide(SlideFragment slide, MessageButtonBehaviour behaviour) {
        slides.add(slide);
        behaviours.add(behaviour);
        pager.getAdapter().notifyDataSetChanged();
        showButtonsOf(pager.getCurrentItem());
    }

    private void showButtonsOf(int position) {
        if (position >= slides.size()) {
            return;
        }
        MessageButtonBehaviour behaviour = behaviours.get(position);
        messageButton.setVisibility(behaviour == null ? View.INVISIBLE : View.VISIBLE);
        if (behaviour != null) {
            messageButton.setText(behaviour.messageButtonText);
            messageButton.setOnClickListener(behaviour.clickListener);
        }
        nextButton.setText(position == slides.size() - 1 ? "Done" : "Next");
        int color = slides.get(position).buttonsColor();
        if (color != 0) {
            ColorStateList tint = ColorStateList.valueOf(getResources().getColor(color, getTheme()));
            messageButton.setBackgroundTintList(tint);
            nextButton.setBackgroundTintList(tint);
        }
    }

    private int appId(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
