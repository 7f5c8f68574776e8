package com.velrelio.subs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velrelio.subs.databinding.FragmentThreeBinding;

/**
 * The SETTINGS tab: a button for each subscription, each opening Play's subscriptions page
 * through MainActivity.openPlayStoreSubscriptions.
 */
public class ThreeFragment extends Fragment {

    public ThreeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentThreeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_three, container, false);
        return binding.getRoot();
    }
}
