/*
 * Exercises the profile side of the app against StubServer: MainActivity's user panel, the
 * recharge screen, the help list with its topic page, and the web page they open. Each test stores
 * preferences or server data, builds activities with Robolectric, then reads views, toasts and
 * started intents. click only drains queued main-thread work, while idle also waits for background
 * requests, so steps that reach the server are followed by idle.
 */
package com.melvonix.kaoshitiku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvonix.kaoshitiku.bean.HelpList;
import com.melvonix.kaoshitiku.ui.activity.*;
import com.melvonix.kaoshitiku.util.ToolAll;
import com.melvonix.kaoshitiku.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    static String txt(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails when the next started activity is of another class, and returns its intent for
     * checking extras. Each call consumes one started intent.
     */
    static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static void pref(String k, String v) {
        ToolAll.accessSharedPreferences(RuntimeEnvironment.getApplication()).putString(k, v).commit();
    }

    /**
     * Today shifted by plus days, as yyyy-MM-dd, the form in which exam dates are stored; day(-1)
     * is yesterday.
     */
    static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Opens the recharge screen with the extras the user panel passes, as userJob checks, plus a
     * balance line that appears under tv_vip_expire.
     */
    static OnlineRrechargeActivity recharge() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OnlineRrechargeActivity.class)
                .putExtra("title", "在线充值").putExtra("UserName", "张三").putExtra("UserID", "1001")
                .putExtra("UserToken", "t1001").putExtra("UserFace", StubServer.BASE + "/face?UserID=1001")
                .putExtra("tvMoney", "余额 5元");
        return Robolectric.buildActivity(OnlineRrechargeActivity.class, i).setup().get();
    }

    /**
     * Starts WebViewActivity from the intent and returns the last URL its WebView loaded, so tests
     * can check that the page opens the url extra.
     */
    static String load(Intent i) {
        Activity w = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        return shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * storeUser writes a string snapshot and returns the server's own user object. EndDate and
     * EDays therefore reach only the server copy, and the panel shows them after refreshing the
     * user from the server.
     */
    static MainActivity main(String group, String end, String days) {
        JsonObject u = storeUser(group);
        u.addProperty("EndDate", end);
        u.addProperty("EDays", days);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return m;
    }

    /**
     * Reads which drawable resource the badge was set from, so it can be compared with R.drawable
     * ids.
     */
    static int badge(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.btv_vip)).getDrawable()).getCreatedFromResId();
    }

    @Test // a preset amount paid by WeChat opens the pay page; the pay broadcast closes
    public void rechargeJob() {
        OnlineRrechargeActivity a = recharge();
        assertEquals("在线充值", txt(a, R.id.toolbar_title));
        assertEquals("张三", txt(a, R.id.tv_vip_user_name));
        assertEquals("余额 5元", txt(a, R.id.tv_vip_expire));
        // rb_five is the 50元 preset, yet the URL ends with Money=5000, a hundredfold, and
        // PaymentID 37 when no payment method was clicked first.
        click(a, R.id.rb_five);
        click(a, R.id.ll_chongzhi);
        idle();
        Intent w = next(a, WebViewActivity.class);
        String url = w.getStringExtra("url");
        assertTrue(url, url.startsWith(StubServer.BASE + "/pay?") && url.endsWith("Money=5000&PaymentID=37"));
        assertEquals(url, load(w));
        // Only pay true finishes the screen; putExtra switches this same intent to true in place
        // before the second send.
        Intent pay = new Intent("weixinpay").putExtra("pay", false);
        a.sendBroadcast(pay);
        idle();
        assertFalse(a.isFinishing());
        a.sendBroadcast(pay.putExtra("pay", true));
        idle();
        assertTrue(a.isFinishing());
    }

    @Test // presets, own amount, zero refused, Alipay id 28 with the plain amount
    public void amountRules() {
        OnlineRrechargeActivity a = recharge();
        int[] ids = {R.id.rb_three, R.id.rb_five, R.id.rb_one_hundred, R.id.rb_two_hundred};
        String[] sums = {"30元", "50元", "100元", "200元"};
        for (int i = 0; i < 4; i++) {
            click(a, ids[i]);
            assertEquals(sums[i], txt(a, R.id.tv_all_money));
        }
        // Tapping the own-amount field clears the checked preset and resets the total to 0元, so
        // paying at once fails the 10元 minimum and starts nothing.
        click(a, R.id.rt_money);
        assertEquals("0元", txt(a, R.id.tv_all_money));
        RadioGroup g = a.findViewById(R.id.rg_radioGroup);
        for (int id : ids) assertNotEquals(id, g.getCheckedRadioButtonId());
        click(a, R.id.ll_chongzhi);
        idle();
        assertEquals("充值金额不能少于10元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.rt_money)).setText("66");
        assertEquals("66元", txt(a, R.id.tv_all_money));
        click(a, R.id.zfb);
        click(a, R.id.ll_chongzhi);
        idle();
        assertTrue(next(a, WebViewActivity.class).getStringExtra("url").endsWith("Money=66&PaymentID=28"));
    }

    @Test // first topic opens its page, service row opens the web page, back closes
    public void serviceJob() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OnlineServiceActivity.class).putExtra("title", "客服中心");
        OnlineServiceActivity a = Robolectric.buildActivity(OnlineServiceActivity.class, i).setup().get();
        idle();
        assertEquals("客服中心", txt(a, R.id.toolbar_title));
        ListView lv = a.findViewById(R.id.lv_service);
        // The row handles its own click rather than the ListView item listener, so performClick on
        // a built row starts the topic page.
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent p = next(a, CommonProblemActivity.class);
        assertEquals("如何开始练习？", ((HelpList) p.getSerializableExtra("help")).getTitle());
        Activity c = Robolectric.buildActivity(CommonProblemActivity.class, p).setup().get();
        assertEquals("如何开始练习？", txt(c, R.id.toolbar_title));
        assertEquals("在首页选择考试科目，进入章节练习或历年真题即可开始答题。", txt(c, R.id.tv_content));
        click(a, R.id.ll_customer_service);
        assertEquals("http://support.example/s/service", load(next(a, WebViewActivity.class)));
        click(a, R.id.btv_back);
        assertTrue(a.isFinishing());
    }

    @Test // every topic is listed by title and a reused row opens its own topic; no list offline
    public void topicList() {
        JsonObject t = new JsonObject();
        t.addProperty("Title", "如何下载？");
        t.addProperty("Content", "点击下载。");
        StubServer.data().getAsJsonArray("help").add(t);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OnlineServiceActivity.class);
        OnlineServiceActivity a = Robolectric.buildActivity(OnlineServiceActivity.class, i).setup().get();
        idle();
        ListView lv = a.findViewById(R.id.lv_service);
        String[] titles = {"如何开始练习？", "如何成为会员？", "如何下载？"};
        assertEquals(3, lv.getAdapter().getCount());
        View row = null;
        for (int k = 0; k < 3; k++) {
            // Passing the previous row back as convertView makes the adapter rebind it, and the
            // click must then open topic k, not the topic the view was first built for.
            row = lv.getAdapter().getView(k, row, lv);
            assertEquals(titles[k], ((TextView) row.findViewById(R.id.service_cntent)).getText().toString());
            row.performClick();
            HelpList h = (HelpList) next(a, CommonProblemActivity.class).getSerializableExtra("help");
            assertEquals(titles[k], h.getTitle());
        }
        // A HelpList parsed straight from the server's topic JSON shows its Content on the topic
        // page.
        Activity c = Robolectric.buildActivity(CommonProblemActivity.class,
                new Intent(a, CommonProblemActivity.class).putExtra("help", (HelpList) ToolAll.parseJsonAllGson(t.toString(), HelpList.class))).setup().get();
        assertEquals("点击下载。", txt(c, R.id.tv_content));
        // With the server stopped, the service screen never gets an adapter, so the list's adapter
        // stays null rather than empty.
        StubServer.stop();
        OnlineServiceActivity b = Robolectric.buildActivity(OnlineServiceActivity.class, i).setup().get();
        idle();
        assertNull(((ListView) b.findViewById(R.id.lv_service)).getAdapter());
    }

    @Test // a member's profile, bank label and the recharge row
    public void userJob() {
        pref("kemu", "执业药师");
        MainActivity m = main("17", "2099-01-01", "100");
        assertEquals("张三", txt(m, R.id.user_name));
        assertEquals(R.drawable.svip, badge(m));
        assertEquals("2099年01月01日到期", txt(m, R.id.tv_endDate));
        assertEquals("【执业药师】", txt(m, R.id.user_tiku_name));
        click(m, R.id.ll_user_Pay);
        Intent p = next(m, OnlineRrechargeActivity.class);
        assertEquals("在线充值", p.getStringExtra("title"));
        assertEquals("张三", p.getStringExtra("UserName"));
        assertEquals("1001", p.getStringExtra("UserID"));
        assertEquals("t1001", p.getStringExtra("UserToken"));
        assertEquals(StubServer.BASE + "/face?UserID=1001", p.getStringExtra("UserFace"));
    }

    @Test // 17 svip, 24 vip, other no_vip; end date today or past, or EDays 0, give no_vip
    public void badgeRules() {
        assertEquals(R.drawable.vip, badge(main("24", "2099-01-01", "5")));
        MainActivity m = main("1", "2099-01-01", "5");
        assertEquals(R.drawable.no_vip, badge(m));
        assertEquals("2099年01月01日到期", txt(m, R.id.tv_endDate));
        // A date one day back counts as expired, and so does today's date for group 24, so only an
        // end date after today keeps a badge.
        m = main("17", day(-1), "5");
        assertEquals(R.drawable.no_vip, badge(m));
        assertEquals(R.drawable.no_vip, badge(main("24", day(0), "5")));
        // The end-date line follows EDays, not the badge: group 1 still shows its date, while
        // EDays 0 swaps in the no-membership text.
        m = main("17", "2099-01-01", "0");
        assertEquals(R.drawable.no_vip, badge(m));
        assertEquals("您暂未开通会员", txt(m, R.id.tv_endDate));
    }

    @Test // cached user shown offline; GetUserModel refreshes and stores; bank broadcast relabels and stores; closing unregisters
    public void refreshAndBank() {
        // With the server down, the panel falls back to the user that storeUser cached.
        StubServer.stop();
        MainActivity m = main("1", "2026-01-01", "0");
        assertEquals("张三", txt(m, R.id.user_name));
        StubServer.start();
        // After renaming the server's user, a fresh activity shows the new name both on screen and
        // through UserUtil, so the refresh writes the user back to preferences.
        StubServer.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("RealName", "李四");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        m = c.get();
        idle();
        assertEquals("李四", txt(m, R.id.user_name));
        assertEquals("李四", UserUtil.getUser(m).getRealName());
        pref("kemu", "二级建造师");
        // The broadcast carries only the book id, which is stored under bookid; the label is read
        // from kemu, which is why kemu is set first.
        m.sendBroadcast(new Intent("com.ppkao.tikuname").putExtra("bookid", "600"));
        idle();
        assertEquals("【二级建造师】", txt(m, R.id.user_tiku_name));
        assertEquals("600", ToolAll.readSharedPreferences(m).getString("bookid", null));
        Intent bank = new Intent("com.ppkao.tikuname");
        // Counting receivers for the bank action before destroy lets the drop of one show that
        // MainActivity unregisters exactly its own receiver.
        int receivers = shadowOf(m.getApplication()).getReceiversForIntent(bank).size();
        c.destroy();
        assertEquals(receivers - 1, shadowOf(m.getApplication()).getReceiversForIntent(bank).size());
    }

    @Test // countdown: future, today, past; the date dialog sets and stores the date
    public void countdown() {
        // The countdown key is examTime followed by the bookzxdir value, here examTime581.
        pref("bookzxdir", "581");
        pref("examTime581", day(10));
        storeUser("1");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity m = c.get();
        assertEquals("距考试倒计时10天", txt(m, R.id.user_kaoshi_time));
        pref("examTime581", day(0));
        // Pause then resume makes the panel recount from preferences. Both today and a date three
        // days past show 0 days.
        c.pause().resume();
        assertEquals("距考试倒计时0天", txt(m, R.id.user_kaoshi_time));
        pref("examTime581", day(-3));
        c.pause().resume();
        assertEquals("距考试倒计时0天", txt(m, R.id.user_kaoshi_time));
        // The dialog's time picker is hidden, so confirming stores a plain date under the same key
        // and recounts to 20.
        click(m, R.id.ll_user_time);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择考试日期", shadowOf(d).getTitle().toString());
        assertEquals(View.GONE, d.findViewById(R.id.time_picker).getVisibility());
        Calendar f = Calendar.getInstance();
        f.add(Calendar.DATE, 20);
        ((DatePicker) d.findViewById(R.id.date_picker)).updateDate(f.get(Calendar.YEAR), f.get(Calendar.MONTH), f.get(Calendar.DAY_OF_MONTH));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("距考试倒计时20天", txt(m, R.id.user_kaoshi_time));
        assertEquals(day(20), ToolAll.readSharedPreferences(m).getString("examTime581", ""));
    }

    @Test // each menu row opens its screen with its extras; messages row only toasts
    public void menuRows() {
        MainActivity m = main("24", "2099-01-01", "5");
        // Rows and target screens pair by index. tv_change_tiku and ll_user_download send no
        // title, so null is expected for them, and two rows both open SettingActivity.
        int[] ids = {R.id.ll_myquestions, R.id.tv_change_tiku, R.id.ll_setting, R.id.ll_user_setting,
                R.id.ll_mywellet, R.id.ll_vip_up, R.id.ll_user_download, R.id.ll_online_service};
        Class<?>[] cs = {MyQuestionsActivity.class, TikuActivity.class, SettingActivity.class, SettingActivity.class,
                MyWalletActivity.class, VIPUpActivity.class, MyDownActivity.class, OnlineServiceActivity.class};
        String[] ts = {"我的题库", null, "账号设置", "账号设置", "我的钱包", "会员升级", null, "客服中心"};
        for (int i = 0; i < ids.length; i++) {
            click(m, ids[i]);
            assertEquals(ts[i], next(m, cs[i]).getStringExtra("title"));
        }
        // ll_vip_up is clicked again only to check the user-name extra, because next already
        // consumed the earlier intent.
        click(m, R.id.ll_vip_up);
        assertEquals("张三", next(m, VIPUpActivity.class).getStringExtra("UserName"));
        click(m, R.id.ll_message);
        assertEquals("暂时没有数据!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());
    }
}
