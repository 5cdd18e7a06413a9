/*
 * Shows the activity_solution layout as the advice screen, with no state or listeners of its own.
 */
package syriro.detoxify;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Solution extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution);
    }
}
