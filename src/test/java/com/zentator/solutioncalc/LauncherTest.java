/*
 * Resolves the app's launcher entries through the package manager and starts the first one with
 * the same intent a launcher sends. It then checks that screen's version label and that each of
 * its five buttons starts the matching calculator. The second launcher entry must be
 * ManageActivity, labelled Manage formulas.
 */
package com.zentator.solutioncalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Starts the app as the phone's launcher does: the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsChooseModeWhoseButtonsOpenEachCalculator() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Restricted to this package so that only the app's own launcher activities are counted.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> entries = pm.queryIntentActivities(launch, 0);
        assertEquals(2, entries.size());
        assertEquals("Manage formulas", entries.get(1).loadLabel(pm).toString());
        assertEquals(ManageActivity.class.getName(), entries.get(1).activityInfo.name);

        // The first entry's class is loaded by name, so the test follows whichever activity is
        // registered for it.
        String name = entries.get(0).activityInfo.name;
        // setClassName points the launch intent at that class, so the activity receives the
        // MAIN/LAUNCHER intent with an explicit component.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                launch.setClassName(app, name)).setup().get();
        String version = ((TextView) activity.findViewById(R.id.versionTextView)).getText().toString();
        // Printed to the test output so a run shows which screen started.
        System.out.println("Started " + name + ", showing version " + version);
        assertEquals("1.0", version);

        int[] buttons = {R.id.dilutionBtnId, R.id.percentageBtnId, R.id.molarBtnId, R.id.molalBtnId, R.id.ppmBtnId};
        Class<?>[] screens = {DilutionActivity.class, PercentageActivity.class, MolarActivity.class,
                MolalActivity.class, PPMActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
