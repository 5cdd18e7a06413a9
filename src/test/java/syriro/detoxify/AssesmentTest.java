/*
 * Robolectric tests of the symptom assessment screen, driven only through its views. Each test
 * opens the app from its launcher intent, ticks severity boxes in rows built by the adapter,
 * presses Next, and reads titles, toasts and started intents. All helpers share the activity and
 * list set up before each test.
 */
package syriro.detoxify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssesmentTest {

    /**
     * Box n stands for severity n, as the getSeverity checks confirm; checkedBox returns these
     * indices.
     */
    private static final int[] BOXES = {R.id.checkbox0, R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4};

    private Activity activity;
    private ListView list;

    /** Starts the app as a launcher does: from the manifest's MAIN/LAUNCHER intent. */
    @Before
    public void openFromLauncher() throws Exception {
        // Resolving the launcher from the manifest, rather than naming Assesment, lets the first
        // test check which activity starts; with no launcher declared, launch is null and this
        // throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("syriro.detoxify");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the window visible, so isShown and
        // clicks work.
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        list = activity.findViewById(R.id.listview_assesment);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.region)).getText().toString();
    }

    /**
     * Passing an earlier row as convertView mimics ListView recycling; the adapter is called
     * directly, so no layout pass is needed.
     */
    private View row(int position, View convertView) {
        return list.getAdapter().getView(position, convertView, list);
    }

    private static CheckBox box(View row, int n) {
        return row.findViewById(BOXES[n]);
    }

    /**
     * Returns the index of the one ticked box, or -1 if none; a second tick fails the test, so
     * every call also checks that the boxes stay exclusive.
     */
    private static int checkedBox(View row) {
        int checked = -1;
        for (int n = 0; n < BOXES.length; n++) {
            if (box(row, n).isChecked()) {
                assertEquals("only one box is ticked", -1, checked);
                checked = n;
            }
        }
        return checked;
    }

    private void next() {
        activity.findViewById(R.id.nextButton).performClick();
    }

    @Test
    public void launcherOpensFirstAreaWithARowPerSymptom() {
        assertTrue(activity instanceof Assesment);
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertEquals("DIGESTIVE TRACT", title());
        ListAdapter adapter = list.getAdapter();
        assertEquals(7, adapter.getCount());
        View first = row(0, null);
        assertEquals("Nausea or Vomitting", ((TextView) first.findViewById(R.id.infobar_text)).getText());
        for (int n = 0; n < BOXES.length; n++) {
            assertEquals(String.valueOf(n), box(first, n).getText());
        }
        assertEquals("Intestinal or stomach pain", ((Symptom) adapter.getItem(6)).getName());
    }

    @Test
    public void tickingABoxClearsTheOthersAndUntickingLeavesTheSymptomUnanswered() {
        View row = row(0, null);
        Symptom symptom = (Symptom) list.getAdapter().getItem(0);
        // Unticking the ticked box gives severity 0 and unanswered, while ticking box 0 gives the
        // same severity but counts as answered.
        box(row, 1).performClick();
        box(row, 3).performClick();
        assertEquals(3, checkedBox(row));
        assertEquals(3, symptom.getSeverity());
        assertFalse(symptom.areAllUnchecked());

        box(row, 3).performClick();
        assertEquals(-1, checkedBox(row));
        assertEquals(0, symptom.getSeverity());
        assertTrue(symptom.areAllUnchecked());

        box(row, 0).performClick();
        assertEquals(0, checkedBox(row));
        assertFalse(symptom.areAllUnchecked());
    }

    @Test
    public void aReusedRowShowsItsOwnSymptomsAnswer() {
        View row = row(0, null);
        box(row, 2).performClick();

        // Row 0's view reused for Diarrhea must show no tick; re-reading each position shows that
        // the answers live on the Symptoms, not on the views.
        View reused = row(1, row);
        assertEquals("Diarrhea", ((TextView) reused.findViewById(R.id.infobar_text)).getText());
        assertEquals(-1, checkedBox(reused));
        box(reused, 4).performClick();

        assertEquals(2, checkedBox(row(0, reused)));
        assertEquals(4, checkedBox(row(1, null)));
        assertEquals(2, ((Symptom) list.getAdapter().getItem(0)).getSeverity());
    }

    @Test
    public void nextScoresTheAreaAndShowsTheNextOneInOrder() {
        box(row(0, null), 3).performClick();
        box(row(4, null), 2).performClick();
        // Severities 3 and 2 give the toast's 5; later areas stay blank, so each scores 0.
        next();
        assertEquals("Current Score = 5", ShadowToast.getTextOfLatestToast());
        assertEquals("HEAD", title());
        assertEquals(4, list.getAdapter().getCount());

        String[] rest = {"MOUTH/THROAT", "HEART", "EARS", "NOSE", "JOINTS/MUSCLES", "SKIN", "LUNGS",
                "EYES", "ENERGY/ACTIVITY", "WEIGHT", "MIND", "OTHER"};
        for (String area : rest) {
            next();
            assertEquals("Current Score = 0", ShadowToast.getTextOfLatestToast());
            assertEquals(area, title());
        }
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void nextOnTheLastAreaOpensTheResultWithTheTotal() {
        // Worked total: 4 on DIGESTIVE TRACT, 1 on HEAD and 3 on OTHER give 8.
        box(row(0, null), 4).performClick();
        next();
        box(row(1, null), 1).performClick();
        // Twelve presses move from HEAD, the second of fourteen areas, to OTHER; no result may
        // start before Next is pressed there.
        for (int area = 1; area < 13; area++) {
            next();
        }
        assertEquals("OTHER", title());
        assertNull(shadowOf(activity).getNextStartedActivity());
        box(row(2, null), 3).performClick();
        next();

        // The total reaches DetoxResult as the toxicityScore extra; the default -1 makes a missing
        // extra fail.
        assertEquals("Current Score = 3\nFinalScore= 8", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetoxResult.class.getName(), result.getComponent().getClassName());
        assertEquals(8, result.getIntExtra("toxicityScore", -1));

        // Back from the result and Next again on OTHER: the area is not counted twice.
        next();
        assertEquals("Current Score = 3\nFinalScore= 8", ShadowToast.getTextOfLatestToast());
        assertEquals(8, shadowOf(activity).getNextStartedActivity().getIntExtra("toxicityScore", -1));
    }

    @Test
    public void helpOpensThePointScaleAndOkClosesIt() {
        activity.findViewById(R.id.popup_button).performClick();
        // The popup is not in the activity's view tree, so it is read from Robolectric's latest
        // window; child 0 holds the scale text and child 1 the OK control.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup content = (ViewGroup) popup.getContentView();
        assertTrue(((TextView) content.getChildAt(0)).getText().toString()
                .contains("4 = Frequently have it , effect is severe"));

        content.getChildAt(1).performClick();
        assertFalse(popup.isShowing());
    }
}
