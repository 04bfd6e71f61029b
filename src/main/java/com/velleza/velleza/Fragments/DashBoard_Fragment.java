/*
 * Dashboard screen fragment that inflates a menu layout, binds its rows, and reads stored account
 * and settings values from AppUtils into fields. Those values decide whether the remove-ads row is
 * shown. They also steer later taps: most rows open another fragment through
 * Utilities.changemainFragment, one shares a store link, and one logs out. onCreateView must run
 * its steps in order: bind views, read preferences, then attach listeners, because every listener
 * reads fields set by the earlier steps. Logging out clears the same stored values this fragment
 * reads on its next creation.
 */
package com.velleza.velleza.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velleza.velleza.Activity.LoginSignupActivity;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.ConnectionDetector;

public class DashBoard_Fragment extends Fragment
{
	/**
	 * Menu rows bound by initViews. Listeners are attached in initLiseners, so any row used there
	 * must already be bound by that point.
	 */
	LinearLayout btn_logout,btn_profile,btn_removeadd,btn_carrers,btn_shareapp,btn_feedback,btn_documents,btn_assets,btn_appsetting
			,btn_termsofuse,btn_privacy,btn_info,btn_nearme,btn_booking,btn_reminder,btn_ads;
	ConnectionDetector cd;
	LinearLayout removeadd_li;
	View view;
	/**
	 * Snapshot of stored values taken once in onCreateView. A change to the stored value is not
	 * seen here until the view is recreated.
	 */
	String advpromocode,upgrade,adamnt,showmenu;
	AppUtils utils;
	String countrycode,countryname;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment machinery adds the returned view
		// to the container itself.
		View view  = inflater.inflate(R.layout.dashboardmain_fragment, container, false);

		// Has to come first, since the visibility checks and listener setup below dereference the
		// bound row fields.
		initViews(view);
		Utilities.setVisibilitiesFoBottombarreminder(getActivity());

		utils = new AppUtils(getActivity());
		advpromocode = utils.getadvpromocode();
		upgrade = utils.getUpgrade();
		adamnt = utils.getadvamount();
		showmenu = utils.getshowupmenu();
		countrycode = utils.getCountry();
		countryname = utils.getCountryName();

		// The remove-ads row and its container stay visible only when the promo code is empty and
		// showmenu is anything other than "N". For example, promo "" with showmenu "Y" keeps the
		// row, promo "" with "N" hides it, and any non-empty promo hides it regardless of
		// showmenu.
		if(advpromocode.equals("")){
			if(showmenu.equals("N")){
				btn_removeadd.setVisibility(View.GONE);
				removeadd_li.setVisibility(View.GONE);
			}
		}
		else{
			btn_removeadd.setVisibility(View.GONE);
			removeadd_li.setVisibility(View.GONE);
		}

		cd = new ConnectionDetector(getActivity());
		// Runs after utils is assigned, because the profile and logout handlers call into utils
		// when tapped.
		initLiseners();

