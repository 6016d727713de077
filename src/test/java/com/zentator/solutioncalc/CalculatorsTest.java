/*
 * Drives the five calculator screens through one shared routine. check builds a screen, types a
 * case with exactly one blank field, presses Calculate and compares the result text. It then
 * derives a two-blank case and a no-blank case from the same values and expects the screen's toast
 * for each. press does the typing, clicking and reading, and both helpers share the activity
 * field, which test methods also read after check returns.
 */
package com.zentator.solutioncalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Each calculator solves the one blank field from the others, and shows its toast when two fields
 * are blank or none is.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Set by check for each screen, and read by press and by any test method that asserts after
     * check.
     */
    private Activity activity;

    /** Types the values into the fields, presses Calculate and returns the result shown. */
    private String press(int[] fields, int button, int result, String... values) {
        // Clears earlier toasts so the count and latest-toast checks see only this press.
        ShadowToast.reset();
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(button).performClick();
        return ((TextView) activity.findViewById(result)).getText().toString();
    }

    /** Solves with one blank, then checks the toast with two blanks and with none. */
    private void check(Class<? extends Activity> screen, int[] fields, int button, int result,
                       int toast, String expected, String... values) {
        // setup takes the screen through create, start and resume, so its views and listeners
        // exist before any typing.
        activity = Robolectric.buildActivity(screen).setup().get();
        // Tapping the background with no field focused hides the keyboard without a crash.
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(expected, press(fields, button, result, values));
        // A solvable case must raise no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());

        // values must hold exactly one empty string. With none, blank is -1 and the noneBlank
        // assignment throws.
        int blank = Arrays.asList(values).indexOf("");
        String[] twoBlank = values.clone();
        // Blanks a second field: index 1 when the blank is first, index 0 otherwise. For the
        // dilution values blank is 0, so this case becomes "", "", "0,1", "500".
        twoBlank[blank == 0 ? 1 : 0] = "";
        String[] noneBlank = values.clone();
        // Fills the blank with 1 so that every field holds a value.
        noneBlank[blank] = "1";
        press(fields, button, result, twoBlank);
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
        press(fields, button, result, noneBlank);
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
        // After the rejected no-blank press, the first field is expected to be empty.
        assertEquals("", ((EditText) activity.findViewById(fields[0])).getText().toString());
    }

    @Test
    public void dilutionSolvesInitialConcentration() {
        // The expected 1.00 is 0.1 × 500 / 50, so the comma in 0,1 must be read as a decimal
        // point.
        check(DilutionActivity.class, new int[]{R.id.initConcEditText, R.id.initVolEditText,
                        R.id.finalConcEditText, R.id.finalVolEditText}, R.id.calculateBtn,
                R.id.dilutionResultShowTextView, R.string.toastMessage3, "1.00", "", "50", "0,1", "500");
        // Checked after check's two rejected presses, so the message from the solved case must
        // still be shown.
        assertEquals(activity.getString(R.string.initialConcentrationMessage) + " 1.00",
                ((TextView) activity.findViewById(R.id.dilMessageTextView)).getText().toString());
    }

    @Test
    public void percentageSolvesSolute() {
        // The blank solute comes out as 250 × 5 / 100 = 12.50.
        check(PercentageActivity.class, new int[]{R.id.soluteEditTextId, R.id.volumeEditTextId,
                        R.id.concentrationEditTextId}, R.id.calculateBtnId,
                R.id.percentageResultShowTextView, R.string.toastMessage2, "12.50", "", "250", "5");
    }

    @Test
    public void molarSolvesVolume() {
        // The blank volume comes out as 2.922 / 58.44 / 0.1 = 0.50.
        check(MolarActivity.class, new int[]{R.id.massEditText, R.id.molWeightEditText,
                        R.id.volumeEditText, R.id.molarEditText}, R.id.molarCalculateBtnId,
                R.id.molarResultShowTextView, R.string.toastMessage3, "0.50", "2.922", "58.44", "", "0.1");
    }

    @Test
    public void molalSolvesMolecularWeight() {
        // The blank second field is the molecular weight, and 58.44 / (0.5 × 2) = 58.44.
        check(MolalActivity.class, new int[]{R.id.molalMassSoluteET, R.id.molalMolWeightET,
                        R.id.molalMassSolventET, R.id.molalConcET}, R.id.molalCalculateBtn,
                R.id.molalResultShowTextView, R.string.toastMessage3, "58.44", "58.44", "", "0.5", "2");
        // An empty or numeric molecular weight is no formula name, so nothing is looked up.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ppmSolvesConcentration() {
        // The blank concentration comes out as 10 / 2 = 5.00.
        check(PPMActivity.class, new int[]{R.id.ppmMassET, R.id.ppmVolumeET, R.id.ppmConcET},
                R.id.ppmCalculateBtn, R.id.ppmResultShowTextView, R.string.toastMessage2,
                "5.00", "10", "2", "");
    }
}
