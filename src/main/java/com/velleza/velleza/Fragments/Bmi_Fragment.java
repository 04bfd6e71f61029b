/*
 * Computes body mass index from a height in centimetres and a weight entered in two fields and
 * shows the value with a category label. Tapping the button hides the soft keyboard, validates
 * both fields, converts the height to metres, divides weight by height squared, and writes the
 * value and label into one text view whose colour is set by the category.
 */
package com.velleza.velleza.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;

public class Bmi_Fragment extends Fragment {
    TextView bmitext,bmival;
    EditText edt_bmiheight,edt_bmiweight;
    Button btn_calcbmi;
    public Bmi_Fragment(){}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bmi_fragment, container, false);
        initViews(v);
        initLiseners();
        return v;
    }

    private void initLiseners() {
        btn_calcbmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                //Find the currently focused view, so we can grab the correct window token from it.
                View view3 = getActivity().getCurrentFocus();
                // getCurrentFocus can return null when no view has focus, so the keyboard is
                // hidden only if one does.
                if (view3 != null) {
                    imm.hideSoftInputFromWindow(view3.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                boolean cancel=validatebmifielsEntered();
                if(!cancel){
                    String strweight = edt_bmiweight.getText().toString();
                    String strheight = edt_bmiheight.getText().toString();
                    // Dividing the height by 100 turns centimetres into metres; for example, 70 kg
                    // and 175 cm give 70 / (1.75 * 1.75) = 22.857143, shown as "22.857143-Normal".
                    float  bmicalculated=calculateBMI(Float.parseFloat(strweight),Float.parseFloat(strheight)/100);
                    String bmistatus=interpretBMI(bmicalculated);
                    bmival.setText(String.valueOf(bmicalculated+"-"+bmistatus));
                }

            }
        });

    }

    private void initViews(View view) {
        bmitext=view.findViewById(R.id.bmi_text);
        bmival=view.findViewById(R.id.text_bmivalue);
        edt_bmiheight=view.findViewById(R.id.bmi_height);
        edt_bmiweight=view.findViewById(R.id.bmi_weight);
        btn_calcbmi=view.findViewById(R.id.btn_calcbmi);
    }

    /**
     * Weight is in kilograms and height in metres; the validation before the call keeps the height
     * non-zero.
     */
    private float calculateBMI(float weight, float height) {
        //kg/m^2
        return weight / (height * height);
    }

    /**
     * Each bound is exclusive: a value of exactly 25 falls into Overweight. The text colour is set
     * here as a side effect, before the caller writes the text.
     */
    private String  interpretBMI(float bmi){
        String statusbmi="";
        if (bmi < 16) {
            statusbmi="Severely underweight";
            bmival.setTextColor(Color.YELLOW);
        } else if (bmi < 18.5) {
            statusbmi="Underweight";
            bmival.setTextColor(Color.MAGENTA);
        } else if (bmi < 25) {
            statusbmi="Normal";
            bmival.setTextColor(Color.GREEN);
        } else if (bmi < 30) {
            statusbmi="Overweight";
            bmival.setTextColor(Color.rgb(255, 165, 0));
        } else {
            statusbmi="Obese";
            bmival.setTextColor(Color.RED);
        }
        return statusbmi;
    }

    private boolean validatebmifielsEntered() {
        boolean cancel = false;
        View focusView = null;
        String strheight= edt_bmiheight.getText().toString();
        String strweight= edt_bmiweight.getText().toString();
        // A height of zero is rejected because it would make the division in calculateBMI produce
        // an infinite value.
        if (TextUtils.isEmpty(strheight) || !parsesAsFloat(strheight) || Float.parseFloat(strheight) == 0){
            edt_bmiheight.setError(getString(R.string.error_field_height));
            focusView = edt_bmiheight;
            cancel = true;
        }
        // Weight only has to parse; zero parses and yields a BMI of 0, which is labelled Severely
        // underweight.
        if (TextUtils.isEmpty(strweight) || !parsesAsFloat(strweight)){
            edt_bmiweight.setError(getString(R.string.error_field_weight));
            focusView = edt_bmiweight;
            cancel = true;
        }
        // Weight is checked after height, so when both fields fail, the weight field gets the
        // focus.
        if (cancel) {
            // There was an error; focus the last form field with an error.
            focusView.requestFocus();
        }
        return cancel;
    }

    /**
     * Float.parseFloat throws NumberFormatException for text it cannot read, and this turns that
     * failure into false.
     */
    private static boolean parsesAsFloat(String s) {
        try {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
