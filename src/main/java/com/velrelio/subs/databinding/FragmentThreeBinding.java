package com.velrelio.subs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The data binding of the fragment_three layout. The layout declares no variables, and its
 * buttons call MainActivity through android:onClick, so the binding holds only its root.
 */
public abstract class FragmentThreeBinding extends ViewDataBinding {

  protected FragmentThreeBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
