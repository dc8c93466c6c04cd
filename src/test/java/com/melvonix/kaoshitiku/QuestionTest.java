/*
 * Robolectric tests that drive the question screens against the local stub server. They cover
 * ExamMain for chapter practice, exams and daily practice, ExamMain5 for a single or searched
 * question, and DatikaActivity as the answer card. The static helpers start an activity from an
 * Intent, drain the main looper, read views by id, click, and press buttons on the latest dialog.
 * Within a test the steps build on each other. A stored user or Count applies to every activity
 * started after it, and favourites changed on the stub server stay for later starts.
 */
package com.melvonix.kaoshitiku;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.melvonix.kaoshitiku.ui.activity.DatikaActivity;
import com.melvonix.kaoshitiku.ui.activity.ExamMain;
import com.melvonix.kaoshitiku.ui.activity.ExamMain5;
import com.melvonix.kaoshitiku.ui.activity.LoginActivity;
import com.melvonix.kaoshitiku.ui.activity.VIPUp2Activity;
import com.melvonix.kaoshitiku.ui.activity.VIPUpActivity;
import com.melvonix.kaoshitiku.util.Storageutil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest extends AppTest {
    /**
     * Expected stem texts. Q3 belongs to question 3, which is page 0 of chapter 11. Q7 belongs to
     * question 7, the first question of chapter 12.
     */
    static final String Q3 = "下列药物中，属于β受体阻断药的是", Q7 = "施工成本管理的首要环节是";

    /**
     * The intent's target is always replaced by c, so callers only fill in extras. setup() runs
     * the activity through create, start and resume before idle().
     */
    static <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
        idle();
        return a;
    }

    /**
     * kaoshi 0 is practice mode and 1 is exam mode, as examModeHidesAnswers shows. The other
     * extras are fixed for every test.
     */
    static ExamMain exam(String tid, int kaoshi) {
        return start(ExamMain.class, new Intent().putExtra("tid", tid).putExtra("fenlei", "1")
                .putExtra("leixing", "1").putExtra("shuliang", "10").putExtra("kaoshi", kaoshi));
    }

    /**
     * id may be a comma-separated list, and the first id is shown. search set to true puts the
     * answer row under the free-view limit that freeViews checks.
     */
    static ExamMain5 one(String id, String tmtype, boolean search) {
        return start(ExamMain5.class, new Intent().putExtra("id", id).putExtra("tmtype", tmtype).putExtra("search", search));
    }

    /**
     * Runs only what is queued on the main looper. The helpers use it after taps, page changes and
     * dialog buttons.
     */
    static void loop() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Root view of the whole window, so lookups reach the toolbar and bottom bar as well as the
     * content.
     */
    static View v(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Fails with a ClassCastException if id is not a TextView, and with a NullPointerException if
     * the view is missing.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int vis(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void tap(View p, int option) {
        ((ViewGroup) p.findViewById(R.id.ll_options)).getChildAt(option).performClick();
        // Answering may post a page change, so the looper is drained before the caller reads the
        // pager.
        loop();
    }

    static ViewPager pager(Activity a) {
        return a.findViewById(R.id.vp_zhangjie_fragments);
    }

    /**
     * Works only for pages the pager has already built. The tests stay within one page of the
     * current item, or call go() there first.
     */
    static View page(ExamMain a, int i) {
        return ((FragmentPagerAdapter) pager(a).getAdapter()).getItem(i).getView();
    }

    static void go(ExamMain a, int i) {
        // Moves the pager as a user swipe would, then drains the looper so the activity's page
        // listener has updated the counter.
        pager(a).setCurrentItem(i);
        loop();
    }

    static AlertDialog dlg() {
        // The prompts come from the AlertView stub, which builds an AlertDialog. After a prompt
        // closes, this still returns that closed dialog, so isShowing() is false when no new
        // prompt opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int which) {
        // Asserting first makes a missing prompt fail here rather than clicking a closed dialog.
        // With the AlertView stub, BUTTON_POSITIVE is the last of the prompt's other buttons and
        // BUTTON_NEGATIVE the one before it.
        assertTrue(dlg().isShowing());
        dlg().getButton(which).performClick();
        loop();
    }

    static void assertNext(Activity a, Class<?> c) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity can be checked once. If nothing was started, this throws a
        // NullPointerException.
        assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static String toast() {
        // Text of the most recent toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static Storageutil store() {
        return new Storageutil(RuntimeEnvironment.getApplication());
    }

    @Test // chapter practice fetches the id list, then the questions, one page each
    public void chapterPractice() {
        ExamMain a = exam("11", 0);
        // The counter is current page over total, 1-based. Chapter 11 has four questions.
        assertEquals("1/4", text(v(a), R.id.toolbar_num));
        assertEquals(4, pager(a).getAdapter().getCount());
        assertEquals(Q3, text(page(a, 0), R.id.tv_wenti));
        // With no stored user, neither the answer card nor the favourite button is shown.
        assertEquals(GONE, vis(v(a), R.id.ll_answer_card));
        assertEquals(GONE, vis(v(a), R.id.ll_collection));
    }

    @Test // showJson0: -2 toasts and prompts (no user → VIPUp2, user → VIPUp), both close; other S toasts; member passes
    public void nextIdBranches() {
        // Chapter 12 is a members-only chapter. With no user the server refuses it, and the
        // activity toasts the message and then prompts.
        ExamMain a = exam("12", 0);
        assertEquals("升级会员才能练习本章节", toast());
        // With no user, the upgrade choice leads to VIPUp2Activity, and the activity finishes
        // either way.
        press(BUTTON_POSITIVE);
        assertNext(a, VIPUp2Activity.class);
        assertTrue(a.isFinishing());
        // Group 1 acts as a non-member in these tests. The prompt still appears, but upgrading now
        // opens VIPUpActivity.
        storeUser("1");
        a = exam("12", 0);
        press(BUTTON_NEGATIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
        a = exam("12", 0);
        press(BUTTON_POSITIVE);
        assertNext(a, VIPUpActivity.class);
        assertTrue(a.isFinishing());
        // Chapter 99 is refused for another reason: only a toast appears and the activity stays
        // open.
        a = exam("99", 0);
        assertEquals("章节不存在", toast());
        // No new prompt opened, so the latest dialog is still the one closed by the previous
        // press.
        assertFalse(dlg().isShowing());
        assertFalse(a.isFinishing());
        // Group 17 acts as a member, so chapter 12 loads: two questions, the first being question
        // 7.
        storeUser("17");
        a = exam("12", 0);
        assertEquals("1/2", text(v(a), R.id.toolbar_num));
        assertEquals(Q7, text(page(a, 0), R.id.tv_wenti));
    }

    @Test // network failure shows the reload text; its tap asks again (chapter, daily and search paths)
    public void reloadAfterFailure() {
        // Stopped before the three activities start, so every first request fails and each shows
        // its reload view.
        StubServer.stop();
        ExamMain a = exam("11", 0);
        // everyday takes comma-separated question ids. Here 3,4 gives two pages.
        ExamMain b = start(ExamMain.class, new Intent().putExtra("everyday", "3,4"));
        ExamMain5 c = one("3", "1", false);
        for (Activity x : new Activity[]{a, b, c}) {
            assertEquals(VISIBLE, vis(v(x), R.id.vp_zhangjie_jiazai));
            assertEquals(GONE, vis(v(x), R.id.vp_zhangjie_fragments));
        }
        // Restarted before the reload taps, so each retry request reaches the server.
        StubServer.start();
        for (Activity x : new Activity[]{a, b, c}) {
            click(x, R.id.vp_zhangjie_jiazai);
            assertEquals(GONE, vis(v(x), R.id.vp_zhangjie_jiazai));
            assertEquals(VISIBLE, vis(v(x), R.id.vp_zhangjie_fragments));
        }
        assertEquals("1/4", text(v(a), R.id.toolbar_num));
        assertEquals("1/2", text(v(b), R.id.toolbar_num));
        // ExamMain5 shows one question directly in its window rather than in a pager.
        assertEquals(Q3, text(v(c), R.id.tv_wenti));
    }

    @Test // daily practice fetches the given questions; no answer card nor favourite even with a user
    public void dailyPractice() {
        storeUser("17");
        // A member is stored, yet daily practice still hides both the card and the favourite
        // button.
        ExamMain a = start(ExamMain.class, new Intent().putExtra("everyday", "3,4"));
        assertEquals("1/2", text(v(a), R.id.toolbar_num));
        // Page 1 is question 4, the second id in the list.
        assertEquals("片剂中常用的崩解剂是", text(page(a, 1), R.id.tv_wenti));
        assertEquals(GONE, vis(v(a), R.id.ll_answer_card));
        assertEquals(GONE, vis(v(a), R.id.ll_collection));
    }

    @Test // answers report 1/2 and move on, practice shows the answer; case question shows text and list
    public void answering() {
        storeUser("17");
        ExamMain a = exam("11", 0);
        View p = page(a, 0);
        assertEquals(4, ((ViewGroup) p.findViewById(R.id.ll_options)).getChildCount());
        // In practice mode, a single-choice tap on page 0 moves on to page 1 and reveals page 0's
        // analysis.
        tap(p, 0);
        assertEquals(1, pager(a).getCurrentItem());
        assertEquals(VISIBLE, vis(p, R.id.ll_jiexi));
        tap(page(a, 1), 1);
        assertEquals(VISIBLE, vis(page(a, 1), R.id.ll_jiexi));
        // Page 2 takes several options: tapping 0 and 2 leaves the pager on page 2, and only
        // tv_submit moves on.
        p = page(a, 2);
        tap(p, 0);
        tap(p, 2);
        assertEquals(2, pager(a).getCurrentItem());
        p.findViewById(R.id.tv_submit).performClick();
        loop();
        p = page(a, 3);
        assertEquals(3, pager(a).getCurrentItem());
        // Page 3 is a case question. It shows its case text and two sub-question rows, and has no
        // option rows of its own.
        assertEquals(VISIBLE, vis(p, R.id.tv_anlitxt));
        assertTrue(text(p, R.id.tv_anlitxt).startsWith("患者，男，65岁"));
        assertEquals(2, ((ViewGroup) p.findViewById(R.id.ll_anli)).getChildCount());
        assertEquals(0, ((ViewGroup) p.findViewById(R.id.ll_options)).getChildCount());
        // On the last page with a user stored, the right arrow starts the answer card for result
        // instead of moving.
        click(a, R.id.right);
        // KEY maps page index to the recorded answer state. The pages answered with option 0 and
        // with 0 and 2 record 1, and page 1 records 2.
        Map<?, ?> m = (Map<?, ?>) shadowOf(a).getNextStartedActivityForResult().intent.getSerializableExtra("KEY");
        // Keys and values must be Integer: the literals box to Integer, so a Long or String entry
        // would not be equal.
        assertEquals(1, m.get(0));
        assertEquals(2, m.get(1));
        assertEquals(1, m.get(2));
    }

    @Test // exam mode hides the answer row and keeps answers hidden; in practice the answer row shows the page's answer
    public void examModeHidesAnswers() {
        ExamMain a = exam("11", 1);
        // Exam mode hides the show-answer row entirely.
        assertEquals(GONE, vis(v(a), R.id.ll_answer));
        tap(page(a, 0), 0);
        assertEquals(1, pager(a).getCurrentItem());
        // In exam mode, answering still advances the pager but leaves the analysis hidden.
        assertEquals(GONE, vis(page(a, 0), R.id.ll_jiexi));
        a = exam("11", 0);
        assertEquals(VISIBLE, vis(v(a), R.id.ll_answer));
        click(a, R.id.ll_answer);
        // The answer row reveals only the current page's analysis. Page 1 stays hidden.
        assertEquals(VISIBLE, vis(page(a, 0), R.id.ll_jiexi));
        assertEquals(GONE, vis(page(a, 1), R.id.ll_jiexi));
    }

    @Test // arrows move and count, 第一页 at the start; right on the last page opens the card only with a user
    public void arrows() {
        ExamMain a = exam("11", 0);
        // Left on the first page toasts and stays on page 0.
        click(a, R.id.left);
        assertEquals("第一页", toast());
        assertEquals(0, pager(a).getCurrentItem());
        click(a, R.id.right);
        assertEquals(1, pager(a).getCurrentItem());
        assertEquals("2/4", text(v(a), R.id.toolbar_num));
        click(a, R.id.left);
        assertEquals(0, pager(a).getCurrentItem());
        assertEquals("1/4", text(v(a), R.id.toolbar_num));
        go(a, 3);
        // With no user stored, right on the last page neither moves nor starts anything.
        click(a, R.id.right);
        assertEquals(3, pager(a).getCurrentItem());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        storeUser("1");
        a = exam("11", 0);
        go(a, 3);
        click(a, R.id.right);
        assertEquals(DatikaActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    static void drag(ExamMain a) {
        // Calls the pager listener directly rather than faking a touch. State 1 is ViewPager's
        // dragging state, followed by a scroll reported at position 3, the last of four pages.
        a.onPageScrollStateChanged(1);
        a.onPageScrolled(3, 0, 0);
        loop();
    }

    @Test // dragging past the last page: no user → VIPUp2, non-member → VIPUp (取消 re-arms), member → none
    public void dragPastEnd() {
        ExamMain a = exam("11", 0);
        go(a, 3);
        drag(a);
        press(BUTTON_POSITIVE);
        assertNext(a, VIPUp2Activity.class);
        storeUser("1");
        a = exam("11", 0);
        go(a, 3);
        drag(a);
        // Cancelling only closes the prompt: the activity stays open and a second drag prompts
        // again.
        press(BUTTON_NEGATIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        drag(a);
        press(BUTTON_POSITIVE);
        assertNext(a, VIPUpActivity.class);
        storeUser("24");
        a = exam("11", 0);
        go(a, 3);
        // With a member stored, dragging past the end opens no prompt.
        drag(a);
        assertFalse(dlg().isShowing());
    }

    static DatikaActivity card(IntentForResult r) {
        // The answer card is started with request code 1. A copy of the intent is launched, so r
        // can be reused for later receiveResult calls.
        assertEquals(1, r.requestCode);
        return start(DatikaActivity.class, new Intent(r.intent));
    }

    @Test // the card from ExamMain: a cell jumps to its page, 交卷 reveals every answer, then 关闭 closes
    public void answerCard() {
        storeUser("17");
        // Exam mode, so analyses stay hidden until the card's 交卷 button is used.
        ExamMain a = exam("11", 1);
        tap(page(a, 0), 0);
        tap(page(a, 1), 1);
        click(a, R.id.ll_answer_card);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        DatikaActivity d = card(r);
        GridView g = d.findViewById(R.id.gv_datika);
        assertEquals(4, g.getAdapter().getCount());
        // Expected backgrounds of cells 1 to 3: the answer given on page 0, the one on page 1, and
        // page 2, which was not answered.
        int[] colors = {Color.rgb(67, 160, 71), Color.rgb(229, 57, 53), Color.LTGRAY};
        for (int i = 0; i < 3; i++) {
            TextView cell = (TextView) g.getAdapter().getView(i, null, g);
            assertEquals(String.valueOf(i + 1), cell.getText().toString());
            assertEquals(colors[i], ((ColorDrawable) cell.getBackground()).getColor());
        }
        // Tapping cell index 3 returns the 1-based page "4" and finishes the card.
        g.performItemClick(null, 3, 3);
        assertEquals("4", shadowOf(d).getResultIntent().getStringExtra("page"));
        assertTrue(d.isFinishing());
        // Robolectric does not pass the card's result back on its own, so it is fed to ExamMain
        // here.
        shadowOf(a).receiveResult(r.intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        loop();
        assertEquals(3, pager(a).getCurrentItem());
        assertEquals("4/4", text(v(a), R.id.toolbar_num));
        d = card(r);
        assertEquals("交卷", text(v(d), R.id.tv_jiaojuan));
        click(d, R.id.tv_jiaojuan);
        // 交卷 returns result code 3. ExamMain then goes back to page 0 and reveals every page's
        // analysis, even in exam mode.
        assertEquals(3, shadowOf(d).getResultCode());
        shadowOf(a).receiveResult(r.intent, 3, shadowOf(d).getResultIntent());
        loop();
        assertEquals(0, pager(a).getCurrentItem());
        assertEquals("1/4", text(v(a), R.id.toolbar_num));
        for (int i = 0; i < 4; i++) {
            go(a, i);
            assertEquals(VISIBLE, vis(page(a, i), R.id.ll_jiexi));
        }
        click(a, R.id.ll_answer_card);
        r = shadowOf(a).getNextStartedActivityForResult();
        // After submitting, the next card is started with sblb set to 1, and its button reads 关闭.
        assertEquals(1, r.intent.getIntExtra("sblb", 0));
        d = card(r);
        assertEquals("关闭", text(v(d), R.id.tv_jiaojuan));
        click(d, R.id.tv_jiaojuan);
        assertEquals(4, shadowOf(d).getResultCode());
        assertFalse(a.isFinishing());
        // Result code 4 from 关闭 makes ExamMain finish.
        shadowOf(a).receiveResult(r.intent, 4, shadowOf(d).getResultIntent());
        assertTrue(a.isFinishing());
    }

    @Test // favourite sends the page's ExamID and fills the star; a favourite goes with delflag=1 and empties it
    public void favourite() {
        storeUser("1");
        ExamMain a = exam("11", 0);
        // Page 0 is question 3, so the first favourite sends ExamID 3 and fills the star.
        click(a, R.id.ll_collection);
        assertEquals("★", text(v(a), R.id.ll_collection_shoucang));
        assertEquals("[\"3\"]", StubServer.data().get("favorites").toString());
        // Marks question 4 directly in the stub data. The next activity reads it as a favourite
        // from the questions it fetches.
        StubServer.data().getAsJsonArray("favorites").add("4");
        a = exam("11", 0);
        click(a, R.id.right);
        assertEquals("★", text(v(a), R.id.ll_collection_shoucang));
        // A filled star sends delflag=1, which removes 4 from the list and empties the star.
        click(a, R.id.ll_collection);
        assertEquals("[\"3\"]", StubServer.data().get("favorites").toString());
        assertEquals("☆", text(v(a), R.id.ll_collection_shoucang));
        // Page 2 is question 5, which is added after 3.
        click(a, R.id.right);
        click(a, R.id.ll_collection);
        assertEquals("[\"3\",\"5\"]", StubServer.data().get("favorites").toString());
    }

    @Test // one question by id, the first of several ids with its answer; from search with the user's id and token
    public void oneQuestion() {
        // Without tmtype, the question loads even with no user stored.
        ExamMain5 a = one("3", null, false);
        assertEquals(Q3, text(v(a), R.id.tv_wenti));
        a = one("3,4", null, false);
        assertEquals(Q3, text(v(a), R.id.tv_wenti));
        // For a list of ids, the answer row still reveals the shown question's analysis.
        click(a, R.id.ll_answer);
        assertEquals(VISIBLE, vis(v(a), R.id.ll_jiexi));
        storeUser("17");
        // With tmtype 1 the request goes through search, which passes here only because a member
        // is stored.
        a = one("7", "1", false);
        assertEquals(Q7, text(v(a), R.id.tv_wenti));
    }

    @Test // search refusal prompts: no user → VIPUp2, user → VIPUp; both choices close
    public void searchRefusal() {
        // Question 7 is members-only through search, so with no user stored a prompt opens.
        ExamMain5 a = one("7", "1", false);
        press(BUTTON_POSITIVE);
        assertNext(a, VIPUp2Activity.class);
        assertTrue(a.isFinishing());
        storeUser("1");
        a = one("7", "1", false);
        press(BUTTON_NEGATIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
        a = one("7", "1", false);
        press(BUTTON_POSITIVE);
        assertNext(a, VIPUpActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test // search answer row: free while Count <= 5 (counted), then members only; non-member prompt, no user → login
    public void freeViews() {
        // A Count of 5 is still within the free limit. One reveal raises it to 6.
        store().writeCount(5);
        ExamMain5 a = one("3", null, true);
        click(a, R.id.ll_answer);
        assertEquals(VISIBLE, vis(v(a), R.id.ll_jiexi));
        assertEquals(6, store().readCount("Count"));
        // At 6 with no user stored, the analysis stays hidden, a login toast shows and
        // LoginActivity starts.
        a = one("3", null, true);
        click(a, R.id.ll_answer);
        assertEquals(GONE, vis(v(a), R.id.ll_jiexi));
        assertEquals("您还没有登录!", toast());
        assertNext(a, LoginActivity.class);
        storeUser("1");
        // A non-member past the limit gets the upgrade prompt instead, and the upgrade choice
        // finishes the activity.
        a = one("3", null, true);
        click(a, R.id.ll_answer);
        assertEquals(GONE, vis(v(a), R.id.ll_jiexi));
        press(BUTTON_POSITIVE);
        assertNext(a, VIPUpActivity.class);
        assertTrue(a.isFinishing());
        // With search false the answer row is not limited, even for a non-member past the limit.
        a = one("3", null, false);
        click(a, R.id.ll_answer);
        assertEquals(VISIBLE, vis(v(a), R.id.ll_jiexi));
        storeUser("24");
        a = one("3", null, true);
        click(a, R.id.ll_answer);
        assertEquals(VISIBLE, vis(v(a), R.id.ll_jiexi));
        // A member sees the analysis without Count being raised.
        assertEquals(6, store().readCount("Count"));
    }

    @Test // ExamWriteFragment5 reveals the answer after answering only when isKan (member or Count <= 5)
    public void revealAfterAnswer() {
        // Rows run in order, and a stored user stays for the later rows, so the no-user row must
        // come first. Outcomes per row: no user at 6, hidden; non-member at 6, hidden; member at
        // 6, shown; non-member at 5, shown.
        String[] groups = {null, "1", "17", "1"};
        int[] counts = {6, 6, 6, 5};
        int[] shown = {GONE, GONE, VISIBLE, VISIBLE};
        for (int i = 0; i < 4; i++) {
            if (groups[i] != null) storeUser(groups[i]);
            store().writeCount(counts[i]);
            ExamMain5 a = one("3", null, false);
            // Option 0 is tapped on the single question in the activity's own window.
            tap(v(a), 0);
            assertEquals(shown[i], vis(v(a), R.id.ll_jiexi));
        }
    }
}
