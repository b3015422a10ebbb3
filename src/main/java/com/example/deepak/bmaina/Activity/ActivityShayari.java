/*
 * Shows one category's shayari as a plain text list. onCreate takes the title and category id from
 * the launching intent, asks the server for that category's lines, and fills the list when the
 * answer arrives. An HTTP error status goes down the same failure path as a network fault, so both
 * end in a short toast.
 */
package com.example.deepak.bmaina.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.deepak.bmaina.R;
import com.example.deepak.bmaina.RetrofitCall.Client;
import com.example.deepak.bmaina.RetrofitCall.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The shayari of the category given as cat_id, titled with cat_name.
 */
public class ActivityShayari extends AppCompatActivity {

    ListView list_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayari);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Relies on the toolbar having just been made the action bar; getSupportActionBar is read
        // on the next line too, so these calls must stay after setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("cat_name"));
        list_view = findViewById(R.id.list_view);
        Service service = Client.getClient().create(Service.class);
        // The call runs off the main thread, and Retrofit delivers both callbacks back on the main
        // thread, so the list can be touched directly inside them.
        service.getShayari(getIntent().getStringExtra("cat_id")).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                // Retrofit calls onResponse for any HTTP reply, 404 and 500 included. Wrapping the
                // reply in an HttpException sends such replies to the same toast as a dropped
                // connection.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Each string in the answer becomes one row as it stands. An empty array gives an
                // empty list.
                list_view.setAdapter(new ArrayAdapter<>(ActivityShayari.this, android.R.layout.simple_list_item_1, response.body()));
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                Toast.makeText(ActivityShayari.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's Up arrow acts like Back and closes this screen.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
