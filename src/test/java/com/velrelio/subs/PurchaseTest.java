/*
 * Robolectric tests that start the app through its launcher and drive the premium dialog held in
 * MainActivity's dlg field. The store is controlled through BillingClient's static paid flag and
 * owned list. They check the prices and period rows shown, that an unpaid answer changes nothing,
 * that a paid one sets the package flag, acknowledges the purchase and opens the page, and that a
 * new start keeps only what the store owns.
 */
package com.velrelio.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.velrelio.subs.databinding.PremiumcardsBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Tab positions in the pager, where FREE is 0 and SETTINGS 3.
     */
    private static final int VIP = 1, PACKAGES = 2;

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The store state is static and outlives a test, so it is reset before the launch reads
        // it.
        AppLauncher.resetStore();
        main = AppLauncher.launch();
    }

    @Test
    public void dialogShowsTheStoresPricesAndHidesMissingPeriods() {
        AppLauncher.tapRow(main, VIP, 0);
        assertEquals("₺ 719.99", text(R.id.txtPrice6));
        assertEquals("₺ 120.00\nper month", text(R.id.txtMPrice6));
        assertEquals("₺ 399.99", text(R.id.txtPrice3));
        assertEquals("₺ 133.33\nper month", text(R.id.txtMPrice3));
        assertEquals("₺ 149.99", text(R.id.txtPrice1));
        // Full alpha marks the selected period: six months starts selected on this VIP package,
        // and one month is dimmed to 0.45.
        assertEquals(1f, main.dlg.findViewById(R.id.llSixMonths).getAlpha(), 0f);
        assertEquals(0.45f, main.dlg.findViewById(R.id.llOneMonth).getAlpha(), 0f);

        main.dlg.findViewById(R.id.txtclose).performClick();
        assertFalse(main.dlg.isShowing());

        // This package has no six-month product, so its row is gone and one month is the period
        // shown as selected.
        AppLauncher.tapRow(main, PACKAGES, 0);
        assertEquals(View.GONE, main.dlg.findViewById(R.id.llSixMonths).getVisibility());
        assertEquals(View.VISIBLE, main.dlg.findViewById(R.id.llThreeMonths).getVisibility());
        assertEquals("₺ 249.99", text(R.id.txtPrice1));
        assertEquals(1f, main.dlg.findViewById(R.id.llOneMonth).getAlpha(), 0f);
    }

    @Test
    public void buyingUnpaidUnlocksNothing() {
        AppLauncher.tapRow(main, VIP, 0);
        main.dlg.findViewById(R.id.btnfollow).performClick();
        AppLauncher.idle();
        // With paid false nothing is owned: the flag stays false, the dialog stays open and no
        // page starts.
        assertFalse(PreferenceHelper.getSpecial());
        assertTrue(BillingClient.owned.isEmpty());
        assertTrue(main.dlg.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void buyingPaidUnlocksThePackageAndOpensItsPage() {
        BillingClient.paid = true;
        AppLauncher.tapRow(main, VIP, 0);
        // Choosing the three-month row first makes the bought product the three-month one.
        main.dlg.findViewById(R.id.llThreeMonths).performClick();
        main.dlg.findViewById(R.id.btnfollow).performClick();
        AppLauncher.idle();
        assertTrue(PreferenceHelper.getSpecial());
        assertEquals("subs_special_3_month", BillingClient.owned.get(0).getProducts().get(0));
        assertTrue(BillingClient.owned.get(0).isAcknowledged());
        assertEquals(main.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        assertFalse(main.dlg.isShowing());
        // startNext also checks that the started activity is WebActivity.
        assertEquals("special", AppLauncher.startNext(main, WebActivity.class).getIntent().getStringExtra("extraData"));

        // The all-VIP bonus unlocks everything but has no page of its own.
        AppLauncher.tapRow(main, PACKAGES, 4);
        main.dlg.findViewById(R.id.btnfollow).performClick();
        AppLauncher.idle();
        assertTrue(PreferenceHelper.getAll());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newStartReappliesOwnedPurchasesOnly() throws Exception {
        BillingClient.paid = true;
        // Packages row 2 buys the package that sets the safe-bet flag; htft is then set by hand,
        // with no store purchase behind it.
        AppLauncher.tapRow(main, PACKAGES, 2);
        main.dlg.findViewById(R.id.btnfollow).performClick();
        AppLauncher.idle();
        PreferenceHelper.setHtft(true);

        // The second launch runs billing start again, which resets the flags and reapplies only
        // the store's purchases. Htft therefore falls back to false, and special, never bought,
        // stays false.
        AppLauncher.launch();
        assertTrue(PreferenceHelper.getSafeBet());
        assertFalse(PreferenceHelper.getHtft());
        assertFalse(PreferenceHelper.getSpecial());
    }

    @Test
    public void premiumcardsBindingBindsTheLayout() {
        PremiumcardsBinding binding = PremiumcardsBinding.inflate(LayoutInflater.from(main));
        // The generated binding's llCards field is the layout root itself.
        assertSame(binding.getRoot(), binding.llCards);
        assertEquals(main.getString(R.string.premiumFollow), binding.btnfollow.getText().toString());
    }

    private String text(int id) {
        return ((TextView) main.dlg.findViewById(id)).getText().toString();
    }
}
