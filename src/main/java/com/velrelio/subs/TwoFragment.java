/*
 * Filters the shared menus to the VIP ones that are not packages and maps each to an index by
 * matching its screen name against string resources. That one index picks the row image, looks up
 * ownership, and chooses which Constants flag the premium dialog reads. SCREENS, IMAGES, the owned
 * array in isOwned and the order of the flag assignments must therefore stay aligned position by
 * position.
 */
package com.velrelio.subs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The VIP tab: the VIP menus that are not packages. A tap opens an owned menu's page, or offers
 * its subscription in the premium dialog.
 */
public class TwoFragment extends Fragment {

    // The VIP screen names, in the order of their images and of the ownership flags in isOwned.
    private static final int[] SCREENS = {R.string.file7, R.string.file8, R.string.file9,
            R.string.file10, R.string.file11, R.string.file12, R.string.file13, R.string.file14};
    /**
     * Indexed like SCREENS: for example, a menu whose screen name equals the second SCREENS string
     * gets odds50icon.
     */
    private static final int[] IMAGES = {R.drawable.specialvipicon, R.drawable.odds50icon,
            R.drawable.odds10icon, R.drawable.correctscorevip, R.drawable.htftvip,
            R.drawable.handicapvip, R.drawable.basketballvip, R.drawable.overundervip};

    public TwoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_two, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ArrayList<appMenu> data = new ArrayList<>();
        for (appMenu menu : ActivityLoader.appMenus) {
            if (menu.ISVIP.equals("X") && !menu.ISPACKAGE.equals("X")) {
                // A name matching no SCREENS entry gives -1. The menu still gets a row but keeps
                // whatever image ID it already had.
                int index = screenIndex(menu.SCREENNAME);
                if (index >= 0) {
                    menu.setImageID(IMAGES[index]);
                }
                data.add(menu);
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.recylerview2);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new MenuAdapter(getActivity(), data, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                appMenu menu = data.get(position);
                int index = screenIndex(menu.SCREENNAME);
                // The all flag unlocks every row; otherwise ownership is looked up by index, and
                // -1 counts as not owned.
                if (PreferenceHelper.getAll() || isOwned(index)) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("extraData", menu.SCREENNAME);
                    startActivity(intent);
                } else {
                    // The flags are static: all thirteen are reset and only this package's is set.
                    Constants.USE_SPECIAL_SKU = index == 0;
                    // Every flag is assigned on each offer: for index 1 only USE_50ODDS_SKU ends
                    // true, and the other twelve end false.
                    Constants.USE_50ODDS_SKU = index == 1;
                    Constants.USE_10ODDS_SKU = index == 2;
                    Constants.USE_CORRECT_SKU = index == 3;
                    Constants.USE_HTFT_SKU = index == 4;
                    Constants.USE_HANDICAP_SKU = index == 5;
                    Constants.USE_BASKETBALL_SKU = index == 6;
                    Constants.USE_OVERUNDER_SKU = index == 7;
                    Constants.USE_HIGHODDS_SKU = false;
                    Constants.USE_GOALFOCUS_SKU = false;
                    Constants.USE_SAFEBET_SKU = false;
                    Constants.USE_TOPCOMBO_SKU = false;
                    Constants.USE_ALLVIP_SKU = false;
                    ((MainActivity) getActivity()).openPremium(menu);
                }
            }
        }));
    }

    private int screenIndex(String screenName) {
        for (int i = 0; i < SCREENS.length; i++) {
            // Resolves each resource on every call, so the match follows the current locale's
            // strings and the first equal entry wins. getString needs the fragment to be attached
            // to a context.
            if (getString(SCREENS[i]).equals(screenName)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isOwned(int index) {
        // Built fresh on each call so it reflects the flags at the moment of the tap.
        boolean[] owned = {PreferenceHelper.getSpecial(), PreferenceHelper.get50Odds(),
                PreferenceHelper.get10Odds(), PreferenceHelper.getCorrect(), PreferenceHelper.getHtft(),
                PreferenceHelper.getHandicap(), PreferenceHelper.getBasketball(),
                PreferenceHelper.getOverUnder()};
        // The index check comes first, so -1 never reaches the array.
        return index >= 0 && owned[index];
    }
}
