/*
 * Binds each Girls_pic to a card showing its name and image. Tapping a card sets image_changed,
 * clears Choose_an_option.fake_call_button_click, and opens Set_Up_FakeCall with the entry's name,
 * image resource and number as extras. The same three values are also saved, under the same keys,
 * in the default SharedPreferences.
 */
package com.gardevo.pranks.sexygirl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public  class  RecyclerView_Adapter extends RecyclerView.Adapter<RecyclerView_Adapter.MyViewHolder> {
    private Context mContext;
    private List<Girls_pic> mData;
    String girl_name;

    /**
     * Static flag that every card tap sets to true; nothing in this class resets it.
     */
    public static boolean image_changed = false;

    InterstitialAd mInterstitialAd1;
    AdRequest adRequest;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    public RecyclerView_Adapter(Context mContext, List<Girls_pic> mData) {
        this.mContext = mContext;
        // The list is kept by reference, so getItemCount follows whatever that list holds.
        this.mData = mData;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches each item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_view,parent,false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.name.setText(mData.get(position).getGirlsName());
        holder.picture.setImageResource(mData.get(position).getGirlsImage());
        // Declared final so the click listener can capture it.
        final String number = mData.get(position).getGirlsNumber();

        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                image_changed=true;

                Choose_an_option.fake_call_button_click = false;

                // The extras carry the selection straight to the new activity, under the same keys
                // the preferences use.
                Intent i = new Intent(mContext, Set_Up_FakeCall.class);
                i.putExtra("Selected_Girl_Name", mData.get(position).getGirlsName());
                i.putExtra("Selected_Girl_Image", mData.get(position).getGirlsImage());
                i.putExtra("Selected_Girl_Phone_Number", number);


                mContext.startActivity(i);
                // The preference copy is written after startActivity; apply stores it
                // asynchronously.
                editor.putString("Selected_Girl_Name", mData.get(position).getGirlsName());

                editor.putInt("Selected_Girl_Image", mData.get(position).getGirlsImage());
                editor.putString("Selected_Girl_Phone_Number", number);
                editor.apply();


            }

        });
    }

    @Override
    public int getItemCount() {

        return mData.size();
    }

    /**
     * Caches the name, image and card views from card_view so binding does not repeat the lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView picture;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.girl_name_id);
            picture = itemView.findViewById(R.id.girl_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);

        }
    }


}
