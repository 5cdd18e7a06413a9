/*
 * Holds one symptom's label, its severity and whether no box is chosen; MySimpleAdapter writes
 * these and HealthArea sums the severity.
 */
package syriro.detoxify;

public class Symptom {
    String name;
    int severity;//0 (default) to 4, as in the point scale
    /**
     * True means no box is chosen, so the adapter clears the row instead of checking the box at
     * severity.
     */
    boolean allUnchecked;
    public Symptom(String name){
        this.name = name;
        severity = 0;
        allUnchecked = true;
    }

    /**
     * Marks the severity as chosen, so the adapter will check that box.
     */
    public Symptom(String name, int severity){
        this.name = name;
        this.severity = severity;
        this.allUnchecked = false;
    }
    public String getName() {
        return name;
    }


    public int getSeverity() {
        return severity;
    }

    public boolean areAllUnchecked(){
        return allUnchecked;
    }

}
