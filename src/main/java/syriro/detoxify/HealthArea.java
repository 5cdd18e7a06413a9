/*
 * Groups a named set of symptoms and adds up their severities into one area score. Assesment
 * builds these from string arrays, scores them in turn and reads the stored score back.
 */
package syriro.detoxify;

import java.util.ArrayList;

public class HealthArea {
    String name;
    ArrayList<Symptom> symptomList;
    /**
     * Stays 0 until calculateScore runs and then holds the last sum, which lets Assesment subtract
     * a score it already added.
     */
    int areaScore;

    public HealthArea(String name){
        this.name = name;
        this.symptomList = new ArrayList<Symptom>();
        this.areaScore = 0;
    }

    public HealthArea(String name,String[] symptomArray){
        this.name = name;
        this.symptomList = new ArrayList<Symptom>();
        this.areaScore = 0;
        populateSymptomList(symptomArray);
    }

    /**
     * Adds one Symptom per string, each starting at severity 0 with no box chosen, and keeps the
     * array's order for the list rows.
     */
    public void populateSymptomList(String[] symptomArray){
        for(int i=0;i<symptomArray.length;i++)
            symptomList.add(new Symptom(symptomArray[i]));
    }

    public void addSymptomFromString(String symptomName){
        symptomList.add(new Symptom(symptomName));
    }
    public void addSymptom(Symptom symptom){
        symptomList.add(symptom);
    }

    /**
     * Sets areaScore to the sum of every symptom's severity and returns it; for example, severities
     * 2, 0 and 4 give 6.
     */
    public int calculateScore(){
        areaScore = 0;
        for(Symptom s:symptomList){
                areaScore += s.severity;
        }
        return  areaScore;
    }

    /**
     * Gives the value from the last calculateScore call without recomputing; it is 0 if that was
     * never called.
     */
    public int getAreaScore(){
        return areaScore;
    }



}
