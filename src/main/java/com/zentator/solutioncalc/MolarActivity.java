/*
 * Lets the user enter any three of mass, molecular weight, volume and molarity, and solves for the
 * one left blank using mass = molecular weight × volume × molarity. onCreate binds the four
 * inputs, the result and message views and the button. Each click runs getMolar and then
 * clearFields, so the inputs are wiped whatever the outcome. getMolar reads all four strings once
 * and tests each for emptiness in turn. One blank field with three valid numbers yields a result;
 * missing or unparsable numbers, or a fully filled form, end in a toast.
 */
package com.zentator.solutioncalc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

public class MolarActivity extends AppCompatActivity {
    ConstraintLayout constraintLayout;
    public SharedPreferences prefs;

    private EditText massSoluteET;
    private EditText molecularWeightET;
    private EditText volumeET;
    private EditText molarityET;
    private TextView resultTV;
    private TextView messageTV;
    private Button molarCalculateBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_molar);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        constraintLayout = findViewById(R.id.molarViewId);
        // Tapping bare layout area hides the soft keyboard; returning true consumes the touch.
        constraintLayout.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
        });

        massSoluteET = findViewById(R.id.massEditText);
        molecularWeightET = findViewById(R.id.molWeightEditText);
        volumeET = findViewById(R.id.volumeEditText);
        molarityET = findViewById(R.id.molarEditText);
        resultTV = findViewById(R.id.molarResultShowTextView);
        messageTV = findViewById(R.id.molarMessageTextView);
        molarCalculateBtn = findViewById(R.id.molarCalculateBtnId);

        // The height is the display height in pixels. On displays 800 px tall or less the longer
        // message line is hidden, while the numeric result still shows.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        if (height <= 800) {
            messageTV.setVisibility(View.INVISIBLE);
        }

        molarCalculateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMolar must run before clearFields, since it reads the same fields that
                // clearFields empties.
                getMolar();
                clearFields();
            }
        });
    }


    public void clearFields() {
        massSoluteET.setText("");
        molecularWeightET.setText("");
        volumeET.setText("");
        molarityET.setText("");
    }

    public void getMolar() {
        //Get the values from the layout

        String massString = massSoluteET.getText().toString();
        // Commas become dots so that decimal-comma input such as "1,5" parses as 1.5; "1,000"
        // would likewise become 1.000, which is 1.
        massString = massString.replace(",", ".");

        String molWeightString = molecularWeightET.getText().toString();
        molWeightString = molWeightString.replace(",", ".");

        String volumeString = volumeET.getText().toString();
        volumeString = volumeString.replace(",", ".");

        String molarityString = molarityET.getText().toString();
        molarityString = molarityString.replace(",", ".");

        // Blank mass is solved as mw × vol × mol, e.g. 58.44 × 0.5 × 2 = 58.44, shown as "58.44"
        // and with a "g" suffix in the message. If another field is also blank,
        // Float.parseFloat("") throws and the toast appears instead, once for each branch that
        // fails.
        if (TextUtils.isEmpty(massString)) {
            try {
                float mw = Float.parseFloat(molWeightString);
                float vol = Float.parseFloat(volumeString);
                float mol = Float.parseFloat(molarityString);
                float mas = mw * vol * mol;

                resultTV.setText(String.format("%.2f", mas));
                messageTV.setText(getText(R.string.molarSoluteMsg) + String.format(" %.2fg", mas));
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }

        }

        // Blank molecular weight is mas / (vol × mol), e.g. 58.44 / (0.5 × 2) = 58.44. A zero
        // volume or molarity gives Infinity or NaN under float division rather than an exception,
        // so no toast is shown for it.
        if (TextUtils.isEmpty(molWeightString)) {
            try {
                float mas = Float.parseFloat(massString);
                float vol = Float.parseFloat(volumeString);
                float mol = Float.parseFloat(molarityString);
                float mw = mas / (vol * mol);


                resultTV.setText(String.format("%.2f", mw));
                messageTV.setText(getText(R.string.molecularWeightMsg) + String.format(" %.2f", mw));
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }
        }

        // Blank volume is mas / (mw × mol), labelled in litres, e.g. 58.44 / (58.44 × 2) = 0.50.
        if (TextUtils.isEmpty(volumeString)) {
            try {
                float mas = Float.parseFloat(massString);
                float mw = Float.parseFloat(molWeightString);
                float mol = Float.parseFloat(molarityString);
                float V = mas / (mw * mol);

                resultTV.setText(String.format("%.2f", V));
                messageTV.setText(getText(R.string.molarVolumeMsg) + String.format(" %.2fL", V));

            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }

        }

        // Blank molarity is mas / (mw × vol), labelled "M", e.g. 58.44 / (58.44 × 0.5) = 2.00.
        if (TextUtils.isEmpty(molarityString)) {
            try {
                float mas = Float.parseFloat(massString);
                float mw = Float.parseFloat(molWeightString);
                float vol = Float.parseFloat(volumeString);
                float M = mas / (mw * vol);

                resultTV.setText(String.format("%.2f", M));
                messageTV.setText(getText(R.string.molarConcentrationMsg) + String.format(" %.2fM", M));
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }
        }

        // With all four fields filled there is nothing left to solve, so only the toast is shown
        // and the result views keep their previous text.
        if (!TextUtils.isEmpty(massString) && !TextUtils.isEmpty(molWeightString) && !TextUtils.isEmpty(volumeString) && !TextUtils.isEmpty(molarityString)) {
            try {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
