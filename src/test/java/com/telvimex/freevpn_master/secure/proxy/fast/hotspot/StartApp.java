/*
 * Launches the app's launcher activity under Robolectric with native graphics on a 360 by 720 dp
 * screen and drains the main looper. It then prints the main screen's status texts to standard
 * output and renders the window's decor view into a PNG file. It asserts nothing.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aftabwazir.supervpnmaster.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app (mvn -q test -Dtest=StartApp), prints the main screen and draws it to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded from the launch intent, so whichever activity the manifest marks as
        // launcher is the one started.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Lets posted work, such as the connect, finish before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.btn_login, R.id.btn_login_state, R.id.connection_state,
                R.id.optimal_server_btn, R.id.selected_server, R.id.tv_traffic_stats}) {
            System.out.println(((TextView) activity.findViewById(id)).getText());
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the drawing covers the whole screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
