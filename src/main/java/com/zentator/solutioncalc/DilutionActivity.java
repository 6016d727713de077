/*
 * Solves the dilution relation C1 × V1 = C2 × V2 from four text fields. Pressing calculate runs
 * getDilutions, which reads and normalises all four fields, computes the one missing value and
 * writes it to resultTV and messageTV. clearFields then empties the inputs, so each calculation
 * starts from blank fields while the last result stays shown. Touching the background layout hides
 * the soft keyboard.
 */
package com.zentator.solutioncalc;

import android.app.Activity;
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

import java.util.ArrayList;

public class DilutionActivity extends AppCompatActivity {

    private EditText initialConcentration, initialVolume, finalConcentration, finalVolume;
    private Button calculate;
    TextView resultTV, messageTV;
    ArrayList<String> inputs = new ArrayList<>();

    ConstraintLayout constraintLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dilution);

        constraintLayout = findViewById(R.id.dilutionViewId);
        // Returning true consumes the touch, so a tap on the background, rather than on a child
        // view that handles it, dismisses the keyboard.
        constraintLayout.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                return true;
            }
        });

        initialConcentration = findViewById(R.id.initConcEditText);
        initialVolume = findViewById(R.id.initVolEditText);
        finalConcentration = findViewById(R.id.finalConcEditText);
        finalVolume = findViewById(R.id.finalVolEditText);
        resultTV = findViewById(R.id.dilutionResultShowTextView);
        messageTV = findViewById(R.id.dilMessageTextView);
        calculate = findViewById(R.id.calculateBtn);

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here: getDilutions must read the fields before clearFields empties
                // them.
                getDilutions();
                clearFields();
            }
        });

        // The hint starts at 14sp, and a successful calculation replaces it with a result message
        // at 18sp.
        messageTV.setText(R.string.concVolumeHint);
        messageTV.setTextSize(14);



    }// /onCreate

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }// /hideKeyboard

    public void clearFields(){
        initialConcentration.setText("");
        initialVolume.setText("");
        finalConcentration.setText("");
        finalVolume.setText("");
    }// /clearFields

    // Solves C1 * V1 = C2 * V2 for whichever field was left empty
    public void getDilutions() {
        // Commas are replaced with dots because Float.parseFloat accepts only a dot as the decimal
        // separator, so an entry typed as 2,5 parses as 2.5.
        String initConcInput = initialConcentration.getText().toString();
        initConcInput = initConcInput.replace(",",".");
        String initVolInput = initialVolume.getText().toString();
        initVolInput = initVolInput.replace(",",".");
        String finalConcInput = finalConcentration.getText().toString();
        finalConcInput = finalConcInput.replace(",",".");
        String finalVolInput = finalVolume.getText().toString();
        finalVolInput = finalVolInput.replace(",",".");
        inputs.add(initConcInput);
        inputs.add(initVolInput);
        inputs.add(finalConcInput);
        inputs.add(finalVolInput);

        // Each of the four blocks fires when its own field is empty and parses the other three.
        // With exactly one field empty, one block succeeds. With two or more empty, every block
        // that fires hits an empty string, throws NumberFormatException and shows the toast, so
        // two empty fields give two toasts.
        if(TextUtils.isEmpty(initConcInput)) {
            try {
                float initVol = Float.parseFloat(initVolInput);
                float finalConc = Float.parseFloat(finalConcInput);
                float finalVol = Float.parseFloat(finalVolInput);
                // C1 = C2 × V2 / V1. For example, C2 = 0.5, V2 = 100 and V1 = 10 give 5.00. Float
                // division by zero does not throw, so V1 = 0 shows Infinity or NaN instead of the
                // toast.
                float result = (finalConc*finalVol)/initVol;
                // %.2f rounds to two decimals using the default locale, so some locales display a
                // comma as the separator.
                resultTV.setText(String.format("%.2f", result));
                messageTV.setText("" + getText(R.string.initialConcentrationMessage) + String.format(" %.2f", result));
                messageTV.setTextSize(18);

            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }
        }

        if(TextUtils.isEmpty(initVolInput)) {
            try {
                float initConc = Float.parseFloat(initConcInput);
                float finalConc = Float.parseFloat(finalConcInput);
                float finalVol = Float.parseFloat(finalVolInput);
                // V1 = C2 × V2 / C1. For example, C2 = 0.5, V2 = 100 and C1 = 5 give 10.00.
                float result = (finalConc*finalVol)/initConc;
                resultTV.setText(String.format("%.2f", result));
                messageTV.setText("" + getText(R.string.initialVolumeMessage) + String.format(" %.2f", result));
                messageTV.setTextSize(18);
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }
        }

        if(TextUtils.isEmpty(finalConcInput)) {
            try {
                float initConc = Float.parseFloat(initConcInput);
                float initVol = Float.parseFloat(initVolInput);
                float finalVol = Float.parseFloat(finalVolInput);
                // C2 = C1 × V1 / V2. For example, C1 = 2, V1 = 50 and V2 = 200 give 0.50.
                float result = (initConc*initVol)/finalVol;
                resultTV.setText(String.format("%.2f", result));
                messageTV.setText( "" + getText(R.string.finalConcentrationMessage) + String.format(" %.2f", result));
                messageTV.setTextSize(18);
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }
        }

        if(TextUtils.isEmpty(finalVolInput)) {
            try {
                float initConc = Float.parseFloat(initConcInput);
                float initVol = Float.parseFloat(initVolInput);
                float finalConc = Float.parseFloat(finalConcInput);
                // V2 = C1 × V1 / C2. For example, C1 = 2, V1 = 50 and C2 = 0.5 give 200.00.
                float result = (initConc*initVol)/finalConc;
                resultTV.setText(String.format("%.2f", result));
                messageTV.setText("" + getText(R.string.finalVolumeMessage) + String.format(" %.2f", result));
                messageTV.setTextSize(18);
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }
        }

        // With all four fields filled there is nothing to solve, so the same error toast appears
        // and resultTV keeps its previous text.
        if(!TextUtils.isEmpty(initConcInput) && !TextUtils.isEmpty(initVolInput)
                && !TextUtils.isEmpty(finalConcInput) && !TextUtils.isEmpty(finalVolInput)) {
            try {

                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }// /getDilutions
}
