/*
 * Wraps one inflated card layout and exposes its three child views as final fields, so callers
 * reach them without repeated lookups. Callers either inflate the layout, which then hands the
 * root to bind, or pass an existing root to bind directly. bind looks up each child by id and
 * either builds the holder or throws, naming the first absent id.
 */
package com.velrelio.subs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelio.subs.R;

public final class ItemMenuCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView menuImageRight;

  @NonNull
  public final TextView menuName;

  private ItemMenuCardBinding(@NonNull CardView rootView, @NonNull ImageView menuImage,
      @NonNull ImageView menuImageRight, @NonNull TextView menuName) {
    this.rootView = rootView;
    this.menuImage = menuImage;
    this.menuImageRight = menuImageRight;
    this.menuName = menuName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the view that bind received, cast to CardView; all three fields are found beneath
    // it.
    return rootView;
  }

  @NonNull
  public static ItemMenuCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches the view with addView below, so parent only supplies
    // layout params; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_menu_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its id kept for the error.
    int id;
    missingId: {
      id = R.id.menuImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menuImageRight;
      ImageView menuImageRight = ViewBindings.findChildViewById(rootView, id);
      if (menuImageRight == null) {
        break missingId;
      }

      id = R.id.menuName;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even when all three
      // children were found.
      return new ItemMenuCardBinding((CardView) rootView, menuImage, menuImageRight, menuName);
    }
    // Example: if both images exist but menuName does not, id still holds R.id.menuName, and the
    // message ends with its resource name in package:id/menuName form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
