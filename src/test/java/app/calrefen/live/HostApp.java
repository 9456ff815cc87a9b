package app.calrefen.live;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;

import org.robolectric.util.ReflectionHelpers;

import app.calrefen.live.backend.Backend;
import app.calrefen.live.utils.eventbus.GlobalBus;
import io.branch.referral.Branch;

/**
 * The app's Application as the host starts it here: the backend stand-in is started first on a
 * free port of this machine, and the app's server_url setting is pointed at it; the device's
 * push token service is in place.
 */
public class HostApp extends WitKeyApplication {
    public static Backend backend;
    /** This device's push token, as its push token service gives it out. */
    public static String pushToken = "device-token-1";
    /** The storage service's address, which this machine's network sends to the backend stand-in. */
    private static final String STORAGE = "https://firebasestorage.googleapis.com/";
    private static boolean storageRouted;

    @Override
    public void onCreate() {
        // The host trusts the backend's certificate, as a device with it installed would.
        System.setProperty("javax.net.ssl.trustStore", Backend.KEY_STORE.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", Backend.KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            if (backend != null) {
                backend.stop();
            }
            backend = new Backend(0);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("server_url", backend.url()).commit();
        installPushTokenService();
        // Each run is a fresh start of the app process: no state in the libraries' statics from an
        // earlier one (Firebase, the messaging library's token store and its link to the token
        // service, the link SDK's session, the event bus).
        FirebaseApp.clearInstancesForTest();
        ReflectionHelpers.setStaticField(FirebaseMessaging.class, "store", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClassLoader(), "com.google.android.gms.cloudmessaging.zze"), "zza", null);
        ReflectionHelpers.callStaticMethod(Branch.class, "shutDown");
        ReflectionHelpers.setStaticField(GlobalBus.class, "sBus", EventBus.builder().build());
        super.onCreate();
        if (!storageRouted) {
            storageRouted = true;
            Glide.get(this).getRegistry().prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
                @Override
                public ModelLoader<String, InputStream> build(MultiModelLoaderFactory loaders) {
                    ModelLoader<GlideUrl, InputStream> http = loaders.build(GlideUrl.class, InputStream.class);
                    return new ModelLoader<String, InputStream>() {
                        @Override
                        public LoadData<InputStream> buildLoadData(String url, int width, int height, Options options) {
                            return http.buildLoadData(new GlideUrl(backend.url() + url.substring(STORAGE.length())), width, height, options);
                        }

                        @Override
                        public boolean handles(String url) {
                            return url.startsWith(STORAGE);
                        }
                    };
                }

                @Override
                public void teardown() {
                }
            });
        }
    }

    /**
     * The device's push token service (part of Google Play services), as a plain stand-in: bound
     * by the messaging library, it answers every token and topic request with this device's token.
     */
    private void installPushTokenService() {
        PackageInfo service = new PackageInfo();
        service.packageName = "com.google.android.gms";
        service.setLongVersionCode(20000000);
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = service.packageName;
        service.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        service.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(getPackageManager()).installPackage(service);
        ComponentName component = new ComponentName(service.packageName, service.packageName + ".TokenService");
        Intent register = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage(service.packageName);
        shadowOf(getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(getPackageManager()).addIntentFilterForService(component, new IntentFilter(register.getAction()));
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), request -> {
            Bundle answer = new Bundle();
            answer.putString("registration_id", pushToken);
            Bundle reply = new Bundle();
            reply.putBundle("data", answer);
            Message message = Message.obtain();
            message.arg1 = request.arg1;
            message.setData(reply);
            try {
                request.replyTo.send(message);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }));
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(register, component, messenger.getBinder());
    }
}
