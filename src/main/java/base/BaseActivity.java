package base;

import androidx.appcompat.app.AppCompatActivity;

/** Base class of the app's screens: an AppCompat activity, so toolbars, dialogs and Glide work alike. */
public class BaseActivity extends AppCompatActivity {
}
