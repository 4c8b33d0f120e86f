package com.telrovik.all_movie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start (see README): runs the app from its launcher, Splash_Activity, against the stub
 * server until Main_Activity shows, then prints the texts of its visible views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        Main_Activity main = App.launch();
        App.waitUntil(() -> main.findViewById(R.id.recycler_circle_main).getHeight() > 0);
        System.out.println("Main_Activity shows:");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
