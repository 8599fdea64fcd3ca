/*
 * Robolectric tests that drive ShtffbkActivity through its real setup and check how it uses its
 * WebView. They cover the page it loads, how Back and the options menu become javascript: URL
 * loads, how the "demo" bridge changes the menu language or finishes the activity, and how page
 * alerts become dialogs. Every test instance builds its own activity in the field initialisers.
 * Tests that need a second fresh activity construct another ShtffbkActivityTest. Work that the
 * activity posts only takes effect after the main looper is idled.
 */
package com.ralrono.shtffbk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ShtffbkActivityTest {
    /**
     * Field initialisers run in declaration order, so the activity is created, started and resumed
     * before the WebView, its shadow and the object registered under "demo" are looked up.
     */
    ShtffbkActivity activity = Robolectric.buildActivity(ShtffbkActivity.class).setup().get();
    WebView webView = activity.findViewById(R.id.mybrowser);
    ShadowWebView browser = shadowOf(webView);
    ShtffbkActivity.DemoJavaScriptInterface demo =
            (ShtffbkActivity.DemoJavaScriptInterface) browser.getJavascriptInterface("demo");

    static void idle() {
        // Runs the tasks queued on the main looper, so posted work such as dialog button handlers,
        // language changes or finishing has completed before assertions read state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the options panel and returns its item views; the framework shows it once an activity. */
    ViewGroup openMenu() {
        activity.openOptionsMenu();
        idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // The panel is taken to be the most recently added window, and its first child is the
        // container holding one view per menu item, in menu order.
        return (ViewGroup) ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0);
    }

    String titles() {
        ViewGroup menu = openMenu();
        String titles = "";
        // Each item title is followed by ';', so three items give a string such as
        // "Home;Settings;About us;".
        for (int i = 0; i < menu.getChildCount(); i++) titles += ((TextView) menu.getChildAt(i)).getText() + ";";
        return titles;
    }

    @Test
    public void launchLoadsThePageUnderAnOrangeTitleBar() throws Exception {
        assertEquals("file:///android_asset/web/index.htm", browser.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        View bar = (View) activity.getWindow().findViewById(android.R.id.title).getParent();
        assertEquals(Color.rgb(255, 165, 0), ((ColorDrawable) bar.getBackground()).getColor());
        // The "\\A" delimiter matches only at input start, so next() returns the whole asset as
        // one string.
        String page = new Scanner(activity.getAssets().open("web/index.htm")).useDelimiter("\\A").next();
        for (String f : new String[] {"backpage", "showhome", "showsetting", "showabout"})
            assertTrue(f, page.contains("function " + f + "()"));
    }

    @Test
    public void backIsHandedToThePage() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:backpage()", browser.getLastLoadedUrl());
        // Back is handed to the page instead of closing the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuItemsShowThePagesViews() {
        String[] calls = {"javascript:showhome()", "javascript:showsetting()", "javascript:showabout()"};
        for (int i = 0; i < calls.length; i++) {
            // Each item is clicked on a freshly built activity, so every iteration opens a new
            // panel.
            ShtffbkActivityTest launch = new ShtffbkActivityTest();
            launch.openMenu().getChildAt(i).performClick();
            assertEquals(calls[i], launch.browser.getLastLoadedUrl());
        }
    }

    static String titlesAfter(String lang) {
        ShtffbkActivityTest launch = new ShtffbkActivityTest();
        // The code goes to the bridge as a string; the expected titles show "0" switching the menu
        // to Spanish and "2" back to English.
        launch.demo.clickOnAndroid(lang);
        idle();
        return launch.titles();
    }

    @Test
    public void menuTitlesFollowTheLanguageTheBridgeSets() {
        assertEquals("Home;Settings;About us;", titles());
        assertEquals("Inicio;Ajustes;Acerca de nosotros;", titlesAfter("0"));
        assertEquals("Home;Settings;About us;", titlesAfter("2"));
    }

    @Test
    public void bridgeExitFinishesAndBothMethodsAreOpenToThePage() throws Exception {
        Class<?> bridge = ShtffbkActivity.DemoJavaScriptInterface.class;
        assertTrue(bridge.getMethod("clickOnAndroid", String.class).isAnnotationPresent(JavascriptInterface.class));
        assertTrue(bridge.getMethod("clickOnExit").isAnnotationPresent(JavascriptInterface.class));
        demo.clickOnExit();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageAlertIsAnUncancellableDialogWhoseYesConfirms() {
        // The receiver ignores the outcome; the test reads getResult() after the click instead.
        JsResult result = new JsResult(r -> {});
        // A true return means the chrome client handles the alert itself rather than leaving it to
        // the WebView.
        assertTrue(browser.getWebChromeClient().onJsAlert(webView, "", "Hi", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hi", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(result.getResult());
    }
}
