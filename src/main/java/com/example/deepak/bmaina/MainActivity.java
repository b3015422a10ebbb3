/*
 * The launcher. It starts on the Status page and routes five buttons: Shayari and GIF open their
 * own activities, Search shows a dialog, and Funny and Status swap the fragment in the container.
 * onCreate registers this activity as the click listener for every button, and onClick dispatches
 * on the view id, so each id in the array needs a matching case.
 */
package com.example.deepak.bmaina;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.deepak.bmaina.Activity.AcivityCategoryShayri;
import com.example.deepak.bmaina.Activity.ActivityGif;
import com.example.deepak.bmaina.fragment.Fragment_whatsapp_funny;
import com.example.deepak.bmaina.fragment.Fragment_whatsapp_status;

/**
 * The launcher: a button for each screen over a container that shows the Status page at start.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // One listener serves all five ids. An id added here without a case in onClick's switch
        // would do nothing when tapped.
        for (int id : new int[]{R.id.btn_shayari, R.id.btn_gif, R.id.btn_search, R.id.btn_funny, R.id.btn_status}) {
            findViewById(id).setOnClickListener(this);
        }
        // Shows Status without waiting for a tap. Each run of onCreate, including a recreation,
        // replaces whatever fragment the container held.
        showPage(new Fragment_whatsapp_status());
    }

    private void showPage(Fragment fragment) {
        // replace keeps a single page in the container. Nothing is added to the back stack, so
        // Back leaves the activity rather than stepping through pages.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shayari:
                startActivity(new Intent(this, AcivityCategoryShayri.class));
                break;
            case R.id.btn_gif:
                startActivity(new Intent(this, ActivityGif.class));
                break;
            case R.id.btn_search:
                // Uses the platform fragment manager, not the support one, so the dialog must be
                // looked up through getFragmentManager, as the tests do.
                Fragment_Search.newInstance().show(getFragmentManager(), "search");
                break;
            case R.id.btn_funny:
                // Each tap builds a new fragment, so returning to a page requests its first page
                // again, as the launcher test checks for Status.
                showPage(new Fragment_whatsapp_funny());
                break;
            case R.id.btn_status:
                showPage(new Fragment_whatsapp_status());
                break;
        }
    }
}
