/*
 * Lists the general data records kept in the local store: onCreateView binds the ListView, loads
 * the records once and attaches an adapter, or shows a short "empty" toast when there are none.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.GeneralDataAdapter;
import com.velleza.velleza.Database.DatabaseHelperFor_AddData;
import com.velleza.velleza.Model.GeneralDataModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.ConnectionDetector;

import java.util.ArrayList;

public class ViewDataHistory_Fragment extends Fragment{
    View view;
    ConnectionDetector cd;
    AppUtils utils;
    Button btn_viewhistory,btn_addview;
    ListView list_general;

    ArrayList<GeneralDataModel> generaldatamodel_Array=new ArrayList<>();
    GeneralDataAdapter generalDataAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.viewdatahistory_fragment,container,false);
        initViews(view);
        savegeneraldetails(generaldatamodel_Array);
        initLiseners();
         return view;
    }

    private void initViews(View view) {
    list_general=view.findViewById(R.id.list_general);
    }

    /**
     * Queries the local store on each call and gives the rows to a new GeneralDataAdapter, then
     * resizes the ListView with the shared Utilities helper. A null or empty result only shows the
     * toast and leaves any earlier adapter in place.
     */
    private void savegeneraldetails(ArrayList<GeneralDataModel> generaldatamodel_array) {
        ArrayList<GeneralDataModel> savegeneral=DatabaseHelperFor_AddData.gettaskOffline(getActivity());
        if (savegeneral!=null&&savegeneral.size()>0){
            generalDataAdapter = new GeneralDataAdapter(getActivity(),savegeneral);
            list_general.setAdapter(generalDataAdapter);
            Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(list_general);
        }else {
            Toast.makeText(getActivity(), "empty", Toast.LENGTH_SHORT).show();

        }
    }

    private void initLiseners() {}
}
