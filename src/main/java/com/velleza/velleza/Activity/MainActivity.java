/*
 * Hosts the screens shown after login in the frame_main container. On a fresh start it puts
 * HomeFirst_Fragment there through Utilities, and each view id in Utilities.BARS swaps in a new
 * Home_Fragment when tapped. Camera and gallery results for request codes 0 and 1 are turned into
 * a Bitmap here and passed to AddDoc_Fragment through its static setimageprofile. The back key
 * checks which fragment fills frame_main and either asks before finishing or returns to
 * Home_Fragment, so the fragment back stack is never popped here.
 */
package com.velleza.velleza.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velleza.velleza.Fragments.AddDoc_Fragment;
import com.velleza.velleza.Fragments.HomeFirst_Fragment;
import com.velleza.velleza.Fragments.Home_Fragment;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

import java.io.IOException;

/**
 * The host after login: the main frame that every screen is swapped into, and the section's
 * bottom bar, which leads back home.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each id in BARS must exist in activity_main, since findViewById returns null for a
        // missing id and setting its listener would throw.
        for (int bar : Utilities.BARS) {
            findViewById(bar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new Home_Fragment under the tag "Home_Fragment", even when
                    // home is already showing.
                    Utilities.getInstance(MainActivity.this).changemainFragment(new Home_Fragment(), "Home_Fragment", MainActivity.this);
                }
            });
        }
        // After a recreation the fragment manager restores the fragments it saved, so the first
        // home screen is added only on a fresh start.
        if (savedInstanceState == null) {
            Utilities.getInstance(this).changemainFragment(new HomeFirst_Fragment(), "HomeFirst_Fragment", this);
        }
    }

    /** AddDoc_Fragment starts the camera (code 0) and the gallery (code 1) on this activity. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a null intent or any other request code passes through to the super
        // call only.
        if (resultCode == RESULT_OK && data != null && (requestCode == 0 || requestCode == 1)) {
            try {
                // Code 0 reads the camera's bitmap extra; code 1 loads the picked content URI
                // through the content resolver, which is where the IOException can come from.
                Bitmap bitmap = requestCode == 0 ? (Bitmap) data.getExtras().get("data")
                        : MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                AddDoc_Fragment.setimageprofile(bitmap);
            } catch (IOException e) {
                // A failed gallery load is only logged, and AddDoc_Fragment is not called.
                e.printStackTrace();
            }
        }
    }

    /** Back from a section goes home; back on home asks to leave the app. */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_main);
        // Both home fragments count as the top screen; from them the positive button, labelled
        // "No", only closes the dialog, while the negative "Yes" finishes the activity.
        // setCancelable(false) stops the dialog from being dismissed with back or an outside tap.
        if (fragment instanceof HomeFirst_Fragment || fragment instanceof Home_Fragment) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to exit the app?")
                    .setCancelable(false)
                    .setPositiveButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MainActivity.this.finish();
                        }
                    });
            builder.create().show();
        } else {
            Utilities.getInstance(this).changemainFragment(new Home_Fragment(), "Home_Fragment", this);
        }
    }
}
