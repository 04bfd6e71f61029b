package com.velleza.velleza.connection;

import androidx.fragment.app.FragmentActivity;

/** Network helper tied to an activity; callers only construct it. */
public class ConnectionDetector {

    private FragmentActivity activity;

    public ConnectionDetector(FragmentActivity activity) {
        this.activity = activity;
    }
}
