/*
 * Binds rows through the generated ItemMenuCardBinding and keeps that binding in each holder, so
 * rebinding needs no view lookups. The click listener is attached once per holder when the holder
 * is created, not at each bind.
 */
package com.velrelio.subs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelio.subs.databinding.ItemMenuCardBinding;

import java.util.ArrayList;

/**
 * Shows each menu as an item_menu_card row: its image and its header. A tap on a row calls the
 * listener with the row's view and position.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private final Context mContext;
    private final ArrayList<appMenu> mData;
    private final CustomItemClickListener listener;

    /**
     * Keeps the caller's list itself, so the fragment's click handler indexes the same list that
     * the rows come from.
     */
    public MenuAdapter(Context mContext, ArrayList<appMenu> mData, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.mData = mData;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMenuCardBinding binding = ItemMenuCardBinding.inflate(LayoutInflater.from(mContext), parent, false);
        final MenuViewHolder holder = new MenuViewHolder(binding);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured when the holder is created, so
                // a recycled holder reports the row it now shows.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        appMenu menu = mData.get(position);
        holder.binding.menuName.setText(menu.HEADER);
        // Shows whatever image ID the fragment set on the menu; a menu never given one keeps the
        // int default 0.
        holder.binding.menuImage.setImageResource(menu.getImageID());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        final ItemMenuCardBinding binding;

        MenuViewHolder(ItemMenuCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
