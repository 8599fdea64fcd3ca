package com.ralrono.shtffbk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ShtffbkActivityTest {
    ShtffbkActivity activity = Robolectric.buildActivity(ShtffbkActivity.class).setup().get();
    WebView webView = activity.findViewById(R.id.mybrowser);
    ShadowWebView browser = shadowOf(webView);

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the options panel and returns its item views; the framework shows it once an activity. */
    ViewGroup openMenu() {
        activity.openOptionsMenu();
        idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return (ViewGroup) ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0);
    }

    String titles() {
        ViewGroup menu = openMenu();
        String titles = "";
        for (int i = 0; i < menu.getChildCount(); i++) titles += ((TextView) menu.getChildAt(i)).getText() + ";";
        return titles;
    }

    @Test
    public void launchLoadsThePageUnderAnOrangeTitleBar() {
        assertEquals("file:///android_asset/web/index.htm", browser.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        View bar = (View) activity.getWindow().findViewById(android.R.id.title).getParent();
        assertEquals(Color.rgb(255, 165, 0), ((ColorDrawable) bar.getBackground()).getColor());
    }
}
