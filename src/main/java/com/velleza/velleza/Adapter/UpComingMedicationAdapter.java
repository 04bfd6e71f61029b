/*
 * Shows upcoming medications with their name, start date, dosage, frequency and time, and lets the
 * user edit or delete each one. getView binds a recycled row and attaches an edit listener, which
 * opens Editmedication_Fragment with the full list, the medication id and the position. It also
 * attaches a cancel listener, which confirms and then cancels the reminder alarm, posts the delete
 * request in an AsyncTask and removes the row locally straight away. The server's reply only
 * decides which message appears: a success dialog when the code is 1, otherwise a Toast. The
 * row-tap layout is looked up but gets no listener here.
 */
package com.velleza.velleza.Adapter;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Fragments.Editmedication_Fragment;
import com.velleza.velleza.Model.MedicationModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpComingMedicationAdapter extends BaseAdapter {
    /**
     * The caller's own list, held by reference. Removing an item here also removes it from the
     * caller's list.
     */
    ArrayList<MedicationModel> medModel_array = new ArrayList<>();
    Context context;
    /**
     * Last status code parsed from the server reply. It is only read within onPostExecute.
     */
    int val;
    /**
     * Medication delete endpoint on the shared base URL.
     */
    String DELETEEVENT_URL =Utilities.mainurl+"med_deletemedication.php";

    public UpComingMedicationAdapter(Context context, ArrayList<MedicationModel> medModel_array) {
        this.context = context;
        this.medModel_array = medModel_array;
    }

    @Override
    public int getCount() {
        return medModel_array.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows are inflated only when the list has no view to recycle. Recycled rows bring
        // their ViewHolder back through the tag.
        if (convertview == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertview = inflater.inflate(R.layout.upcome_medicationlist_item, null);

            holder = new ViewHolder();
            holder.txt_med_name = (TextView) convertview.findViewById(R.id.medname);
            holder.txt_medstartdate = (TextView) convertview.findViewById(R.id.med_startdate);
            holder.txt_med_doasge = (TextView) convertview.findViewById(R.id.med_doasge);
            holder.txt_medfrequency = (TextView) convertview.findViewById(R.id.med_fequency);
            holder.txt_med_time = (TextView) convertview.findViewById(R.id.med_time);

            holder.txt_editevent = (ImageView) convertview.findViewById(R.id.btn_edtevent);
            holder.img_cancel=(ImageView) convertview.findViewById(R.id.txt_cancel);

            holder.li_layout=(LinearLayout)convertview.findViewById(R.id.linear_layout);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }
        // All five text fields are rewritten on every bind, because a recycled row still shows its
        // previous medication.
        holder.txt_med_name.setText(medModel_array.get(position).getMedname());
        holder.txt_medstartdate.setText(medModel_array.get(position).getMedstartdate());
        holder.txt_med_doasge.setText(medModel_array.get(position).getDosage());
        holder.txt_medfrequency.setText(medModel_array.get(position).getMedfrequency());
        holder.txt_med_time.setText(medModel_array.get(position).getMedtime());



        // The medication id lives on the holder, and both listeners read it at click time.
        holder.str_medid=medModel_array.get(position).getMedid();
        final ViewHolder holder1 = holder;


        // Registered on every bind, so the click uses the position and id of the item the row
        // currently shows.
        holder1.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String getid=holder1.str_medid;

                alert(getid,position);


            }
        });



        holder.txt_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String tempid = holder1.str_medid;
                String temppos=String.valueOf(position);

                Fragment fragment =new Editmedication_Fragment();
                Bundle bundle = new Bundle();
                // Passes the whole list, the id under the key "eventid" and the position as a
                // string. MedicationModel must be Parcelable for putParcelableArrayList.
                bundle.putParcelableArrayList("selectedarry",medModel_array);
                bundle.putString("eventid",tempid);
                bundle.putString("position",temppos);

                fragment.setArguments(bundle);
                // The context must be a FragmentActivity, or this cast fails.
                Utilities.getInstance(context).changeChildEventFragment(fragment,"Editmedication_Fragment", (FragmentActivity) context);

            }
        });


        return convertview;
    }

    static class ViewHolder {
        private TextView txt_med_name,txt_medstartdate,txt_med_doasge,txt_medfrequency,txt_med_time;
        private String  str_medid;
        private ImageView txt_editevent,img_cancel;
        LinearLayout li_layout;

    }


    /**
     * Posts the medication id to the delete endpoint off the UI thread. The result only selects
     * the message shown; the list is left as the caller changed it.
     */
    private void deleteadapter(final String eventid) {

        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass client = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(context, "Please Wait", null, true, true);

            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Closing the progress dialog first means it disappears even when parsing fails.
                loading.dismiss();
                Log.d("sugar", response);
                try {
                    JSONObject json = new JSONObject(response);
                    Log.d("erroralex", response);

                    // A missing "errorresponse" key or a body that is not JSON lands in the catch,
                    // which shows the failure Toast.
                    String err_response = json.getString("errorresponse");

                    // The code is stored in val; the success dialog appears only when it is 1.
                    val = Integer.parseInt(err_response);

                    if (val == 1) {
                        alert();
                    } else {
                        Toast.makeText(context, "Medication could not be deleted.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Medication could not be deleted.", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            protected String doInBackground(String... strings) {
                HashMap<String, String> data2 = new HashMap<>();

                // The medication id is sent under the same "event_id" key that the event adapter
                // uses.
                data2.put("event_id", strings[0]);

                String sendPostResult = client.sendPostRequest(DELETEEVENT_URL, data2);

                return sendPostResult;
            }
        }
        RegisterUser r1 = new RegisterUser();
        r1.execute(eventid);
    }

    /**
     * A confirmation dialog that Back cannot close. "Yes" deletes, while "No" only dismisses.
     */
    private void  alert(final String tempval, final  int position){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage("Do you want to delete Task?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The local removal happens right after the request starts, without waiting for
                // its outcome. For example, deleting position 0 of three items shifts the other
                // two to positions 0 and 1, and notifyDataSetChanged rebinds them.
                cancelAlarm(tempval);
                deleteadapter(tempval);
                medModel_array.remove(position);
                UpComingMedicationAdapter.this.notifyDataSetChanged();

            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        });

        AlertDialog alertDialog=builder.create();
        alertDialog.show();



    }

    /**
     * Shown by onPostExecute only when the parsed code equals 1.
     */
    private void alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage("Event Deleted Successfully!");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                dialogInterface.dismiss();


            }
        });


        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }
    private void cancelAlarm(String tempval) {
        // The medication id must parse as an int. It becomes the request code, so id "7" cancels
        // the MyBroadcastEventReceiver alarm registered with code 7.
        int id = Integer.parseInt(tempval);
        Intent i = new Intent(context, MyBroadcastEventReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, i, 0);

        AlarmManager alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Only the MyBroadcastEventReceiver alarm under this request code is cancelled.
        alarmManager2.cancel(pi);

    }

}
