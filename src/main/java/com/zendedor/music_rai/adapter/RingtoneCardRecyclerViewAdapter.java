/*
 * Binds a list of Ringtone items to RecyclerView rows. The layout is a list row or a card,
 * depending on MainActivity.playlistActif. Each row gets an optional image from the app assets
 * through Picasso, a repeat marker, a play or stop icon and a formatted duration. Taps on the
 * player and option buttons go to the ItemClickCallback with the row's adapter position, so
 * setItemClickCallback must be called before any button is pressed.
 */
package com.zendedor.music_rai.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendedor.music_rai.MainActivity;
import com.zendedor.music_rai.R;
import com.zendedor.music_rai.model.Ringtone;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapteur pour remplir la lste des cartes
 */
public class RingtoneCardRecyclerViewAdapter extends RecyclerView.Adapter<RingtoneCardRecyclerViewAdapter.ViewHolder> {
    /**
     * The caller's list, stored as given; getItemCount and onBindViewHolder read it directly each
     * time.
     */
    private List<Ringtone> ringtoneList;
    private LayoutInflater inflater;
    /**
     * Holds the item bound most recently and is overwritten on every bind, so deferred code must
     * not read it.
     */
    private Ringtone ringtone;
    private Context context;
    /**
     * Null until setItemClickCallback is called.
     */
    private ItemClickCallback itemClickCallback;

    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }

    /**
     * Looks up the row's views once, then acts as the click listener for the player and option
     * buttons.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View rootView;
        private ImageView ivRepeat, ivRingtone;
        private ImageButton ibPlayer, ibOption;
        private TextView tvDuration, tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivRepeat = itemView.findViewById(R.id.ivRepeat);
            ivRingtone = itemView.findViewById(R.id.ivRingtone);
            ibPlayer = itemView.findViewById(R.id.ibPlayer);
            ibOption = itemView.findViewById(R.id.ibOption);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvTitle = itemView.findViewById(R.id.tvTitle);

            // Only these two buttons get a listener; a tap elsewhere on the row does nothing here.
            ibPlayer.setOnClickListener(this);
            ibOption.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both buttons report the same way; the receiver tells them apart by the view it is
            // given.
            if (view.getId() == R.id.ibPlayer) {
                // getAdapterPosition returns RecyclerView.NO_POSITION when the row is no longer
                // tied to an item, for example while it is being removed.
                itemClickCallback.onItemClick(getAdapterPosition(), view);
            }else if (view.getId() == R.id.ibOption) {
                itemClickCallback.onItemClick(getAdapterPosition(), view);
            }
        }
    }

    public RingtoneCardRecyclerViewAdapter(ArrayList<Ringtone> objects, Context context) {
        this.ringtoneList = objects;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    // type de vue : liste si la playlist est active, sinon carte
    public int getItemViewType(int position) {
        // The flag is global, so at any moment every position gets the same type: 1 for the list
        // layout, 2 for the card layout.
        if (MainActivity.playlistActif == true) {
            return 1;
        }else{
            return 2;
        }

    }

    @Override
    public int getItemCount() {
        return ringtoneList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Any type other than 1 falls through to the card layout.
        if (viewType == 1) {
            view = this.inflater.inflate(R.layout.main_list_row, viewGroup, false);
        }else {
            view = this.inflater.inflate(R.layout.main_card_row, viewGroup, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final int secondes, minutes;

        ringtone = ringtoneList.get(i);
        // Picasso's callback runs later, when the field may already point to another item, so the
        // callback keeps its own final copy.
        final Ringtone boundRingtone = ringtone;

        viewHolder.tvTitle.setText(ringtone.getTitle());

        if (ringtone.getImage() != null && ringtone.getImage().equals("") == false) {
            //définir une image pour cette position
            viewHolder.ivRingtone.setVisibility(View.VISIBLE);

            // The load is asynchronous, and the image name is appended to the assets images folder
            // path.
            Picasso.with(context)
                    .load("file:///android_asset/images/" + ringtone.getImage())
                    .into(viewHolder.ivRingtone, new Callback() {
                        @Override
                        public void onSuccess() {
                            //animer si cette musique est en cours de lecture
                            if (boundRingtone.isPlaying()) {
                                Animation animationScaleUp = AnimationUtils.loadAnimation(context, R.anim.popin);
                                AnimationSet animationSetGrowShrink = new AnimationSet(true);
                                animationSetGrowShrink.addAnimation(animationScaleUp);
                                viewHolder.ivRingtone.startAnimation(animationSetGrowShrink);
                            }//if
                        }

                        @Override
                        public void onError() {}
                    });//picasso
        }else{
            //masquer l'image pour cette position
            viewHolder.ivRingtone.setVisibility(View.INVISIBLE);
        }//if

        // In list mode the option button is removed from the layout.
        if (MainActivity.playlistActif == true) {
            viewHolder.ibOption.setVisibility(View.GONE);
        }

        if (ringtone.isRepeated() == true) {
            //musique repetée
            viewHolder.ivRepeat.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivRepeat.setVisibility(View.GONE);
        }//if

        // A playing item shows the stop icon and the highlighted title background; otherwise it
        // shows the play icon and the normal background.
        if (ringtone.isPlaying()) {
            viewHolder.ibPlayer.setImageResource(R.drawable.ic_stop_black_72dp);
            viewHolder.tvTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.title_ringtone_actif_background));
        }else {
            viewHolder.ibPlayer.setImageResource(R.drawable.ic_play_arrow_72dp);
            viewHolder.tvTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.title_ringtone_background));
        }

        // charger la durée si definie
        if (ringtone.getDuration() > 0) {
            // The duration is in milliseconds. For example, 125000 gives 125 s, so 05 seconds and
            // 02 minutes, shown as "02:05". Minutes wrap at 60, so 3725000 ms also shows "02:05".
            secondes = (ringtone.getDuration() / 1000) % 60;
            minutes =  (ringtone.getDuration() / 60000) % 60;
            viewHolder.tvDuration.setVisibility(View.VISIBLE);
            viewHolder.tvDuration.setText(String.format("%02d:%02d", minutes, secondes));
        }else {
            // A zero or negative duration hides the label.
            viewHolder.tvDuration.setVisibility(View.GONE);
        }
    }

    /**
     * Callback personnalisée
     */
    public void setItemClickCallback(final ItemClickCallback itemClickCallback) {
        // Replaces any earlier callback. ViewHolder.onClick calls it without checking for null.
        this.itemClickCallback = itemClickCallback;
    }
}
