package com.aldelor.tenders;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.navigation.Navigation;

import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIPostSignInUserResponse;
import com.aldelor.tenders.model.api_object.APIPostSignUpUserRequest;
import com.aldelor.tenders.stubs.ApiServer;
import com.balysv.materialripple.MaterialRippleLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part for tests: the server replacement (one per sandbox), MainActivity as Android
 * builds it, a signed-in start, taps, and the main looper run in real time while the io threads work.
 */
public final class Host {

    private static ApiServer server;

    private Host() {
    }

    /** The server replacement, started once; the app is pointed at it. */
    public static ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("tenders.api.url", server.baseUrl());
        }
        return server;
    }

    public static MainActivity launch() {
        server();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Signs a new user up and in on the server, stores the session as LoginFragment does and launches: home shows. */
    public static MainActivity launchSignedIn(String userName) {
        server();
        APIClient api = APIClient.getInstance();
        api.postSignUpUser(new APIPostSignUpUserRequest(userName, userName + "@mail.example", "secret1",
                "Ann", "Lee", "0712345678", "www.site.example", "Roads", 25)).blockingFirst();
        APIPostSignInUserResponse session = api.postSignInUser(userName, "secret1").blockingFirst();
        RuntimeEnvironment.getApplication().getSharedPreferences("UserInfoPreferences", Context.MODE_PRIVATE).edit()
                .putString("Token", session.getAccess_token())
                .putString("UserName", userName).putBoolean("firstAppLogin", false).commit();
        api.token = "";
        MainActivity activity = launch();
        waitFor(() -> screen(activity) == R.id.homeFragment);
        return activity;
    }

    /** The id of the navigation destination that shows. */
    public static int screen(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host).getCurrentDestination().getId();
    }

    /**
     * A user's tap: after the debounce of Utility.checkLastClickTimeStatus, then the looper runs. A
     * ripple layout hands its click listener to its child, which takes the tap.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        (view instanceof MaterialRippleLayout ? ((MaterialRippleLayout) view).getChildView() : view).performClick();
        idle(200);
    }

    /** Draws the window for some frames, as the screen does: drawers and pagers slide during draws. */
    public static void draw(MainActivity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            idle(20);
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(50);
        }
    }

    /** Runs the main looper for the given real time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }
}
