/*
 * Launches the app from its manifest entry and checks the four tab titles and how each tab's icon
 * swaps when it is selected.
 */
package com.velrelio.subs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppLauncher.resetStore();
    }

    /** Starts the app and prints what its screen shows: the README's start command runs this. */
    @Test
    public void launcherOpensMainActivityWithFourTabs() throws Exception {
        MainActivity main = AppLauncher.launch();
        TabLayout tabs = main.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The separator goes before every title but the first, giving the joined string that
            // the assertion below expects.
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + titles);
        // rowNames reads only the rows laid out as children, so a long list prints just its
        // visible rows.
        for (String row : AppLauncher.rowNames(AppLauncher.list(main, 0))) {
            System.out.println("  " + row);
        }
        assertEquals("FREE | VIP | PACKAGES | SETTINGS", titles.toString());
    }

    @Test
    public void selectedTabShowsItsSelectedIcon() throws Exception {
        MainActivity main = AppLauncher.launch();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(R.drawable.freeselected, iconOf(tabs.getTabAt(0)));

        tabs.getTabAt(1).select();
        AppLauncher.idle();
        // Selecting a tab gives it its selected drawable and returns the previous tab to its plain
        // one, as the FREE check below shows.
        assertEquals(R.drawable.vipselected, iconOf(tabs.getTabAt(1)));
        assertEquals(R.drawable.freeicon, iconOf(tabs.getTabAt(0)));

        tabs.getTabAt(3).select();
        AppLauncher.idle();
        // SETTINGS uses R.drawable.settings when selected.
        assertEquals(R.drawable.settings, iconOf(tabs.getTabAt(3)));
        assertEquals(R.drawable.vipicon, iconOf(tabs.getTabAt(1)));
    }

    private static int iconOf(TabLayout.Tab tab) {
        // Reads which drawable resource the tab icon's background was created from, so the checks
        // compare resource IDs rather than pixels.
        return shadowOf(tab.getCustomView().findViewById(R.id.tabIcon).getBackground()).getCreatedFromResId();
    }
}
