/*
 * Shows a four-slide help walkthrough: copy a post's share URL in the Instagram app, return here
 * and preview it, then save or repost. MainActivity starts it from its help button. On every slide
 * the message button is labelled "Close" and finishes the activity, which returns the user to the
 * previous screen.
 */
package com.daltaria.repostgram;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import agency.tango.materialintroscreen.MessageButtonBehaviour;
import agency.tango.materialintroscreen.SlideFragmentBuilder;

import android.os.Bundle;
import android.view.View;

import com.elvaren.reposta.R;

public class IntroActivity extends MaterialIntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order they are added. Each call pairs a slide with its own
        // message-button behaviour, so every step can be closed on its own rather than only the
        // last one.
        addSlide(new SlideFragmentBuilder()
                        .backgroundColor(android.R.color.transparent)
                        .buttonsColor(R.color.colorLink)
                        .image(R.drawable.step1)
                        .title("Step 1")
                        .description("Open Instagram Application and tap on \"...\" button")
                        .build(),
                new MessageButtonBehaviour(new View.OnClickListener() {
                    // finish() ends the whole walkthrough, not just this slide.
                    @Override
                    public void onClick(View v) {
                        IntroActivity.this.finish();
                    }
                }, "Close"));


        addSlide(new SlideFragmentBuilder()
                        .backgroundColor(android.R.color.transparent)
                        .buttonsColor(R.color.colorLink)
                        .image(R.drawable.step2)
                        .title("Step 2")
                        .description("Tap on \"Copy Share URL\" button")
                        .build(),
                new MessageButtonBehaviour(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntroActivity.this.finish();
                    }
                }, "Close"));

        addSlide(new SlideFragmentBuilder()
                        .backgroundColor(android.R.color.transparent)
                        .buttonsColor(R.color.colorLink)
                        .image(R.drawable.step3)
                        .title("Step 3")
                        .description("Come back to Reposta and tap on \"Preview\" button")
                        .build(),
                new MessageButtonBehaviour(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntroActivity.this.finish();
                    }
                }, "Close"));

        // Only this final slide uses the bg_help colour. The first three use a transparent
        // background.
        addSlide(new SlideFragmentBuilder()
                        .backgroundColor(R.color.bg_help)
                        .buttonsColor(R.color.colorLink)
                        .image(R.drawable.step4)
                        .title("Step 4")
                        .description("Finally tap on \"Save \" or \"Repost\" button ")
                        .build(),
                new MessageButtonBehaviour(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntroActivity.this.finish();
                    }
                }, "Close"));
    }
}
