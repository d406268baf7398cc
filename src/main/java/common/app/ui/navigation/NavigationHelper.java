package common.app.ui.navigation;

import android.content.Context;
import android.content.Intent;

import com.baidu.client.activity.WelcomeActivity;

/**
 * Screen navigation for the app module's own screens.
 */
public class NavigationHelper {

    public static void launchWelcome(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }
}
