/*
 * Fetches the user's medications from the server and lists them through UpComingMedicationAdapter.
 * onCreateView reads the stored user id and sets the medication bottom bar. When the network is
 * available, it starts upcomingevents and then looks up the list view. The background task posts
 * the user and customer ids. onPostExecute maps each entry of the reply's eventarray to a
 * MedicationModel in medmodel_Array. When errorresponse is 1, saveupcomingevent binds them;
 * otherwise a toast says no records were found.
 */
package com.velleza.velleza.Fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.UpComingMedicationAdapter;
import com.velleza.velleza.Model.MedicationModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewMedication_Fragment extends Fragment {

    /**
     * Medication endpoint on the shared base URL.
     */
    private static final String GETEVENT_URL = Utilities.mainurl+"med_getselectedmedication.php";

    String useid,customer_id,fetchid,todate,nextdate;
    ListView upcomingevent_list;
    /**
     * Status from errorresponse; if parsing throws, it keeps its previous value, which is 0 on a
     * newly created fragment.
     */
    int reg_details;
    /**
     * Rows shared with the adapter; each successful reply clears and refills this same list.
     */
    ArrayList<MedicationModel> medmodel_Array=new ArrayList<MedicationModel>();
    UpComingMedicationAdapter upcomingevent_adapter;
    MedicationModel medicationModel;

    public ViewMedication_Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.viewmedication_fragment, container, false);
        /*
         * Set userid after login
         * */
        fetchid= new AppUtils(getActivity()).getLoginuserid();

        // Runs before the network check, so the bottom bar is set even when offline.
        Utilities.setVisibilitiesMedFoBottombar(getActivity());
        if(Utilities.getInstance(getActivity()).isNetAvailable())
        {
            Calendar c = Calendar.getInstance();
            c.getTime();
            // A three-letter year still prints the full year with SimpleDateFormat, giving
            // year-month-day text.
            SimpleDateFormat df_print = new SimpleDateFormat("yyy-MM-dd");
            todate = df_print.format(c.getTime());

            useid=fetchid;
            customer_id=Utilities.customerid;

            upcomingevents(useid,customer_id,todate);
            // Set after execute; this is still in time because onPostExecute runs on the main
            // thread only after onCreateView returns.
            upcomingevent_list=(ListView)fragmentView.findViewById(R.id.upcomingevent_list);
        }
        return fragmentView;
    }


    private void upcomingevents(final String userid, final String custid, final String eventdate) {
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(), null, "Please Wait......");
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed before the activity check, so the dialog closes even when the fragment
                // has detached.
                loading.dismiss();
                Log.d("sugar",s );
                try {
                    JSONObject jobj=new JSONObject(s);
                    Log.d("errortest",s );
                    String errorresponse=jobj.getString("errorresponse");
                    JSONArray j=jobj.getJSONArray("eventarray");
                    // Cleared only after both errorresponse and eventarray are read, so a reply
                    // missing either key leaves the earlier rows untouched.
                    medmodel_Array.clear();
                    String length = String.valueOf(j.length());
                    for(int i=0; i<j.length(); i++)
                    {
                        JSONObject jobj1=j.getJSONObject(i);

                        String medicationid=jobj1.getString("medicationid");
                        String medicinename=jobj1.getString("medicinename");
                        String startdate=jobj1.getString("startdate");
                        String time=jobj1.getString("time");
                        String remarks=jobj1.getString("remarks");
                        String frequency=jobj1.getString("frequency");
                        String dosage=jobj1.getString("dosage");

                        String inputPattern = "yyyy-MM-dd";
                        String outputPattern = "dd MMM yyyy";
                        DateFormat inputFormat = new SimpleDateFormat(inputPattern);
                        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                        // Reprints the start date from year-month-day as day, short month name and
                        // year. A value that does not parse throws ParseException and stops the
                        // loop.
                        Date dt = inputFormat.parse(startdate);
                        startdate=outputFormat.format(dt);

                        // The constructor takes id, name, time, start date, frequency and dosage,
                        // an order that differs from the order the fields are read above.
                        MedicationModel medicationModel=new MedicationModel(medicationid,medicinename,time,startdate,frequency,dosage);
                        medmodel_Array.add(medicationModel);
                    }
                    Log.d("length",length);
                    reg_details=Integer.parseInt(errorresponse);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The toast and the adapter need an attached activity, so nothing more is done
                // once the fragment has detached.
                if (getActivity() == null) {
                    return;
                }
                // Only a status of exactly 1 shows the rows; a parse failure or any other code
                // leads to the toast.
                if(reg_details==1){
                    saveupcomingevent(medmodel_Array);
                }else{
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {

                HashMap<String, String> data = new HashMap<>();

                // Only the user and customer ids are posted in the form.
                data.put("userid", params[0]);
                data.put("customerid",params[1]);

                String result = ruc.sendPostRequest(GETEVENT_URL,data);

                return result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(userid,custid,eventdate);
    }


    /**
     * Builds a fresh adapter around medmodel_Array and attaches it before the Utilities helper
     * receives the list.
     */
    private void saveupcomingevent(ArrayList<MedicationModel> uphealthcamp_model_array) {
        upcomingevent_adapter = new UpComingMedicationAdapter(getActivity(), uphealthcamp_model_array);
        upcomingevent_list.setAdapter(upcomingevent_adapter);
        Utilities.getInstance(getActivity());
        Utilities.setListViewHeightBasedOnChildren(upcomingevent_list);

    }
    /**
     * Cancels an alarm matching a broadcast to MyBroadcastEventReceiver with request code 2; the
     * match needs an equal intent and the same code as the one used when scheduling.
     */
    private void cancelAlarm() {
        Intent myintent = new Intent(getActivity(), MyBroadcastEventReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(),
                2, myintent, 0);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
