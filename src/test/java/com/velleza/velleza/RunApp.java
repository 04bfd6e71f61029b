package com.velleza.velleza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would (mvn test -Dtest=RunApp): the launcher activity, the push token on a
 * first run, then every activity it starts in turn; prints the front screen's views and saves
 * target/app-screen.png where the machine can draw it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Activity front = TestSupport.launch();
        for (Intent next = TestSupport.nextStarted(); next != null; next = TestSupport.nextStarted()) {
            if (next.getComponent() != null) { // the permission request is the system's screen
                front = TestSupport.start(next);
            }
        }
        View root = front.getWindow().getDecorView();
        System.out.println("[app] " + front.getClass().getSimpleName() + "\n" + TestSupport.describe(root, "[app] "));
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/app-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[app] screenshot: target/app-screen.png");
        } catch (Throwable e) {
            System.out.println("[app] no screenshot on this machine: " + e);
        }
    }
}
