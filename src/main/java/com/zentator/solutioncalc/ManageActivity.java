/*
 * Lets the user add, update or delete formula-to-molecular-weight pairs, stored as String entries
 * in the default SharedPreferences. ListActivity displays the same store, and MolalActivity looks
 * formulas up in it. Each button opens an AlertDialog built from the molweightdialog layout, and
 * the dialog's positive button checks the fields before writing, overwriting or removing the key
 * named by the formula text. Keys match exactly as typed, so case and spaces count: "NaCl" and
 * "nacl" are separate entries.
 */
package com.zentator.solutioncalc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

public class ManageActivity extends AppCompatActivity {

    Button addFormula;
    Button editFormula;
    Button removeFormula;
    TextView listFormulas;
    public static Context context;
    /**
     * Assigned in onCreate before any button can be pressed, so the dialog listeners can rely on
     * it being set.
     */
    public SharedPreferences prefs;

    public static HashMap<String, String> molWHshMp = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        addFormula = findViewById(R.id.addFormulaBtn);
        editFormula = findViewById(R.id.editFormulaBtn);
        removeFormula = findViewById(R.id.removeFormulaBtn);
        listFormulas = findViewById(R.id.listFormulasTxtVw);
        listFormulas.setVisibility(View.INVISIBLE);

        addFormula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFormula();
            }
        }); // /setOnClickListener

        editFormula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editFormula();
            }
        });

        removeFormula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFormula();
            }
        });

        listFormulas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageActivity.this.startActivity(new Intent(ManageActivity.this,
                        ListActivity.class));
            }
        });

    }// /onCreate

    public static Context getContext() {
        return context;
    } // /getContext

    /**
     * Stores the typed weight under the typed formula. No existence check is made, so an existing
     * formula is overwritten. The weight is saved as raw text without parsing, and it is parsed
     * only when MolalActivity uses it.
     */
    public void addFormula() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(ManageActivity.this);

        View dialogView = getLayoutInflater().inflate(R.layout.molweightdialog, null);
        builder.setCancelable(true);

        final EditText formula = dialogView.findViewById(R.id.formulaEnteredEditText);
        final EditText molw = dialogView.findViewById(R.id.molWeightEnteredET);

        // One listener serves both buttons and tells them apart by which. The negative case does
        // nothing, so the dialog simply closes.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        // Both fields must be non-empty; otherwise nothing is written and the
                        // formulatoast message is shown.
                        if(!formula.getText().toString().isEmpty()
                                && !molw.getText().toString().isEmpty()) {

                            SharedPreferences.Editor prefsEditor = prefs.edit();

                            prefsEditor.putString(formula.getText().toString(), molw.getText().toString());

                            // commit writes synchronously, so the saved toast follows a completed
                            // write.
                            prefsEditor.commit();


                            System.out.println(formula.getText().toString());
                            System.out.println(molw.getText().toString());
                            Toast.makeText(ManageActivity.this, R.string.formulasaved, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ManageActivity.this, R.string.formulatoast, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };
        builder.setPositiveButton(R.string.ok, dialogClickListener);
        builder.setNegativeButton(R.string.cancel, dialogClickListener);

        builder.setView(dialogView);
        AlertDialog addFormulaAlert = builder.create();
        // show returns immediately; the save happens later inside the listener, not in this
        // method.
        addFormulaAlert.show();


    }// /addFormula

    /**
     * Uses the same dialog as addFormula but only replaces the weight of a formula that already
     * exists. An unknown formula gets the not_found toast and nothing is written.
     */
    public void editFormula() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ManageActivity.this);

        View dialogView = getLayoutInflater().inflate(R.layout.molweightdialog, null);

        final EditText formula = dialogView.findViewById(R.id.formulaEnteredEditText);
        final EditText molw = dialogView.findViewById(R.id.molWeightEnteredET);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if(!formula.getText().toString().isEmpty()
                                && !molw.getText().toString().isEmpty()) {

                            if(prefs.contains(formula.getText().toString())) {

                                SharedPreferences.Editor prefsEditor = prefs.edit();

                                prefsEditor.putString(formula.getText().toString(), molw.getText().toString());

                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so a later contains or getString already
                                // sees the new value.
                                prefsEditor.apply();

                                Toast.makeText(ManageActivity.this, R.string.formulasaved, Toast.LENGTH_SHORT).show();
                            } else {Toast.makeText(ManageActivity.this, R.string.not_found,
                                        Toast.LENGTH_SHORT).show();}

                        } else {
                            Toast.makeText(ManageActivity.this, R.string.formulatoast, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };
        builder.setPositiveButton(R.string.ok, dialogClickListener);
        builder.setNegativeButton(R.string.cancel, dialogClickListener);

        builder.setView(dialogView);
        AlertDialog editFormulaAlert = builder.create();
        editFormulaAlert.show();
    }// /editFormula

    /**
     * Reuses the formula dialog with the weight field hidden and a changed title, so only the
     * formula name is asked for.
     */
    public void removeFormula() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ManageActivity.this);

        View dialogView = getLayoutInflater().inflate(R.layout.molweightdialog, null);
        builder.setCancelable(true);

        final EditText formula = dialogView.findViewById(R.id.formulaEnteredEditText);
        final EditText molw = dialogView.findViewById(R.id.molWeightEnteredET);
        TextView title = dialogView.findViewById(R.id.titleTextView);
        title.setText(R.string.formularemove);
        // INVISIBLE hides the weight field but keeps its space in the layout, and the listener
        // below never reads it.
        molw.setVisibility(View.INVISIBLE);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if(!formula.getText().toString().isEmpty()
                                ) {
                            // Only an existing key is removed. An unknown name shows not_found,
                            // and an empty name shows formulatoast.
                            if(prefs.contains(formula.getText().toString())) {

                                prefs.edit();

                                SharedPreferences.Editor remPrefs = prefs.edit();

                                remPrefs.remove(formula.getText().toString());

                                remPrefs.apply();

                                Toast.makeText(ManageActivity.this, R.string.removeformula,
                                        Toast.LENGTH_SHORT).show();
                            } else {Toast.makeText(ManageActivity.this, R.string.not_found,
                                        Toast.LENGTH_SHORT).show();}
                        } else {
                            Toast.makeText(ManageActivity.this, R.string.formulatoast, Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };
        builder.setPositiveButton(R.string.ok, dialogClickListener);
        builder.setNegativeButton(R.string.cancel, dialogClickListener);

        builder.setView(dialogView);
        AlertDialog removeFormulaAlert = builder.create();
        removeFormulaAlert.show();
    }// /removeFormula

}
