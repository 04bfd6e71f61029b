/*
 * Shows the logged-in user's profile in a read-only form filled from AppUtils getters, unlocks it
 * when Edit is pressed, and validates the fields when Save is pressed. If the checks pass, a
 * Register AsyncTask sends the values to WebServices.ediProfile off the UI thread and writes the
 * parsed reply back through AppUtils setters. The form and the task share the static fields filled
 * by submitClicked, so those must be set before obj1.execute runs. The clicked flag decides
 * whether Save unlocks the form or submits it. The country list comes from a local database table,
 * which is seeded from four parallel arrays when it is empty.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Model.CountryModel;
import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.connection.Base64;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditProfile_Fragment extends Fragment{
	EditText ed_fname,ed_dob,ed_pin,countryspinner,ed_uname,ed_email,ed_password,ed_mobile,ed_alter;
    LinearLayout rltvDim, pwdPopUp;
    Button edit, save, cancel;
    private View head;
	/**
	 * Static values shared between submitClicked, which fills fname, countrycode, pin, phno, mail
	 * and alter, and Register.doInBackground, which reads them. parserResp also carries the parse
	 * result from the background thread to onPostExecute.
	 */
	static String fname,countrycode,pin,phno,mail,alter,pwd,regstatus,regerror,parserResp = "",patientid,uaddr,ucity,gencount,genderr;
	public static String country;
	public static String email1,rslt="",rsltreturn="";
	static String dob,selectedgender,gend;
	
	/**
	 * Arrays returned by the Parser getters after a successful update. Only element 0 of each is
	 * stored.
	 */
	static String[] userid,username,umail,uphno,upwd,ucountry,pat_id,pat_dob,address,city,dob1,pin1,alter1,ucountrycode,ugend;
	int selectedId;
	public  static String name;
	private final int GENDER = 1;
    private boolean today = false;
    /**
     * Save mode flag: 0 makes submitClicked only unlock the fields, while any other value makes it
     * validate and submit. editClicked sets it to 1, and cancelClicked sets it to 0 and then to 1
     * before it returns.
     */
    int  clicked=0;
    private View foo;
    String spin;
    String gropid,countryname,countryname1,month;
	EditText oldpwd, newpwd, confirmpwd;
	Button cancelp, ok;
	String oldp, newp, confirmp;
	static String pass;
	String select;
	Bundle bun;
    DatePickerDialog mDate;
    static final int DATE_DIALOG_ID_F = 0;
    ProgressDialog pDialog;
    final Calendar myCalendar = Calendar.getInstance();
    String c2;
	String regIdsaved, regId;
	String strdt = "";
	AppUtils utils, uts;
	Register obj1;
	RadioGroup radiogroup;
	RadioButton radioMale,radioFemale,radioOthers;
	static String  response;
	int mmonth,mhouur,mminutr,mdate,mnoth,myearof;
	private int myDay, myMonth, myYear;
	ArrayList<CountryModel> countrymodel=null;
	private Boolean neterror = false;
	private ImageButton dash;
	ArrayList <CountryModel> view_country_array= new ArrayList<CountryModel>();
	
	/**
	 * Four parallel arrays: entry i of each describes the same country, for example index 4 gives
	 * "India", "+91", "INR" and "1". The seeding loop indexes all four by countryarray.length, so
	 * each must have at least as many entries as countryarray or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	String countryarray[]={"Baharin","Canada","Egypt","Germany","India","Italy","Jordan","Kuwait","Malaysia","Oman","Pakistan","Saudi Arabia","Singapore","Sri Lanka","UAE","UK","USA","Others"};
	String countrycodearray[]={"+973","+1","+20","+49","+91","+39","+962","+965","+60","+968","+92","+966","+65","+94","+971","+44","+1","+999"};
	String countrycurrency[]={"BHD","CAD","EGP","EUR","INR","EUR","JOD","KWD","MYR","OMR","PKR","SAR","SGD","LKR","AED","GBP","USD",""};
	String countrydecimal[]={"3","2","1","2","1","2","2","3","2","3","0.5","2","2","0.43","2","2","2",""};
	
	/**
	 * initViews must run first, because every later step here uses the view fields it assigns. The
	 * country table is seeded before the listeners exist, so the first tap on the country field
	 * already finds rows.
	 */
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.editprofile_fragment,container,false);
		initViews(view);
		obj1 = new Register();
		
		callmethodforaddcountry();
		
		ed_password.setEnabled(false);
		uts=new AppUtils(getActivity());
		uts.getName();
		uts.getLoginuserid();
		uts.getDob();
		// The country field shows the stored country code, while the country name is kept
		// separately in countryname because the update request sends both.
		spin=uts.getCountryLogin();
				countryname=uts.getCountryNameLogin();
				uts.setCountryName(countryname);
				
				ed_fname.setText(uts.getName());
				countryspinner.setText(spin);
				ed_mobile.setText(uts.getTelephone());
				ed_password.setText(uts.getPassword());
				ed_email.setText(uts.getEmail());
				ed_dob.setText(uts.getDob());
				ed_pin.setText(uts.getPin());
				ed_alter.setText(uts.getAlter());
				
		// All inputs start disabled and not focusable in touch mode, so the form is read-only
		// until editClicked or submitClicked unlocks it.
		ed_fname.setEnabled(false);
		countryspinner.setEnabled(false);
		ed_pin.setEnabled(false);
		ed_alter.setEnabled(false);
		ed_email.setEnabled(false);
		ed_mobile.setEnabled(false);
		ed_password.setEnabled(false);
		ed_dob.setEnabled(false);
		radiogroup.setEnabled(false);
    	radioMale.setEnabled(false);
    	radioFemale.setEnabled(false);
    	radioOthers.setEnabled(false);
    	
    	ed_fname.setFocusableInTouchMode(false);
		ed_pin.setFocusableInTouchMode(false);
		countryspinner.setFocusableInTouchMode(false);
		ed_alter.setFocusableInTouchMode(false);
		ed_email.setFocusableInTouchMode(false);
		ed_mobile.setFocusableInTouchMode(false);
		ed_password.setFocusableInTouchMode(false);
		ed_dob.setFocusableInTouchMode(false);
		radiogroup.setFocusableInTouchMode(false);
		radioMale.setFocusableInTouchMode(false);
		radioFemale.setFocusableInTouchMode(false);
		radioOthers.setFocusableInTouchMode(false);
		
		iniLiseners();
		return view;
	}

	
	/**
	 * Seeds the country table only when the offline query returns a non-null empty list. A null
	 * result or any existing rows skips the loop, so repeated views of this fragment do not insert
	 * duplicate countries.
	 */
	private void callmethodforaddcountry() {
		
		  countrymodel= DatabaseHelperFor_AddCountry.getCountryOffline(getActivity());
			if (countrymodel != null && countrymodel.size() == 0) {

				for (int i = 0; i < countryarray.length; i++) {
					DatabaseHelperFor_AddCountry.addcountry(getActivity(), countryarray[i],countrycodearray[i],countrycurrency[i] ,countrydecimal[i]);
					

				}
			}
		
	}


	private void iniLiseners() {
		// The country list is re-read from the database on every tap, and nothing opens when the
		// query returns null or no rows.
		countryspinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				view_country_array =DatabaseHelperFor_AddCountry.getCountryOffline(getActivity());
				
				if (view_country_array != null&& view_country_array.size() > 0) {

					calldialogforviewcountry(view_country_array);
				}
			}
		});
		// The picker always opens at today's date rather than the date already in the field. The
		// chosen date arrives through the date listener.
		ed_dob.setOnClickListener(new View.OnClickListener() 
        {
			@Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int day = c.get(Calendar.DAY_OF_MONTH);
                int month = c.get(Calendar.MONTH);
                int year = c.get(Calendar.YEAR);
                mDate=new DatePickerDialog(getActivity(), date, year, month, day);
                mDate.show();
            }
        });
		
		// Opens a password-change dialog. The new password is only placed into ed_password;
		// nothing is sent until Save runs submitClicked.
		ed_password.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog.setContentView(R.layout.payment_fragment);
				oldpwd=(EditText)dialog.findViewById(R.id.oldpwd);
				newpwd=(EditText)dialog.findViewById(R.id.newpwd);
				confirmpwd=(EditText)dialog.findViewById(R.id.confirmpwd);
				cancelp=(Button)dialog.findViewById(R.id.cancelp);
				ok=(Button)dialog.findViewById(R.id.savep);
				cancelp.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						oldpwd.setText("");
						newpwd.setText("");
						confirmpwd.setText("");
						dialog.dismiss();
					}
				});
				
				ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						oldp = oldpwd.getText().toString().trim();
						newp = newpwd.getText().toString().trim();
						confirmp = confirmpwd.getText().toString().trim();
						// Checks run in order and only the first failing one shows an alert. For
						// example, a correct old password with new password "abc12" (5 characters)
						// stops at the length check, and the confirmation is never compared.
						if(oldp.trim().equals("")){
							showAlert("Please enter your old password!");
						}
						else if(!oldp.trim().equals(uts.getPassword())){
							showAlert("Old password you entered is not correct!");
						}
						else if(newp.trim().equals("")){
							showAlert("Please enter your new password!");
						}
						else if(newp!=null && newp.length()<6){
							showAlert("Please enter at least 6 characters!");
						}
						
						else if(!newp.equals(confirmp)){
							showAlert("Your new password and confirm password must be same!");
						}
						else {
							// On success the fields are cleared before dismissing, so reopening
							// the dialog starts empty.
							ed_password.setText(newp);
							oldpwd.setText("");
							newpwd.setText("");
							confirmpwd.setText("");
							dialog.dismiss();
						}
					}
				});
				
				dialog.show();
			}
		});
		
		edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	editClicked();
            }
        });
		
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submitClicked();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancelClicked();
			}
		});
		
	}
	
		final String[] gen = new String[] {"Male", "Female"};

		/**
		 * Builds labels such as "India ( +91 ) " in list order, so the index the dialog reports
		 * maps straight back into view_country_array.
		 */
		private void calldialogforviewcountry(final ArrayList<CountryModel> view_country_array) {
			String[] country_arry = new String[view_country_array.size()];

			for (int i = 0; i < view_country_array.size(); i++) {
				country_arry[i] = view_country_array.get(i).getCountryname()+" ( "
						+ view_country_array.get(i).getCountrycode()+" ) ";

			}

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Select Country");
			builder.setItems(country_arry, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

					// The field shows only the code, while the name goes into countryname so the
					// request can send it alongside the code.
					gropid = String.valueOf(view_country_array.get(which).getCountrycode());
					countryname = view_country_array.get(which).getCountryname();
					countryspinner.setText(gropid);

				}
			});
			builder.show();
		}

    /**
     * DatePicker months are zero-based, so 1 is added. For 5 March 2001 the picker gives
     * monthOfYear 2 and the field becomes "5-3-2001", with no zero padding.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() 
    {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        	 	 ed_dob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
        	 	 // The picked day, month and year are also kept as ints; the request itself sends
        	 	 // the text from ed_dob.
        	 	 mdate=dayOfMonth;
        		 mmonth=monthOfYear+1;
        		 myearof=year;
        }

    };
    
    /**
     * Alert that cannot be dismissed by back or outside taps; only its Ok button closes it.
     */
    private void showAlert(String resp)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(resp)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
    
	private void initViews(View view) 
	{
		ed_fname=(EditText)view.findViewById(R.id.fstname);
		ed_pin=(EditText)view.findViewById(R.id.zipcode);
		ed_alter=(EditText)view.findViewById(R.id.alt_email);
		ed_mobile=(EditText)view.findViewById(R.id.mobile);
		ed_email=(EditText)view.findViewById(R.id.email);
		ed_password=(EditText)view.findViewById(R.id.password);
		ed_dob=(EditText)view.findViewById(R.id.eddob);
		countryspinner=(EditText)view.findViewById(R.id.countryspinner);
		
		radiogroup = (RadioGroup) view.findViewById(R.id.radio_group);
		radioMale = (RadioButton) view.findViewById(R.id.radio_male);
		radioFemale = (RadioButton) view.findViewById(R.id.radio_female);
		radioOthers = (RadioButton) view.findViewById(R.id.radio_others);
		
		// The Edit button is the view with id submit, while save and cancel are separate buttons.
		edit = (Button) view.findViewById(R.id.submit);
		save = (Button) view.findViewById(R.id.save);
		cancel = (Button) view.findViewById(R.id.cancel);
		
	}
	
	
	/**
	 * Swaps Edit for Save and Cancel and unlocks the fields. ed_email is never enabled here, so
	 * the email cannot be changed from this screen. The country field is enabled but left
	 * unfocusable in touch mode, so a tap fires its click listener and opens the country dialog
	 * instead of a keyboard.
	 */
	public void editClicked() 
	{
		edit.setVisibility(View.GONE);
		save.setVisibility(View.VISIBLE);
		ed_fname.setEnabled(true);
		countryspinner.setEnabled(true);
		ed_pin.setEnabled(true);
		ed_alter.setEnabled(true);
		ed_mobile.setEnabled(true);
		ed_password.setEnabled(true);
		ed_dob.setEnabled(true);
		radiogroup.setEnabled(true);
    	radioMale.setEnabled(true);
    	radioFemale.setEnabled(true);
    	radioOthers.setEnabled(true);
		ed_dob.setFocusableInTouchMode(true);
		ed_fname.setFocusableInTouchMode(true);
		countryspinner.setFocusableInTouchMode(false);
		ed_alter.setFocusableInTouchMode(true);
		ed_pin.setFocusableInTouchMode(true);
		ed_mobile.setFocusableInTouchMode(true);
		ed_password.setFocusableInTouchMode(true);
		radiogroup.setFocusableInTouchMode(true);
		ed_password.setEnabled(true);
		ed_password.setFocusable(true);
		
		// Set to 1 so the next Save press validates and submits instead of only unlocking.
		clicked = 1;
		save.setBackgroundResource(R.drawable.button_background);
		save.setText("Save");
		save.setTextColor(Color.WHITE);
		cancel.setVisibility(View.VISIBLE);
	}
	
			
	public void submitClicked() 
	{
		// When clicked is 0, Save acts like Edit and only unlocks the fields; nothing is read or
		// sent.
		if (clicked == 0) 
		{
			clicked = 1;
			ed_fname.setEnabled(true);
			countryspinner.setEnabled(true);
			ed_alter.setEnabled(true);
			ed_pin.setEnabled(true);
			ed_mobile.setEnabled(true);
			ed_password.setEnabled(true);
			ed_dob.setEnabled(true);
			radiogroup.setEnabled(true);
	    	radioMale.setEnabled(true);
	    	radioFemale.setEnabled(true);
	    	radioOthers.setEnabled(true);
			ed_fname.setFocusableInTouchMode(true);
			countryspinner.setFocusableInTouchMode(true);
			ed_alter.setFocusableInTouchMode(true);
			ed_dob.setFocusableInTouchMode(true);
			ed_pin.setFocusableInTouchMode(true);
			ed_mobile.setFocusableInTouchMode(true);
			ed_password.setFocusableInTouchMode(true);
			radiogroup.setFocusableInTouchMode(true);
			radioMale.setFocusableInTouchMode(true);
			radioFemale.setFocusableInTouchMode(true);
			radioOthers.setFocusableInTouchMode(true);
			ed_password.setEnabled(true);
			ed_password.setFocusable(true);
		} 
		else 
		{
			// All inputs are copied into the shared static fields here, because the background
			// task reads them from there.
			clicked = 1;
			edit.setVisibility(View.GONE);
			save.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
			fname = ed_fname.getText().toString().trim();
			countrycode = countryspinner.getText().toString().trim();
			pin=ed_pin.getText().toString().trim();
			alter=ed_alter.getText().toString().trim();
			mail = ed_email.getText().toString().trim();
			phno = ed_mobile.getText().toString().trim();
			pass = ed_password.getText().toString().trim();
			dob=ed_dob.getText().toString().trim();
			
		// Gender is "male" both when the male button is checked and when none is checked, since
		// getCheckedRadioButtonId returns -1 in that case.
		selectedId = radiogroup.getCheckedRadioButtonId();
		if (selectedId == radioFemale.getId()) 
			{
				gend = "female";
				
			} 
		else if (selectedId == radioOthers.getId()) 
			{
				gend = "others";
				
			}
		else 
			{
				gend = "male";
				
			}
			select = gend;

			Pattern MY_PATTERN = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@"
			        + "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
			Pattern MY_PATTERN1 = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@"
			        + "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
			Matcher mat = MY_PATTERN.matcher(mail);
			MY_PATTERN1.matcher(alter);
			
			// valid reflects only the first-name check. A blank first name blocks the request, but
			// the chain below still runs, so a second alert may stack on top of the first.
			boolean valid;
			
			if (fname.trim().equals("")) 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Please enter your firstname")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
			valid = false;
			} 
			else 
			{
				valid = true;
			}
			// Each remaining field is checked in a single if/else chain: the first failure shows
			// its alert and nothing is sent. Pin and alternate email are not checked.
			if (dob.trim().equals("")) 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Please enter your date of birth")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
			} 
			else if (countrycode.trim().equals("")) 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Please enter your CountryCode")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
			} 
			else if (phno.trim().equals("")) 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Please enter your PhoneNo")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
			} 
			else if(mail .trim().equals("")) 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Please enter your E-mail address!")
					.setCancelable(false)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
									AlertDialog alert = builder.create();
									alert.show();
								} 
					else if (!mat.matches()) {
									
									AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
									builder.setMessage("Please enter a valid E-mail address!")
										.setCancelable(false)
										.setPositiveButton("Ok",
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id) {
														dialog.cancel();
													}
												});
									AlertDialog alert = builder.create();
									alert.show();
								}
						else if (pass.trim().equals("")) 
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setMessage("Please enter a password!")
								.setCancelable(false)
								.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.cancel();
											}
										});
								AlertDialog alert = builder.create();
								alert.show();
							} 
						
						else if(pass!=null && pass.length()<6){
							
							
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setMessage("Please enter at least 6 for characters password!")
								.setCancelable(false)
								.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.cancel();
											}
										});
								AlertDialog alert = builder.create();
								alert.show();
						}
						else if (valid && obj1.getStatus() != AsyncTask.Status.RUNNING) {
						System.out.println("reached inside follower ");	
						obj1.execute("");
				}
		}
	}
	
	/**
	 * Drops any unsaved edits by reloading every field from AppUtils, then hides Save and Cancel
	 * and relocks the form. The email field is left as it was because it could not be edited.
	 */
	public void cancelClicked() {
		
	    String name=uts.getName();
		clicked = 0;
		edit.setVisibility(View.VISIBLE);
		
	    ed_fname.setText(name);
		
		ed_mobile.setText(uts.getTelephone());
		ed_dob.setText(uts.getDob());
		ed_pin.setText(uts.getPin());
		ed_alter.setText(uts.getAlter());
		ed_password.setText(uts.getPassword());
		countryspinner.setText(uts.getCountryLogin());
		countryname = uts.getCountryNameLogin();
		save.setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);
		save.setVisibility(View.GONE);
		clicked = 1;
		edit.setVisibility(View.VISIBLE);
		ed_fname.setFocusable(false);
		countryspinner.setFocusable(false);
		ed_pin.setFocusable(false);
		ed_alter.setFocusable(false);
		ed_email.setFocusable(false);
		ed_mobile.setFocusable(false);
		ed_password.setFocusable(false);
		ed_dob.setFocusable(false);
		radiogroup.setFocusable(false);
    	radioMale.setFocusable(false);
    	radioFemale.setFocusable(false);
    	radioOthers.setFocusable(false);
		ed_dob.setFocusableInTouchMode(false);
		ed_fname.setFocusableInTouchMode(false);
		countryspinner.setFocusableInTouchMode(false);
		ed_pin.setFocusableInTouchMode(false);
		ed_alter.setFocusableInTouchMode(false);
		ed_email.setFocusableInTouchMode(false);
		ed_mobile.setFocusableInTouchMode(false);
		ed_password.setFocusableInTouchMode(false);
		radioFemale.setFocusableInTouchMode(false);
		radioOthers.setFocusableInTouchMode(false);
		radioMale.setFocusableInTouchMode(false);
    	radiogroup.setFocusableInTouchMode(false);
		cancel.setVisibility(View.GONE);
		
		ed_dob.setEnabled(false);
		ed_fname.setEnabled(false);
		countryspinner.setEnabled(false);
		ed_pin.setEnabled(false);
		ed_alter.setEnabled(false);
		ed_email.setEnabled(false);
		ed_mobile.setEnabled(false);
		ed_password.setEnabled(false);
		radiogroup.setEnabled(false);
    	radioMale.setEnabled(false);
    	radioFemale.setEnabled(false);
    	radioOthers.setEnabled(false);
	}
	/**
	 * Runs the profile update request in the background with a blocking progress dialog, then
	 * applies the reply on the UI thread.
	 */
	private class Register extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			// The dialog is not cancelable, so the user cannot interact with the form until
			// onPostExecute dismisses it.
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
            pDialog.show();
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... arg0) {
			// Cleared first so a "1" from an earlier run cannot be mistaken for success in this
			// run.
			parserResp = "";

			try {

				// Without a network no request is made, and parserResp stays "" with neterror set
				// to true.
				if (NetworkInformation.isNetworkAvailable(getActivity())){
				neterror = false;
			    // The password is sent as the Base64 encoding of its UTF-8 bytes, not as plain
			    // text.
			    String password=Base64.encodeBytes(pass.getBytes("UTF-8"));
				response = WebServices.ediProfile((uts.getLoginuserid()),fname,dob,countrycode,phno,select,pin,mail,password,alter,countryname);

				System.out.println("response of my register===" + response);
				// A null or empty response is not parsed, so parserResp remains "" and
				// onPostExecute shows the generic failure message.
				if (response != null && response.length() > 0) {
					parserResp = Parser.parseRegisterResponse(response);
				}
				} else {
					neterror = true;
				}

			}catch (Exception e) {
				e.printStackTrace();
			}
			return parserResp;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {
			// "1" from the parser means the update succeeded; any other value, including "", is
			// treated as failure unless neterror is set.
			if (parserResp.equals("1")) {
				pDialog.dismiss();
				userid = Parser.getUserId();
				username = Parser.getUserName();
				umail = Parser.getUserEmail();
				dob1=Parser.getDob();
				pin1=Parser.getPin();
				alter1=Parser.getAlter();
				ucountry = Parser.getUserCountry();
				ucountrycode=Parser.getUserCountryCode();
				uphno = Parser.getUserPhno();
				upwd = Parser.getUserPassword();
				
				// Element 0 of each parser array is stored as the user's new profile, and the
				// fields are then refilled from those stored values. The email and country field
				// are not touched, so the email shown is the one already stored.
				AppUtils utils = new AppUtils(getActivity());
				utils.setName(username[0]);
				utils.setTelephone(uphno[0]);
				utils.setDob(dob1[0]);
				utils.setPin(pin1[0]);
				utils.setAlter(alter1[0]);
				utils.setPassword(upwd[0]);
				utils.setCountryNameLogin(ucountry[0]);
				utils.setCountryLogin(ucountrycode[0]);
				
				String money=utils.getName();
				
				ed_fname.setText(money);
				  ed_mobile.setText(utils.getTelephone());
				ed_password.setText(utils.getPassword());
				ed_email.setText(utils.getEmail());
		        ed_dob.setText(utils.getDob());
		       ed_pin.setText(utils.getPin());
		       ed_alter.setText(utils.getAlter());
				
				System.out.println("userid==" + userid);
				// The success alert's Ok button puts the form back into its read-only state: Edit
				// is shown, Save and Cancel are hidden, and every input is unfocusable and
				// disabled.
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("You have successfully updated your profile")
						.setCancelable(false)
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
										
										edit.setVisibility(View.VISIBLE);
										
										save.setVisibility(View.GONE);
										cancel.setVisibility(View.GONE);
										
									ed_fname.setFocusable(false);
									countryspinner.setFocusable(false);
									ed_pin.setFocusable(false);
									ed_alter.setFocusable(false);
									ed_email.setFocusable(false);
									ed_mobile.setFocusable(false);
									ed_password.setFocusable(false);
									ed_dob.setFocusable(false);
									radiogroup.setFocusable(false);
							    	radioMale.setFocusable(false);
									radioFemale.setFocusable(false);
									radioOthers.setFocusable(false);
									
									ed_dob.setFocusableInTouchMode(false);
									ed_fname.setFocusableInTouchMode(false);
									countryspinner.setFocusableInTouchMode(false);
									ed_pin.setFocusableInTouchMode(false);
									ed_alter.setFocusableInTouchMode(false);
									ed_email.setFocusableInTouchMode(false);
									ed_mobile.setFocusableInTouchMode(false);
									ed_password.setFocusableInTouchMode(false);
									radioFemale.setFocusableInTouchMode(false);
									radioOthers.setFocusableInTouchMode(false);
									radioMale.setFocusableInTouchMode(false);
									radiogroup.setFocusableInTouchMode(false);
									
									cancel.setVisibility(View.GONE);
									ed_dob.setEnabled(false);
									ed_fname.setEnabled(false);
									countryspinner.setEnabled(false);
									ed_pin.setEnabled(false);
									ed_alter.setEnabled(false);
									ed_email.setEnabled(false);
									ed_mobile.setEnabled(false);
									ed_password.setEnabled(false);
									radiogroup.setEnabled(false);
							    	radioMale.setEnabled(false);
									radioFemale.setEnabled(false);
									radioOthers.setEnabled(false);
									}
								});
				AlertDialog alert = builder.create();
				alert.show();

			} else if(neterror == true){

				Toast.makeText(getActivity(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
				pDialog.dismiss();

			}else {
				pDialog.dismiss();
				// When parserResp is empty (no reply, or a failure before parsing) a fixed message
				// is shown; otherwise the parser's error text is shown. Name, password and mobile
				// are cleared and the email is reset to its stored value.
				String regerror = parserResp.equals("") ? "Unable to update your profile. Please try again." : Parser.getRegError();
				ed_fname.setText("");
				ed_email.setText(uts.getEmail());
				ed_password.setText("");
				ed_mobile.setText("");
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(regerror)
						.setCancelable(false)
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
			// A new task replaces the finished one after every outcome, so the next valid Save can
			// execute again.
			obj1 = new Register();
		}
	}
}
