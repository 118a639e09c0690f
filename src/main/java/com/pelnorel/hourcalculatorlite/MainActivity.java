/*
 * Hosts the calculator screen. Every digit and operator handler forwards to one shared Operations
 * instance and then calls affichage. affichage copies that instance's four display strings
 * (result, current entry, history, pending sign) into text views and scrolls the history to its
 * end. The menu's about item opens AboutActivity; all calculator state lives in the Operations
 * object.
 */
package com.pelnorel.hourcalculatorlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class MainActivity extends AppCompatActivity {

    /**
     * Single calculator instance shared by every handler; affichage reads its package-private
     * string fields directly after each call.
     */
    public Operations operations= new Operations();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    ///////////////////////OPERATIONS + INPUT /////////////////////////
    public void ButPlus_Click(View v) {
        // Operator buttons pass the exact key strings that calculs switches on; any other string
        // would only append an error line to the history.
        operations.calculs("Plus");
        affichage();
    }
    public void ButMoins_Click(View v) {
        operations.calculs("Moins");
        affichage();
    }
    public void ButEgal_Click(View v) {
        operations.calculs("Egal");
        affichage();
    }
    public void ButC_Click(View v) {
        // C resets only the digits being typed, while AC below also wipes the running result, the
        // history and the pending operator.
        operations.clear();
        affichage();
    }
    public void ButAC_Click(View v) {
        operations.allClear();
        affichage();
    }
    public void But1_Click(View v) {
        // Digit buttons pass their own value; once seven digits are held, input drops further
        // presses until an operator, C or AC resets the entry.
        operations.input(1);
        affichage();
    }
    public void But2_Click(View v) {
        operations.input(2);
        affichage();
    }
    public void But3_Click(View v) {
        operations.input(3);
        affichage();
    }
    public void But4_Click(View v) {
        operations.input(4);
        affichage();
    }
    public void But5_Click(View v) {
        operations.input(5);
        affichage();
    }
    public void But6_Click(View v){
        operations.input(6);
        affichage();
    }
    public void But7_Click(View v) {
        operations.input(7);
        affichage();
    }
    public void But8_Click(View v) {
        operations.input(8);
        affichage();
    }
    public void But9_Click(View v) {
        operations.input(9);
        affichage();
    }
    public void But0_Click(View v) {
        operations.input(0);
        affichage();
    }

    public void affichage(){
        ((TextView) findViewById(R.id.affich_output)).setText(operations._resultat);
        ((TextView) findViewById(R.id.affich_input)).setText(operations._entree);
        ((TextView) findViewById(R.id.layout_historique)).setText(operations._historique);
        ((TextView) findViewById(R.id.affich_signe)).setText(operations._affSigne);

        final ScrollView scroll=findViewById(R.id.history_scroll);
        // The scroll is posted rather than run now so it happens after the new history text has
        // been laid out; scrolling immediately would measure the old content and could stop short
        // of the latest line.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    ////////////////Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
