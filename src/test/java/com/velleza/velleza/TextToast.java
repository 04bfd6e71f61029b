package com.velleza.velleza;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Robolectric's toast has no view of its own; for this app's target SDK a text toast has one. */
@Implements(Toast.class)
public class TextToast extends ShadowToast {
    @Implementation
    @Override
    protected View getView() {
        if (super.getView() == null) {
            setView(new TextView(TestSupport.app()));
        }
        return super.getView();
    }
}
