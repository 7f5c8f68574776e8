/*
 * Shows the VIP packages as a vertical list and turns a tap on one into a purchase flow or a web
 * page. onViewCreated wires a RecyclerView to the MenuAdapter from getMenuAdapter, whose rows come
 * from getData: entries of ActivityLoader.appMenus flagged both VIP and package, then a bonus row
 * and a privacy row. The click listener finds the tapped row by position, matches its SCREENNAME
 * against string resources, and for a package checks PreferenceHelper ownership, sets exactly one
 * Constants.USE_*_SKU flag and calls MainActivity.openPremium, or shows an already-owned toast.
 */
package com.velrelio.subs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PackagesFragment extends Fragment {

    public PackagesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // layout must contain the recylerview3 RecyclerView used in onViewCreated.
        return inflater.inflate(R.layout.fragment_four, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recylerview3);
        recyclerView.setAdapter(getMenuAdapter());
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Builds rows in a fixed order: each qualifying entry of ActivityLoader.appMenus in source
     * order, then bonus, then privacy. For example, with three qualifying entries the list has
     * five rows and positions 3 and 4 are bonus and privacy; an empty source still yields those
     * two rows.
     */
    private ArrayList<appMenu> getData() {
        ArrayList<appMenu> data = new ArrayList<>();

        for (appMenu menu : ActivityLoader.appMenus) {
            // Both fields must be exactly "X"; equals is called on them, so a null ISVIP or
            // ISPACKAGE throws NullPointerException, as does a null SCREENNAME in the switch.
            if ((menu.ISVIP.equals("X")) && (menu.ISPACKAGE.equals("X"))) {
                // setImageID changes the shared appMenu objects held in ActivityLoader.appMenus; a
                // screen name outside these four cases keeps its existing image id and is still
                // added.
                switch (menu.SCREENNAME) {
                    case "highoddshunterspkg":
                        menu.setImageID(R.drawable.highodds);
                        break;
                    case "goalfocuspkg":
                        menu.setImageID(R.drawable.goalfocus);
                        break;
                    case "safebetpkg":
                        menu.setImageID(R.drawable.safebet);
                        break;
                    case "topcombopkg":
                        menu.setImageID(R.drawable.topcombo);
                        break;
                }
                data.add(menu);
            }
        }
        // getString needs the fragment attached to a context, otherwise it throws
        // IllegalStateException.
        appMenu bonus = new appMenu();
        bonus.setImageID(R.drawable.bonusicon);
        bonus.SCREENNAME = "null";
        bonus.HEADER = getString(R.string.menu15);
        data.add(bonus);
        // The privacy row opens WebActivity only when "privacy" equals the filePrivacy string
        // resource.
        appMenu privacy = new appMenu();
        privacy.setImageID(R.drawable.privacy);
        privacy.SCREENNAME = "privacy";
        privacy.HEADER = getString(R.string.menuPrivacy);
        data.add(privacy);
        return data;
    }

    private MenuAdapter getMenuAdapter() {
        // getData runs twice, giving the listener and the adapter two lists with the same rows in
        // the same order while ActivityLoader.appMenus is unchanged between calls, so an adapter
        // position indexes the matching row in menuList.
        final List<appMenu> menuList = getData();
        MenuAdapter adapter = new MenuAdapter(getActivity(), getData(),
                new CustomItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Open the privacy page or start the purchase of the clicked package

                        final appMenu menu = menuList.get(position);

                        // The screen name travels as extraData, but WebActivity is started only in
                        // the privacy branch; package branches go through openPremium instead.
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("extraData", menu.SCREENNAME);
                        // A row whose SCREENNAME matches none of these resources does nothing when
                        // tapped.
                        if (menu.SCREENNAME.equals(getString(R.string.filePrivacy))) {
                            startActivity(intent);
                        } else if (menu.SCREENNAME.equals(getString(R.string.file16))) {
                            // Offers high odds only if neither it nor all-VIP is owned and at
                            // least one of 10Odds, 50Odds, Correct and Htft is missing. For
                            // example, owning all four of those but neither high odds nor all-VIP
                            // gives the toast.
                            if ((!PreferenceHelper.getHighOdds()) && (!PreferenceHelper.getAll()) && ((!PreferenceHelper.get10Odds()) || (!PreferenceHelper.get50Odds()) || (!PreferenceHelper.getCorrect()) || (!PreferenceHelper.getHtft()))) {
                                // All thirteen USE_*_SKU flags are written, with only this
                                // package's set true, so no flag from an earlier tap stays set;
                                // the host must be a MainActivity or the cast throws
                                // ClassCastException.
                                Constants.USE_HIGHODDS_SKU = true;
                                Constants.USE_GOALFOCUS_SKU = false;
                                Constants.USE_SAFEBET_SKU = false;
                                Constants.USE_TOPCOMBO_SKU = false;
                                Constants.USE_ALLVIP_SKU = false;
                                Constants.USE_SPECIAL_SKU = false;
                                Constants.USE_10ODDS_SKU = false;
                                Constants.USE_50ODDS_SKU = false;
                                Constants.USE_CORRECT_SKU = false;
                                Constants.USE_HTFT_SKU = false;
                                Constants.USE_HANDICAP_SKU = false;
                                Constants.USE_BASKETBALL_SKU = false;
                                Constants.USE_OVERUNDER_SKU = false;
                                ((MainActivity) getActivity()).openPremium(menu);
                                Log.d("Buy", "HIGH ODDS");
                            } else {
                                Toast.makeText(getContext(), getString(R.string.errorAlreadyOwn), Toast.LENGTH_LONG).show();
                            }
                        } else if (menu.SCREENNAME.equals(getString(R.string.file17))) {
                            // Goal focus needs it and all-VIP unowned plus at least one of
                            // OverUnder, Correct and Htft missing.
                            if ((!PreferenceHelper.getGoalFocus()) && (!PreferenceHelper.getAll()) && ((!PreferenceHelper.getOverUnder()) || (!PreferenceHelper.getCorrect()) || (!PreferenceHelper.getHtft()))) {
                                Constants.USE_HIGHODDS_SKU = false;
                                Constants.USE_GOALFOCUS_SKU = true;
                                Constants.USE_SAFEBET_SKU = false;
                                Constants.USE_TOPCOMBO_SKU = false;
                                Constants.USE_ALLVIP_SKU = false;
                                Constants.USE_SPECIAL_SKU = false;
                                Constants.USE_10ODDS_SKU = false;
                                Constants.USE_50ODDS_SKU = false;
                                Constants.USE_CORRECT_SKU = false;
                                Constants.USE_HTFT_SKU = false;
                                Constants.USE_HANDICAP_SKU = false;
                                Constants.USE_BASKETBALL_SKU = false;
                                Constants.USE_OVERUNDER_SKU = false;
                                ((MainActivity) getActivity()).openPremium(menu);
                                Log.d("Buy", "GOAL FOCUS");
                            } else {
                                Toast.makeText(getContext(), getString(R.string.errorAlreadyOwn), Toast.LENGTH_LONG).show();
                            }
                        } else if (menu.SCREENNAME.equals(getString(R.string.file18))) {
                            // Safe bet uses the same rule with Special, Handicap and Basketball as
                            // the set that must not be fully owned.
                            if ((!PreferenceHelper.getSafeBet()) && (!PreferenceHelper.getAll()) && ((!PreferenceHelper.getSpecial()) || (!PreferenceHelper.getHandicap()) || (!PreferenceHelper.getBasketball()))) {
                                Constants.USE_HIGHODDS_SKU = false;
                                Constants.USE_GOALFOCUS_SKU = false;
                                Constants.USE_SAFEBET_SKU = true;
                                Constants.USE_TOPCOMBO_SKU = false;
                                Constants.USE_ALLVIP_SKU = false;
                                Constants.USE_SPECIAL_SKU = false;
                                Constants.USE_10ODDS_SKU = false;
                                Constants.USE_50ODDS_SKU = false;
                                Constants.USE_CORRECT_SKU = false;
                                Constants.USE_HTFT_SKU = false;
                                Constants.USE_HANDICAP_SKU = false;
                                Constants.USE_BASKETBALL_SKU = false;
                                Constants.USE_OVERUNDER_SKU = false;
                                ((MainActivity) getActivity()).openPremium(menu);
                                Log.d("Buy", "SAFE BET");
                            } else {
                                Toast.makeText(getContext(), getString(R.string.errorAlreadyOwn), Toast.LENGTH_LONG).show();
                            }
                        } else if (menu.SCREENNAME.equals(getString(R.string.file19))) {
                            // Top combo's set has five flags, 10Odds, Special, OverUnder, Htft and
                            // Basketball; owning all five blocks the purchase.
                            if ((!PreferenceHelper.getTopCombo()) && (!PreferenceHelper.getAll()) && ((!PreferenceHelper.get10Odds()) || (!PreferenceHelper.getSpecial()) || (!PreferenceHelper.getOverUnder()) || (!PreferenceHelper.getHtft()) || (!PreferenceHelper.getBasketball()))) {
                                Constants.USE_HIGHODDS_SKU = false;
                                Constants.USE_GOALFOCUS_SKU = false;
                                Constants.USE_SAFEBET_SKU = false;
                                Constants.USE_TOPCOMBO_SKU = true;
                                Constants.USE_ALLVIP_SKU = false;
                                Constants.USE_SPECIAL_SKU = false;
                                Constants.USE_10ODDS_SKU = false;
                                Constants.USE_50ODDS_SKU = false;
                                Constants.USE_CORRECT_SKU = false;
                                Constants.USE_HTFT_SKU = false;
                                Constants.USE_HANDICAP_SKU = false;
                                Constants.USE_BASKETBALL_SKU = false;
                                Constants.USE_OVERUNDER_SKU = false;
                                ((MainActivity) getActivity()).openPremium(menu);
                                Log.d("Buy", "TOP COMBO");
                            } else {
                                Toast.makeText(getContext(), getString(R.string.errorAlreadyOwn), Toast.LENGTH_LONG).show();
                            }
                        } else if (menu.SCREENNAME.equals(getString(R.string.file15))) {
                            // All-VIP is blocked only by already owning it, whatever single
                            // packages are held.
                            if ((!PreferenceHelper.getAll())) {
                                Constants.USE_HIGHODDS_SKU = false;
                                Constants.USE_GOALFOCUS_SKU = false;
                                Constants.USE_SAFEBET_SKU = false;
                                Constants.USE_TOPCOMBO_SKU = false;
                                Constants.USE_ALLVIP_SKU = true;
                                Constants.USE_SPECIAL_SKU = false;
                                Constants.USE_10ODDS_SKU = false;
                                Constants.USE_50ODDS_SKU = false;
                                Constants.USE_CORRECT_SKU = false;
                                Constants.USE_HTFT_SKU = false;
                                Constants.USE_HANDICAP_SKU = false;
                                Constants.USE_BASKETBALL_SKU = false;
                                Constants.USE_OVERUNDER_SKU = false;
                                ((MainActivity) getActivity()).openPremium(menu);
                                Log.d("Buy", "ALL");
                            } else {
                                // Every refused package shows the same errorAlreadyOwn toast and
                                // leaves every Constants flag untouched.
                                Toast.makeText(getContext(), getString(R.string.errorAlreadyOwn), Toast.LENGTH_LONG).show();
                            }
                        }



                    }
                });
        return adapter;
    }

}
