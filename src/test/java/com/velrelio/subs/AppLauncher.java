package com.velrelio.subs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android would: the manifest's launcher activity, then what it starts. */
final class AppLauncher {

    private AppLauncher() {
    }

    /** A store that owns nothing and answers unpaid, as at a first start. */
    static void resetStore() {
        BillingClient.paid = false;
        BillingClient.owned.clear();
    }

    static MainActivity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> first =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity loader = Robolectric.buildActivity(first, launcher).setup().get();
        return startNext(loader, MainActivity.class);
    }

    /** Builds the activity that {@code from} started last, checking that it is of the given class. */
    static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getName() + " to start, got " + next);
        }
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    /** Runs what is posted to the main thread, frames included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The rows of the list on the page now shown. */
    static RecyclerView shownList(Activity activity) {
        ViewGroup pages = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewpager)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            RecyclerView list = page.findViewById(R.id.recylerview1) != null ? page.findViewById(R.id.recylerview1)
                    : page.findViewById(R.id.recylerview2) != null ? page.findViewById(R.id.recylerview2)
                    : page.findViewById(R.id.recylerview3);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.menuName)).getText().toString());
        }
        return names;
    }
}
