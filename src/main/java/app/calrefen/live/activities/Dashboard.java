package app.calrefen.live.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.calrefen.live.R;
import app.calrefen.live.fragments.MainFragment;

/**
 * The signed-in home: main_layout holds fragmentContainer, where the main screen and every screen
 * opened from it are shown.
 */
public class Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, new MainFragment())
                    .commit();
        }
    }
}
