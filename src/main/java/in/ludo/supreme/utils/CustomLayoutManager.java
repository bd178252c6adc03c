/*
 * A LinearLayoutManager whose vertical scrolling can be switched off: canScrollVertically is true
 * only while both isScrollEnabled and the base class allow it.
 */
package in.ludo.supreme.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLayoutManager extends LinearLayoutManager {
    public boolean isScrollEnabled = true;



    public CustomLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
