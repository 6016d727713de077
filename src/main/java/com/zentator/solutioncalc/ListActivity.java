/*
 * Shows every entry in the app's default SharedPreferences as a "key : value" line; this is the
 * store where ManageActivity and MolalActivity save formulas with their molecular weights.
 * listFormula runs once from onCreate, so entries saved later appear only when this screen is
 * opened again.
 */
package com.zentator.solutioncalc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.Map;

public class ListActivity extends AppCompatActivity {

    SharedPreferences molWs;

    private TextView listTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        molWs = PreferenceManager.getDefaultSharedPreferences(this);
        listTV = findViewById(R.id.listTextView);

        listFormula();

    }// /onCreate

    public void listFormula() {
        MW mw = new MW();
        // Entries come in whatever order the map from getAll yields, and toString renders any
        // stored value type as text.
        for(Map.Entry<String,?> entry: molWs.getAll().entrySet()) {
            mw.formula = entry.getKey();
            mw.mw = entry.getValue().toString();
            listTV.append(mw.formula + " : " + mw.mw + "\n");
            listTV.setMaxLines(50);

            System.out.println(mw.formula + " : " + mw.mw + "\n");
        }


    }// /listFormula

}
