/*
 * Serves as the app's menu screen. onCreate inflates the layout, looks up five buttons and a text
 * view, shows the installed version name, and then calls onClick to wire the buttons. Each button
 * starts a separate calculator activity with an explicit Intent, so this screen stays on the back
 * stack and pressing back returns to it.
 */
package com.zentator.solutioncalc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ChooseModeActivity extends AppCompatActivity {

    private Button dilutionBtn, percentageBtn, molarBtn, molalBtn, ppmBtn;
    private TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_mode);

    dilutionBtn = findViewById(R.id.dilutionBtnId);
    percentageBtn = findViewById(R.id.percentageBtnId);
    molarBtn = findViewById(R.id.molarBtnId);
    molalBtn = findViewById(R.id.molalBtnId);
    ppmBtn = findViewById(R.id.ppmBtnId);
    version = findViewById(R.id.versionTextView);

    // getVersion asks the PackageManager for this package's own info, and the text stays empty if
    // that lookup fails.
    version.setText(getVersion());

    // Must run after the findViewById calls above, because onClick dereferences every button field
    // and would throw a NullPointerException on any that were still null.
    onClick();

    }

    /**
     * Despite its name, this is not a click handler: it registers one listener per button and is
     * called once from onCreate.
     */
    public void onClick() {

        dilutionBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseModeActivity.this.startActivity(new Intent(ChooseModeActivity.this,
                        DilutionActivity.class));
            }
        });

        percentageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseModeActivity.this.startActivity(new Intent(ChooseModeActivity.this,
                        PercentageActivity.class));
            }
        });

        molarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseModeActivity.this.startActivity(new Intent(ChooseModeActivity.this,
                        MolarActivity.class));
            }
        });

        molalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseModeActivity.this.startActivity(new Intent(ChooseModeActivity.this,
                        MolalActivity.class));
            }
        });

        ppmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseModeActivity.this.startActivity(new Intent(ChooseModeActivity.this,
                        PPMActivity.class));
            }
        });
    }

    /**
     * Returns the versionName of this installed package, or the empty string when the lookup
     * throws NameNotFoundException.
     */
    public String getVersion() {
        String versionName = "";

        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionName;
    }// /getVersion
}
