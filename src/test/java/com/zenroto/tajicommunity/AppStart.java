/*
 * Drives the app's launch path in one JUnit method under Robolectric and prints what each screen
 * shows. The splash activity is built and focused, its latest dialog is read and its positive
 * button clicked, and the main looper is advanced past the countdown. MainActivity is then built
 * from the exact intent the splash started. Location permission is granted and a fix stored in
 * AMapLocationClient's static field before the permission callback is invoked. Each bottom tab is
 * then clicked in order, with a session saved before the third. print gathers visible text through
 * collect and, once a view has a size, renders it to a PNG in screens.
 */
package com.zenroto.tajicommunity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.base.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not a test): runs the app from its launcher against the API stand-in, accepts the
 * privacy dialog, lets the countdown run to the main screen, opens each tab and prints what each screen shows; a
 * PNG of each screen goes to screens/ in the build directory.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {
    /** screens/ beside test-classes, in the build directory. */
    private final File screens = new File(ClassLoader.getSystemResource("com/zenroto/tajicommunity/AppStart.class").getPath()
            .replaceFirst("/test-classes/.*", "/screens"));

    @Test
    public void start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Focus is given before the latest dialog is read; getLatestDialog returns null if no
        // dialog was shown, and the next line would then throw.
        splash.windowFocusChanged(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        print("splash", splash.get().getWindow().getDecorView());
        print("privacy-dialog", dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.tv_positive).performClick();
        // idleFor moves the looper's clock three seconds and runs the posts due in that span;
        // without it no activity has been started yet, and next would be null at the following
        // println.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("countdown over: opens " + next.getComponent().getShortClassName());
        // Building from the captured intent keeps whatever extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The device's part: the user allows the location prompt, and the location stand-in answers a fix.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix must be set before the callback, so that a location request made in response
        // finds it; AppTest's @After sets it back to null.
        AMapLocationClient.fix = new AMapLocation("Hangzhou", 30.27, 120.15);
        // Robolectric shows no system prompt, so the result callback is called directly with a
        // granted result for the one permission.
        main.onRequestPermissionsResult(10086, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        System.out.println("location prompt allowed; located in Hangzhou");
        int[] tabs = {R.id.rb_home, R.id.rb_home_two, R.id.rb_school, R.id.rb_mine};
        for (int i = 0; i < tabs.length; i++) {
            // Index 2 is R.id.rb_school: clicked while logged out it starts another activity,
            // which is printed, and after logIn the click below opens the tab itself.
            if (i == 2) {
                main.findViewById(tabs[i]).performClick();
                System.out.println("tab 2 logged out: opens " + shadowOf(main).getNextStartedActivity().getComponent().getShortClassName()
                        + "; logging in the seeded user 13800000001");
                logIn();
            }
            main.findViewById(tabs[i]).performClick();
            // Lets the tab's requests finish before the screen is printed.
            settle();
            print("tab" + i, main.getWindow().getDecorView());
        }
    }

    /** Runs the main looper for a while so the stand-in's replies arrive and are shown. */
    private static void settle() throws InterruptedException {
        // 150 rounds of 10 ms looper time plus 10 ms real sleep come to about 1.5 s of each:
        // idleFor runs delayed posts, and the sleep gives background threads real time to post
        // their replies.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private void print(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        // A view that hasn't been laid out has zero size, and createBitmap throws for a zero width
        // or height, so only its text is printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            screens.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        // Pre-order walk, so texts follow view-tree order; newlines become spaces so that each
        // screen prints on one line.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
