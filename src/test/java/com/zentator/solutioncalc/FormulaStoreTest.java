/*
 * Tests the formula-to-weight pairs kept in the app's default SharedPreferences, as written by
 * ManageActivity's add, edit and remove dialogs, listed by ListActivity and read by the molal
 * calculator. Tests seed the preferences directly, open a screen, and use ok to fill and confirm
 * the dialog opened last. They then check the stored keys and the latest toast. Because ok idles
 * the main looper, work posted by a dialog button, such as a toast or a follow-up dialog, has run
 * before the next assertion.
 */
package com.zentator.solutioncalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The formula store: ManageActivity's dialogs, ListActivity and the molal screen's look-up. */
@RunWith(RobolectricTestRunner.class)
public class FormulaStoreTest {

    /**
     * Keys are formula names and values are weights stored as strings, which is why every check
     * uses getString.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Fills the latest dialog's fields (null leaves one as it is) and presses OK. */
    private AlertDialog ok(String formula, String weight) {
        // Works on whichever dialog opened last, so each call must follow the click that opens the
        // intended dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (formula != null) ((EditText) dialog.findViewById(R.id.formulaEnteredEditText)).setText(formula);
        if (weight != null) ((EditText) dialog.findViewById(R.id.molWeightEnteredET)).setText(weight);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work queued on the main thread by the OK handler, so the toast or next dialog
        // exists before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so a caller can inspect the dialog's own views, as the remove test does with
        // its title.
        return dialog;
    }

    private String toast(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Opens ManageActivity and clicks one of its buttons, leaving that button's dialog as the
     * latest one for ok.
     */
    private Activity manage(int button) {
        Activity activity = Robolectric.buildActivity(ManageActivity.class).setup().get();
        activity.findViewById(button).performClick();
        return activity;
    }

    @Test
    public void addStoresAPairOnlyWhenBothFieldsAreFilled() {
        Activity activity = manage(R.id.addFormulaBtn);
        ok("NaCl", "58.44");
        assertEquals("58.44", prefs.getString("NaCl", null));
        assertEquals(toast(R.string.formulasaved), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.addFormulaBtn).performClick();
        // An empty weight must store nothing and show the formulatoast text instead of
        // formulasaved.
        ok("KCl", "");
        assertFalse(prefs.contains("KCl"));
        assertEquals(toast(R.string.formulatoast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editChangesOnlyAStoredFormula() {
        prefs.edit().putString("NaCl", "50").commit();
        Activity activity = manage(R.id.editFormulaBtn);
        // NaCl was seeded as 50, so this edit overwrites an existing key.
        ok("NaCl", "58.44");
        assertEquals("58.44", prefs.getString("NaCl", null));

        activity.findViewById(R.id.editFormulaBtn).performClick();
        // KCl was never stored, so editing it must not create it.
        ok("KCl", "74.55");
        assertFalse(prefs.contains("KCl"));
        assertEquals(toast(R.string.not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeDeletesAStoredFormulaAndReportsAnUnknownOne() {
        prefs.edit().putString("NaCl", "58.44").commit();
        Activity activity = manage(R.id.removeFormulaBtn);
        // Passing null for the weight leaves that field as it is; only the formula is typed.
        AlertDialog dialog = ok("NaCl", null);
        assertEquals(toast(R.string.formularemove),
                ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString());
        assertFalse(prefs.contains("NaCl"));
        assertEquals(toast(R.string.removeformula), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.removeFormulaBtn).performClick();
        // NaCl is gone after the first removal, so the same request now reports not_found.
        ok("NaCl", null);
        assertEquals(toast(R.string.not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsEverySavedPair() {
        prefs.edit().putString("NaCl", "58.44").putString("KCl", "74.55").commit();
        Activity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        String shown = ((TextView) activity.findViewById(R.id.listTextView)).getText().toString();
        // Each line is checked with contains, so the test holds in any listing order. Each pair
        // shows as the name, " : ", the weight and a newline.
        assertTrue(shown, shown.contains("NaCl : 58.44\n"));
        assertTrue(shown, shown.contains("KCl : 74.55\n"));
    }

    @Test
    public void molalLooksUpASavedFormulaAndOffersToAddAnUnknownOne() {
        // Stored with a comma, so the look-up must read 58,44 as 58.44. That gives 58.44 / 58.44 /
        // 0.5 = 2.00, as checked below.
        prefs.edit().putString("NaCl", "58,44").commit();
        Activity activity = Robolectric.buildActivity(MolalActivity.class).setup().get();
        int[] fields = {R.id.molalMassSoluteET, R.id.molalMolWeightET, R.id.molalMassSolventET};
        String[] values = {"58.44", "NaCl", "0.5"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(R.id.molalCalculateBtn).performClick();
        assertEquals("2.00", ((TextView) activity.findViewById(R.id.molalResultShowTextView)).getText().toString());

        ((EditText) activity.findViewById(R.id.molalMolWeightET)).setText("KCl");
        // KCl is not stored, so Calculate asks a question instead of showing a result.
        activity.findViewById(R.id.molalCalculateBtn).performClick();
        ok(null, null); // Yes to the question opens the add dialog
        // The add dialog reached from the molal screen must save the pair as ManageActivity's add
        // does.
        ok("KCl", "74.55");
        assertEquals("74.55", prefs.getString("KCl", null));
    }
}
