/*
 * Prints the launched activity's title, title-bar colour, loaded page and menu titles to standard
 * output, reusing ShtffbkActivityTest's field setup to build the activity and its WebView shadow.
 */
package com.ralrono.shtffbk;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts ShtffbkActivity as the launcher does and prints its screen: mvn -q test -Dtest=ShtffbkStart */
@RunWith(RobolectricTestRunner.class)
public class ShtffbkStart {
    @Test
    public void start() {
        ShtffbkActivityTest launch = new ShtffbkActivityTest();
        View bar = (View) launch.activity.getWindow().findViewById(android.R.id.title).getParent();
        System.out.println("title: " + launch.activity.getTitle());
        // Masking with 0xFFFFFF drops the alpha byte, so the orange rgb(255,165,0) prints as
        // #FFA500.
        System.out.printf("title bar: #%06X%n", ((ColorDrawable) bar.getBackground()).getColor() & 0xFFFFFF);
        System.out.println("page: " + launch.browser.getLastLoadedUrl());
        System.out.println("menu: " + launch.titles());
    }
}
