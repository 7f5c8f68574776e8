/*
 * Holds a LinearLayout root and seventeen public view fields for one inflated layout, so callers
 * can set text, images and click handlers without repeated lookups. Every instance is built by
 * bind, which callers reach either directly with an existing root or through inflate, which
 * inflates the layout first. bind looks up sixteen children by id in a fixed order and either
 * builds the holder or throws, naming the first absent id. llCards is never looked up; it is the
 * root itself.
 */
package com.velrelio.subs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelio.subs.R;

public final class PremiumcardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnfollow;

  /**
   * Always the same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayout llCards;

  @NonNull
  public final LinearLayout llOneMonth;

  @NonNull
  public final LinearLayout llSixMonths;

  @NonNull
  public final LinearLayout llThreeMonths;

  @NonNull
  public final ImageView premiumcardicon;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtMPrice3;

  @NonNull
  public final TextView txtMPrice6;

  @NonNull
  public final TextView txtPrice1;

  @NonNull
  public final TextView txtPrice3;

  @NonNull
  public final TextView txtPrice6;

  @NonNull
  public final TextView txtSubsDesc;

  @NonNull
  public final TextView txtSubsDesc3;

  @NonNull
  public final TextView txtSubsTitle;

  @NonNull
  public final TextView txtclose;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private PremiumcardsBinding(@NonNull LinearLayout rootView, @NonNull Button btnfollow,
      @NonNull LinearLayout llCards, @NonNull LinearLayout llOneMonth,
      @NonNull LinearLayout llSixMonths, @NonNull LinearLayout llThreeMonths,
      @NonNull ImageView premiumcardicon, @NonNull TextView textView2, @NonNull TextView textView5,
      @NonNull TextView txtMPrice3, @NonNull TextView txtMPrice6, @NonNull TextView txtPrice1,
      @NonNull TextView txtPrice3, @NonNull TextView txtPrice6, @NonNull TextView txtSubsDesc,
      @NonNull TextView txtSubsDesc3, @NonNull TextView txtSubsTitle, @NonNull TextView txtclose) {
    this.rootView = rootView;
    this.btnfollow = btnfollow;
    this.llCards = llCards;
    this.llOneMonth = llOneMonth;
    this.llSixMonths = llSixMonths;
    this.llThreeMonths = llThreeMonths;
    this.premiumcardicon = premiumcardicon;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.txtMPrice3 = txtMPrice3;
    this.txtMPrice6 = txtMPrice6;
    this.txtPrice1 = txtPrice1;
    this.txtPrice3 = txtPrice3;
    this.txtPrice6 = txtPrice6;
    this.txtSubsDesc = txtSubsDesc;
    this.txtSubsDesc3 = txtSubsDesc3;
    this.txtSubsTitle = txtSubsTitle;
    this.txtclose = txtclose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, which is also what llCards holds.
    return rootView;
  }

  @NonNull
  public static PremiumcardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the addView below does that instead, so parent
    // only supplies layout params here. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.premiumcards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PremiumcardsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its id kept for the error.
    int id;
    missingId: {
      id = R.id.btnfollow;
      Button btnfollow = ViewBindings.findChildViewById(rootView, id);
      if (btnfollow == null) {
        break missingId;
      }

      // No id check is made here because the root itself is used. This cast runs only after
      // btnfollow was found, so a missing btnfollow is reported before a root of the wrong type
      // would throw ClassCastException.
      LinearLayout llCards = (LinearLayout) rootView;

      // The remaining lookups run in this order, so the id reported is the earliest missing one in
      // this sequence, not in the layout's own order.
      id = R.id.llOneMonth;
      LinearLayout llOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (llOneMonth == null) {
        break missingId;
      }

      id = R.id.llSixMonths;
      LinearLayout llSixMonths = ViewBindings.findChildViewById(rootView, id);
      if (llSixMonths == null) {
        break missingId;
      }

      id = R.id.llThreeMonths;
      LinearLayout llThreeMonths = ViewBindings.findChildViewById(rootView, id);
      if (llThreeMonths == null) {
        break missingId;
      }

      id = R.id.premiumcardicon;
      ImageView premiumcardicon = ViewBindings.findChildViewById(rootView, id);
      if (premiumcardicon == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txtMPrice3;
      TextView txtMPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (txtMPrice3 == null) {
        break missingId;
      }

      id = R.id.txtMPrice6;
      TextView txtMPrice6 = ViewBindings.findChildViewById(rootView, id);
      if (txtMPrice6 == null) {
        break missingId;
      }

      id = R.id.txtPrice1;
      TextView txtPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice1 == null) {
        break missingId;
      }

      id = R.id.txtPrice3;
      TextView txtPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice3 == null) {
        break missingId;
      }

      id = R.id.txtPrice6;
      TextView txtPrice6 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice6 == null) {
        break missingId;
      }

      id = R.id.txtSubsDesc;
      TextView txtSubsDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsDesc == null) {
        break missingId;
      }

      id = R.id.txtSubsDesc3;
      TextView txtSubsDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsDesc3 == null) {
        break missingId;
      }

      id = R.id.txtSubsTitle;
      TextView txtSubsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsTitle == null) {
        break missingId;
      }

      id = R.id.txtclose;
      TextView txtclose = ViewBindings.findChildViewById(rootView, id);
      if (txtclose == null) {
        break missingId;
      }

      // rootView is cast again and passed as both rootView and llCards, so those two fields always
      // refer to the same view.
      return new PremiumcardsBinding((LinearLayout) rootView, btnfollow, llCards, llOneMonth,
          llSixMonths, llThreeMonths, premiumcardicon, textView2, textView5, txtMPrice3, txtMPrice6,
          txtPrice1, txtPrice3, txtPrice6, txtSubsDesc, txtSubsDesc3, txtSubsTitle, txtclose);
    }
    // Example: if every view through txtSubsTitle is found but txtclose is not, id still holds
    // R.id.txtclose, and the message ends with its resource name in package:id/txtclose form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
