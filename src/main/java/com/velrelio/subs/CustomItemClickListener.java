/*
 * Callback invoked with the clicked view and its adapter position.
 */
package com.velrelio.subs;

import android.view.View;

public interface CustomItemClickListener {
	void onItemClick(View v, int position);
}
