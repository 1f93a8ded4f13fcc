/*
 * Launches one app screen headlessly under Robolectric with native graphics and lets its
 * background loads settle. It then walks the decor view to print the visible text and renders the
 * view to a PNG.
 */
package com.selvenia.clean.master.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: the Application from the manifest, then the activity named by -Dactivity
 * (MainActivity by default); prints the texts on screen and writes target/&lt;activity&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        // The class is looked up in the activity subpackage of App's package; an unknown name
        // throws ClassNotFoundException, and a class that is not an Activity fails in asSubclass.
        Class<? extends Activity> activityClass = Class.forName(App.class.getPackage().getName() + ".activity." + name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        // Lists load on background threads: give them a second to post their rows.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            // Sleeping lets worker threads finish, and idling the main looper then runs what they
            // posted; 20 rounds of 50 ms give about one second.
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the size laid out by setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree; the rest is printed depth
        // first in child order, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
