/*
 * Robolectric tests of the screens after the assessment. Each builds DetoxResult from an intent
 * carrying toxicityScore, as Assesment sends it, then checks the score and band text. Tests follow
 * button clicks from screen to screen through the started intents, and record Up navigation
 * through a custom shadow. The helpers find views by id or, for buttons without ids, by searching
 * the content view.
 */
package syriro.detoxify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
// On the class, not one test: Robolectric keeps an activity class's shadow type across tests.
@Config(shadows = ResultScreensTest.ShadowNavigateUp.class)
public class ResultScreensTest {

    /** Opens the result screen with the intent that Assesment sends after the last area. */
    private static DetoxResult result(int total) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetoxResult.class);
        intent.putExtra("toxicityScore", total);
        return Robolectric.buildActivity(DetoxResult.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the activity that the given one started, as Android would. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Robolectric does not launch started activities; this takes the recorded intent, checks
        // its target class and builds that activity from the same intent, so extras carry over.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** The first Button under the given view, for buttons that have no id. */
    private static Button button(View view) {
        // Depth-first search in child order: the first Button found at any depth wins, and null
        // means the tree has no Button.
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = button(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void resultShowsTheScoreAndItsBand() {
        DetoxResult activity = result(42);
        assertEquals("42", text(activity, R.id.toxicityScore));
        assertEquals("Mild Toxicity", text(activity, R.id.toxicityDescription));
    }

    @Test
    public void bandsChangeAtTenFiftyAndAHundred() {
        // Pairs on each side of a boundary (9 and 10, 49 and 50, 99 and 100) must fall in
        // different bands, so 10, 50 and 100 are the lowest totals of Mild, Moderate and Severe.
        int[] totals = {0, 9, 10, 49, 50, 99, 100, 268};
        String[] bands = {"Negligible", "Negligible", "Mild", "Mild", "Moderate", "Moderate", "Severe", "Severe"};
        for (int i = 0; i < totals.length; i++) {
            assertEquals("total " + totals[i], bands[i] + " Toxicity",
                    text(result(totals[i]), R.id.toxicityDescription));
        }
    }

    @Test
    public void whyToxicOpensToxinsAndWhatCanBeDoneOpensTheSolution() {
        DetoxResult activity = result(60);
        // The first Button in DetoxResult's content opens Toxins, and the first in Toxins' content
        // opens Solution; if a layout put another button first, these clicks would go elsewhere.
        button(content(activity)).performClick();
        Toxins toxins = follow(activity, Toxins.class);

        button(content(toxins)).performClick();
        Solution solution = follow(toxins, Solution.class);
        TextView advice = (TextView) ((ViewGroup) content(solution)).getChildAt(0);
        assertTrue(advice.isShown());
        assertTrue(advice.getText().toString().contains("toxic load"));
    }

    /**
     * Robolectric leaves Activity.navigateUpTo, the system's part of Up, a no-op; this shadow
     * records the intent that the app hands to it.
     */
    @Implements(Activity.class)
    public static class ShadowNavigateUp extends ShadowActivity {
        Intent upIntent;

        @Implementation
        protected boolean navigateUpTo(Intent intent) {
            // Returning true reports the navigation as handled; the test only needs the intent,
            // which stays null if Up never reaches here.
            upIntent = intent;
            return true;
        }
    }

    @Test
    public void upOnTheResultLeadsBackToTheAssessment() {
        DetoxResult activity = result(5);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's Up arrow has no id, so every ImageButton child is clicked; if none calls
        // navigateUpTo, upIntent stays null and the assertion below throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent up = ((ShadowNavigateUp) Shadow.extract(activity)).upIntent;
        assertEquals(Assesment.class.getName(), up.getComponent().getClassName());
    }
}
