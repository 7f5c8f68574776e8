/*
 * Taps rows on the FREE, VIP and PACKAGES tabs against an empty, unpaid store and checks what each
 * tap does. A tap can open a page in WebActivity with the row's screen name, show the premium
 * dialog with one product flag set, or refuse an owned package with a toast. Ownership is granted
 * by setting PreferenceHelper flags directly, with no purchase.
 */
package com.velrelio.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetStore();
        main = AppLauncher.launch();
    }

    @Test
    public void freeTapShowsTheMenusPageUnderTheBaseAddress() {
        // FREE row 1 carries the screen name doublechance, which WebActivity appends to the base
        // address string.
        AppLauncher.tapRow(main, 0, 1);
        WebActivity web = AppLauncher.startNext(main, WebActivity.class);
        assertEquals("doublechance", web.getIntent().getStringExtra("extraData"));
        assertEquals("http://localhost:8080/doublechance", shadowOf(webViewOf(web)).getLastLoadedUrl());
    }

    @Test
    public void vipTapOffersTheSubscriptionUnlessOwned() {
        // Eight VIP rows, one for each screen name TwoFragment knows.
        assertEquals(8, AppLauncher.list(main, 1).getAdapter().getItemCount());
        AppLauncher.tapRow(main, 1, 1);
        assertTrue(main.dlg.isShowing());
        assertEquals("50 Odds VIP", ((TextView) main.dlg.findViewById(R.id.txtSubsTitle)).getText().toString());
        // Exactly one product flag is set for the tapped package; the assertion below samples
        // three of the others.
        assertTrue(Constants.USE_50ODDS_SKU);
        assertFalse(Constants.USE_SPECIAL_SKU || Constants.USE_10ODDS_SKU || Constants.USE_HIGHODDS_SKU);

        main.dlg.dismiss();
        PreferenceHelper.set50Odds(true);
        // With the 50-odds flag set, the same tap opens the page instead of the dialog.
        AppLauncher.tapRow(main, 1, 1);
        assertEquals("50odds", AppLauncher.startNext(main, WebActivity.class).getIntent().getStringExtra("extraData"));
    }

    @Test
    public void packagesRowsOpenPrivacyOrRefuseAnOwnedPackage() {
        assertEquals(6, AppLauncher.list(main, 2).getAdapter().getItemCount());
        // Row 5 opens the privacy page directly, with no ownership check.
        AppLauncher.tapRow(main, 2, 5);
        assertEquals("privacy", AppLauncher.startNext(main, WebActivity.class).getIntent().getStringExtra("extraData"));

        PreferenceHelper.setGoalFocus(true);
        AppLauncher.tapRow(main, 2, 1);
        assertEquals(main.getString(R.string.errorAlreadyOwn), ShadowToast.getTextOfLatestToast());
        assertFalse(main.dlg.isShowing());

        // High Odds Hunters is refused too once its four VIP menus are all owned.
        PreferenceHelper.set10Odds(true);
        PreferenceHelper.set50Odds(true);
        PreferenceHelper.setCorrect(true);
        PreferenceHelper.setHtft(true);
        // Reset so that the toast checked next must come from this tap, not the one above.
        ShadowToast.reset();
        AppLauncher.tapRow(main, 2, 0);
        assertEquals(main.getString(R.string.errorAlreadyOwn), ShadowToast.getTextOfLatestToast());
        assertFalse(main.dlg.isShowing());
    }

    private static WebView webViewOf(WebActivity web) {
        // WebActivity sets its WebView as the whole content view, so it is the content frame's
        // first child.
        return (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
    }
}
