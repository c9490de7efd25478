package net.quavazo.limo.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Superclass of the app's activities; each draws its own toolbar (NoActionBar theme).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
