/*
 * Boots the app the way the device launcher would, resolving the launcher activity from the
 * package manager instead of naming a class. It then prints the button labels and loaded web page
 * addresses found in the activity's view tree. start waits until some web view in the tree reports
 * a loaded URL before printing. pageOf and print both walk the same tree depth-first.
 */
package tv.garmerio.antv.anttentiontv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as Android would: the activity that the manifest names
 * as launcher. Then prints what its screen shows. The README's start command runs it; the test
 * suite does not.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage reads the manifest's launcher entry, so a different launcher
        // activity is picked up here without editing this code.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent it would receive from a
        // real launch.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // the home screen sets its web view up from a background task
        WebScreen.idleUntil(() -> pageOf(activity.getWindow().getDecorView()) != null);
        System.out.println("Started " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first web view's last loaded URL. It returns null when
     * no web view exists or none has loaded yet, which is the condition idleUntil polls on.
     */
    private static String pageOf(View view) {
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String page = pageOf(((ViewGroup) view).getChildAt(i));
                if (page != null) {
                    return page;
                }
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view instanceof Button) {
            System.out.println("  button: " + ((Button) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("  web view loaded: " + pageOf(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
