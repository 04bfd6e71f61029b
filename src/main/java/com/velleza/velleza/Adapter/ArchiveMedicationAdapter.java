/*
 * Lists archived medications with name, start date, dosage, frequency and time, and lets the user
 * delete one from a row's cancel icon. alert asks for confirmation. On Yes, deleteadapter posts
 * the medication id to a remote delete endpoint in a background task, and the row is removed from
 * the list and the list refreshed in the same click. When the reply arrives, a toast reports
 * failure unless its JSON errorresponse is 1. The list object passed to the constructor is the one
 * the adapter reads and removes from.
 */
package com.velleza.velleza.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velleza.velleza.Model.MedicationModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveMedicationAdapter extends BaseAdapter {
    ArrayList<MedicationModel> medModel_array=new ArrayList<>();
    Context context;
    String todate;
    int val;
    /**
     * Delete endpoint for medications, appended to the shared base URL from Utilities.
     */
    private static final String DELETEEVENT_URL = Utilities.mainurl+"med_deletemedication.php";
    public ArchiveMedicationAdapter(Context context, ArrayList<MedicationModel> medicationModel_array) {
        this.context = context;
        this.medModel_array = medicationModel_array;
    }

    @Override
    public int getCount() {
        return medModel_array.size();
    }

    /**
     * Returns null, and getItemId returns 0, for every position; binding reads medModel_array
     * directly.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates and searches a row only when no recycled view is passed in; otherwise the holder
     * comes from the view's tag. The five text fields are then rewritten, since a recycled row
     * still holds the previous medication's values.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.archive_medicationlist_item, null);
            holder = new ViewHolder();
            holder.txt_med_name = (TextView) view
                    .findViewById(R.id.medname);
            holder.txt_medstartdate = (TextView) view
                    .findViewById(R.id.med_startdate);
            holder.txt_med_doasge = (TextView) view.findViewById(R.id.med_doasge);
            holder.txt_medfrequency = (TextView) view.findViewById(R.id.med_fequency);
            holder.txt_med_time = (TextView) view.findViewById(R.id.med_time);
            holder.img_cancel = (ImageView) view.findViewById(R.id.txt_cancel);
            holder.li_layout = (LinearLayout) view.findViewById(R.id.li_layoutarchive);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.txt_med_name.setText(medModel_array.get(position)
                .getMedname());
        holder.txt_medstartdate.setText(medModel_array.get(position)
                        .getMedstartdate());
        holder.txt_med_doasge.setText(medModel_array.get(position).getDosage());
        holder.txt_medfrequency.setText(medModel_array.get(position).getMedfrequency());
        holder.txt_med_time.setText(medModel_array.get(position).getMedtime());
        // Refreshed on every bind, so the click handler of a reused row sends the id of the
        // medication it now shows.
        holder.str_eventid = medModel_array.get(position).getMedid();
        final ViewHolder holder2=holder;
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                String storevalue=holder2.str_eventid;
                int pos=position;
                alert(storevalue,pos);
            }
        });

        return view;
    }
    /**
     * Caches the row's five text views and its cancel icon so lookups run once per inflated row.
     * str_eventid holds the bound medication's id.
     */
    static class ViewHolder {
        private TextView txt_med_name;
        private TextView txt_medstartdate;
        private TextView txt_med_doasge;
        private TextView txt_medfrequency;
        private TextView txt_med_time;
        private ImageView img_cancel;
        private String str_eventid;
        private LinearLayout li_layout;

    }
    /**
     * Dialog that only its buttons close. Yes starts the server delete, then removes the row at
     * posit and redraws the list without waiting for the reply. A later failure reply shows only a
     * toast.
     */
    private void alert(final String value, final int posit) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        alertbox.setCancelable(false);
        alertbox.setMessage("Do you want to delete Task?");

        alertbox.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteadapter(value);
                        medModel_array.remove(posit);
                        notifyDataSetChanged();
                    }
                });

        alertbox.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });


        alertbox.show();

    }
    /**
     * Posts the delete from a local AsyncTask. A new instance is built each call because an
     * AsyncTask can run only once. The id given to execute becomes params[0] in doInBackground.
     */
    private void deleteadapter(final String id) {
        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();
            @Override
            protected void onPreExecute() {

                super.onPreExecute();
                // Indeterminate and cancelable spinner. Closing it with back leaves the request
                // running, and onPostExecute dismisses it in any case.
                loading = ProgressDialog.show(context, "Please Wait", null, true, true);

            }

            @Override
            protected void onPostExecute(String sData) {

                super.onPostExecute(sData);
                loading.dismiss();
                Log.d("sugar",sData);
                JSONObject jsonObj = null;
                try {
                    // The reply is expected as JSON with an integer "errorresponse" field, which
                    // ends up in val. Any other value than 1, or a JSON error, shows a failure toast.
                    jsonObj = new JSONObject(sData);
                    Log.d("errordana",sData);
                    String errorresponse=jsonObj.getString("errorresponse");
                    val = Integer.parseInt(errorresponse);
                    if (val != 1) {
                        Toast.makeText(context, "Medication could not be deleted.", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Medication could not be deleted.", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            protected String doInBackground(String... params) {

                HashMap<String, String> data = new HashMap<String, String>();
                data.put("medicationid", params[0]);
                String result = ruc.sendPostRequest(DELETEEVENT_URL, data);

                return result;
            }

        }

        RegisterUser reg = new RegisterUser();
        reg.execute(id);
    }

}
