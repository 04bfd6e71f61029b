package com.velleza.velleza.Adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.velleza.velleza.R;

/**
 * Loads an image URL into an ImageView off the main thread, with Picasso's memory and disk
 * caching. Used by the tip, offer and career detail screens.
 */
public class ImageLoader {

    FragmentActivity activity;

    public ImageLoader(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A null or empty URL shows the launcher icon, as NotificationActivity does, since Picasso
     * rejects an empty path.
     */
    public void DisplayImage(String url, FragmentActivity activity, ImageView imageView) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(R.mipmap.ic_launcher);
        } else {
            Picasso.with(activity).load(url).into(imageView);
        }
    }
}
