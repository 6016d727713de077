/*
 * Solves the one blank value among solute amount, solution volume and percentage concentration,
 * where solute = volume × percent / 100. A button click runs getPercentage and then clearFields,
 * so the fields are cleared even when nothing was computed. getPercentage normalises decimal
 * commas and tests the three strings for emptiness one after another. A lone blank with two
 * parseable numbers writes the answer to the result and message views. Otherwise toastMessage2 is
 * shown.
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

public class PercentageActivity extends AppCompatActivity {
    ConstraintLayout constraintLayout;

    private TextView resultTV;
    private TextView messageTV;
    private EditText soluteEditText;
    private EditText volumeEditText;
    private EditText concentrationEditText;
    private Button calculate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_percentage);

        constraintLayout = findViewById(R.id.percentageViewId);
        // Touching the background hides the soft keyboard and consumes the event.
        constraintLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
        });

        soluteEditText = findViewById(R.id.soluteEditTextId);
        volumeEditText = findViewById(R.id.volumeEditTextId);
        concentrationEditText = findViewById(R.id.concentrationEditTextId);
        resultTV = findViewById(R.id.percentageResultShowTextView);
        messageTV = findViewById(R.id.percMessageTextView);
        calculate = findViewById(R.id.calculateBtnId);

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calculation has to read the fields before clearFields resets them.
                getPercentage();
                clearFields();
            }
        });


    }

    public void clearFields() {
        soluteEditText.setText("");
        volumeEditText.setText("");
        concentrationEditText.setText("");
    }

    public void getPercentage() {
//Get the values from the layout

        String soluteString = soluteEditText.getText().toString();
        // "0,9" becomes "0.9" so Float.parseFloat accepts it.
        soluteString = soluteString.replace(",", ".");

        String volumeString = volumeEditText.getText().toString();
        volumeString = volumeString.replace(",", ".");

        String concentrationString = concentrationEditText.getText().toString();
        concentrationString = concentrationString.replace(",", ".");

        // Blank solute is vol × conc / 100, e.g. 250 × 4 / 100 = 10.00, labelled "g or mL". If a
        // second field is blank, parsing "" throws and the toast is shown.
        if (TextUtils.isEmpty(soluteString)) {
            try {
                float vol = Float.parseFloat(volumeString);
                float conc = Float.parseFloat(concentrationString);
                float solute = vol * conc / 100;

                resultTV.setText(String.format("%.2f", solute));
                messageTV.setText(getText(R.string.soluteMsg) + String.format(" %.2fg or mL", solute));

            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage2, Toast.LENGTH_SHORT).show();
            }
        }

        // Blank volume divides by the fraction conc / 100, e.g. 10 / 0.04 = 250.00 mL. A
        // concentration of 0 gives Infinity, not an exception.
        if (TextUtils.isEmpty(volumeString)) {
            try {
                float solute = Float.parseFloat(soluteString);
                float conc = Float.parseFloat(concentrationString);
                float vol = solute / (conc / 100);

                resultTV.setText(String.format("%.2f", vol));
                messageTV.setText(getText(R.string.volumeMsg) + String.format(" %.2fmL.", vol));
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage2, Toast.LENGTH_SHORT).show();
            }
        }

        // Blank concentration is solute / vol × 100, e.g. 10 / 250 × 100 = 4.00 percent.
        if (TextUtils.isEmpty(concentrationString)) {
            try {
                float solute = Float.parseFloat(soluteString);
                float vol = Float.parseFloat(volumeString);
                float conc = solute / vol * 100;

                resultTV.setText(String.format("%.2f", conc));
                messageTV.setText(getText(R.string.concentrationMsg) + String.format(" %.2f prct.", conc));
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage2, Toast.LENGTH_SHORT).show();
            }
        }

        // With every field filled there is no unknown, so the toast is shown and the result views
        // are left unchanged.
        if (!TextUtils.isEmpty(soluteString) && !TextUtils.isEmpty(volumeString) && !TextUtils.isEmpty(concentrationString)) {
            try {
                Toast.makeText(this, R.string.toastMessage2, Toast.LENGTH_SHORT).show();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

    }
}
