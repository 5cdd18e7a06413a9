/*
 * Walks the user through fourteen health areas, one per screen, each listing its symptoms with a
 * severity from 0 to 4 to pick for each. Each press of Next sums the shown area's severities
 * through HealthArea.calculateScore into totalScore, advances areaCount and redraws the title and
 * list. On the last area it instead settles that area's score and opens DetoxResult with the
 * total. The Symptom objects are shared with MySimpleAdapter, which writes the chosen severities
 * into them, so the scores read what the list set. A popup explaining the point scale is built by
 * createPopup and then wired by popUpInit, in that order.
 */
package syriro.detoxify;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Assesment extends AppCompatActivity {

    private Bundle savedInstanceState;
    //list of all health areas, shown one after another
    ArrayList<HealthArea> healthAreas;
    TextView healthAreaTitle;
    /**
     * Index into healthAreas of the area on screen; the Next listener only advances it while it is
     * below the last index (13), so it never leaves the list.
     */
    int areaCount = 0;
    /**
     * Running sum of the area scores taken so far; it is the value handed to DetoxResult.
     */
    int totalScore = 0;
    private ViewGroup container;
    //For Popup Window
    View v;
    /**
     * Created once in popUpInit and reused for every show and dismiss of the point-scale help.
     */
    PopupWindow popUp;
    private LayoutInflater inflater;
    LinearLayout popupLayout;

    Button popupButton;
    Button insidePopupButton;
    TextView popupText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.assesment);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Log.d("OnCreate of Assesment", "Before createpopup method");
        // createPopup must run first: popUpInit reads popupButton, insidePopupButton and
        // popupLayout, which only createPopup assigns, and would throw on null otherwise.
        createPopup();
        Log.d("OnCreate of Assesment", "After createpopup method,before popUpInit()");
        popUpInit();
        Log.d("OnCreate of Assesment", "After popUpInit()");


        //initialization
        healthAreaTitle = (TextView)findViewById(R.id.region);
        Button nextButton = (Button) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(myNextClickListener);
        healthAreas = new ArrayList<HealthArea>();

        String []digestiveArray={"Nausea or Vomitting",
                "Diarrhea",
                "Constipation",
                "Bloated Feeling",
                "Bleching or passing gas",
                "Heartburn",
                "Intestinal or stomach pain"};

        String []headArray={"Headaches","Faintness","Dizziness","Insomnia"};


        String []mouthArray={"Chronic Coughing",
                "Frequent need to clear throat",
                "Sore throat,hoarseness,loss of clear voice",
                "Swollen/discoloured tounge,gum,lips",
                "Canker Sores"};

        String []heartArray={"Irregular or skipped hearbear",
                "Rapid or pounding heartbeat",
                "Chest pain"
        };

        String []earArray={"Itchy ears",
                "Ear aches,ear infections",
                "Drainage from ear",
                "Ringing in ears,hearing loss",
        };

        String []noseArray={"Stuffy nose",
                "Sinus problems",
                "Hay fever",
                "Sneezing attacks",
                "Excessive mucus formation",
        };

        String []jointArray={"Pain or aches in joints",
                "Arthritis",
                "Stiffness or limitation of movement",
                "Pain or aches in muscles",
                "Feeling of weakness or tiredness",
        };

        // Fixed size of 5 matches the five assignments below; adding a symptom here needs the size
        // raised too.
        String[] skinArray = new String[5];
        skinArray[0]="Acne";
        skinArray[1]="Hive,rashes or dry skin";
        skinArray[2]="Hair Loss";
        skinArray[3]="Flushing or hot flushes";
        skinArray[4]="Excessive sweating";

        String []lungsArray={"Chest Congestion",
                "Asthama,bronchitis",
                "Shorness of breath",
                "Difficulty Breathing"
        };

        String []eyesArray={"Watery or itchy eyes",
                "Swollen,reddened or sticky eyelids",
                "Bags or dark circles under eyes",
                "Blurred or tunneled vision(Does not include short or far sightedness)"
        };

        String []energyArray={"Fatigue/sluggishness",
                "Apathy/lethargy",
                "Anger/irritability/agressiveness",
                "Depression"
        };


        String []mindArray={"Poor Memory",
                "Confusion,poor comprehension",
                "Poor concentration",
                "Poor physical coordination",
                "Difficulty making decisions",
                "Stuttering or stammering",
                "Slurred speech",
                "Learning disabilities"};

        String[] weightArray = new String[6];
        weightArray[0]="Binge eating/drinking";
        weightArray[1]="Craving certain foods";
        weightArray[2]="Excessive weight";
        weightArray[3]="Compulsive eating";
        weightArray[4]="Water retention";
        weightArray[5]="Underweight";

        // Sized for exactly the three entries assigned below.
        String[] otherArray = new String[3];
        otherArray[0]="Frequent illness";
        otherArray[1]="Frequent or urgent urination";
        otherArray[2]="Genital itch or discharge";


        // The order of these adds is the order the areas are shown and scored, since areaCount
        // indexes this list.
        healthAreas.add(new HealthArea("DIGESTIVE TRACT",digestiveArray));
        healthAreas.add(new HealthArea("HEAD",headArray));
        healthAreas.add(new HealthArea("MOUTH/THROAT",mouthArray));
        healthAreas.add(new HealthArea("HEART",heartArray));
        healthAreas.add(new HealthArea("EARS",earArray));
        healthAreas.add(new HealthArea("NOSE",noseArray));
        healthAreas.add(new HealthArea("JOINTS/MUSCLES",jointArray));
        healthAreas.add(new HealthArea("SKIN",skinArray));
        healthAreas.add(new HealthArea("LUNGS",lungsArray));
        healthAreas.add(new HealthArea("EYES",eyesArray));
        healthAreas.add(new HealthArea("ENERGY/ACTIVITY",energyArray));
        healthAreas.add(new HealthArea("WEIGHT",weightArray));
        healthAreas.add(new HealthArea("MIND",mindArray));
        healthAreas.add(new HealthArea("OTHER",otherArray));


        // Shows area 0 before any click, because areaCount starts at 0.
        updateAssesmentView(healthAreaTitle,healthAreas);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }

    private View.OnClickListener myNextClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int currentScore;
            // True for every area but the last: for example, with 14 areas, areaCount 12 scores
            // MIND and moves to OTHER, while areaCount 13 falls to the else branch.
            if(areaCount<healthAreas.size()-1){
                currentScore = healthAreas.get(areaCount).calculateScore();
                totalScore += currentScore;
                Toast.makeText(Assesment.this,"Current Score = "+currentScore,Toast.LENGTH_SHORT).show();
                areaCount++;
                updateAssesmentView(healthAreaTitle,healthAreas);
            }
            else{
                // make new intent for results; an area scored before (Next pressed again after
                // returning from the results) first has its old score taken back out of the total
                totalScore -= healthAreas.get(areaCount).getAreaScore();
                // calculateScore both returns the new sum and stores it in the area, so
                // getAreaScore gives it back on the next press.
                currentScore = healthAreas.get(areaCount).calculateScore();
                totalScore += currentScore;
                Toast.makeText(Assesment.this,"Current Score = "+currentScore+"\nFinalScore= "+totalScore,Toast.LENGTH_SHORT).show();

                Log.v(v.getContext().toString(),"Before forming intent");
                Intent intent = new Intent(v.getContext(),DetoxResult.class);
                Log.v(v.getContext().toString(),"After forming intent");
                // DetoxResult reads this under the same "toxicityScore" key.
                intent.putExtra("toxicityScore",totalScore);
                Log.v(v.getContext().toString(),"Before starting activity intent");
                // The activity stays behind the results screen, so returning to it and pressing
                // Next again re-enters this branch.
                startActivity(intent);
                Log.v(v.getContext().toString(),"After starting activity intent");



            }
        }
    };

    /**
     * Builds a fresh adapter over the given area's Symptom list each time and replaces the one on
     * the same ListView, so rows always show the current area.
     */
    private void createListView(ArrayList arrayList) {
        MySimpleAdapter myAdapter;
        myAdapter= new MySimpleAdapter(Assesment.this, R.layout.infobar, arrayList);
        ListView listView;
        listView = (ListView) findViewById(R.id.listview_assesment);
        listView.setAdapter(myAdapter);
    }

    /**
     * Reads the area at areaCount, so areaCount must be updated before this is called.
     */
    private void updateAssesmentView(TextView healthAreaTitle, ArrayList<HealthArea> healthAreas) {
        healthAreaTitle.setText(healthAreas.get(areaCount).name);
        createListView(healthAreas.get(areaCount).symptomList);
    }



    /**
     * Builds the popup's content in code: a vertical layout holding the point-scale text and an OK
     * button. It does not create the PopupWindow itself.
     */
    public void createPopup() {
        Log.d("createPopup()", "before everything");
        popupButton = (Button) findViewById(R.id.popup_button);
        popupButton.setCompoundDrawablePadding(4);


        popupText = new TextView(this);
        insidePopupButton = new Button(this);

        popupLayout = new LinearLayout(this);
        popupLayout.setPadding(5,5,5,5);
        popupLayout.setOrientation(LinearLayout.VERTICAL);
        popupLayout.setAlpha(1);
        popupLayout.setBackgroundColor(0xdcdcff);


        // This scale is the one the five checkboxes per row stand for, index 0 to 4 matching
        // severity.
        popupText.setText("Point Scale:\n" +
                "0 = Never or almost never have the symptom\n" +
                "1 = Occasionally have ,symptoms are not severe\n" +
                "2 = Occasionally have , symptoms are severe\n" +
                "3 = Frequently have it, effect is not severe\n"+
                "4 = Frequently have it , effect is severe");



        popupText.setTextSize(14);

        insidePopupButton.setText("OK");
        insidePopupButton.setTextSize(12);
        insidePopupButton.setGravity(Gravity.CENTER);
        insidePopupButton.setMaxWidth(20);
        insidePopupButton.setMaxHeight(16);
        insidePopupButton.setPadding(20,10,20,10);
        insidePopupButton.setWidth(30);


        Log.d("createPopup()", "After initializations,before popupLayout.addView(popupText)");

        popupLayout.addView(popupText);
        Log.d("createPopup()", "After initializations,before popupLayout.addView(insidePopupButton)");
        popupLayout.addView(insidePopupButton);
        Log.d("createPopup()", "After popupLayout.addView(insidePopupButton)");
    }

    /**
     * Attaches one shared listener to both buttons and wraps popupLayout in a PopupWindow of 600
     * by 370 pixels.
     */
    public void popUpInit(){
        Log.d("popUpInit()", "Inside popupInit");
        popupButton.setOnClickListener(popUpListener);
        insidePopupButton.setOnClickListener(popUpListener);
        Log.d("popUpInit()", "Before creating popupwindow");
        popUp = new PopupWindow(popupLayout, 600, 370);
        popUp.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFF8E1")));
        Log.d("popUpInit()", "Before creating setContentView(v)");
        Log.d("popUpInit()", "After creating setContentView(v)");
    }


    /**
     * Shared by the help button and the OK button inside the popup, and told apart by view id.
     */
    View.OnClickListener popUpListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the layout's help button has this id. The OK button is built in code, so it
            // takes the else branch and closes the popup.
            if(v.getId() == R.id.popup_button){
                Log.d("popupListener ", "Before showAtLocation");
                // Centres the popup in the window that holds the clicked view, 20 pixels below the
                // centre.
                popUp.showAtLocation(v, Gravity.CENTER, 0, 20);
                Log.d("popupListener ", "After showAtLocation");
            }
            else{
                popUp.dismiss();
            }
        }
    };

}
