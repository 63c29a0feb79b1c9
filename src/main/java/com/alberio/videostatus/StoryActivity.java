/*
 * Shows one text entry, either a story or a character depending on the "type" extra, read from the
 * local database by the "Id" extra, and lets the user pick one of three text sizes. onCreate runs
 * initView only when Helper.isInternetOn reports a connection; otherwise only Helper.alert runs
 * and the views stay unfilled. initView opens the DBHelper, fills the title and body views and
 * applies the saved size through fontSize. The options menu then writes the "fontSize" preference
 * and reapplies it, and onPrepareOptionsMenu ticks the item that matches that same preference.
 */
package com.alberio.videostatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alberio.videostatus.Database.DBHelper;
import com.alberio.videostatus.Model.CharacterData;
import com.alberio.videostatus.Model.StoryData;
import com.alberio.videostatus.MyAppData.Helper;

public class StoryActivity extends AppCompatActivity {

    Context context;
    TextView txt_title,txt_story;
    Toolbar toolbar;
    /**
     * Default shared preferences that hold the "fontSize" key ("small", "medium" or "large"). It
     * stays null until initView runs, and onPrepareOptionsMenu checks for that.
     */
    private SharedPreferences fontPref;
    DBHelper db = null;
    /**
     * Row id taken from the "Id" extra; it is 0 when the extra is absent.
     */
    int storyId=0;
    /**
     * Replaced by the "type" extra in initView. "STORY" selects the story lookup, any other value
     * selects the character lookup, and the value also becomes the toolbar title.
     */
    String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);

        context=StoryActivity.this;

        // With no connection only the alert is shown: the text views are never filled and fontPref
        // stays null, so no size menu appears.
        if (!Helper.isInternetOn(context))
        {
            Helper.alert(context);
        }
        else
        {
            initView();
        }
    }


    /**
     * Must run before the text size menu is used, since it reads fontPref and calls fontSize on
     * the text views set here; without it onPrepareOptionsMenu offers no menu.
     */
    public void initView()
    {
        fontPref = PreferenceManager.getDefaultSharedPreferences(context);
        storyId=getIntent().getIntExtra("Id",0);
        type=getIntent().getStringExtra("type");
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        try
        {
            // A new helper is opened only when none exists or the current one reports closed, so a
            // repeated initView reuses the open connection.
            if (db == null || !db.isOpen())
            {
                db = new DBHelper(context);
                db.open();
            }
        }
        catch(Exception ex)
        {
            // A failed open is logged and not rethrown. Any exception from the lookups below is
            // then caught by their own Throwable handler.
            ex.printStackTrace();
            Logger.logError("Error in DB open",ex.toString());
        }

        txt_title=findViewById(R.id.txtTitle);
        txt_story=findViewById(R.id.txtStory);

        getSupportActionBar().setTitle(type);


        try {

            // If type is null, equals throws. That exception, like any failure from the DBHelper
            // lookups, is caught below and printed, and both text views stay empty.
            if (type.equals("STORY"))
            {
                StoryData storyData=db.getStoryDetails(storyId);
                txt_title.setText(storyData.getTitle());
                txt_story.setText(storyData.getDescription());
            }
            else
            {
                CharacterData characterData=db.getCharacterDetails(storyId);
                txt_title.setText(characterData.getName());
                txt_story.setText(characterData.getDescription());
            }

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

        // Runs after the text is set so the saved size applies from the first display. It needs
        // fontPref and both text views, all of which are assigned above.
        fontSize();

        // The layout's own back icon behaves the same as the toolbar home item.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // db is only opened by initView, which needs a connection at start.
        if (db != null)
            db.close();
    }

    /**
     * Maps the saved "fontSize" value, ignoring case, to title/body sizes in sp: small 18/16,
     * medium 20/18, large 22/20. A missing key reads as "small". Any other stored value matches no
     * branch and leaves the current sizes unchanged.
     */
    private void fontSize()
    {
        String fontType = fontPref.getString("fontSize", "small");

        if(fontType.equalsIgnoreCase("small"))
        {
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txt_story.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        else if(fontType.equalsIgnoreCase("medium"))
        {
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            txt_story.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        else if(fontType.equalsIgnoreCase("large"))
        {
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            txt_story.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_font_size, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean retVal = true;

        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
            // Each size item ticks itself and stores its value with apply, which updates the
            // in-memory preferences at once. fontSize then reads the new value straight back.
            case R.id.menuSmall:
                item.setChecked(true);
                fontPref.edit().putString("fontSize", "small").apply();
                fontSize();
                break;
            case R.id.menuMedium:
                item.setChecked(true);
                fontPref.edit().putString("fontSize", "medium").apply();
                fontSize();
                break;
            case R.id.menuLarge:
                item.setChecked(true);
                fontPref.edit().putString("fontSize", "large").apply();
                fontSize();
                break;
            default:
                // Items not handled here go to the framework, which decides the return value.
                retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Returning false keeps the menu from showing when onCreate skipped initView for lack of a
        // connection.
        if (fontPref == null)
            return false;

        // All three items are cleared first, so exactly one ends up checked, matching fontSize's
        // choice. If the stored value is unknown, none is checked.
        menu.findItem(R.id.menuSmall).setChecked(false);
        menu.findItem(R.id.menuMedium).setChecked(false);
        menu.findItem(R.id.menuLarge).setChecked(false);

        String fontType = fontPref.getString("fontSize", "small");

        if(fontType.equalsIgnoreCase("small"))
            menu.findItem(R.id.menuSmall).setChecked(true);
        else if(fontType.equalsIgnoreCase("medium"))
            menu.findItem(R.id.menuMedium).setChecked(true);
        else if(fontType.equalsIgnoreCase("large"))
            menu.findItem(R.id.menuLarge).setChecked(true);


        return true;
    }

}
