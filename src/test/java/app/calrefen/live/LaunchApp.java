package app.calrefen.live;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import app.calrefen.live.fragments.dashboard.message.PrivateMessageFragment;

/**
 * The start: opens the app from its launcher with the backend stand-in running, performs the
 * actions given in -Dactions, then prints the screen and saves target/screenshots/app.png.
 * Not a test (surefire's default includes don't match the name); run it with
 *   mvn -q test -Dtest=LaunchApp -Dactions="tap:btnSignIn,wait:3000"
 * Actions, separated by commas: tap:<view id>, type:<view id>=<text>, submit:<view id> (the
 * keyboard's action key), pick:<menu item title>, text:<shown text> (tap what shows it),
 * row:<list id>=<n> (tap its n-th row), swipe:<view id> (pull to refresh, scroll to the end, or the
 * pager's next page),
 * photo:<file> (the camera or gallery answers with it), allow (the permission asked for),
 * link:<url> (opens the app, as a browser does), token:<value> (a new push token),
 * say:<user id>=<flag>,<text>;<field>=<value> (that user's message on the open stream's or
 * private chat's channel, the pairs setting its other fields), stroke:<view id>=<x1>,<y1>,<x2>,<y2>
 * (a finger's stroke), shake:<n>, answer (the other app opened last answers OK),
 * web:<shown text>=<n> (the n-th such link or button on the web view's page), back, wait:<ms>,
 * push:<key>=<value>;<key>=<value> (a push with that data, delivered to the app's messaging service
 * as the push service would), notification (tap the newest notification). The device's photo store
 * holds stubs/backend/images/user1.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Host.photoStoreHolds(new java.io.File("stubs/backend/images/user1.png").getAbsolutePath());
        Host host = Host.launch();
        host.waitFor(() -> false, 3000);
        ChatOthers others = null;
        String[] actions = System.getProperty("actions", "").split(",");
        for (int i = 0; i < actions.length; i++) {
            String action = actions[i].trim();
            if (action.isEmpty()) {
                continue;
            }
            // The commas inside a say: or stroke: argument.
            for (int parts = action.startsWith("say:") ? 1 : action.startsWith("stroke:") ? 3 : 0; parts > 0 && i + 1 < actions.length; parts--) {
                action += "," + actions[++i];
            }
            System.out.println("=== " + action);
            String argument = action.contains(":") ? action.substring(action.indexOf(':') + 1) : "";
            String key = argument.contains("=") ? argument.substring(0, argument.indexOf('=')) : argument;
            String value = argument.substring(argument.indexOf('=') + 1);
            if (action.startsWith("tap:")) {
                host.tap(argument);
            } else if (action.startsWith("type:")) {
                host.type(key, value);
            } else if (action.startsWith("submit:")) {
                host.submit(argument);
            } else if (action.startsWith("pick:")) {
                host.pick(argument);
            } else if (action.startsWith("text:")) {
                host.tapText(argument);
            } else if (action.startsWith("row:")) {
                host.tapRow(key, Integer.parseInt(value));
            } else if (action.startsWith("swipe:")) {
                host.swipe(argument);
            } else if (action.startsWith("photo:")) {
                host.photo(argument);
            } else if (action.equals("allow")) {
                host.allow();
            } else if (action.startsWith("link:")) {
                host.close();
                host = Host.openLink(argument.contains("://") ? argument : HostApp.backend.url() + argument);
            } else if (action.startsWith("token:")) {
                host.newPushToken(argument);
            } else if (action.startsWith("stroke:")) {
                String[] points = value.split(",");
                host.stroke(host.view(key), Float.parseFloat(points[0]), Float.parseFloat(points[1]),
                        Float.parseFloat(points[2]), Float.parseFloat(points[3]));
            } else if (action.startsWith("shake:")) {
                host.shake(Integer.parseInt(argument));
            } else if (action.equals("answer")) {
                host.answer(host.outside.get(host.outside.size() - 1), android.app.Activity.RESULT_OK, null);
            } else if (action.startsWith("web:")) {
                host.web(key, argument.contains("=") ? Integer.parseInt(value) : 1);
            } else if (action.startsWith("say:")) {
                // The open private chat's channel, else the open stream's.
                Object chat = ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                String channel = chat instanceof PrivateMessageFragment
                        ? ReflectionHelpers.getField(chat, "channel") : ReflectionHelpers.getField(host.top(), "chatChannel");
                if (others == null || !others.channel.equals(channel)) {
                    if (others != null) {
                        others.close();
                    }
                    others = new ChatOthers(channel);
                }
                // After the text, ;<field>=<value> pairs set the message's other fields (its JSON names).
                String[] fields = value.substring(value.indexOf(',') + 1).split(";");
                com.google.gson.JsonObject message = new com.google.gson.Gson().toJsonTree(ChatOthers.from(key,
                        Integer.parseInt(value.substring(0, value.indexOf(','))), fields[0])).getAsJsonObject();
                for (int f = 1; f < fields.length; f++) {
                    message.addProperty(fields[f].substring(0, fields[f].indexOf('=')), fields[f].substring(fields[f].indexOf('=') + 1));
                }
                others.publish(new com.google.gson.Gson().fromJson(message, app.calrefen.live.items.ConversationBO.class));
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
        for (android.content.Intent intent : host.outside) {
            System.out.println("opened outside the app: " + intent);
        }
        if (host.top() == null) {
            System.out.println("no activity is open: the app is closed");
        } else {
            System.out.print(host.screen());
            System.out.println("screenshot: " + host.screenshot("app").getAbsolutePath());
        }
        if (others != null) {
            others.close();
        }
    }
}
