/*
 * Hosts one personal-center screen per launch. start() puts an integer TYPE extra into the Intent,
 * and onCreate reads it back and swaps the matching fragment into the container view. Types 1, 2
 * and 4 hide the activity's toolbar, while 3, 5 and 6 keep it and set its title. Tapping the logo
 * closes the activity.
 */
package com.zenlalio.sclub.fragment.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.SimpleActivity;
import com.zenlalio.sclub.fragment.contract_us.ContractFragment;
import com.zenlalio.sclub.fragment.favorite.FavoriteFragmet;
import com.zenlalio.sclub.fragment.history.HistoryFragment;
import com.zenlalio.sclub.fragment.message.MessageFragment;
import com.zenlalio.sclub.fragment.settings.SettingsFragment;
import com.zenlalio.sclub.fragment.userthread.UserThreadFragment;

/**
 * @ Description : 个人中心所有的跳转界面的Activity
 */
public class FragementActivity extends SimpleActivity {
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.myToolBar)
    FrameLayout myToolBar;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.main_window)
    LinearLayout mainWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    /**
     * Callers pass a code from 1 to 6, and MyFragment uses exactly these six values; the fragment
     * chosen for each code is given by the switch in onCreate.
     */
    public static void start(Context context,int type){
        Intent intent = new Intent(context,FragementActivity.class);
        intent.putExtra("TYPE",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logo acts as the back control: finish() closes this activity and returns to
        // whichever screen started it.
        logo.setOnClickListener(view -> finish());
        // A TYPE outside 1 to 6 matches no case, so no fragment is added and the toolbar stays as
        // the layout defines it.
        switch (getIntent().getExtras().getInt("TYPE")){
            case 1:
                // GONE takes the toolbar out of layout entirely rather than just hiding it, so it
                // occupies no space above the fragment.
                myToolBar.setVisibility(View.GONE);
                // replace() removes whatever fragment the container already holds before adding
                // the new one, and commit() schedules the transaction rather than running it at
                // once.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, FavoriteFragmet.newInstance())
                        .commit();
                break;
            case 2:
                myToolBar.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, MessageFragment.newInstance())
                        .commit();
                break;
            case 3:
                // Here the toolbar stays visible and only its title text changes to match the
                // hosted fragment.
                title.setText(R.string.post);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, UserThreadFragment.newInstance())
                        .commit();
                break;
            case 4:
                myToolBar.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, HistoryFragment.newInstance())
                        .commit();
                break;
            case 5:
                title.setText(R.string.setting);
                // SettingsFragment goes through the platform fragment manager, not the support
                // manager used by the other cases.
                getFragmentManager().beginTransaction().replace(R.id.container, SettingsFragment.newInstance()).commit();
                break;
            case 6:
                title.setText(R.string.contact_us);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, ContractFragment.newInstance())
                        .commit();
                break;
        }
    }
}
