/*
 * Adapter that binds a list of Selection items to rows, each with a name, a picture and a radio
 * button. A tap on any of the three saves the row index under "selected_audio" in the default
 * shared preferences and starts Audio_selector_java_class as a service. The static
 * play_selected_audio flag is set to true by picture taps and to false by radio taps. On a first
 * run (language_selected_value 0), the checked row is chosen from the device language; after that,
 * from lastSelectedPosition and the saved index.
 */
package com.gardevo.pranks.sexygirl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import java.util.List;
import java.util.Locale;

public class Music_recycler extends RecyclerView.Adapter<Music_recycler.MyViewHolder>
{

    /**
     * -5 matches no row index, so no row counts as last selected until a tap or the language
     * default sets it.
     */
    private int lastSelectedPosition = -5;
    private Context mContext;
    private List<Selection> mData;
    SharedPreferences preferences,language_preferences;
    SharedPreferences.Editor editor;

    /**
     * Static, so it is shared across adapters. A picture tap sets it to true and a radio tap sets
     * it to false; a name tap leaves it unchanged.
     */
    public static boolean play_selected_audio;
    int value,language_selected_value;

    String locale_name,language;

    public Music_recycler(Context mContext, List<Selection> mData)
    {
        this.mContext = mContext;
        this.mData = mData;

    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(mContext).inflate(R.layout.music,parent,false);
        return new MyViewHolder(v);
    }


    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        // Recomputed on every bind, so a change to the device language is picked up on the next
        // rebind.
        locale_name = Locale.getDefault().toString();

        // Strip the country, script and variant suffixes: "de_DE" and "zh_CN_#Hans" give "de" and
        // "zh", and "en" is kept whole.
        language = locale_name.split("_")[0];


        // Reads the first-run flag through the Facebook SDK's application context, so the SDK must
        // be initialized before any row is bound.
        language_preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
        language_selected_value = language_preferences.getInt("language_selected_value",0);
        preferences  = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();
        holder.name.setText(mData.get(position).getAudioName());
        // getAudioImage is used directly as a drawable resource id.
        holder.picture.setImageResource(mData.get(position).getAudioImage());

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // A name tap saves the index and starts the service without the bounce animation
                // or any change to play_selected_audio.
                editor.putInt("selected_audio",position);
                editor.apply();
                Intent intent1 = new Intent(mContext,Audio_selector_java_class.class);
                mContext.startService(intent1);
            }
        });

        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting the flag before starting the service means the service starts with the
                // flag already true.
                play_selected_audio = true;
                v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bounce));

                editor.putInt("selected_audio",position);
                editor.apply();

                Intent intent2 = new Intent(mContext,Audio_selector_java_class.class);
                mContext.startService(intent2);


            }
        });



        // Rows are recycled, so the group is cleared of any check state left by an earlier
        // position before the rules below set it again.
        holder.radiogroup.clearCheck();

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag stores this row's index, which is read back below as the new
                // lastSelectedPosition.
                holder.radioButton.setTag(position);

                play_selected_audio = false;


                editor.putInt("selected_audio", position);
                editor.apply();

                Intent intent = new Intent(mContext, Audio_selector_java_class.class);
                mContext.startService(intent);

                lastSelectedPosition = (int)holder.radioButton.getTag();
                // Rebinds every row, so each check mark is worked out again from the new
                // lastSelectedPosition and the saved index.
                notifyDataSetChanged();

            }
        });


        //Language Audio Set After Install First Time
        if (language_selected_value == 0)
        {
            // Each bound row points lastSelectedPosition at the language's default row. Example:
            // locale "es_ES" gives "es", so lastSelectedPosition becomes 9 and only row 9 is
            // checked. A language not listed here, such as "fr", checks no row and leaves
            // lastSelectedPosition unchanged.
            switch (language)
            {
                case "hi":
                    holder.radioButton.setTag(12);
                    lastSelectedPosition = (int)holder.radioButton.getTag();
                    if (position == 12) {
                        holder.radioButton.setChecked(true);
                    }
                    break;
                case "es":
                    holder.radioButton.setTag(9);
                    lastSelectedPosition = (int)holder.radioButton.getTag();
                    if (position == 9) {
                        holder.radioButton.setChecked(true);
                    }
                    break;
                case "it":
                    holder.radioButton.setTag(7);
                    lastSelectedPosition = (int)holder.radioButton.getTag();
                    if (position == 7) {
                        holder.radioButton.setChecked(true);
                    }
                    break;
                case "ru":
                    holder.radioButton.setTag(10);
                    lastSelectedPosition = (int)holder.radioButton.getTag();
                    if (position == 10) {
                        holder.radioButton.setChecked(true);
                    }
                    break;
                case "de":

                    holder.radioButton.setTag(11);
                    lastSelectedPosition = (int)holder.radioButton.getTag();
                    if (position == 11) {
                        holder.radioButton.setChecked(true);
                    }
                    break;
                case "zh":

                    holder.radioButton.setTag(13);
                    lastSelectedPosition = (int)holder.radioButton.getTag();
                    if (position == 13) {
                        holder.radioButton.setChecked(true);
                    }
                    break;
                case "en":
                    holder.radioButton.setTag(0);
                    lastSelectedPosition = (int)holder.radioButton.getTag();
                    if (position == 0) {
                        holder.radioButton.setChecked(true);
                    }
                    break;

            }

        }
        else {
            // Example: after a radio tap on row 4, lastSelectedPosition is 4, so row 4 is checked
            // and the other rows are unchecked.
            if (lastSelectedPosition == position) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);

            }

            // Defaults to 0 when nothing is saved, so row 0 is then checked as well.
            value = preferences.getInt("selected_audio", 0);
            if (value == position) {
                holder.radioButton.setChecked(true);
            }
        }
            // Written on every bind, whichever branch ran, with the value 1 under the key read at
            // the top of this method.
            Start_screen.editor3.putInt("language_selected_value", 1);
            Start_screen.editor3.apply();


    }

    @Override
    public int getItemCount()
    {
        // The row count is the list size, so an empty list shows no rows.
        return mData.size();
    }


    /**
     * Caches the name text, picture, radio button and radio group that are looked up once from the
     * inflated music layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView name;
        ImageView picture;
        RadioButton radioButton;
        RadioGroup radiogroup;


        public MyViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.audio_theme_5);
            picture = itemView.findViewById(R.id.imageView5);
            radioButton = itemView.findViewById(R.id.radioButton);
            radiogroup = itemView.findViewById(R.id.radiogroup);

        }
    }



}
