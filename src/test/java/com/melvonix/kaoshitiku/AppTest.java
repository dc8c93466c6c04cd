package com.melvonix.kaoshitiku;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.melvonix.kaoshitiku.util.PersonalUser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * Shared set-up: the stand-in back end with its shipped data, and ways to wait for answers.
 */
public abstract class AppTest {

    @Before
    public void startServer() {
        StubServer.reset();
        StubServer.start();
    }

    /** Lets ButterKnife's click debounce, shared by all screens, re-arm before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background requests have answered. */
    protected static void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the shipped user with the given group, as the login screen would. */
    protected static JsonObject storeUser(String group) {
        JsonObject user = StubServer.data().getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("GroupID", group);
        PersonalUser.writeUser("{\"S\":\"1\",\"UserList\":[" + user + "]}", RuntimeEnvironment.getApplication());
        return user;
    }
}
