/*
 * Hosts the app's main screen: a card-style navigation drawer, a fragment container (mainfrm) and
 * a banner ad row. On start it checks connectivity through Helper and, only when online, builds
 * the views, asks for storage permissions, shows HomeFragment and loads the banner. Drawer items
 * either open a category through loadcat or setvideos, which put a VideoFragment in the container,
 * or swap in StoryFragment or CharacterFragment, or launch share and store intents. Category and
 * fragment switches run inside the callback passed to MyUtils.loadintretial. The fragment tagged
 * "Fragment" is what onBackPressed inspects to choose between going home and offering the rating
 * dialog.
 */
package com.alberio.videostatus;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.alberio.videostatus.MyAppData.Helper;
import com.alberio.videostatus.MyAppData.MyUtils;
import com.alberio.videostatus.MyAppData.SharedPref;
import com.rupins.drawercardbehaviour.CardDrawerLayout;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set only in initView, so it stays null when onCreate finds no connection.
     */
    private CardDrawerLayout drawer;
    Context context;
    /**
     * Recomputed on each back press: true when the tagged fragment is the home list.
     */
    boolean isback = false;


    RelativeLayout rl_adview;

    /**
     * Drawer position for categories _2 to _9, stored as 1 to 8 and turned into an al_cat index by
     * loadcat.
     */
    int c_pos = 0;

    AdView adView;
    /**
     * Built on the first loadad and reused afterwards.
     */
    AdRequest adRequest;

    Toolbar toolbar;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context =this;


        // An offline start skips initView and loadad entirely, leaving toolbar, drawer and adView
        // null; only the Helper alert is shown.
        if (!Helper.isInternetOn(context)) {
           Helper.alert(context);
        } else {
            initView();
            loadad();
        }
    }

    public void initView(){


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        drawer.setViewScale(Gravity.START, 0.90f); //set height scale for main view (0f to 1f)
        drawer.setRadius(Gravity.START, 35);  //set corner radius
        drawer.setViewElevation(Gravity.START, 20);  //set elevation


         String[] PERMISSIONS = {
          android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
          android.Manifest.permission.READ_EXTERNAL_STORAGE,
        };

         // Both storage permissions are requested together under request code 101, only when
         // Helper reports one missing; this class does not handle the result, so the home list is
         // shown without waiting for it.
         if(!Helper.hasPermissions(this, PERMISSIONS)){
         ActivityCompat.requestPermissions(this, PERMISSIONS, 101 );
        }




            // The home list goes in first, replacing whatever was in mainfrm.
            setcatlist();




    }


    /**
     * Back closes an open drawer first; otherwise, from any screen other than the home list it
     * returns to the home list, and on the home list it asks for a rating before exiting.
     */
    @Override
    public void onBackPressed() {

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // Both setvideos and setcatlist use this tag; StoryFragment and CharacterFragment are
            // added without one.
            Fragment fragment =getFragmentManager().findFragmentByTag("Fragment");

            if( fragment instanceof HomeFragment){
                isback=true;
            }else {
                isback = false;
            }

            if(!isback)
            {
                // The title is reset here because setvideos changed it to the category name.
                toolbar.setTitle(getString(R.string.app_name));

                setcatlist();
            }else {






                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.icon);

                builder.setTitle("Rate This App");
                builder.setMessage("If You Enjoy Using This App !");

                // Tries the Play Store app link first and falls back to the web store page when no
                // app handles the market scheme.
                builder.setPositiveButton("Rate Now",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();


                                String appPackageName = getPackageName();

                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }

                            }
                        });
                builder.setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // MyUtils.exitapps runs before finish closes this activity.
                                MyUtils.exitapps();
                                MainActivity.this.finish();
                            }
                        });

                builder.show();



            }

        }
    }

    /**
     * Each branch acts on one drawer item; after the switch the drawer is closed and true marks
     * the item as handled, including ids the switch does not list.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.

        switch (item.getItemId()) {


            case R.id._1: {
                // Selecting the category already shown just closes the drawer, so the same
                // VideoFragment is not rebuilt.
                if(toolbar.getTitle().equals(getString(R.string._1))){
                    drawer.closeDrawer(GravityCompat.START);
                }else {

                    if (!Helper.isInternetOn(this)) {
                        Helper.alert(this);
                    } else {
                        // The switch happens in the callback, so it runs only when loadintretial
                        // invokes it.
                        MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                            @Override
                            public void callbackCall() {
                                // This category is fixed here instead of coming from al_cat, whose
                                // list starts at item _2.
                                setvideos(getString(R.string._1), "punjabi",R.mipmap.ii);

                            }


                        },MainActivity.this);

                    }
                }

                break;
            }

            case R.id._2:
                // Positions are one-based: _2 stores 1, and loadcat subtracts one to reach al_cat
                // index 0.
                c_pos = 1;
                loadcat();

                break;
            case R.id._3:
                c_pos = 2;
                loadcat();

                break;
            case R.id._4:
                c_pos = 3;
                loadcat();

                break;

            case R.id._5:
               c_pos = 4;
                loadcat();

                break;
            case R.id._6:
                c_pos = 5;
                loadcat();

                break;
            case R.id._7:
               c_pos = 6;
                loadcat();

                break;
            case R.id._8:
               c_pos = 7;
                loadcat();

                break;
            case R.id._9:
                c_pos = 8;
                loadcat();

                break;



            // Story and Character set the title through getSupportActionBar and replace mainfrm
            // with no tag and no back stack entry.
            case R.id.nav_story:

                if (!Helper.isInternetOn(this)) {
                  Helper.alert(this);
                } else {
                    MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                        @SuppressLint("CommitTransaction")
                        @Override
                        public void callbackCall() {
                            getSupportActionBar().setTitle("Story");
                            FragmentManager mstory = getFragmentManager();
                            @SuppressLint("WrongConstant") FragmentTransaction ftstory = mstory.beginTransaction();
                            StoryFragment fmstory = new StoryFragment();
                            ftstory.replace(R.id.mainfrm, fmstory);
                            ftstory.commitAllowingStateLoss();
                        }
                    },this);
                }




                break;

            case R.id.nav_character:

                if (!Helper.isInternetOn(this)) {
                  Helper.alert(this);
                } else {
                    MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                        @SuppressLint("CommitTransaction")
                        @Override
                        public void callbackCall() {
                            getSupportActionBar().setTitle("Character");

                            FragmentManager mcharacter = getFragmentManager();
                            @SuppressLint("WrongConstant") FragmentTransaction ftcharacter = mcharacter.beginTransaction();
                            CharacterFragment fmcharacter = new CharacterFragment();
                            ftcharacter.replace(R.id.mainfrm, fmcharacter);
                            ftcharacter.commitAllowingStateLoss();
                        }
                    },this);
                }


                break;



            case R.id.nav_share:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                // The share text carries a store link built from this app's package name.
                String shareBody = "Watch Category Wise Video Status using this app.\n\nTry now - https://play.google.com/store/apps/details?id="+context.getPackageName();

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch Video with this app");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));


                break;

            case R.id.nav_rate:


                // Unlike the rating dialog, this path has no web fallback; a missing store app
                // only shows a toast.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + context.getPackageName()));
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Google play store not found", Toast.LENGTH_SHORT).show();
                }


                break;




            case R.id.nav_more:

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                }


                break;


        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows a category's videos: the title goes to the toolbar and, with the playlist key and
     * background image id, into the VideoFragment's arguments under "title", "playlist" and "img".
     */
    public void setvideos(String title,String id, int background){
        toolbar.setTitle(title);
        Bundle bundle = new Bundle();
        bundle.putString("playlist",id);
        bundle.putInt("img",background);
        bundle.putString("title",title);



        FragmentManager fmm = getFragmentManager();
        @SuppressLint("WrongConstant") FragmentTransaction ftt = fmm.beginTransaction();
        VideoFragment fmvideo = new VideoFragment();
        fmvideo.setArguments(bundle);
        // The "Fragment" tag lets onBackPressed tell this apart from the home list; the
        // transaction is also pushed on the back stack.
        ftt.replace(R.id.mainfrm, fmvideo,"Fragment");
        ftt.addToBackStack(null);
        // commitAllowingStateLoss lets the switch go through even after the activity's state is
        // saved, at the cost of the change being lost on restore.
        ftt.commitAllowingStateLoss();



    }

    /**
     * Puts a new HomeFragment in mainfrm under the tag onBackPressed checks, with no back stack
     * entry.
     */
    public void setcatlist(){

        FragmentManager fmm = getFragmentManager();
        @SuppressLint("WrongConstant") FragmentTransaction ftt = fmm.beginTransaction();
        HomeFragment fmhome = new HomeFragment();
        ftt.replace(R.id.mainfrm, fmhome,"Fragment");
        ftt.commitAllowingStateLoss();

    }



    /**
     * Builds the category list anew on each call; order matters because index i matches drawer
     * item _(i+2), e.g. index 3 is _5 with key "hollywood".
     */
    public ArrayList<model> al_cat(){
        ArrayList<model> al_cat = new ArrayList<>();

        al_cat.add(new model(getString(R.string._2),R.mipmap.aa,"cute"));
        al_cat.add(new model(getString(R.string._3),R.mipmap.cc,"romantic"));
        al_cat.add(new model(getString(R.string._4),R.mipmap.dd,"gujrati"));
        al_cat.add(new model(getString(R.string._5),R.mipmap.bb,"hollywood"));
        al_cat.add(new model(getString(R.string._6),R.mipmap.ff,"horror"));
        al_cat.add(new model(getString(R.string._7),R.mipmap.gg,"love"));
        al_cat.add(new model(getString(R.string._8),R.mipmap.ee,"marathi"));
        al_cat.add(new model(getString(R.string._9),R.mipmap.hh,"friendship"));

        return al_cat;
    }



    /**
     * Converts c_pos to an al_cat index in place; for _9, c_pos 8 becomes 7, the "friendship"
     * entry. If the toolbar already shows that title it only closes the drawer, otherwise it opens
     * the category via setvideos once loadintretial calls back.
     */
    public void loadcat(){
        c_pos = c_pos - 1;

        if(toolbar.getTitle().equals(al_cat().get(c_pos).getTitle())){
            drawer.closeDrawer(GravityCompat.START);
        }else {

            if (!Helper.isInternetOn(this)) {
              Helper.alert(this);
            } else {
                MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                    @Override
                    public void callbackCall() {
                        // c_pos is read again when the callback runs, so it must still hold the
                        // index set above.
                        setvideos(al_cat().get(c_pos).getTitle(), al_cat().get(c_pos).getPlaylistid(),al_cat().get(c_pos).getImg());

                    }


                },this);

            }
        }

    }



    public void loadad(){

        rl_adview = findViewById(R.id.rl_adview);

        // Ad ids come from SharedPref under "M_id" and "B_id", defaulting to empty strings when
        // unset.
        String M_id = SharedPref.getString(this, "M_id", "");

        MobileAds.initialize(this, M_id);

        String b_id = SharedPref.getString(this, "B_id", "");

        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }

        // A new banner view is created and attached to rl_adview on each call.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(b_id);
        adView.loadAd(adRequest);
        rl_adview.addView(adView);
        // The container is hidden when loading fails, with the error code logged, and shown once
        // an ad loads.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                rl_adview.setVisibility(View.GONE);
                Log.e("error", "" + i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rl_adview.setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle; the null checks cover an offline start, where
        // loadad never ran.
        if(adView!=null){
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(adView!=null){
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Destroying releases the banner's resources when it was created.
        if(adView!=null){
            adView.destroy();
        }

    }

}
