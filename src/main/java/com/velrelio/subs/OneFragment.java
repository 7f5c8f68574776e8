/*
 * Filters the shared menu list into a list of its own and marks each kept menu with the free icon.
 * It hands that same list both to MenuAdapter and to the click handler, so a tapped position maps
 * to the menu shown in that row.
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
 * The FREE tab: the menus that are not VIP; a tap opens the menu's page.
 */
public class OneFragment extends Fragment {

    public OneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebuilt on every view creation, so it follows the current contents of
        // ActivityLoader.appMenus.
        final ArrayList<appMenu> data = new ArrayList<>();
        for (appMenu menu : ActivityLoader.appMenus) {
            // Any ISVIP value other than exactly "X", lowercase included, counts as free.
            if (!menu.ISVIP.equals("X")) {
                // Sets the image on the shared object, which the other tabs read as well.
                menu.setImageID(R.drawable.freeicon);
                data.add(menu);
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.recylerview1);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new MenuAdapter(getActivity(), data, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The position indexes the filtered list, not ActivityLoader.appMenus.
                intent.putExtra("extraData", data.get(position).SCREENNAME);
                startActivity(intent);
            }
        }));
    }
}
