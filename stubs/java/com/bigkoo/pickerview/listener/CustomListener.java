// Stand-in for Android-PickerView (not served by any registry): the custom layout is handed over to wire up its views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
