/*
 * Shows the total score passed in by Assesment and a band describing it. It also opens the Toxins
 * screen on request.
 */
package syriro.detoxify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class DetoxResult extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detox_result);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Log.v("DetoxResult","inside onCreate");
        TextView toxicityDescription = (TextView)findViewById(R.id.toxicityDescription);
        TextView toxicityScore = (TextView)findViewById(R.id.toxicityScore);
        Log.v("DetoxResult","got text views");

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Reads the total under the "toxicityScore" key written by Assesment before it started
        // this activity.
        int toxicScore = extras.getInt("toxicityScore");
        Log.v("DetoxResult","got intent and extra");
        toxicityScore.setText(Integer.toString(toxicScore));
        Log.v("DetoxResult","set toxicityScore");
        // The bands are checked from the bottom up, so each test only adds an upper limit. For
        // example, 9 is Negligible, 10 and 49 are Mild, 50 is Moderate, and 100 or more is Severe.
        if(toxicScore<10)
            toxicityDescription.setText("Negligible Toxicity");
        else if(toxicScore<50)
            toxicityDescription.setText("Mild Toxicity");
        else if(toxicScore<100)
            toxicityDescription.setText("Moderate Toxicity");
        else
            toxicityDescription.setText("Severe Toxicity");

        Log.v("DetoxResult","set toxicityDescription");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Starts Toxins from the context of the clicked view.
     */
    public void onWhyToxicClick(View view) {
        Intent intent = new Intent(view.getContext(),Toxins.class);
        startActivity(intent);
    }

}
