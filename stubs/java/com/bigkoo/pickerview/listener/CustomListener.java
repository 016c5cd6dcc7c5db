// Stand-in for Android-PickerView 4.1.x (com.contrarywind:Android-PickerView, not served here): listener.CustomListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Binds the views of a picker's own top layout (setLayoutRes). */
public interface CustomListener {
    void customLayout(View v);
}
