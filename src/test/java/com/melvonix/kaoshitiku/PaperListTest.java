/*
 * Drives AllQuestionsActivity against StubServer's papers and purchases, checking row contents,
 * paging with a footer, pull-to-refresh, and which screen a tapped paper opens. Helpers edit the
 * server's JSON before open builds the activity, and idle then lets the background requests answer
 * before any assertion. tap returns the next started intent, or null when nothing started.
 * BookFragment.canCheck is a static flag, so the @After hook resets it and one test's setting
 * cannot reach the next.
 */
package com.melvonix.kaoshitiku;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvonix.kaoshitiku.adapter.No_Data;
import com.melvonix.kaoshitiku.bean.beanlist.SJList;
import com.melvonix.kaoshitiku.ui.activity.*;
import com.melvonix.kaoshitiku.ui.fragments.BookFragment;
import com.melvonix.kaoshitiku.util.ToolAll;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import verticalre.VRefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class PaperListTest extends AppTest {
    AllQuestionsActivity a;
    ListView lv;

    @After
    public void resetCheck() {
        BookFragment.canCheck = false;
    }

    static JsonArray papers() {
        return StubServer.data().getAsJsonArray("papers");
    }

    /**
     * Each copy of the first paper gets id "9"+i, the given sjtype and the title 卷i, so n=12 gives
     * ids 90 to 911 and the last title 卷11, which row 14 shows after paging.
     */
    static void addPapers(String type, int n) {
        for (int i = 0; i < n; i++) {
            JsonObject p = papers().get(0).getAsJsonObject().deepCopy();
            p.addProperty("id", "9" + i);
            p.addProperty("sjtype", type);
            p.addProperty("title", "卷" + i);
            papers().add(p);
        }
    }

    static JsonObject buy(String tid, String pay, String end) {
        JsonObject b = new JsonObject();
        b.addProperty("UserID", "1001");
        b.addProperty("Tid", tid);
        b.addProperty("IsPayment", pay);
        b.addProperty("BeginDate", "2024-01-01 00:00:00");
        b.addProperty("EndDate", end);
        StubServer.data().getAsJsonArray("purchases").add(b);
        return b;
    }

    /**
     * The sjtype extra picks the paper type. The book is read from preferences, which is why the
     * first test reopens after changing bookKstid.
     */
    void open(String type) {
        a = Robolectric.buildActivity(AllQuestionsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AllQuestionsActivity.class).putExtra("title", "历年真题").putExtra("sjtype", type)).setup().get();
        lv = a.findViewById(R.id.lv_all_questions);
        idle();
    }

    /**
     * Builds a fresh row from the adapter instead of reading a laid-out child, so rows that are
     * off screen can be checked too.
     */
    View row(int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    String text(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    Intent tap(int pos) {
        shadowOf(lv).performItemClick(pos);
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Jumps to the last row and checks that it is really visible. It then reports
     * SCROLL_STATE_IDLE to the list's scroll listener by hand, because that event is what loads
     * the next page.
     */
    void scrollEnd() {
        lv.setSelection(lv.getCount() - 1);
        idle();
        assertEquals(lv.getCount() - 1, lv.getLastVisiblePosition());
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, SCROLL_STATE_IDLE);
        idle();
    }

    static void is(Intent i, Class<?> c) {
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    static String sj(Intent i) {
        return ((SJList) i.getSerializableExtra("SJList")).getId();
    }

    @Test
    public void listShowsFirstPageOfStoredBook() {
        open("1");
        assertEquals("历年真题", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(3, lv.getCount());
        assertEquals("2024年执业药师《药学专业知识一》真题", text(0, R.id.questions_new_title));
        assertEquals("3521", text(0, R.id.done_number));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.tv_isNew).getVisibility());
        a.findViewById(R.id.btv_back).performClick();
        assertTrue(a.isFinishing());
        ToolAll.accessSharedPreferences(a).putString("bookKstid", "600").commit();
        open("1");
        assertEquals("2024年二级建造师《建设工程施工管理》真题", text(0, R.id.questions_new_title));
    }

    @Test
    public void paidPurchaseOpensPaperWithItsRow() {
        storeUser("1");
        // A paid purchase of book 581 with an end date far ahead lets the tap open the paper
        // itself instead of the recharge screen.
        buy("581", "True", "2099-01-01 00:00:00");
        open("3");
        Intent i = tap(1);
        is(i, GetExamCardActivity.class);
        assertEquals("112", i.getStringExtra("id"));
        assertEquals("执业药师《药学专业知识一》模拟试卷（二）", i.getStringExtra("title"));
        assertEquals("112", sj(i));
    }

    @Test
    public void scrollLoadsNextPageAndFooterOnce() {
        // The 12 added type-3 papers make 15 rows. Page one shows 10 and the first scroll adds the
        // last 5. The next scroll finds no more and adds one footer, which getCount includes,
        // giving 16. A third scroll must not add a second footer.
        addPapers("3", 12);
        open("3");
        assertEquals(10, lv.getCount());
        assertEquals(View.VISIBLE, row(4).findViewById(R.id.tv_isNew).getVisibility());
        assertEquals(View.GONE, row(5).findViewById(R.id.tv_isNew).getVisibility());
        scrollEnd();
        assertEquals(15, lv.getCount());
        assertEquals("卷11", text(14, R.id.questions_new_title));
        assertEquals(0, lv.getFooterViewsCount());
        scrollEnd();
        assertEquals(1, lv.getFooterViewsCount());
        assertEquals(16, lv.getCount());
        scrollEnd();
        assertEquals(1, lv.getFooterViewsCount());
        assertEquals(16, lv.getCount());
    }

    @Test
    public void noPapersShowsNoData() {
        // With no type-2 papers, the adapter is a No_Data and no footer is added.
        open("2");
        assertTrue(lv.getAdapter() instanceof No_Data);
        assertEquals(0, lv.getFooterViewsCount());
    }

    @Test
    public void refreshAfterPagingReloadsPageOneAndRowsKeepTheirPaper() {
        storeUser("1");
        BookFragment.canCheck = true;
        addPapers("1", 8);
        open("1");
        // Two scrolls reach the end: 11 rows plus the footer make 12.
        scrollEnd();
        scrollEnd();
        assertEquals(12, lv.getCount());
        // Dropping the first paper on the server makes the reload observable: page one must start
        // with a different paper and hold 10 rows with no footer.
        papers().remove(0);
        lv.setSelection(0);
        idle();
        VRefreshLayout r = a.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // A down, two moves to 400 and 450, and an up make a pull. The header, child 0, shows
        // while dragging and hides once released.
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400, 0));
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 450, 0));
        assertEquals(View.VISIBLE, r.getChildAt(0).getVisibility());
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 450, 0));
        assertEquals(View.GONE, r.getChildAt(0).getVisibility());
        idle();
        assertEquals(0, lv.getFooterViewsCount());
        assertEquals(10, lv.getCount());
        assertEquals("2023年执业药师《药学专业知识一》真题", text(0, R.id.questions_new_title));
        // Row 0 must map to the reloaded paper 102, not to the paper the old page held there.
        Intent i = tap(0);
        assertEquals("102", i.getStringExtra("id"));
        assertEquals("102", sj(i));
    }

    @Test
    public void unpaidExpiredOrOtherBookGoesToRecharge() {
        storeUser("1");
        // The same purchase object is edited in place between taps, and each change takes effect
        // without reopening, so purchases are fetched again on every tap.
        JsonObject b = buy("581", "False", "2099-01-01 00:00:00");
        open("3");
        Intent i = tap(0);
        is(i, OnlineRrecharge2Activity.class);
        assertEquals("581", i.getStringExtra("tid"));
        b.addProperty("IsPayment", "True");
        b.addProperty("EndDate", "2020-01-01 00:00:00");
        is(tap(0), OnlineRrecharge2Activity.class);
        b.addProperty("EndDate", "2099-01-01 00:00:00");
        b.addProperty("Tid", "600");
        is(tap(0), OnlineRrecharge2Activity.class);
        b.addProperty("Tid", "581");
        // With the server down the purchase check gets no answer, and nothing starts.
        StubServer.stop();
        assertNull(tap(0));
    }

    @Test
    public void loggedOutGoesToLoginAndCanCheckDecidesOtherTypes() {
        // Logged out, a tap goes to login. As a group-1 user without canCheck, a type-1 paper goes
        // to VIPUpActivity; with canCheck set, the same user opens the paper.
        open("1");
        is(tap(0), LoginActivity.class);
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        storeUser("1");
        Intent i = tap(0);
        is(i, VIPUpActivity.class);
        assertEquals("您还没有购买科目!", ShadowToast.getTextOfLatestToast());
        assertEquals("会员升级", i.getStringExtra("title"));
        assertEquals("张三", i.getStringExtra("UserName"));
        BookFragment.canCheck = true;
        i = tap(2);
        is(i, GetExamCardActivity.class);
        assertEquals("103", i.getStringExtra("id"));
        assertEquals("103", sj(i));
    }
}
