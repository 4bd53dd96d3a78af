/*
 * Builds whatever activity the manifest's MAIN/LAUNCHER resolution names and optionally switches
 * the bottom navigation. It then runs the main looper for about two seconds so that background
 * loads can post back. Finally it walks the visible view tree to print its texts and draws the
 * decor view into a PNG.
 */
package com.torbetec.helixengine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does (the manifest's MAIN/LAUNCHER activity under the real
 * Application), optionally taps a bottom navigation item (-Dhelix.screen=navigation_profiles ...),
 * prints the texts on screen and saves target/screen.png. Run by the README's start command; not
 * part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolution picks the activity class by name, so the launcher activity is whatever the
        // manifest declares.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // asSubclass throws a ClassCastException if the resolved class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        String screen = System.getProperty("helix.screen", "");
        if (!screen.isEmpty()) {
            // An item name with no matching id gives 0.
            int item = activity.getResources().getIdentifier(screen, "id", activity.getPackageName());
            ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(item);
        }
        // Screens load in the background and post their views back
        for (int i = 0; i < 50; i++) {
            // Fifty passes of idling with 40 ms sleeps give background threads about two seconds
            // of real time to post their views.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view's size comes from the layout done in setup, and the NATIVE graphics mode
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory, and the target
        // folder must already exist for the stream to open.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone returns at once, so nothing inside it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The walk is depth first and prints one line per non-empty text, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
