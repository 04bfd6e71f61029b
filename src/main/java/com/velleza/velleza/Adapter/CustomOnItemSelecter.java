/*
 * Shows a short toast naming the selected item, using its toString, whenever an AdapterView's
 * selection changes. Losing the selection does nothing.
 */
package com.velleza.velleza.Adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

// Custom OnItemSelectedListener
public class CustomOnItemSelecter implements AdapterView.OnItemSelectedListener {

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Toast.makeText(parent.getContext(), "OnItemSelectedListener : " + parent.getItemAtPosition(pos).toString(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
