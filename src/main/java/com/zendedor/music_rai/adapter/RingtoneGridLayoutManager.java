/*
 * Sets up a GridLayoutManager whose span lookup returns 1 for every position. Each item takes one
 * column, so each row holds spanCount items.
 */
package com.zendedor.music_rai.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.zendedor.music_rai.model.Ringtone;

import java.util.List;

/**
 * Grille dont chaque élément occupe une seule colonne
 */
public class RingtoneGridLayoutManager extends GridLayoutManager {
    private int spanCount;
    private List<Ringtone> objects;

    public RingtoneGridLayoutManager(Context context, int spanCount, List<Ringtone> objects) {
        super(context, spanCount);
        // spanCount and objects are only stored here.
        this.spanCount = spanCount;
        this.objects = objects;
        // Field initializers run before this constructor body, so mySpanSizeLookup is already set
        // here.
        setSpanSizeLookup(this.mySpanSizeLookup);
    }

    /**
     * Returning 1 everywhere means no item spans several columns, whatever its position.
     */
    public SpanSizeLookup mySpanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };
}
