/*
 * Solves the one blank value among mass, volume and ppm concentration from the relation mass =
 * volume × concentration. The button runs getPPM and then clearFields, so the inputs are emptied
 * after every attempt. getPPM turns decimal commas into dots, then checks each field for emptiness
 * in turn. A single blank with two valid numbers fills the result and message views. A parse
 * failure or a fully filled form shows toastMessage2 instead.
 */
package com.zentator.solutioncalc;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class PPMActivity extends AppCompatActivity {
    ConstraintLayout constraintLayout;

    private TextView ppmResultTV;
    private TextView ppmMessageTV;
    private EditText ppmMassET;
    private EditText ppmVolumeET;
    private EditText ppmConcET;
    private Button ppmCalculateBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppm);

        constraintLayout = findViewById(R.id.ppmViewId);
        // Touching bare layout hides the keyboard; returning true consumes the event.
        constraintLayout.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
        });

        ppmMassET = findViewById(R.id.ppmMassET);
        ppmVolumeET = findViewById(R.id.ppmVolumeET);
        ppmConcET = findViewById(R.id.ppmConcET);
        ppmCalculateBtn = findViewById(R.id.ppmCalculateBtn);
        ppmResultTV = findViewById(R.id.ppmResultShowTextView);
        ppmMessageTV = findViewById(R.id.ppmMessageTextView);

        ppmCalculateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPPM reads the inputs before clearFields wipes them, so this order must stay.
                getPPM();
                clearFields();
            }
        });
    }


    public void clearFields() {
        ppmMassET.setText("");
        ppmVolumeET.setText("");
        ppmConcET.setText("");
    }

    public void getPPM() {
//Get the values from the layout
        String massString = ppmMassET.getText().toString();
        // Replacing the comma lets "2,5" parse as 2.5.
        massString = massString.replace(",", ".");

        String volumeString = ppmVolumeET.getText().toString();
        volumeString = volumeString.replace(",", ".");

        String concString = ppmConcET.getText().toString();
        concString = concString.replace(",", ".");

        // Blank mass is vol × conc, e.g. 2 × 5 = 10, shown as "10.00" and "10.00g". Another blank
        // field makes Float.parseFloat("") throw, which leads to the toast.
        if (TextUtils.isEmpty(massString)) {
            try {
                float vol = Float.parseFloat(volumeString);
                float conc = Float.parseFloat(concString);
                float mas = vol * conc;


                ppmResultTV.setText(String.format("%.2f", mas));
                ppmMessageTV.setText(getText(R.string.ppmSoluteMsg)
                        + String.format(" %.2fg", mas));
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage2, Toast.LENGTH_SHORT).show();
            }
        }

        // Blank volume is mas / conc, e.g. 10 / 5 = 2.00. A zero concentration yields Infinity or
        // NaN, not an exception.
        if (TextUtils.isEmpty(volumeString)) {
            try {
                float mas = Float.parseFloat(massString);
                float conc = Float.parseFloat(concString);
                float vol = mas / conc;

                ppmResultTV.setText(String.format("%.2f", vol));
                ppmMessageTV.setText(getText(R.string.volumeMsg) + String.format(" %.2fL.", vol));
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage2, Toast.LENGTH_SHORT).show();
            }
        }

        // Blank concentration is mas / vol, e.g. 10 / 2 = 5.00 ppm. With two blanks each matching
        // branch fails, so the toast can appear twice.
        if (TextUtils.isEmpty(concString)) {
            try {
                float mas = Float.parseFloat(massString);
                float vol = Float.parseFloat(volumeString);
                float conc = mas / vol;


                ppmResultTV.setText(String.format("%.2f", conc));
                ppmMessageTV.setText(getText(R.string.concentrationMsg) + String.format(" %.2f ppm.", conc));
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage2, Toast.LENGTH_SHORT).show();
            }
        }

        // When all three fields are filled no value is computed; only the toast appears and the
        // earlier result text stays.
        if (!TextUtils.isEmpty(massString) && !TextUtils.isEmpty(volumeString) && !TextUtils.isEmpty(concString)) {
            try {
                Toast.makeText(this, R.string.toastMessage2, Toast.LENGTH_SHORT).show();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }
}
