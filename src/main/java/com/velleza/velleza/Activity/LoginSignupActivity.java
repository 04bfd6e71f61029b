/*
 * Login and sign-up screen. On creation it seeds the local country and account-group tables when
 * they come back empty, asks for the phone-state permission, and shows Login_Fragment through
 * Utilities. The back key walks the fragment flow in reverse: forgot-password and registration
 * return to login, and terms of use returns to registration. On any other screen it asks before
 * ending the process. The seed arrays are read only by the two seeding methods during onCreate.
 */
package com.velleza.velleza.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AccountGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Fragments.ForgotPassword_Fragment;
import com.velleza.velleza.Fragments.Login_Fragment;
import com.velleza.velleza.Fragments.Registration_Fragment;
import com.velleza.velleza.Fragments.TermsOfuse_Fragment;
import com.velleza.velleza.Model.AccountGroupModel;
import com.velleza.velleza.Model.CountryModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

import java.util.ArrayList;

public class LoginSignupActivity extends AppCompatActivity {


    InputMethodManager imm;

    ArrayList<CountryModel> countrymodel = null;
    ArrayList<CountryModel> view_country_array = new ArrayList<CountryModel>();
    /**
     * The four country arrays are parallel and must keep the same length, 18 entries each, because
     * callmethodforaddcountry reads them all with one index; index 4, for example, inserts
     * "India", "+91", "Rs" and "1".
     */
    String[] countryarray = new String[]{"Baharin", "Canada", "Egypt", "Germany", "India", "Italy", "Jodan",
            "Kuwait", "Malaysia", "Oman", "Pakistan", "Saudi Arabia",
            "Singapore", "Sri Lanka", "UAE", "UK", "USA", "Others"};

    String[] countrycodearray = new String[]{"+973", "+1", "+20", "+49", "+91", "+39", "+962",
            "+965", "+60", "+968", "+92", "+966", "+65", "+94", "+971", "+44", "+1", "+999"};
    String[] countrycurrency = new String[]{"BHD", "CAD", "EGP", "EUR", "Rs", "EUR", "JOD",
            "KWD", "MYR", "OMR", "PKR", "SAR", "SGD", "LKR", "AED", "GBP", "USD", "INR"};
    String[] countrydecimal = new String[]{"3", "2", "1", "2", "1", "2", "2",
            "3", "2", "3", "0.5", "2", "2", "0.43", "2", "2", "2", "2"};

    ArrayList<AccountGroupModel> accountgroupmodel = null;
    ArrayList<AccountGroupModel> view_group_array = new ArrayList<AccountGroupModel>();
    /**
     * These strings are seeded in this order as the account groups; AccountHead_Adapter picks its
     * row icons by comparing against these exact strings.
     */
    String[] accountgrouparray = new String[]{"A/c Payable", "A/c Receivable", "Assets", "Cash & Bank", "Expense", "Income"};
    private TelephonyManager mTelephonyManager;
    /**
     * Request code sent with the READ_PHONE_STATE request so that its answer can be told apart
     * from other permission results.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        callmethodforaddcountry();

        callmethodforaddgroup();

        // The request is asynchronous and its outcome is not awaited; the login fragment below is
        // shown whatever the user answers.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                PERMISSIONS_REQUEST_READ_PHONE_STATE);
        Login_Fragment mainFragment = new Login_Fragment();
        Utilities.getInstance(this).changesignupmainFragment(mainFragment, "Login_Fragment", this);
    }

    private void callmethodforaddgroup() {
        accountgroupmodel = DatabaseHelperFor_AccountGroup.getGroupOffline(this);

        // Seeds only when the query returns an empty, non-null list, so a table that already holds
        // any group is left as it is and later launches add no duplicates.
        if (accountgroupmodel != null && accountgroupmodel.size() == 0) {

            for (int a = 0; a < accountgrouparray.length; a++) {
                DatabaseHelperFor_AccountGroup.addgroup(this, accountgrouparray[a]);
            }

        }
    }


    private void callmethodforaddcountry() {
        countrymodel = DatabaseHelperFor_AddCountry.getCountryOffline(this);

        // Same guard as for groups: the rows are inserted once, on the first launch that finds the
        // country table empty.
        if (countrymodel != null && countrymodel.size() == 0) {

            for (int i = 0; i < countryarray.length; i++) {
                DatabaseHelperFor_AddCountry.addcountry(this, countryarray[i], countrycodearray[i], countrycurrency[i], countrydecimal[i]);
            }

        }

    }


    @Override
    public void onBackPressed() {
        // The fragment currently in the login container decides where the back key leads.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_loginsignup);

        if (fragment instanceof ForgotPassword_Fragment || fragment instanceof Registration_Fragment) {
            Login_Fragment fragment1 = new Login_Fragment();
            Utilities.getInstance(this).changesignupmainFragment(fragment1, "Login_Fragment", this);
            // After returning to login the soft keyboard is toggled, so its visibility flips from
            // whatever it was before.
            imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            //toggles the soft keyboard
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else if (fragment instanceof TermsOfuse_Fragment) {
            Registration_Fragment fragment1 = new Registration_Fragment();
            Utilities.getInstance(this).changesignupmainFragment(fragment1, "Registration_Fragment", this);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be dismissed by tapping outside. "No" is bound to the positive
            // button and only closes the dialog, while "Yes" is the negative button and ends the
            // app.
            builder.setMessage("Do you want to exit the app?")
                    .setCancelable(false)
                    .setPositiveButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {

                            // Finishes this activity, sends the task to the background, then kills
                            // the app's own process.
                            LoginSignupActivity.this.finish();
                            moveTaskToBack(true);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
