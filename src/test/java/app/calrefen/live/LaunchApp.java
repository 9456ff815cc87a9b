package app.calrefen.live;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the app from its launcher with the backend stand-in running, performs the
 * actions given in -Dactions, then prints the screen and saves target/screenshots/app.png.
 * Not a test (surefire's default includes don't match the name); run it with
 *   mvn -q test -Dtest=LaunchApp -Dactions="tap:btnSignIn,wait:3000"
 * Actions, separated by commas: tap:<view id>, type:<view id>=<text>, pick:<menu item title>,
 * back, wait:<ms>, push:<key>=<value>;<key>=<value> (a push with that data, delivered to the app's
 * messaging service as the push service would), notification (tap the newest notification).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Host host = Host.launch();
        host.waitFor(() -> false, 3000);
        for (String action : System.getProperty("actions", "").split(",")) {
            action = action.trim();
            if (action.isEmpty()) {
                continue;
            }
            System.out.println("=== " + action);
            String argument = action.contains(":") ? action.substring(action.indexOf(':') + 1) : "";
            if (action.startsWith("tap:")) {
                host.tap(argument);
            } else if (action.startsWith("type:")) {
                host.type(argument.substring(0, argument.indexOf('=')), argument.substring(argument.indexOf('=') + 1));
            } else if (action.startsWith("pick:")) {
                host.pick(argument);
            } else if (action.equals("back")) {
                host.back();
            } else if (action.startsWith("push:")) {
                java.util.Map<String, String> data = new java.util.HashMap<>();
                for (String pair : argument.split(";")) {
                    data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                host.push(data);
            } else if (action.equals("notification")) {
                host.tapNotification();
            } else if (action.startsWith("wait:")) {
                host.waitFor(() -> false, Long.parseLong(argument));
            } else {
                throw new IllegalArgumentException("unknown action " + action);
            }
            host.waitFor(() -> false, 1000);
        }
        System.out.print(host.screen());
        for (android.content.Intent intent : host.outside) {
            System.out.println("opened outside the app: " + intent);
        }
        System.out.println("screenshot: " + host.screenshot("app").getAbsolutePath());
    }
}
