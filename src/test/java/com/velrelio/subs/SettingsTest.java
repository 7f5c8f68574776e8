/*
 * Buys the HTFT subscription through the VIP tab and relaunches so the purchase is reapplied. It
 * then checks that the SETTINGS buttons start a view intent for Play's subscriptions page: with
 * product and package for an owned subscription, and without them otherwise.
 */
package com.velrelio.subs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        AppLauncher.resetStore();
    }

    @Test
    public void subscriptionButtonsOpenPlaysSubscriptionsPage() throws Exception {
        BillingClient.paid = true;
        MainActivity first = AppLauncher.launch();
        // VIP row 4 is the HTFT package; with six months preselected, the product bought is the
        // six-month one.
        AppLauncher.tapRow(first, 1, 4);
        first.dlg.findViewById(R.id.btnfollow).performClick();
        AppLauncher.idle();

        MainActivity main = AppLauncher.launch();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        AppLauncher.idle();

        main.findViewById(R.id.subscription_option_htft_button).performClick();
        Intent owned = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, owned.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?sku=subs_htft_6_month&package=com.velrelio.subs",
                owned.getDataString());

        // Handicap was never bought, so its button opens the page with no query.
        main.findViewById(R.id.subscription_option_handicap_button).performClick();
        assertEquals("https://play.google.com/store/account/subscriptions",
                shadowOf(main).getNextStartedActivity().getDataString());
    }
}
