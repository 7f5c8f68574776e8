package com.velrelio.subs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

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

    /** Selects the tab and returns its list: FREE, VIP and PACKAGES each have one. */
    static RecyclerView list(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        int[] lists = {R.id.recylerview1, R.id.recylerview2, R.id.recylerview3};
        return main.findViewById(lists[tab]);
    }

    /** Taps the row at the position in the tab's list. */
    static void tapRow(MainActivity main, int tab, int position) {
        RecyclerView list = list(main, tab);
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.menuName)).getText().toString());
        }
        return names;
    }
}
