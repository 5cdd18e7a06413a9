/*
 * Shows each Symptom as a row with its name and five checkboxes for severities 0 to 4, and writes
 * clicks back into the Symptom. getView first sets the boxes from the Symptom's state, so recycled
 * rows show their own symptom. Then it binds a fresh listener that keeps at most one box checked
 * and records the choice through updateStatus. The Symptom objects are the list Assesment later
 * sums, so each click changes the score.
 */
package syriro.detoxify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class MySimpleAdapter extends ArrayAdapter<Symptom> {
    ArrayList<Symptom> symptomList;
    public MySimpleAdapter(Context context, int textViewResourceId, ArrayList<Symptom> objects) {
        super(context,textViewResourceId,objects);
        symptomList =objects;

    }

    /**
     * Set on every getView call and read by updateStatus later, so it holds whatever the most
     * recent getView left.
     */
    boolean isNewView;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v=convertView;
        isNewView = false;

        // A recycled row comes in as convertView with the previous symptom's boxes still set,
        // which is why the boxes are reset from this symptom below.
        if(v==null){
            v = LayoutInflater.from(getContext()).inflate(R.layout.infobar, null);
            isNewView = true;
        }

        final TextView textView = (TextView)v.findViewById(R.id.infobar_text);
        final Symptom symptom = symptomList.get(position);

        // The array index equals the severity, so checkboxes[n] stands for score n in the point
        // scale.
        final CheckBox[] checkBoxes = {(CheckBox)v.findViewById(R.id.checkbox0),(CheckBox)v.findViewById(R.id.checkbox1),
                (CheckBox)v.findViewById(R.id.checkbox2),(CheckBox)v.findViewById(R.id.checkbox3),
                (CheckBox)v.findViewById(R.id.checkbox4)};

        if(symptom!=null){
            setTextStatus(symptom,textView,isNewView);

        }



            // With no choice made, all boxes are cleared; otherwise only the box at the stored
            // severity is checked. For example, severity 3 clears the row and checks checkbox3.
            if(symptom.areAllUnchecked()){
                unCheckAll(checkBoxes);
            }
            else{
                unCheckAll(checkBoxes);
                checkBoxes[symptom.getSeverity()].setChecked(true);
            }
            // A new listener per call closes over this row's symptom and boxes and replaces the
            // one a recycled row carried, so clicks update the right symptom.
            View.OnClickListener checkBoxListener = new View.OnClickListener() {
                public void onClick(View v) {

                    CheckBox chkbox = (CheckBox)v;
                    // Clearing the other four first makes the five boxes act as a single choice.
                    unCheckAllBut(checkBoxes, chkbox.getId());
                    switch(chkbox.getId()){
                        case R.id.checkbox0:{
                            updateStatus(chkbox,symptom,0,textView);

                        }break;
                        case R.id.checkbox1:{
                            updateStatus(chkbox,symptom,1,textView);

                        }break;
                        case R.id.checkbox2:{
                            updateStatus(chkbox,symptom,2,textView);
                        }break;
                        case R.id.checkbox3:{
                            updateStatus(chkbox,symptom,3,textView);
                        }break;
                        case R.id.checkbox4:{
                            updateStatus(chkbox,symptom,4,textView);
                        }break;
                    }
                }
            };

        checkBoxes[0].setOnClickListener(checkBoxListener);
        checkBoxes[1].setOnClickListener(checkBoxListener);
        checkBoxes[2].setOnClickListener(checkBoxListener);
        checkBoxes[3].setOnClickListener(checkBoxListener);
        checkBoxes[4].setOnClickListener(checkBoxListener);
        return v;

    }

    /**
     * Both branches set the name, so the flag has no effect on the text.
     */
    public void setTextStatus(Symptom symptom,TextView tv, Boolean isNewView){
        if(isNewView)
            tv.setText(symptom.getName());
        else
            tv.setText(symptom.getName());
    }


    /**
     * A click toggles the box before the listener runs. Checking box 2 sets severity 2; clicking
     * it again unchecks it, resetting severity to 0 and marking nothing chosen.
     */
    public void updateStatus(CheckBox chkbox, Symptom symptom, int no,TextView tv){
        if(chkbox.isChecked()){
            symptom.severity = no;
            symptom.allUnchecked = false;
            setTextStatus(symptom,tv,isNewView);
        }
        else {
            symptom.severity = 0;
            symptom.allUnchecked = true;
            setTextStatus(symptom,tv,isNewView);
        }
    }


    public void unCheckAll(CheckBox[] checkBoxes){

        for(CheckBox checkBox :checkBoxes){
            checkBox.setChecked(false);
        }
    }
    /**
     * Leaves the box with the given id as it is and clears the rest.
     */
    public void unCheckAllBut(CheckBox[] checkBoxes, int id){
        for(CheckBox checkBox :checkBoxes){
            if(id==checkBox.getId()){
                //nothing
            }
            else{
                checkBox.setChecked(false);
            }
        }
    }



}
