/*
 * Fills a static list of appMenu objects from a JSON array in the assets and shows no layout of
 * its own. The tab fragments read that list later, so it has to be filled before MainActivity
 * builds them.
 */
package com.velrelio.subs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The launcher: loads the menus from the menu data file in the assets, then opens MainActivity.
 */
public class ActivityLoader extends AppCompatActivity {

    /**
     * Shared by every tab fragment, which read it and set image IDs on its objects themselves, not
     * on copies.
     */
    public static ArrayList<appMenu> appMenus = new ArrayList<appMenu>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed read or parse is only logged. MainActivity still opens, with the list holding
        // the rows parsed before the failure, or its earlier contents if the asset could not be
        // opened.
        try {
            loadMenus();
        } catch (IOException | JSONException e) {
            Log.e("ActivityLoader", "menus not loaded", e);
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the loader off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    private void loadMenus() throws IOException, JSONException {
        InputStream in = getAssets().open("menus.json");
        byte[] data = new byte[in.available()];
        in.read(data);
        in.close();
        JSONArray menus = new JSONArray(new String(data, StandardCharsets.UTF_8));
        // Cleared first so that a second start does not append the menus twice.
        appMenus.clear();
        for (int i = 0; i < menus.length(); i++) {
            JSONObject item = menus.getJSONObject(i);
            appMenu menu = new appMenu();
            // getString throws JSONException when a key is missing, which ends the load at that
            // item.
            menu.SCREENNAME = item.getString("SCREENNAME");
            menu.HEADER = item.getString("HEADER");
            menu.SUBHEADER = item.getString("SUBHEADER");
            menu.ISVIP = item.getString("ISVIP");
            menu.ISPACKAGE = item.getString("ISPACKAGE");
            appMenus.add(menu);
        }
    }
}
