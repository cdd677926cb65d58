/*
 * Gives subclasses a shared shape for screens that show one list. A subclass's onCreate calls
 * setUpScreen to inflate the layout, show the banner, style both toolbars and prepare
 * recyclerView. It then calls showList or showRows to attach an adapter and animate the rows in.
 * This order matters because recyclerView stays null until setUpScreen has run. The toolbar's up
 * arrow is routed to onBackPressed.
 */
package com.telsavik.mydeviceinfo;

import android.graphics.Color;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.elmargomez.typer.Typer;
import com.telsavik.mydeviceinfo.animation.RecyclerViewAnimation;

import java.util.List;

/**
 * The shape of the list screens that the home grid opens: Toolbar with the up arrow, collapsing
 * toolbar with the Typer fonts, and a RecyclerView of rows.
 */
public abstract class ListScreen extends AppCompatActivity {

    /**
     * Null until setUpScreen runs; both showList and showRows depend on it.
     */
    protected RecyclerView recyclerView;

    /**
     * Sets the layout, which must hold toolbar, collapsableToolbar and recyclerView.
     */
    protected void setUpScreen(int layout, String title) {
        setContentView(layout);
        AdmobAds.showBannerAd(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsableToolbar);
        collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTypeface(Typer.set(this).getFont("Roboto-Medium.ttf"));
        collapsingToolbar.setExpandedTitleTypeface(Typer.set(this).getFont("Roboto-Thin.ttf"));

        recyclerView = findViewById(R.id.recyclerView);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    protected void showList(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // Mode 1 slides the rows in from the left. The animation is scheduled after the adapter is
        // set, so it covers the first layout of the rows.
        RecyclerViewAnimation.runAnimation(recyclerView, 1);
    }

    protected void showRows(List<ModelHardware> rows) {
        // Only showRows turns nested scrolling off; screens that call showList directly keep the
        // default.
        recyclerView.setNestedScrollingEnabled(false);
        showList(new HardwareAdapter(rows, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id reported by the up arrow that setUpScreen enabled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
