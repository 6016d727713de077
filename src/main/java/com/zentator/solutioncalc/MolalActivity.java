/*
 * Solves the molality relation m = massSolute / (molecularWeight × massSolvent) for whichever of
 * the four fields is left empty. The molecular-weight field may hold a formula name instead of a
 * number. The button handler resolves that name through checkFormulaEntered against the default
 * SharedPreferences, the store ManageActivity edits, and can offer to save a new formula there.
 * getMolal then parses the fields and writes the result to resultTV and messageTV, and clearFields
 * empties the inputs. Touching the background hides the soft keyboard.
 */
package com.zentator.solutioncalc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MolalActivity extends AppCompatActivity {

    /**
     * Default SharedPreferences, holding formula keys mapped to molecular weights as strings. It
     * is set in onCreate before any click can use it.
     */
    public SharedPreferences prefs;

    private EditText massSoluteET, molecularWeightET, massSolventET, molalityET;
    private Button molalCalculateBtn;
    private TextView resultTV, messageTV, form, value;
    ConstraintLayout constraintLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_molal);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        constraintLayout = findViewById(R.id.molalViewId);
        // Returning true consumes the touch, so background taps dismiss the keyboard.
        constraintLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
        });

        massSoluteET = findViewById(R.id.molalMassSoluteET);
        molecularWeightET = findViewById(R.id.molalMolWeightET);
        massSolventET = findViewById(R.id.molalMassSolventET);
        molalityET = findViewById(R.id.molalConcET);
        resultTV = findViewById(R.id.molalResultShowTextView);
        messageTV = findViewById(R.id.molalMessageTextView);
        molalCalculateBtn = findViewById(R.id.molalCalculateBtn);

        // On displays whose default height is 800 pixels or less, the message line is hidden.
        // getMolal still sets its text, so only resultTV shows the answer on such screens.
        if(getWindowManager().getDefaultDisplay().getHeight() <= 800) {
            messageTV.setVisibility(View.INVISIBLE);
        }

        molalCalculateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are cleared after every press, whether or not a result was computed.
                // A formula name in the molecular-weight field is looked up before parsing.
                if(!molecularWeightET.getText().toString().matches("[0-9.,]*")) {
                    // The pattern accepts only digits, dots and commas, including the empty
                    // string. An empty or numeric entry skips the lookup, while anything
                    // containing a letter, such as NaCl, is treated as a formula name.
                    checkFormulaEntered();
                }
                // If the formula was found, checkFormulaEntered has already replaced the text with
                // the stored weight, so the field parses here. If not, the dialog does not block,
                // so getMolal runs at once with the name still in the field. Its parse fails and
                // the error toast appears before the user answers the dialog.
                getMolal();
                clearFields();
            }
        });
    }// /onCreate

    public void clearFields(){
        massSoluteET.setText("");
        molecularWeightET.setText("");
        massSolventET.setText("");
        molalityET.setText("");
    }// /clearFields

    /**
     * Uses the molecular-weight field's text as a preference key. A hit replaces the text at once
     * with the stored weight. A miss opens a Yes/No dialog, and Yes opens a second dialog for
     * saving a new formula and weight.
     */
    public void checkFormulaEntered() {

        String formulaEntered = molecularWeightET.getText().toString();

        if(prefs.contains(formulaEntered)) {
            molecularWeightET.setText(prefs.getString(formulaEntered, "0"));
        } else {
            AlertDialog.Builder saveFormulaAlertBuilder = new AlertDialog.Builder(MolalActivity.this);
            saveFormulaAlertBuilder.setMessage("Formula not found! Do you want to enter a new formula?")
                    .setCancelable(true);
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // The second dialog repeats ManageActivity's add logic: both fields
                            // are required, and an existing key is overwritten.
                            AlertDialog.Builder addFormulaBuilder = new AlertDialog.Builder(MolalActivity.this);

                            View dialogView = getLayoutInflater().inflate(R.layout.molweightdialog, null);

                            final EditText formula = dialogView.findViewById(R.id.formulaEnteredEditText);
                            final EditText molw = dialogView.findViewById(R.id.molWeightEnteredET);

                            DialogInterface.OnClickListener addFormulaClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:

                                            if(!formula.getText().toString().isEmpty()
                                                    && !molw.getText().toString().isEmpty()) {

                                                SharedPreferences.Editor prefsEditor = prefs.edit();

                                                prefsEditor.putString(formula.getText().toString(), molw.getText().toString());

                                                // commit writes synchronously, so the new entry is
                                                // found on the next press; the current calculation
                                                // has already run without it.
                                                prefsEditor.commit();

                                                Toast.makeText(MolalActivity.this, R.string.formulasaved,
                                                        Toast.LENGTH_SHORT).show();

                                            } else {
                                                Toast.makeText(MolalActivity.this, R.string.formulatoast,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:

                                            break;
                                    }
                                }
                            };
                            addFormulaBuilder.setPositiveButton("Ok", addFormulaClickListener);
                            addFormulaBuilder.setNegativeButton("Cancel", addFormulaClickListener);

                            addFormulaBuilder.setView(dialogView);
                            AlertDialog addFormulaAlert = addFormulaBuilder.create();
                            addFormulaAlert.show();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            break;

                        default:
                            return;
                    }
                    // Both Yes and No reach this line and blank the molecular-weight field, so the
                    // unresolved formula name is not left in it after the dialog.
                    molecularWeightET.setText("");
                }
            };
            saveFormulaAlertBuilder.setPositiveButton("Yes", dialogClickListener);
            saveFormulaAlertBuilder.setNegativeButton("No", dialogClickListener);
            AlertDialog saveFormulaAlert = saveFormulaAlertBuilder.create();
            saveFormulaAlert.show();
        }
    }// /checkFormulaEntered


    // Solves molality = massSolute / (molecularWeight * massSolvent) for whichever field was left empty
    public void getMolal() {
        // Commas become dots so that Float.parseFloat accepts a decimal comma; for example, 0,5
        // parses as 0.5.
        String massSoluteValue = massSoluteET.getText().toString();
        massSoluteValue = massSoluteValue.replace(",", ".");
        String molecularWeightValue = molecularWeightET.getText().toString();
        molecularWeightValue = molecularWeightValue.replace(",", ".");
        String massSolventValue = massSolventET.getText().toString();
        massSolventValue = massSolventValue.replace(",", ".");
        String molalityValue = molalityET.getText().toString();
        molalityValue = molalityValue.replace(",", ".");

        // Each block runs when its own field is empty and parses the other three. One empty field
        // gives one result, while two or more empty fields make each of those blocks hit an empty
        // string and show the toast once per block.
        if(TextUtils.isEmpty(massSoluteValue)) {
            try {
                float molWeight = Float.parseFloat(molecularWeightValue);
                float massSolvent = Float.parseFloat(massSolventValue);
                float molality = Float.parseFloat(molalityValue);
                // massSolute = MW × massSolvent × m. For example, MW 58.44, massSolvent 0.5 and m
                // 2 give 58.44, shown with a g suffix.
                float result = molWeight*massSolvent*molality;
                resultTV.setText(String.format("%.2f", result));
                messageTV.setText("" + getText(R.string.molarSoluteMsg) + String.format(" %.2fg", result));

            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }
        }

        if(TextUtils.isEmpty(molecularWeightValue)) {
            try {
                float massSolute = Float.parseFloat(massSoluteValue);
                float massSolvent = Float.parseFloat(massSolventValue);
                float molality = Float.parseFloat(molalityValue);
                // MW = massSolute / (massSolvent × m). For example, 58.44 / (0.5 × 2) gives 58.44.
                // A zero product is divided as float and gives Infinity or NaN instead of the
                // toast.
                float result = massSolute / (massSolvent*molality);
                resultTV.setText(String.format("%.2f", result));
                messageTV.setText("" + getText(R.string.molecularWeightMsg) + String.format(" %.2f", result));

            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }
        }

        if(TextUtils.isEmpty(massSolventValue)) {
            try {
                float massSolute = Float.parseFloat(massSoluteValue);
                float molWeight = Float.parseFloat(molecularWeightValue);
                float molality = Float.parseFloat(molalityValue);
                // massSolvent = massSolute / (MW × m), shown with a Kg suffix. For example, 58.44
                // / (58.44 × 2) gives 0.50.
                float result = massSolute / (molWeight*molality);
                resultTV.setText(String.format("%.2f", result));
                messageTV.setText("" + getText(R.string.molalMassSolventMsg) + String.format(" %.2fKg", result));

            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }
        }

        if(TextUtils.isEmpty(molalityValue)) {
            try {
                float massSolute = Float.parseFloat(massSoluteValue);
                float molWeight = Float.parseFloat(molecularWeightValue);
                float massSolvent = Float.parseFloat(massSolventValue);
                // m = massSolute / (MW × massSolvent), shown with an m suffix. For example, 58.44
                // / (58.44 × 0.5) gives 2.00.
                float result = massSolute / (molWeight*massSolvent);
                resultTV.setText(String.format("%.2f", result));
                messageTV.setText("" + getText(R.string.molarConcentrationMsg) + String.format(" %.2fm", result));
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            }
        }

        // With all four fields filled there is nothing to solve, so only the error toast appears
        // and resultTV keeps its previous text.
        if(!TextUtils.isEmpty(massSoluteValue) && !TextUtils.isEmpty(molecularWeightValue)
                && !TextUtils.isEmpty(massSolventValue) && !TextUtils.isEmpty(molalityValue)) {
            try {

                Toast.makeText(this, R.string.toastMessage3, Toast.LENGTH_SHORT).show();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }// /getMolal
}
