/*
 * Hosts a four-page tabbed screen and sells Google Play subscriptions from a pricing dialog. On
 * start it builds the pager and tab icons, fills mSkuList with the product ids, and connects a
 * BillingClient that loads ProductDetails and the subscriptions already owned, and purchases it
 * reports switch PreferenceHelper package flags on. openPremium fills the shared dialog with
 * prices for the package picked by the Constants flags, onClickLayout records the tapped plan in
 * targetSKU, and proceedPurchase launches the billing flow for it. Finished purchases return
 * through onPurchasesUpdated, are applied and acknowledged, and a successful acknowledgement
 * closes the dialog and may open WebActivity for the menu that openPremium stored.
 */
package com.velrelio.subs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The activity is its own purchase-update and acknowledgement listener: setupBillingClient
 * registers it with setListener and handlePurchase passes it to acknowledgePurchase, so
 * onPurchasesUpdated and onAcknowledgePurchaseResponse receive the results of the flows started
 * here.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {


    private static final String TAG = "MainActivity";
    /**
     * Assigned in onCreate before setupTabIcons and the posted selection step run, since both read
     * tabs from it.
     */
    private TabLayout tabLayout;

    // Billing Client fields
    private BillingClient mBillingClient;
    /**
     * Product ids for getAvailableProducts, filled once in onCreate before setupBillingClient. The
     * same literal ids appear in applyPurchase, openPlayStoreSubscriptions, openPremium and
     * onClickLayout, so a new product has to be added in each of those places before it can be
     * shown, bought and unlocked.
     */
    private List<String> mSkuList = new ArrayList<String>();
    /**
     * Replaced by the list from a successful product-details query. Until that answer arrives it
     * is empty, so getDetailsForSku returns null for every id and purchase launches nothing.
     */
    private List<ProductDetails> mSkuDetailsList = new ArrayList<ProductDetails>();
    /**
     * Latest subscription purchases from queryPurchasesAsync, replaced at startup and again after
     * each successful acknowledgement; openPlayStoreSubscriptions scans it to find which plan of a
     * package is owned.
     */
    private List<Purchase> mPurchaseList = new ArrayList<Purchase>();
    /**
     * Set by openPremium and read in onAcknowledgePurchaseResponse to choose whether WebActivity
     * opens; it stays null until openPremium has run at least once.
     */
    private appMenu currentPurchaseMenu;
    /**
     * Pricing dialog built once in onCreate and reused for every package; openPremium refills its
     * title, description, icon and plan rows each time it is shown.
     */
    Dialog dlg;

    /**
     * Product id of the plan row last tapped, written by onClickLayout and passed to purchase by
     * proceedPurchase. It starts empty, which matches no product.
     */
    private String targetSKU = "";

    /**
     * Unselected icons by page position. The order must match the pages added in setupViewPager
     * (FREE, VIP, PACKAGES, SETTINGS), because onConfigureTab, onTabUnselected, the else branch of
     * onTabSelected and setupTabIcons all index this array by tab position, and a fifth page would
     * run past its four entries.
     */
    private int[] tabIcons = {
            R.drawable.freeicon,
            R.drawable.vipicon,
            R.drawable.packagesicon,
            R.drawable.settings
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The dialog content is inflated here, so every findViewById on dlg, in this method and in
        // openPremium and onClickLayout, resolves against the premiumcards layout.
        dlg = new Dialog(this);
        dlg.setContentView(R.layout.premiumcards);
        // A transparent window background leaves the layout's own background as the only one drawn
        // around the card.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView close = dlg.findViewById(R.id.txtclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });


        // All three plan rows share onClickLayout, which tells them apart by view id and stores
        // the matching product id in targetSKU.
        LinearLayout llSixMonths = dlg.findViewById(R.id.llSixMonths);
        LinearLayout llThreeMonths = dlg.findViewById(R.id.llThreeMonths);
        LinearLayout llOneMonth = dlg.findViewById(R.id.llOneMonth);

        llSixMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLayout(v);
            }
        });

        llThreeMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLayout(v);
            }
        });

        llOneMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLayout(v);
            }
        });

        // Setup ViewPager
        ViewPager2 viewPager = findViewById(R.id.viewpager);
        // The adapter must be in place before the mediator attaches, because onConfigureTab casts
        // viewPager.getAdapter() to read page titles and a null adapter there would throw.
        setupViewPager(viewPager);

        // Setup TabLayout
        tabLayout = findViewById(R.id.tabs);
        // The mediator creates one tab per adapter page; each gets the page title as its text and
        // a customtab view showing the normal icon for its position. The true argument asks the
        // mediator to rebuild tabs when the adapter data changes.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(((ViewPagerAdapter) viewPager.getAdapter()).getPageTitle(position));
                // Set your custom view for every tab.
                View tabView = getLayoutInflater().inflate(R.layout.customtab, null, false);
                tabView.findViewById(R.id.tabIcon).setBackgroundResource(tabIcons[position]);
                tab.setCustomView(tabView);
            }
        });
        mediator.attach();

        // Selection swaps the icon by the tab's text: the three named pages get their selected
        // drawable, and any other title, here SETTINGS, gets its normal icon from tabIcons. The
        // strings compared must match the titles given in setupViewPager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                View view = tab.getCustomView();

                if (view != null) {
                    String tabTag = tab.getText().toString();

                    if ("FREE".equals(tabTag)) {
                        view.findViewById(R.id.tabIcon).setBackgroundResource(R.drawable.freeselected);
                    } else if ("VIP".equals(tabTag)) {
                        view.findViewById(R.id.tabIcon).setBackgroundResource(R.drawable.vipselected);
                    } else if ("PACKAGES".equals(tabTag)) {
                        view.findViewById(R.id.tabIcon).setBackgroundResource(R.drawable.packagesselected);
                    } else {
                        // No selected drawable exists for this page, so the normal icon for its
                        // position is applied.
                        int id = tab.getPosition();
                        view.findViewById(R.id.tabIcon).setBackgroundResource(tabIcons[id]);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                View view = tab.getCustomView();

                if (view != null) {
                    // Unselecting restores the normal icon for the position, undoing the selected
                    // drawable set by onTabSelected.
                    int id = tab.getPosition();
                    view.findViewById(R.id.tabIcon).setBackgroundResource(tabIcons[id]);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The posted step runs after the rest of onCreate, including setupTabIcons, which replaces
        // every tab's custom view with one showing the normal icon. It then marks the selected
        // tab's new view; without it the selected tab would show its normal icon until the user
        // switches tabs.
        tabLayout.post(() -> {
            TabLayout.Tab firstSelectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());

            // Both checks are needed because a tab may be missing or may have no custom view; a
            // SETTINGS title matches no branch and keeps its normal icon.
            if (firstSelectedTab != null && firstSelectedTab.getCustomView() != null) {
                String tabTag = firstSelectedTab.getText().toString();

                if ("FREE".equals(tabTag)) {
                    firstSelectedTab.getCustomView().findViewById(R.id.tabIcon).setBackgroundResource(R.drawable.freeselected);
                } else if ("VIP".equals(tabTag)) {
                    firstSelectedTab.getCustomView().findViewById(R.id.tabIcon).setBackgroundResource(R.drawable.vipselected);
                } else if ("PACKAGES".equals(tabTag)) {
                    firstSelectedTab.getCustomView().findViewById(R.id.tabIcon).setBackgroundResource(R.drawable.packagesselected);
                }
            }
        });

        // Must run after mediator.attach so that getTabAt finds the tabs; any tab index that is
        // still missing is skipped.
        setupTabIcons();

        // Logs the Base64 text produced by getTurkeyTime.
        Log.d(TAG, getTurkeyTime());
        // Set up the Google Play Billing subscriptions
        mSkuList.add("subs_special_1_month");
        mSkuList.add("subs_special_3_month");
        mSkuList.add("subs_special_6_month");

        mSkuList.add("subs_50odds_1_month");
        mSkuList.add("subs_50odds_3_month");
        mSkuList.add("subs_50odds_6_month");

        mSkuList.add("subs_10odds_1_month");
        mSkuList.add("subs_10odds_3_month");
        mSkuList.add("subs_10odds_6_month");

        mSkuList.add("subs_correct_1_month");
        mSkuList.add("subs_correct_3_month");
        mSkuList.add("subs_correct_6_month");

        mSkuList.add("subs_htft_1_month");
        mSkuList.add("subs_htft_3_month");
        mSkuList.add("subs_htft_6_month");

        mSkuList.add("subs_handicap_1_month");
        mSkuList.add("subs_handicap_3_month");
        mSkuList.add("subs_handicap_6_month");

        mSkuList.add("subs_basketball_1_month");
        mSkuList.add("subs_basketball_3_month");
        mSkuList.add("subs_basketball_6_month");

        mSkuList.add("subs_overunder_1_month");
        mSkuList.add("subs_overunder_3_month");
        mSkuList.add("subs_overunder_6_month");

        mSkuList.add("subs_highodds_1_month");
        mSkuList.add("subs_highodds_3_month");

        mSkuList.add("subs_goalfocus_1_month");
        mSkuList.add("subs_goalfocus_3_month");

        mSkuList.add("subs_safebet_1_month");
        mSkuList.add("subs_safebet_3_month");

        mSkuList.add("subs_topcombo_1_month");
        mSkuList.add("subs_topcombo_3_month");

        mSkuList.add("subs_allvip_1_month");

        // Makes link spans in this description text respond to taps inside the dialog.
        TextView tv = dlg.findViewById(R.id.txtSubsDesc3);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // Billing is set up last, after mSkuList holds every id.
        setupBillingClient();
    }


    /**
     * Builds the client with this activity as the purchase listener and pending-purchase support
     * for one-time products, then connects. On a successful connection it requests product
     * details, queries owned subscriptions and clears every package flag; any other result and any
     * disconnect are only logged, with no retry.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Product details and owned subscriptions are requested separately and answer
                    // in their own listeners, so mSkuDetailsList and mPurchaseList fill
                    // independently of each other.
                    getAvailableProducts();
                    Log.d(TAG, "after-retrieve");
                    mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(
                                        BillingResult billingResult, List<Purchase> purchases) {

                                    // Every returned purchase is stored, but only those already
                                    // acknowledged unlock a package here.
                                    mPurchaseList = purchases;
                                    for (Purchase purchase : mPurchaseList) {
                                        if (purchase.isAcknowledged()) {
                                            Log.d(TAG, purchase.getOriginalJson());
                                            applyPurchase(purchase);
                                        }

                                    }
                                }
                            });

                    // Every package flag is set to false on each successful connection;
                    // applyPurchase, reached from the listener above and from handlePurchase, is
                    // the only method in this class that sets a flag back to true.
                    PreferenceHelper.setSpecial(false);
                    PreferenceHelper.set10Odds(false);
                    PreferenceHelper.set50Odds(false);
                    PreferenceHelper.setCorrect(false);
                    PreferenceHelper.setHtft(false);
                    PreferenceHelper.setHandicap(false);
                    PreferenceHelper.setBasketball(false);
                    PreferenceHelper.setOverUnder(false);
                    PreferenceHelper.setHighOdds(false);
                    PreferenceHelper.setGoalFocus(false);
                    PreferenceHelper.setSafeBet(false);
                    PreferenceHelper.setTopCombo(false);
                    PreferenceHelper.setALL(false);


                } else {
                    Log.d(TAG, "error: " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    private void getAvailableProducts() {
        // Builds one subscription entry per id in mSkuList so that all products are requested in a
        // single query.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String s : mSkuList) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(s)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());
        }
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            // On an OK result the returned list replaces mSkuDetailsList; on any
                            // other code the earlier list stays, which on a first start is the
                            // empty initial list.
                            mSkuDetailsList = queryProductDetailsResult.getProductDetailsList();
                            Log.d(TAG, "listAchieved");

                        }
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Receives the outcome of each billing flow launched by purchase. Only an OK result with a
        // non-null list is processed, each purchase through handlePurchase; cancellation,
        // already-owned and every other code are only logged.
        if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(TAG, "User Canceled " + billingResult.getResponseCode());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d(TAG, "ITEM ALREADY OWNED");
        } else {
            // Handle any other error codes.
            Log.d(TAG, "Other code " + billingResult.getResponseCode());
        }
    }

    private void handlePurchase(Purchase purchase) {

        // Only purchases in the PURCHASED state unlock a package and get acknowledged; any other
        // state falls through with no effect.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // The package flag is set before acknowledgement is requested, so it is on even if the
            // acknowledgement later fails.
            applyPurchase(purchase);

            // Acknowledge purchase and grant the entitlement to the user.
            boolean isAcknowledged = purchase.isAcknowledged();
            // Acknowledgement is sent only for purchases not yet acknowledged, so an already
            // acknowledged purchase never reaches onAcknowledgePurchaseResponse.
            if (!isAcknowledged) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Runs after acknowledgePurchase from handlePurchase. On OK it shows the done toast and
        // re-queries subscriptions so mPurchaseList includes the new purchase; any other result
        // does nothing.
        if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.OK) {

            Toast.makeText(this, getResources().getString(R.string.done), Toast.LENGTH_LONG).show();

            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(
                                BillingResult billingResult, List<Purchase> purchases) {
                            mPurchaseList = purchases;

                            // The dialog may already be closed, so it is dismissed only while
                            // showing.
                            if(dlg.isShowing()) {
                                dlg.dismiss();
                            }

                            // Reads the menu saved by openPremium, so openPremium must have run
                            // before any purchase gets here. A menu whose SCREENNAME equals the
                            // file15 string stays on this screen; any other opens WebActivity with
                            // that name as extraData.
                            if(!currentPurchaseMenu.SCREENNAME.equals(getString(R.string.file15))) {
                                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                                intent.putExtra("extraData", currentPurchaseMenu.SCREENNAME);
                                startActivity(intent);
                            }
                        }
                    });
        }

    }

    /**
     * Finds the first ProductDetails whose id equals sku and launches a flow for it, and the break
     * stops after that single launch. When sku is empty or no details match, for example before
     * the product query has answered, the loop ends without doing anything.
     */
    public void purchase(String sku) {

        for (ProductDetails skuDetails : mSkuDetailsList) {
            if (!sku.equals(skuDetails.getProductId())) {
                continue;
            }
            // Only the offer at index 0 of the product's offer list is used, and its token is what
            // ties the flow to that offer.
            String offerToken = skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(skuDetails)
                                    .setOfferToken(offerToken)
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // Launch the billing flow
            mBillingClient.launchBillingFlow(this, billingFlowParams);
            break;
        }
    }

    /**
     * Linear search that keeps the last ProductDetails whose id matches, or returns null when none
     * does; openPremium treats null as a plan row to hide.
     */
    private ProductDetails getDetailsForSku(String skuToFind) {
        ProductDetails skuSubsDetailsToFind = null;
        for (ProductDetails skuDetail : mSkuDetailsList) {
            if (skuToFind.equals(skuDetail.getProductId())) {
                skuSubsDetailsToFind = skuDetail;
            }
        }
        return skuSubsDetailsToFind;
    }

    /**
     * Maps a purchase to a package flag using only its first product id. Every plan length of a
     * package sets the same flag, and an id not listed falls to default and changes nothing.
     * Example: a purchase of subs_htft_3_month sets only the htft flag.
     */
    private void applyPurchase(Purchase purchase) {

        // Unlock the package that matches the purchased product.
        switch (purchase.getProducts().get(0)) {
            case "subs_special_1_month":
            case "subs_special_3_month":
            case "subs_special_6_month":
                PreferenceHelper.setSpecial(true);
                 break;
            case "subs_50odds_1_month":
            case "subs_50odds_3_month":
            case "subs_50odds_6_month":
                PreferenceHelper.set50Odds(true);
                break;
            case "subs_10odds_1_month":
            case "subs_10odds_3_month":
            case "subs_10odds_6_month":
                PreferenceHelper.set10Odds(true);
                break;
            case "subs_correct_1_month":
            case "subs_correct_3_month":
            case "subs_correct_6_month":
                PreferenceHelper.setCorrect(true);
                break;
            case "subs_htft_1_month":
            case "subs_htft_3_month":
            case "subs_htft_6_month":
                PreferenceHelper.setHtft(true);
                break;
            case "subs_handicap_1_month":
            case "subs_handicap_3_month":
            case "subs_handicap_6_month":
                PreferenceHelper.setHandicap(true);
                break;
            case "subs_basketball_1_month":
            case "subs_basketball_3_month":
            case "subs_basketball_6_month":
                PreferenceHelper.setBasketball(true);
                break;
            case "subs_overunder_1_month":
            case "subs_overunder_3_month":
            case "subs_overunder_6_month":
                PreferenceHelper.setOverUnder(true);
                break;
            case "subs_highodds_1_month":
            case "subs_highodds_3_month":
                PreferenceHelper.setHighOdds(true);
                break;
            case "subs_goalfocus_1_month":
            case "subs_goalfocus_3_month":
                PreferenceHelper.setGoalFocus(true);
                break;
            case "subs_safebet_1_month":
            case "subs_safebet_3_month":
                PreferenceHelper.setSafeBet(true);
                break;
            case "subs_topcombo_1_month":
            case "subs_topcombo_3_month":
                PreferenceHelper.setTopCombo(true);
                break;
            case "subs_allvip_1_month":
                PreferenceHelper.setALL(true);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the store subscription page for the package whose button was tapped. For that button
     * it scans mPurchaseList and keeps the id of the last matching purchase, so with several
     * matches the later one wins.
     */
    public void openPlayStoreSubscriptions(View v) {
        Log.d(TAG, "Viewing subscriptions on the Google Play Store");

        String currentSKU = "";

        switch (v.getId()) {
            case R.id.subscription_option_special_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_special_1_month":
                            currentSKU = "subs_special_1_month";
                            break;
                        case "subs_special_3_month":
                            currentSKU = "subs_special_3_month";
                            break;
                        case "subs_special_6_month":
                            currentSKU = "subs_special_6_month";
                            break;
                    }
                }
                break;
            case R.id.subscription_option_50odds_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_50odds_1_month":
                            currentSKU = "subs_50odds_1_month";
                            break;
                        case "subs_50odds_3_month":
                            currentSKU = "subs_50odds_3_month";
                            break;
                        case "subs_50odds_6_month":
                            currentSKU = "subs_50odds_6_month";
                            break;
                    }
                }
                break;
            case R.id.subscription_option_10odds_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_10odds_1_month":
                            currentSKU = "subs_10odds_1_month";
                            break;
                        case "subs_10odds_3_month":
                            currentSKU = "subs_10odds_3_month";
                            break;
                        case "subs_10odds_6_month":
                            currentSKU = "subs_10odds_6_month";
                            break;
                    }
                }
                break;
            // The all-packages button has a single plan, so one equality test replaces the switch
            // used by the others.
            case R.id.subscription_option_all_button:
                for (Purchase purchase : mPurchaseList) {
                    if (purchase.getProducts().get(0).equals("subs_allvip_1_month")) {
                        currentSKU = "subs_allvip_1_month";
                    }
                }
                break;
            case R.id.subscription_option_correct_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_correct_1_month":
                            currentSKU = "subs_correct_1_month";
                            break;
                        case "subs_correct_3_month":
                            currentSKU = "subs_correct_3_month";
                            break;
                        case "subs_correct_6_month":
                            currentSKU = "subs_correct_6_month";
                            break;
                    }
                }
                break;
            case R.id.subscription_option_htft_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_htft_1_month":
                            currentSKU = "subs_htft_1_month";
                            break;
                        case "subs_htft_3_month":
                            currentSKU = "subs_htft_3_month";
                            break;
                        case "subs_htft_6_month":
                            currentSKU = "subs_htft_6_month";
                            break;
                    }
                }
                break;
            case R.id.subscription_option_handicap_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_handicap_1_month":
                            currentSKU = "subs_handicap_1_month";
                            break;
                        case "subs_handicap_3_month":
                            currentSKU = "subs_handicap_3_month";
                            break;
                        case "subs_handicap_6_month":
                            currentSKU = "subs_handicap_6_month";
                            break;
                    }
                }
                break;
            case R.id.subscription_option_basketball_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_basketball_1_month":
                            currentSKU = "subs_basketball_1_month";
                            break;
                        case "subs_basketball_3_month":
                            currentSKU = "subs_basketball_3_month";
                            break;
                        case "subs_basketball_6_month":
                            currentSKU = "subs_basketball_6_month";
                            break;
                    }
                }
                break;
            case R.id.subscription_option_overunder_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_overunder_1_month":
                            currentSKU = "subs_overunder_1_month";
                            break;
                        case "subs_overunder_3_month":
                            currentSKU = "subs_overunder_3_month";
                            break;
                        case "subs_overunder_6_month":
                            currentSKU = "subs_overunder_6_month";
                            break;
                    }
                }
                break;
            case R.id.subscription_option_highoddspackage_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_highodds_1_month":
                            currentSKU = "subs_highodds_1_month";
                            break;
                        case "subs_highodds_3_month":
                            currentSKU = "subs_highodds_3_month";
                            break;
                    }
                }
                break;
            case R.id.subscription_option_goalfocuspackage_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_goalfocus_1_month":
                            currentSKU = "subs_goalfocus_1_month";
                            break;
                        case "subs_goalfocus_3_month":
                            currentSKU = "subs_goalfocus_3_month";
                            break;
                    }
                }
                break;
            case R.id.subscription_option_safebetpackage_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_safebet_1_month":
                            currentSKU = "subs_safebet_1_month";
                            break;
                        case "subs_safebet_3_month":
                            currentSKU = "subs_safebet_3_month";
                            break;
                    }
                }
                break;
            case R.id.subscription_option_topcombospackage_button:
                for (Purchase purchase : mPurchaseList) {
                    switch (purchase.getProducts().get(0)) {
                        case "subs_topcombo_1_month":
                            currentSKU = "subs_topcombo_1_month";
                            break;
                        case "subs_topcombo_3_month":
                            currentSKU = "subs_topcombo_3_month";
                            break;
                    }
                }
                break;
        }
        // An unlisted view id, or a package with no owned purchase, leaves currentSKU empty at
        // this point.
        Log.d(TAG, "Current SKU: " + currentSKU + "//" + v.getId());

        String url;
        // Empty currentSKU opens the general subscriptions page. Example: owning
        // subs_basketball_3_month and tapping the basketball button builds the link with
        // sku=subs_basketball_3_month and this app's package name.
        if (currentSKU.equals("")) {
            url = "https://play.google.com/store/account/subscriptions";
        } else {
            url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                    currentSKU, getApplicationContext().getPackageName());
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Prepares and shows the pricing dialog for one menu entry. The first Constants flag that is
     * true, checked in the order below, picks the package's product ids and icon; each plan row is
     * shown only when its ProductDetails was found, priced from the first pricing phase of the
     * first offer. obj is kept in currentPurchaseMenu for onAcknowledgePurchaseResponse.
     */
    public void openPremium(appMenu obj) {

        TextView txtTitle = dlg.findViewById(R.id.txtSubsTitle);
        TextView txtDesc = dlg.findViewById(R.id.txtSubsDesc);
        ImageView imgView = dlg.findViewById(R.id.premiumcardicon);

        txtTitle.setText(obj.HEADER);
        txtDesc.setText(obj.SUBHEADER);

        ProductDetails oneMonthProduct = null;
        ProductDetails threeMonthProduct = null;
        ProductDetails sixMonthProduct = null;

        currentPurchaseMenu = obj;

        LinearLayout llSixMonths = dlg.findViewById(R.id.llSixMonths);
        LinearLayout llThreeMonths = dlg.findViewById(R.id.llThreeMonths);
        LinearLayout llOneMonth = dlg.findViewById(R.id.llOneMonth);

        // When no flag is true all three products stay null, every plan row is hidden, no row is
        // pre-selected and the icon keeps whatever it last showed.
        if (Constants.USE_SPECIAL_SKU) {
            oneMonthProduct = getDetailsForSku("subs_special_1_month");
            threeMonthProduct = getDetailsForSku("subs_special_3_month");
            sixMonthProduct = getDetailsForSku("subs_special_6_month");
            imgView.setImageResource(R.drawable.specialvipicon);
        } else if (Constants.USE_10ODDS_SKU) {
            oneMonthProduct = getDetailsForSku("subs_10odds_1_month");
            threeMonthProduct = getDetailsForSku("subs_10odds_3_month");
            sixMonthProduct = getDetailsForSku("subs_10odds_6_month");
            imgView.setImageResource(R.drawable.odds10icon);
        } else if (Constants.USE_50ODDS_SKU) {
            oneMonthProduct = getDetailsForSku("subs_50odds_1_month");
            threeMonthProduct = getDetailsForSku("subs_50odds_3_month");
            sixMonthProduct = getDetailsForSku("subs_50odds_6_month");
            imgView.setImageResource(R.drawable.odds50icon);
        }
        else if (Constants.USE_CORRECT_SKU) {
            oneMonthProduct = getDetailsForSku("subs_correct_1_month");
            threeMonthProduct = getDetailsForSku("subs_correct_3_month");
            sixMonthProduct = getDetailsForSku("subs_correct_6_month");
            imgView.setImageResource(R.drawable.correctscorevip);
        }
        else if (Constants.USE_HTFT_SKU) {
            oneMonthProduct = getDetailsForSku("subs_htft_1_month");
            threeMonthProduct = getDetailsForSku("subs_htft_3_month");
            sixMonthProduct = getDetailsForSku("subs_htft_6_month");
            imgView.setImageResource(R.drawable.htftvip);
        }
        else if (Constants.USE_HANDICAP_SKU) {
            oneMonthProduct = getDetailsForSku("subs_handicap_1_month");
            threeMonthProduct = getDetailsForSku("subs_handicap_3_month");
            sixMonthProduct = getDetailsForSku("subs_handicap_6_month");
            imgView.setImageResource(R.drawable.handicapvip);
        }
        else if (Constants.USE_BASKETBALL_SKU) {
            oneMonthProduct = getDetailsForSku("subs_basketball_1_month");
            threeMonthProduct = getDetailsForSku("subs_basketball_3_month");
            sixMonthProduct = getDetailsForSku("subs_basketball_6_month");
            imgView.setImageResource(R.drawable.basketballvip);
        }
        else if (Constants.USE_OVERUNDER_SKU) {
            oneMonthProduct = getDetailsForSku("subs_overunder_1_month");
            threeMonthProduct = getDetailsForSku("subs_overunder_3_month");
            sixMonthProduct = getDetailsForSku("subs_overunder_6_month");
            imgView.setImageResource(R.drawable.overundervip);
        }
        else if (Constants.USE_HIGHODDS_SKU) {
            oneMonthProduct = getDetailsForSku("subs_highodds_1_month");
            threeMonthProduct = getDetailsForSku("subs_highodds_3_month");
            imgView.setImageResource(R.drawable.highodds);
            Log.d(TAG, "subs_highodds_1_month");
        }
        else if (Constants.USE_GOALFOCUS_SKU) {
            oneMonthProduct = getDetailsForSku("subs_goalfocus_1_month");
            threeMonthProduct = getDetailsForSku("subs_goalfocus_3_month");
            imgView.setImageResource(R.drawable.goalfocus);
        }
        else if (Constants.USE_SAFEBET_SKU) {
            oneMonthProduct = getDetailsForSku("subs_safebet_1_month");
            threeMonthProduct = getDetailsForSku("subs_safebet_3_month");
            imgView.setImageResource(R.drawable.safebet);
        }
        else if (Constants.USE_TOPCOMBO_SKU) {
            oneMonthProduct = getDetailsForSku("subs_topcombo_1_month");
            threeMonthProduct = getDetailsForSku("subs_topcombo_3_month");
            imgView.setImageResource(R.drawable.topcombo);
        }
        // Bonus card
        else if (Constants.USE_ALLVIP_SKU) {
            // The bonus package has only a one-month product, so its other two rows are hidden.
            oneMonthProduct = getDetailsForSku("subs_allvip_1_month");
            imgView.setImageResource(R.drawable.bonusicon);
        }

        TextView txtPrice6 = dlg.findViewById(R.id.txtPrice6);
        TextView txtPrice3 = dlg.findViewById(R.id.txtPrice3);
        TextView txtPrice1 = dlg.findViewById(R.id.txtPrice1);
        TextView txtMPrice6 = dlg.findViewById(R.id.txtMPrice6);
        TextView txtMPrice3 = dlg.findViewById(R.id.txtMPrice3);

        if(sixMonthProduct != null) {
            ProductDetails.PricingPhase phase = sixMonthProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
            // Prices arrive in micros: 59990000 micros becomes 59.99, divided by 6 it is about
            // 9.998, and %.2f shows 10.00 per month beside a total of 59.99. Locale.US keeps a dot
            // as the decimal separator whatever the device locale.
            float rawCost = phase.getPriceAmountMicros() / 1_000_000f;
            String currencyCode = phase.getPriceCurrencyCode();
            String currency = getCurrencySymbol(currencyCode);
            double monthlyAmount = rawCost / 6;

            String strMCost = String.format(Locale.US, "%.2f", monthlyAmount);
            String strCost = String.format(Locale.US, "%.2f", rawCost);

            // The currency symbol comes first, then a space and the two-decimal amount.
            String strTotal = String.format("%s %s", currency, strCost);
            txtPrice6.setText(strTotal);

            String strMDisplay = String.format("%s %s\nper month", currency, strMCost);
            txtMPrice6.setText(strMDisplay);
            llSixMonths.setVisibility(View.VISIBLE);
        } else {
            llSixMonths.setVisibility(View.GONE);
        }

        if(threeMonthProduct != null) {
            ProductDetails.PricingPhase phase = threeMonthProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
            float rawCost = phase.getPriceAmountMicros() / 1_000_000f;
            String currencyCode = phase.getPriceCurrencyCode();
            String currency = getCurrencySymbol(currencyCode);
            // Example: 24000000 micros gives a total of 24.00 and 8.00 per month.
            double monthlyAmount = rawCost / 3;

            String strMCost = String.format(Locale.US, "%.2f", monthlyAmount);
            String strCost = String.format(Locale.US, "%.2f", rawCost);

            String strTotal = String.format("%s %s", currency, strCost);
            txtPrice3.setText(strTotal);

            String strMDisplay = String.format("%s %s\nper month", currency, strMCost);
            txtMPrice3.setText(strMDisplay);
            Log.d(TAG, phase.getFormattedPrice());
            llThreeMonths.setVisibility(View.VISIBLE);

        } else {
            llThreeMonths.setVisibility(View.GONE);
        }

        if(oneMonthProduct != null) {
            ProductDetails.PricingPhase phase = oneMonthProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
            float rawCost = phase.getPriceAmountMicros() / 1_000_000f;
            String currencyCode = phase.getPriceCurrencyCode();
            String currency = getCurrencySymbol(currencyCode);

            // The one-month row shows only its total; there is no per-month text for it.
            String strCost = String.format(Locale.US, "%.2f", rawCost);
            String strTotal = String.format("%s %s", currency, strCost);
            txtPrice1.setText(strTotal);

            llOneMonth.setVisibility(View.VISIBLE);

        } else {
            llOneMonth.setVisibility(View.GONE);
        }

        dlg.show();

        // Pre-selects a plan through onClickLayout: six months when both the six- and three-month
        // rows are visible, otherwise one month when that row is visible. Example: a package with
        // only one- and three-month plans gets the one-month row selected. When neither holds,
        // targetSKU keeps its earlier value.
        if(llSixMonths.getVisibility() == View.VISIBLE && llThreeMonths.getVisibility() == View.VISIBLE)
            llSixMonths.performClick();
        else if(llOneMonth.getVisibility() == View.VISIBLE)
            llOneMonth.performClick();
    }

    /**
     * Looks up the symbol of the ISO 4217 code as written for the first available locale whose
     * country code is TR, or for the device default when none has it. Currency.getInstance throws
     * IllegalArgumentException for a code it does not know.
     */
    private String getCurrencySymbol(String currencyCode) {
        Locale locale = getLocaleFromCountry("TR");
        Currency currency = Currency.getInstance(currencyCode);
       Log.d(TAG, currencyCode + " " + currency.getSymbol(locale));

        return currency.getSymbol(locale);
    }

    /**
     * Returns the first match in Locale.getAvailableLocales order, so the language part of the
     * result depends on that order; with no match it returns Locale.getDefault().
     */
    private Locale getLocaleFromCountry(String targetCountryCode) {
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale locale : locales) {
            String country = locale.getCountry();
            if (country.equals(targetCountryCode))
                return locale;
        }
        return Locale.getDefault();
    }

    /**
     * Handles a tap on one plan row, either from the user or from performClick in openPremium. The
     * tapped row becomes fully opaque with its highlight background, the other two drop to 45
     * percent opacity, and targetSKU gets the plan id of the package chosen by the first true
     * Constants flag. When no flag matches, targetSKU keeps its previous value.
     */
    public void onClickLayout(View v) {
        LinearLayout llSixMonths = dlg.findViewById(R.id.llSixMonths);
        LinearLayout llThreeMonths = dlg.findViewById(R.id.llThreeMonths);
        LinearLayout llOneMonth = dlg.findViewById(R.id.llOneMonth);

        v.setAlpha(1f);

        switch(v.getId()) {
            case R.id.llSixMonths:
                v.setBackground(ContextCompat.getDrawable(this, R.drawable.selectedgreen));

                llThreeMonths.setAlpha(0.45f);
                llOneMonth.setAlpha(0.45f);

                // The highodds, goalfocus, safebet and topcombo flags have no branch here because
                // those packages have no six-month product, and openPremium hides this row for
                // them.
                if (Constants.USE_SPECIAL_SKU) {
                  targetSKU = "subs_special_6_month";
                } else if (Constants.USE_10ODDS_SKU) {
                   targetSKU = "subs_10odds_6_month";
                } else if (Constants.USE_50ODDS_SKU) {
                  targetSKU = "subs_50odds_6_month"  ;
                } else if (Constants.USE_CORRECT_SKU) {
                    targetSKU = "subs_correct_6_month";
                } else if (Constants.USE_HTFT_SKU) {
                  targetSKU = "subs_htft_6_month"  ;
                } else if (Constants.USE_HANDICAP_SKU) {
                targetSKU = "subs_handicap_6_month";
                } else if (Constants.USE_BASKETBALL_SKU) {
                targetSKU = "subs_basketball_6_month";
                } else if (Constants.USE_OVERUNDER_SKU) {
                    targetSKU = "subs_overunder_6_month";
                } else if (Constants.USE_ALLVIP_SKU) {
                // The bonus package has a single product, so every row maps to its one-month id.
                targetSKU = "subs_allvip_1_month";
                }

                break;
            // The three-month case lists every package except the bonus one under its own id,
            // which falls back to the one-month id.
            case R.id.llThreeMonths:
                v.setBackground(ContextCompat.getDrawable(this, R.drawable.selectedbluelight));
                llSixMonths.setAlpha(0.45f);
                llOneMonth.setAlpha(0.45f);

                if (Constants.USE_SPECIAL_SKU) {
                   targetSKU = "subs_special_3_month";
                } else if (Constants.USE_10ODDS_SKU) {
                  targetSKU = "subs_10odds_3_month";
                } else if (Constants.USE_50ODDS_SKU) {
                   targetSKU = "subs_50odds_3_month"  ;
                } else if (Constants.USE_CORRECT_SKU) {
                targetSKU = "subs_correct_3_month";
                } else if (Constants.USE_HTFT_SKU) {
                    targetSKU = "subs_htft_3_month"  ;
                } else if (Constants.USE_HANDICAP_SKU) {
                   targetSKU = "subs_handicap_3_month";
                } else if (Constants.USE_BASKETBALL_SKU) {
                  targetSKU = "subs_basketball_3_month";
                } else if (Constants.USE_OVERUNDER_SKU) {
                   targetSKU = "subs_overunder_3_month";
                } else if (Constants.USE_HIGHODDS_SKU) {
                 targetSKU = "subs_highodds_3_month";
                } else if (Constants.USE_GOALFOCUS_SKU) {
                   targetSKU = "subs_goalfocus_3_month";
                } else if (Constants.USE_SAFEBET_SKU) {
                  targetSKU = "subs_safebet_3_month";
                } else if (Constants.USE_TOPCOMBO_SKU) {
                    targetSKU = "subs_topcombo_3_month";
                } else if (Constants.USE_ALLVIP_SKU) {
                targetSKU = "subs_allvip_1_month";
                }


                break;
            case R.id.llOneMonth:
                v.setBackground(ContextCompat.getDrawable(this, R.drawable.selectedorange));
                llSixMonths.setAlpha(0.45f);
                llThreeMonths.setAlpha(0.45f);

                if (Constants.USE_SPECIAL_SKU) {
                  targetSKU = "subs_special_1_month";
                } else if (Constants.USE_10ODDS_SKU) {
                  targetSKU = "subs_10odds_1_month";
                } else if (Constants.USE_50ODDS_SKU) {
                  targetSKU = "subs_50odds_1_month";
                } else if (Constants.USE_CORRECT_SKU) {
                targetSKU = "subs_correct_1_month";
                } else if (Constants.USE_HTFT_SKU) {
                targetSKU = "subs_htft_1_month";
                } else if (Constants.USE_HANDICAP_SKU) {
                targetSKU = "subs_handicap_1_month";
                } else if (Constants.USE_BASKETBALL_SKU) {
                targetSKU = "subs_basketball_1_month";
                } else if (Constants.USE_OVERUNDER_SKU) {
                targetSKU = "subs_overunder_1_month";
                } else if (Constants.USE_HIGHODDS_SKU) {
                    targetSKU = "subs_highodds_1_month";
                } else if (Constants.USE_GOALFOCUS_SKU) {
                targetSKU = "subs_goalfocus_1_month";
                } else if (Constants.USE_SAFEBET_SKU) {
                targetSKU = "subs_safebet_1_month"  ;
                } else if (Constants.USE_TOPCOMBO_SKU) {
                    targetSKU = "subs_topcombo_1_month";
                } else if (Constants.USE_ALLVIP_SKU) {
                    targetSKU = "subs_allvip_1_month";
                }


                break;
        }
    }

    /**
     * Starts the purchase of the plan last chosen in the dialog; with nothing chosen targetSKU is
     * empty and purchase finds no product.
     */
    public void proceedPurchase(View v) {
        purchase(targetSKU);
    }

    /**
     * Tab Setup
     */
    private void setupTabIcons() {

        // Inflates a fresh customtab view per icon, using contentFrame only for layout parameters
        // without attaching to it, and installs it on the tab at the same index, replacing the
        // view the mediator set. Every new view shows the normal icon, which the posted step in
        // onCreate then corrects for the selected tab.
        FrameLayout fl = findViewById(R.id.contentFrame);

        for (int i = 0; i < tabIcons.length; i++) {

            View view = getLayoutInflater().inflate(R.layout.customtab, fl, false);
            view.findViewById(R.id.tabIcon).setBackgroundResource(tabIcons[i]);
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab != null) {
                tab.setCustomView(view);
            }
        }
    }


    private void setupViewPager(ViewPager2 viewPager) {

        // Registers the four pages in tab order; these titles are the text that onTabSelected and
        // the posted step in onCreate compare against, and the order must match tabIcons.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle() );
        adapter.addFragment( new OneFragment(), "FREE");
        adapter.addFragment( new TwoFragment(), "VIP");
        adapter.addFragment( new PackagesFragment(), "PACKAGES");
        adapter.addFragment( new ThreeFragment(), "SETTINGS");
        viewPager.setAdapter(adapter);
    }

    /**
     * Formats the current time in the Europe/Istanbul zone as yyyy-MM-dd HH:mm:ss with Locale.US
     * digits.
     */
    private String getTurkeyTime() {
        Date currentDate = new Date();
        TimeZone turkeyTimeZone = TimeZone.getTimeZone("Europe/Istanbul");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(turkeyTimeZone);

        String timeStamp = sdf.format(currentDate);
        // The text is encoded with the platform default charset and Base64.DEFAULT flags, which
        // end the output with a line break.
        return Base64.encodeToString(timeStamp.getBytes(Charset.defaultCharset()), Base64.DEFAULT);
    }
}
