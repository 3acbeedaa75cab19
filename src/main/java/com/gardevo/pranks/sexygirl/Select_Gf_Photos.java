/*
 * An activity that shows a fixed list of twenty Girls_pic entries in a two-column grid through
 * RecyclerView_Adapter. Each entry has a name, an image resource and the same number string, and
 * the toolbar back arrow finishes the activity.
 */
package com.gardevo.pranks.sexygirl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class Select_Gf_Photos extends AppCompatActivity {

    Toolbar mToolbar;
    AdRequest adRequest2;
    List<Girls_pic> girls_list;

    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select__gf__photos);

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.back_button);
        // The toolbar's back arrow only finishes this activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        new AdRequest.Builder().build();


        if (Start_screen.facebook_shared_value==1 || Choose_an_option.facebook_id) {

        }



        girls_list = new ArrayList<>();

        // Each name starts with a space, and that space is shown as part of the card text.
        girls_list.add(new Girls_pic( " Aisha", R.mipmap.aisha, "555-555-0100"));
        girls_list.add(new Girls_pic( " Camila", R.mipmap.camila, "555-555-0100"));
        girls_list.add(new Girls_pic( " Cindy", R.mipmap.cindy,"555-555-0100"));
        girls_list.add(new Girls_pic( " Crystal", R.mipmap.crystal, "555-555-0100"));
        girls_list.add(new Girls_pic( " Dawn", R.mipmap.dawn, "555-555-0100"));
        girls_list.add(new Girls_pic( " Ebony", R.mipmap.ebony, "555-555-0100"));
        girls_list.add(new Girls_pic( " Ina", R.mipmap.ina, "555-555-0100"));
        girls_list.add(new Girls_pic( " Jamie", R.mipmap.jamie, "555-555-0100"));
        girls_list.add(new Girls_pic( " Kandy", R.mipmap.kandy, "555-555-0100"));
        girls_list.add(new Girls_pic( " Kim", R.mipmap.kim, "555-555-0100"));
        girls_list.add(new Girls_pic( " Kiki", R.mipmap.kiki, "555-555-0100"));
        girls_list.add(new Girls_pic( " Lauren", R.mipmap.lauren, "555-555-0100"));
        girls_list.add(new Girls_pic( " Monique", R.mipmap.monique, "555-555-0100"));
        girls_list.add(new Girls_pic( " Priyanka", R.mipmap.priyanka, "555-555-0100"));
        girls_list.add(new Girls_pic( " Richa", R.mipmap.richa, "555-555-0100"));
        girls_list.add(new Girls_pic( " Stacy", R.mipmap.stacy, "555-555-0100"));
        girls_list.add(new Girls_pic( " Taryn", R.mipmap.taryn, "555-555-0100"));
        girls_list.add(new Girls_pic( " Tiffani", R.mipmap.tiffani, "555-555-0100"));
        girls_list.add(new Girls_pic( " Tonya", R.mipmap.tonya, "555-555-0100"));
        girls_list.add(new Girls_pic( " Tracy", R.mipmap.tracy, "555-555-0100"));



        RecyclerView myrecyclerview = findViewById(R.id.recyclerview_id);
        RecyclerView_Adapter recyclerView_Adapter = new RecyclerView_Adapter(this, girls_list) ;
        // A span count of 2 gives two columns, so the twenty entries fill ten rows.
        myrecyclerview.setLayoutManager(new GridLayoutManager(this,2));
        myrecyclerview.setAdapter(recyclerView_Adapter);


    }
}
