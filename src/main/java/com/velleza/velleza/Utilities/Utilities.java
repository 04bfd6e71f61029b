/*
 * Gathers the helpers shared by the screens: the server base address and fixed request values,
 * fragment swaps into named container frames, a connectivity check, ListView sizing, and switching
 * which bottom bar of the host activity is visible. The instance methods come from a lazily
 * created singleton bound to the application context, while the list and bar helpers are static.
 * Each frame helper commits a replace with no back stack. All bar helpers go through showBar,
 * which walks the BARS table.
 */
package com.velleza.velleza.Utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velleza.velleza.R;

/**
 * App-wide helpers: the server's base address, the fragment swaps of every screen (replace, no back
 * stack), the bottom-bar switches of the main host and a ListView sizing helper.
 */
public class Utilities {

    /** Base address of the app's server, read once when the class loads; it ends with "/". */
    public static String mainurl = System.getProperty("velleza.mainurl", "http://127.0.0.1:8080/");
    public static String customerid = "115";
    public static int appuserversion = 1;

    /**
     * Set by the first getInstance call and never reset for the life of the process.
     */
    private static Utilities instance;
    private final Context context;

    private Utilities(Context context) {
        // Holding the application context instead of the caller's keeps the singleton from
        // retaining an activity after that activity is destroyed.
        this.context = context.getApplicationContext();
    }

    public static Utilities getInstance(Context context) {
        // Once the instance exists, the context passed on later calls is ignored.
        if (instance == null) {
            instance = new Utilities(context);
        }
        return instance;
    }

    /** Replaces the main content; the screens the old one held in its child frames go with it. */
    public void changemainFragment(Fragment fragment, String tag, FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // getFragments lists the fragments added to this activity's manager. Each one is removed
        // in the same transaction as the replace, so none is left in another frame of the
        // activity.
        for (Fragment old : manager.getFragments()) {
            transaction.remove(old);
        }
        // commit runs asynchronously and throws IllegalStateException if it is called after the
        // activity has saved its state.
        transaction.replace(R.id.frame_main, fragment, tag).commit();
    }

    public void changesignupmainFragment(Fragment fragment, String tag, FragmentActivity activity) {
        replace(R.id.frame_loginsignup, fragment, tag, activity);
    }

    public void changeChildEventFragment(Fragment fragment, String tag, FragmentActivity activity) {
        replace(R.id.frame_childevent, fragment, tag, activity);
    }

    public void changeAccountFragment(Fragment fragment, String tag, FragmentActivity activity) {
        replace(R.id.frame_account, fragment, tag, activity);
    }

    public void changeChildFragment(Fragment fragment, String tag, FragmentActivity activity) {
        replace(R.id.frame_child, fragment, tag, activity);
    }

    public void changeViewChildFragment(Fragment fragment, String tag, FragmentActivity activity) {
        replace(R.id.frame_viewchild, fragment, tag, activity);
    }

    public void changeHistoryFragment(Fragment fragment, String tag, FragmentActivity activity) {
        replace(R.id.framehistory, fragment, tag, activity);
    }

    public void changeChildTimeFragment(Fragment fragment, String tag, FragmentActivity activity) {
        replace(R.id.frame_childtime, fragment, tag, activity);
    }

    private void replace(int frame, Fragment fragment, String tag, FragmentActivity activity) {
        // Without addToBackStack, the replaced fragment is destroyed and Back is not routed to it.
        activity.getSupportFragmentManager().beginTransaction().replace(frame, fragment, tag).commit();
    }

    public boolean isNetAvailable() {
        // getActiveNetworkInfo is null when no network is active, and that case answers false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Sizes the list to all its rows, so that lists stacked in one scrolling page show in full. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // UNSPECIFIED mode lets each row take its preferred width. The list's width only serves as
        // a hint, and it is 0 if the list has not been laid out yet.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row view is built for each position, with no recycled view, so the cost
            // grows with the row count.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, 3 rows of 100px with a 2px divider give 300
        // + 2 * 2 = 304. For an empty adapter, max keeps the divider term at 0 instead of -2.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        // Setting the params again requests a layout pass, so the new height takes effect.
        listView.setLayoutParams(params);
    }

    /** The host's bottom bars, one a section. */
    public static final int[] BARS = {R.id.bar_home, R.id.bar_health, R.id.bar_consultation, R.id.bar_medication,
            R.id.bar_reminder, R.id.bar_account, R.id.bar_document, R.id.bar_asset, R.id.bar_removead};

    /** Shows the host's bottom bar of one section and hides the others. */
    private static void showBar(FragmentActivity activity, int bar) {
        // An id missing from the current layout is skipped. For example, bar_account leaves that
        // bar VISIBLE and the other eight GONE, which frees their space. An id not in BARS would
        // hide all nine bars.
        for (int id : BARS) {
            View view = activity.findViewById(id);
            if (view != null) {
                view.setVisibility(id == bar ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void setVisibilitiesFoBottombar(FragmentActivity activity) {
        showBar(activity, R.id.bar_home);
    }

    public static void setVisibilitiesFoBottombardailyvitals(FragmentActivity activity) {
        showBar(activity, R.id.bar_health);
    }

    public static void setVisibilitiesConsulBottombar(FragmentActivity activity) {
        showBar(activity, R.id.bar_consultation);
    }

    public static void setVisibilitiesMedFoBottombar(FragmentActivity activity) {
        showBar(activity, R.id.bar_medication);
    }

    public static void setVisibilitiesFoBottombarreminder(FragmentActivity activity) {
        showBar(activity, R.id.bar_reminder);
    }

    public static void setVisibilitiesFoBottomacc(FragmentActivity activity) {
        showBar(activity, R.id.bar_account);
    }

    public static void setVisibilitiesFoBottombarDoc(FragmentActivity activity) {
        showBar(activity, R.id.bar_document);
    }

    public static void setVisibilitiesFoBottombarAsset(FragmentActivity activity) {
        showBar(activity, R.id.bar_asset);
    }

    public static void setVisibilitiesFoBottombadd(FragmentActivity activity) {
        showBar(activity, R.id.bar_removead);
    }
}
