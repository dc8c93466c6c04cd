/*
 * Checks MainActivity's profile screen in two cases. With no stored user, it shows the 我的 title
 * and a login button that starts LoginActivity. With stored user 1, it shows that user's name once
 * the looper has run.
 */
package com.melvonix.kaoshitiku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melvonix.kaoshitiku.ui.activity.LoginActivity;
import com.melvonix.kaoshitiku.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void noUserShowsLoginForm() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("我的", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        activity.findViewById(R.id.tv_login).performClick();
        // Robolectric only records the intent of the started activity; LoginActivity itself is not
        // launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedUserShowsProfile() {
        storeUser("1");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The profile is filled in after setup returns, so the name is read only after idle().
        idle();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
    }
}