		return view;
	}

	private void initLiseners() {
		//----------------------------------------- btn_removeadd ---------------------------------------------------//
		btn_removeadd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Exact string comparison on the stored dialing code. Any other value, including
				// the empty string left after logout, falls through to the dialog, e.g.
				// countryname "Canada" yields "Not available in Canada".
				if(countrycode.equals("+91")){ //if country code is +91
					RemoveAdvertisement_Fragment fragment = new RemoveAdvertisement_Fragment();
					Utilities.getInstance(getActivity()).changemainFragment(fragment,
							"RemoveAdvertisement_Fragment", getActivity());
				}
				else{
					String notindia = "Not available in "+countryname;
					callmethodfornotincountry(notindia);
				}

			}
		});
		//----------------------------------------- btn_carrers ---------------------------------------------------//
		btn_carrers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CareerFragment fragment = new CareerFragment();
				Utilities.getInstance(getActivity()).changemainFragment(fragment,
						"CareerFragment", getActivity());
			}
		});
		//----------------------------------------- btn_profile ---------------------------------------------------//
		btn_profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty stored user id means no one is logged in, so the tap opens the login
				// screen instead of the profile editor.
				if(!"".equals(utils.getLoginuserid()))
				{
					// The network check only guards the profile editor. When it fails, the user
					// gets a long toast and stays on the dashboard.
					if (Utilities.getInstance(getActivity()).isNetAvailable()) {
						utils.getCountry();

						EditProfile_Fragment fragment = new EditProfile_Fragment();
						Utilities.getInstance(getActivity()).changemainFragment(fragment,
								"EditProfile_Fragment", getActivity());

					}

					else
						Toast.makeText(getActivity(), "Error in netwok connection",Toast.LENGTH_LONG).show();
				}
				else
				{
					Login_Fragment fragment = new Login_Fragment();
					Utilities.getInstance(getActivity()).changemainFragment(fragment,
							"Login_Fragment", getActivity());
				}

			}
		});
		//----------------------------------------- btn_shareapp ---------------------------------------------------//
		btn_shareapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// share url
				try {
					// Plain-text ACTION_SEND lets any app that accepts shared text handle it. The
					// subject and body travel as separate extras.
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String shareSubAppBody="Ente  App-Android Apps on Google Play\n\n";
					String shareAppBody="\nLet me recommend you this application; an all in one app for the various tasks of your daily life including keeping alarms, booking cinema tickets, tracking your daily medication and recording medical test results\n\n";
					String linkBody="https://play.google.com/store/apps/details?id=com.velleza.velleza&hl=en\n\n";

					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubAppBody);
					// The recommendation text and the store link are joined into one message body,
					// so receivers that ignore EXTRA_SUBJECT still get the link.
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareAppBody + linkBody);
					// Wrapped in a chooser titled "choose one" so the user always picks the target
					// app. Any exception here is caught and dropped, leaving the screen unchanged.
					startActivity(Intent.createChooser(sharingIntent, "choose one"));

				} catch (Exception e) {
				}
			}
		});
		//----------------------------------------- btn_feedback ---------------------------------------------------//
		btn_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedBack_Fragment fragment = new FeedBack_Fragment();
				Utilities.getInstance(getActivity()).changemainFragment(fragment,
						"FeedBack_Fragment", getActivity());
			}
		});
		//----------------------------------------- btn_documents ---------------------------------------------------//
		btn_documents.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventsMainDoc_Fragment fragment = new EventsMainDoc_Fragment();
				Utilities.getInstance(getActivity()).changemainFragment(fragment,
						"EventsMainDoc_Fragment", getActivity());
			}
		});
		//----------------------------------------- btn_assets ---------------------------------------------------//
		btn_assets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				EventsMainAssets_Fragment fragment = new EventsMainAssets_Fragment();
				Utilities.getInstance(getActivity()).changemainFragment(fragment,
						"EventsMainAssets_Fragment", getActivity());
			}
		});
		//----------------------------------------- btn_appsetting ---------------------------------------------------//
		btn_appsetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AppsettingsinDash_Fragment fragment = new AppsettingsinDash_Fragment();
				Utilities.getInstance(getActivity()).changemainFragment(fragment,
						"AppsettingsinDash_Fragment", getActivity());
			}
		});
		//----------------------------------------- btn_termsofuse ---------------------------------------------------//
		btn_termsofuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TermsOfuse_Fragment fragment = new TermsOfuse_Fragment();
				Utilities.getInstance(getActivity()).changemainFragment(fragment,
						"TermsOfuse_Fragment", getActivity());
			}
		});
		//----------------------------------------- btn_privacy ---------------------------------------------------//
		btn_privacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrivacyPolicy_Fragment fragment = new PrivacyPolicy_Fragment();
				Utilities.getInstance(getActivity()).changemainFragment(fragment,
						"PrivacyPolicy_Fragment", getActivity());
			}
		});
		//----------------------------------------- btn_info ---------------------------------------------------//
		btn_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Information_DashFragment fragment = new Information_DashFragment();
				Utilities.getInstance(getActivity()).changemainFragment(fragment,
						"Information_DashFragment", getActivity());
			}
		});
		//----------------------------------------- btn_booking ---------------------------------------------------//

		btn_booking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				BookingFragment fragment = new BookingFragment();
				Utilities.getInstance(getActivity()).changemainFragment(fragment,
						"BookingFragment", getActivity());
			}
		});

		//----------------------------------------- btn_logout ---------------------------------------------------//
		btn_logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signoutClicked();
			}
		});
	}

	/**
	 * Shows the given message with a single "No" button that only dismisses the dialog. The user
	 * can also cancel it with back, since setCancelable is not turned off.
	 */
	private void callmethodfornotincountry(String notincountry) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(notincountry)
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
					}
				});

		final AlertDialog alert = builder.create();
		alert.show();
	}


	/**
	 * Asks the user to turn on location. Setting setCancelable(false) forces a choice: "Yes" opens
	 * the system location settings screen and "No" just closes the dialog.
	 */
	private void buildAlertMessageNoGps() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); // context(getActivity())
		builder.setMessage("You need to enable GPS to perform this function, do you want to enable it?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	private void initViews(View view) {
		btn_profile     = (LinearLayout) view.findViewById(R.id.btn_profile);
		btn_logout      = (LinearLayout) view.findViewById(R.id.btn_logout);
		btn_removeadd      = (LinearLayout) view.findViewById(R.id.btn_removeadd);
		// The container around the remove-ads row, hidden together with it in onCreateView.
		removeadd_li = (LinearLayout) view.findViewById(R.id.li);
		btn_shareapp      = (LinearLayout) view.findViewById(R.id.btn_shareapp);
		btn_feedback      = (LinearLayout) view.findViewById(R.id.btn_feedback);
		btn_carrers    = (LinearLayout) view.findViewById(R.id.btn_appcareers);
		btn_documents   = (LinearLayout) view.findViewById(R.id.btn_documents);
		btn_assets    = (LinearLayout) view.findViewById(R.id.btn_assets);
		btn_appsetting   = (LinearLayout) view.findViewById(R.id.btn_appsetting);
		btn_termsofuse    = (LinearLayout) view.findViewById(R.id.btn_termsofuse);
		btn_privacy    = (LinearLayout) view.findViewById(R.id.btn_privacy);
		btn_info       = (LinearLayout) view.findViewById(R.id.btn_info);
		// The booking row is looked up under the btn_reminder1 id, so layout edits must keep that
		// id on the booking entry.
		btn_booking       = (LinearLayout) view.findViewById(R.id.btn_reminder1);
		btn_ads       = (LinearLayout) view.findViewById(R.id.liadd);

	}

	/**
	 * Confirms logout. The labels are swapped relative to the builder slots: the positive slot is
	 * "No" and does nothing beyond the default dismiss, while the negative slot "Yes" performs the
	 * logout.
	 */
	public void signoutClicked() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Do you want to signout?")
				.setCancelable(false)
				.setPositiveButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

					}
				})
				.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						// Opens the login/signup screen and finishes the host activity, so back
						// does not return to the dashboard.
						Intent intent=new Intent(getActivity(), LoginSignupActivity.class);
						startActivity(intent);
						getActivity().finish();
						dialog.cancel();

                        // Clearing still runs after finish(), because finish only schedules the
                        // activity's teardown. The empty values drive the next session. An empty
                        // user id sends the profile tap to login, an empty promo code makes the
                        // remove-ads row depend only on showmenu, and an empty country code fails
                        // the "+91" check.
                        utils.setLoginuserid("");
                        utils.setLoginusername("");
						utils.setName("");
						utils.setTelephone("");
						utils.setEmail("");
						utils.setPassword("");
						utils.setCountry("");
						utils.setCountryName("");
						utils.setDob("");
						utils.setadvpromocode("");
						utils.setadvamount("");
						utils.setupgradenew("");


						dialog.cancel();
					}

				});

		final AlertDialog alert = builder.create();
		alert.show();
	}

}
