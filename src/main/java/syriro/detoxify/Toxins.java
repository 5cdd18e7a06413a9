/*
 * Shows the toxins information screen and moves on to the Solution screen on request.
 */
package syriro.detoxify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Toxins extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toxins);
    }

    /**
     * Starts Solution through the clicked view's context.
     */
    public void onWhatCanBeDone(View view) {
        Intent intent = new Intent(view.getContext(),Solution.class);
        view.getContext().startActivity(intent);
    }
}
