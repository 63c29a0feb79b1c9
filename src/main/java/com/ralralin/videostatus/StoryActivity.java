package com.ralralin.videostatus;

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
    DBHelper db = null;
    Toolbar toolbar;
    TextView txt_title, txt_story;
    int storyId = 0;
    String type = "";
    private SharedPreferences fontPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        context = this;
        if (!Helper.isInternetOn(context)) {
            Helper.alert(context);
        } else {
            initView();
        }

    }

    public void initView() {
        fontPref = PreferenceManager.getDefaultSharedPreferences(context);
        storyId = getIntent().getIntExtra("Id", 0);
        type = getIntent().getStringExtra("type");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        try {
            if (db == null || !db.isOpen()) {
                db = new DBHelper(context);
                db.open();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError("Error in DB open", e.toString());
        }
        txt_title = findViewById(R.id.txtTitle);
        txt_story = findViewById(R.id.txtStory);
        getSupportActionBar().setTitle(type);
        try {
            if (type.equals("STORY")) {
                StoryData data = db.getStoryDetails(storyId);
                txt_title.setText(data.getTitle());
                txt_story.setText(data.getDescription());
            } else {
                CharacterData data = db.getCharacterDetails(storyId);
                txt_title.setText(data.getName());
                txt_story.setText(data.getDescription());
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        fontSize();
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
        if (db != null) {
            db.close();
        }
    }

    private void fontSize() {
        String fontSize = fontPref.getString("fontSize","small");
        if(fontSize.equalsIgnoreCase("small")) {
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txt_story.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }else  if(fontSize.equalsIgnoreCase("medium")) {
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
           txt_story.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else  if(fontSize.equalsIgnoreCase("large")) {
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            txt_story.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_font_size, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menuLarge:
                item.setChecked(true);
                fontPref.edit().putString("fontSize","large").apply();
                fontSize();
                return true;
            case R.id.menuMedium:
                item.setChecked(true);
                fontPref.edit().putString("fontSize","medium").apply();
                fontSize();
                return true;
            case R.id.menuSmall:
                item.setChecked(true);
                fontPref.edit().putString("fontSize","small").apply();
                fontSize();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (fontPref == null) {
            return false;
        }
        menu.findItem(R.id.menuSmall).setChecked(false);
        menu.findItem(R.id.menuMedium).setChecked(false);
        menu.findItem(R.id.menuLarge).setChecked(false);
        String fontSize = fontPref.getString("fontSize","small");
        if(fontSize.equalsIgnoreCase("small")) {
            menu.findItem(R.id.menuSmall).setChecked(true);
        }else  if(fontSize.equalsIgnoreCase("medium")) {
            menu.findItem(R.id.menuMedium).setChecked(true);
        }else  if(fontSize.equalsIgnoreCase("large")) {
            menu.findItem(R.id.menuLarge).setChecked(true);
        }
        return true;
    }
}
