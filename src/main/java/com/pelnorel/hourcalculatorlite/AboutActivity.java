/*
 * Shows a static about screen. After installing the toolbar as the action bar, it reads the app's
 * version name from the package manager and writes it with an editor line into one text view. It
 * then fills a second text view with fixed usage help and a disclaimer.
 */
package com.pelnorel.hourcalculatorlite;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Fallback shown if the lookup below throws; the lookup asks for the app's own package
        // with flags 0, so only basic package info is returned.
        String version_compil="0";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version_compil = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // affichage de la version
        TextView version=findViewById(R.id.affich_version);
        version.setText("\nEditor: SAMPLE SOFTWORKS\n"+"Version: "+ version_compil);

        TextView texte=findViewById(R.id.affich_texte);
        // The help text documents the digit-entry rule the calculator implements: digits are typed
        // without a colon and the last two become minutes, so 1236 reads as 12h36.
        texte.setText("\n'Ideally designed to help pilots to fill-in their flight log book," +
                " 'Hour Calculator Lite' " +
                "allows more generally to add or subtract hours and minutes in order to easily " +
                "compute a journey time, an estimated time of arrival, the usage duration of a machine, " +
                "or a sum up of flight hours.\n" +
                "'Hour Calculator Lite' has been intentionally limited to add and subtract operations in " +
                "portrait mode only to ease its usage.\n" +
                "It displays an historic of operations done to facilitate its check and allows a straight forward " +
                "digits entry without \":\" i.e:\n" +
                " - for 12h36min enter 1236, for 1h00min enter 100, for 0h45min enter 45,... \n" +
                " - AC= All clear, including history\n" +
                " - C= Clear the last entry digits\n\n\n" +
                "Although thoroughly tested, this application has not been certified and should not be used for any critical or life safety purpose." +
                "\nNo warranty of any kind can be given to its user who will assume all responsibility and risk for the use of this product."
        );
    }

}
