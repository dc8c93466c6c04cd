/*
 * Shows exam questions as one ExamWriteFragment per ViewPager page. initView builds a request map
 * from intent extras and the stored user, then either requests the next exam id list, whose reply
 * in showJson0 fetches the content through HttpUtils, or, when an everyday id list is passed,
 * fetches the content directly into showJson1; both end in initViewPager. selectedPage is the
 * shared cursor that arrows, pager callbacks, show() and favourite toggling read or write, while
 * onPageScrollStateChanged redraws the counter and arrows. The answer card opens for request 1,
 * and its result codes jump, call kan() on every page or close.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.melvonix.kaoshitiku.BaseActivity;
import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.adapter.MyZhangjieFragmentPagerAdapter;
import com.melvonix.kaoshitiku.api.AllHttp;
import com.melvonix.kaoshitiku.bean.ExamCon;
import com.melvonix.kaoshitiku.bean.beanlist.AnliList;
import com.melvonix.kaoshitiku.bean.beanlist.OptionList;
import com.melvonix.kaoshitiku.bean.beanlist.UserList;
import com.melvonix.kaoshitiku.presenter.ThreePresenter;
import com.melvonix.kaoshitiku.ui.fragments.ExamWriteFragment;
import com.melvonix.kaoshitiku.util.DialogUtils;
import com.melvonix.kaoshitiku.util.HttpUtils;
import com.melvonix.kaoshitiku.util.L;
import com.melvonix.kaoshitiku.util.SystemUtil;
import com.melvonix.kaoshitiku.util.ToolAll;
import com.melvonix.kaoshitiku.util.UserUtil;
import com.melvonix.kaoshitiku.view.ThreeView;
import com.melvonix.kaoshitiku.widget.BaseTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamMain extends BaseActivity implements ViewPager.OnPageChangeListener, ThreeView {
    List<Fragment> fragments;
    /**
     * Request parameters shared by the first request, the retry set up in showError and the
     * favourite request; a missing extra is stored as a null value, which HashMap accepts.
     */
    Map<String, String> map = new HashMap<>();
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.vp_zhangjie_fragments)
    ViewPager vpZhangjieFragments;
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;
    /**
     * Holds the fragment most recently built in initViewPager; it is read only inside that loop.
     */
    Fragment writes;
    /**
     * anli and anlitxt are per-question scratch values, overwritten on every iteration of the
     * initViewPager loop.
     */
    ArrayList<AnliList> anli;
    @Bind(R.id.toolbar_num)
    TextView toolbar_num;
    @Bind(R.id.vp_zhangjie_jiazai)
    TextView vp_zhangjie_jiazai;
    @Bind(R.id.ll_collection_shoucang)
    BaseTextView ll_collection_shoucang;
    @Bind(R.id.left)
    BaseTextView left;
    @Bind(R.id.right)
    BaseTextView right;
    String anlitxt;
    /**
     * Question count parsed from the content reply; null until initViewPager runs, so expressions
     * such as examCount - 1 throw NullPointerException on unboxing before then, which the try
     * blocks in onClick absorb.
     */
    Integer examCount;
    /**
     * Nonzero when the caller passes the kaoshi extra; it hides llAnswer and is forwarded to every
     * fragment and to the answer card.
     */
    int kaoshi = 0;
    String tid;
    /**
     * Stored users from UserUtil; the code below treats null as no stored user, and an empty list
     * makes get(0) throw inside the surrounding try blocks.
     */
    List<UserList> userLists;
    /**
     * Page index to answer state, filled through show() and passed to the answer card as a
     * Serializable extra.
     */
    Map<Integer, Integer> answerStates = new HashMap<>();
    /**
     * 0 until the answer card returns result 3, then 1; forwarded to the answer card each time it
     * opens.
     */
    int sblb = 0;
    /**
     * Id list from the first reply; stays null on the everyday path and is forwarded to the answer
     * card.
     */
    String examIdList = null;
    private ThreePresenter threePresenter;
    private ExamCon examCon;
    private Dialog dialog;
    /**
     * Lets the upgrade prompt in onPageScrolled open once; only choosing cancel in that prompt
     * sets it back to true.
     */
    private boolean canJumpPage = true;

    /**
     * Zero-based index of the current page; the arrows, show(), the answer card and the favourite
     * request all act on it.
     */
    int selectedPage = 0;
    String userid;
    String usertoken;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie_main;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("刷题");

        initView();
    }

    private void initView() {

        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        threePresenter = new ThreePresenter(this);
        // A nonzero kaoshi hides llAnswer before any content loads.
        kaoshi = getIntent().getIntExtra("kaoshi", 0);
        if (kaoshi != 0) {
            llAnswer.setVisibility(View.GONE);
        }

        Intent intent = getIntent();

        tid = intent.getStringExtra("tid");
        String fenlei = intent.getStringExtra("fenlei");
        String leixing = intent.getStringExtra("leixing");
        String shuliang = intent.getStringExtra("shuliang");


        userLists = UserUtil.getUsers(this);
        // When getUsers returns null or an empty list, get(0) throws and the catch hides the
        // answer-card and favourite buttons; the request still goes out without UserID and
        // UserToken.
        try {
            map.put("UserID", userLists.get(0).getUserID());
            map.put("UserToken", userLists.get(0).getUserToken());
        } catch (Exception e) {
            findViewById(R.id.ll_answer_card).setVisibility(View.GONE);
            findViewById(R.id.ll_collection).setVisibility(View.GONE);
        }

        map.put("examNum", shuliang);
        map.put("doType", fenlei);
        map.put("typeId", tid);
        map.put("examType", leixing);

        // Without an everyday extra the next exam ids are requested first and the content follows
        // in showJson0; with it, the extra already is the id list and showJson1 receives the
        // content.
        if (intent.getStringExtra("everyday")==null){
            L.e("章节??"+AllHttp.getNextExamId+map.toString());
            threePresenter.getAllJson0(AllHttp.getNextExamId, map);
        }else {
            threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("everyday"));
            findViewById(R.id.ll_answer_card).setVisibility(View.GONE);
            findViewById(R.id.ll_collection).setVisibility(View.GONE);
            L.e(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("everyday"));
        }

    }


    /**
     * Builds one fragment per question and installs them in the pager. examCount comes from the
     * reply, and the loop reads getExamlist().get(i) for i from 0 to examCount - 1, so the list
     * needs at least examCount entries or get(i) throws; with a count of 0 the pager gets an empty
     * adapter.
     */
    private void initViewPager(ExamCon examCon) {

        // Swaps the retry view that showError may have shown back out for the pager.
        vp_zhangjie_jiazai.setVisibility(View.GONE);
        vpZhangjieFragments.setVisibility(View.VISIBLE);

        Integer ExamID;
        Integer Exam_Type;
        String problems;
        String answer;
        String analysis;
        examCount = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamCount()));
        L.e("题目数量" + examCount);
        ArrayList<OptionList> listall;
        // The counter starts at the first question, for example 1/20 for twenty questions.
        toolbar_num.setText(1 + "/" + examCount);
        fragments = new ArrayList<>();
        for (int i = 0; i < examCount; i++) {

            ExamID = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getExamID()));

            Exam_Type = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getExam_Type()));

            // Div tags are stripped from the question before its HTML is turned into text; answer
            // and analysis are converted without this step.
            problems = ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getWenti())
                    .replace("<div>", "")
                    .replace("</div>", "");
            problems = SystemUtil.htmlToString(problems);

            listall = (ArrayList<OptionList>) examCon.getExamlist().get(i).getOptionList();

            answer = ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnswer());
            answer = SystemUtil.htmlToString(answer);

            analysis = ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnalysis());
            analysis = SystemUtil.htmlToString(analysis);

            // Reset before the try so a question cannot inherit the previous one's case data. If
            // the text parses but getAnliList returns null, anli.toString() throws and the catch
            // clears both, so that question gets empty text too.
            anli = null;
            anlitxt = "";
            try {
                anlitxt = ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnlitxt());
                anlitxt = SystemUtil.htmlToString(anlitxt);
                anli = (ArrayList<AnliList>) examCon.getExamlist().get(i).getAnliList();
                L.e("案例分析" + i + "    " + anli.toString());
            } catch (Exception e) {
                anlitxt = "";
                anli = null;
            }

            // Read per question; when no user is stored both become empty strings and the
            // fragments are still built.
            try {
                userid = userLists.get(0).getUserID();
                usertoken = userLists.get(0).getUserToken();
            } catch (Exception e) {
                userid = "";
                usertoken = "";
            }

            writes = ExamWriteFragment.newInstance(i, ExamID, Exam_Type, problems, listall, answer, analysis, anlitxt, anli

                    , kaoshi, userid, usertoken, tid);

            fragments.add(writes);
        }


        // fragments was created as an ArrayList above, so the cast holds.
        vpZhangjieFragments.setAdapter(new MyZhangjieFragmentPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
        vpZhangjieFragments.setCurrentItem(0);
        // Registered after setCurrentItem(0), so that call reaches no listener here and this
        // method does not set the star for the first question.
        vpZhangjieFragments.setOnPageChangeListener(this);

    }

    /**
     * One handler for all six bound ids. Most branches run inside a try with an empty catch, so a
     * failure such as content not loaded yet or no stored user leaves the screen unchanged.
     */
    @OnClick({R.id.btv_back, R.id.left, R.id.right, R.id.ll_answer, R.id.ll_answer_card, R.id.ll_collection})
    public void onClick(View view) {
        switch (view.getId()) {

            // Left arrow: on page 0 only a toast appears; otherwise selectedPage is lowered before
            // the pager moves, and onPageSelected later writes the same value.
            case R.id.left:
                try {
                    if (selectedPage == 0) {
                        Toast.makeText(this, "第一页", Toast.LENGTH_SHORT).show();
                    } else {
                        selectedPage--;
                        vpZhangjieFragments.setCurrentItem(selectedPage, true);
                    }
                } catch (Exception e) {
                }
                break;
            // Right arrow: before the last page it advances one; on the last page it opens the
            // answer card, but only when userLists is not null. For 10 questions, selectedPage 9
            // is the last page.
            case R.id.right:
                try {
                    if (selectedPage < examCount - 1)
                        vpZhangjieFragments.setCurrentItem(++selectedPage, true);
                    else {
                        if (userLists != null)
                            openAnswerCard();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.btv_back:
                finish();
                break;
            case R.id.ll_answer_card:
                try {
                    openAnswerCard();
                } catch (Exception e) {
                }
                break;
            // Calls kan() on the current page's fragment; the cast holds because initViewPager
            // builds only ExamWriteFragment pages.
            case R.id.ll_answer:
                try {
                    ((ExamWriteFragment) fragments.get(selectedPage)).kan();

                } catch (Exception e) {
                }
                break;
            case R.id.ll_collection:
                try {

                    // collection() on the current fragment supplies the exam id sent in the
                    // favourite request.
                    int examId = ((ExamWriteFragment) fragments.get(selectedPage)).collection();

                    // This reuses the request map, so these keys stay in it for later retries.
                    // delflag is put only when the question is already a favourite, and is removed
                    // first so that an earlier removal does not turn this request into one.
                    map.put("UserID", userLists.get(0).getUserID());
                    map.put("UserToken", userLists.get(0).getUserToken());
                    map.put("examId", examId + "");
                    map.put("ChapterID", tid);
                    map.remove("delflag");
                    if (examCon.getExamlist().get(selectedPage).getIsFavorite().equals("1")) {
                        map.put("delflag", "1");
                    }
                    // The reply arrives in showJson2, which flips the star for whatever page is
                    // selected at that moment.
                    threePresenter.getAllJson2(AllHttp.favExam, map);

                } catch (Exception e) {
                }
                break;

        }
    }


    /**
     * Fragments report an answer state here; it is stored under selectedPage, the page current at
     * the time of the call, not under the fragment's own index.
     */
    public void show(int answerState) {
        answerStates.put(selectedPage, answerState);
    }


    /**
     * Opens the answer card for request code 1, which onActivityResult matches. answerStates is a
     * HashMap, so the Serializable cast holds. get(0) throws without a stored user, so callers
     * either check userLists first or wrap the call in a try.
     */
    private void openAnswerCard() {

        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY", (Serializable) answerStates);
        Intent intent = new Intent(ExamMain.this, DatikaActivity.class);
        intent.putExtra("examCount", examCount);
        intent.putExtra("page", selectedPage);
        intent.putExtra("kaoshi", kaoshi);
        intent.putExtra("UserID", userLists.get(0).getUserID());
        intent.putExtra("UserToken", userLists.get(0).getUserToken());
        intent.putExtra("examIdList", examIdList);
        intent.putExtra("sblb", sblb);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent tiaoz) {
        // Only request code 1 is handled, and result codes other than 1, 3 and 4 are ignored.
        if (requestCode == 1)
            switch (resultCode) {
                case 1:
                    // Result 1 returns a one-based page number as a string. For example, "3"
                    // selects index 2. The jump fires no scroll-state change, so the counter and
                    // arrows are refreshed here.
                    selectedPage = Integer.parseInt(tiaoz.getStringExtra("page")) - 1;
                    vpZhangjieFragments.setCurrentItem(selectedPage);
                    onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                    break;
                // Result 3 sets sblb, calls kan() on every page, then returns to the first page
                // and redraws the counter and arrows by hand, as result 1 does.
                case 3:
                    //交卷
                    sblb = 1;

                    for (int i = 0; i < examCount; i++) {
                        ((ExamWriteFragment) fragments.get(i)).kan();
                    }
                    selectedPage = 0;
                    vpZhangjieFragments.setCurrentItem(selectedPage);
                    onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                    break;
                // Result 4 closes this screen as well.
                case 4:
                    finish();
                    break;
            }
    }


    /**
     * Reply to the next-exam-id request. S 1 stores examIdList and fetches the content through
     * HttpUtils, whose success callback builds the pager when the content's S is 1 and swallows
     * any exception from initViewPager; S -2 shows the message and goes to goVip; any other S
     * shows the message. A reply that is not valid JSON or lacks a key shows a generic toast.
     */
    @Override
    public void showJson0(String json) {
        try {
            JSONObject s = new JSONObject(json);
            if ("1".equals(ToolAll.parseBaseAllJson(s.getString("S")))) {
                examIdList = ToolAll.parseBaseAllJson(s.getString("examIdList"));
                L.e("题目列表"+AllHttp.getExamCon + "&examIdList=" + ToolAll.parseBaseAllJson(s.getString("examIdList")));
                // The content URL is the exam content endpoint with the returned id list appended
                // as the examIdList parameter.
                new HttpUtils().responseData(AllHttp.getExamCon + "&examIdList=" + ToolAll.parseBaseAllJson(s.getString("examIdList")), new HttpUtils.HttpReturn() {
                    @Override
                    public void onStart() {
                    }

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onSuccese(String file) {
                        hideProgressDialog();
                        examCon = ToolAll.parseJsonAllGson(file, ExamCon.class);
                        // When the content reply's S is not 1 no pager is built; the dialog has
                        // already been dismissed just before.
                        if ("1".equals(ToolAll.parseBaseAllJson(examCon.getS()))) {
                            try {
                                initViewPager(examCon);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFaild(String msg) {
                        // On failure showError replaces the pager with a retry view.
                        hideProgressDialog();
                        showError(msg);
                    }
                });
            } else if ("-2".equals(ToolAll.parseBaseAllJson(s.getString("S")))) {
                hideProgressDialog();
                Toast.makeText(this, ToolAll.parseBaseAllJson(s.getString("msg")), Toast.LENGTH_SHORT).show();
                goVip();
            } else {
                hideProgressDialog();
                Toast.makeText(this, ToolAll.parseBaseAllJson(s.getString("msg")), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reply to the everyday content request. Unlike the callback in showJson0, initViewPager runs
     * here without a try block, and the dialog is dismissed only after it returns.
     */
    @Override
    public void showJson1(String json) {
        examCon = ToolAll.parseJsonAllGson(json, ExamCon.class);
        if ("1".equals(ToolAll.parseBaseAllJson(examCon.getS()))) {
            initViewPager(examCon);
        }

        hideProgressDialog();
    }

    //返回收藏的情况
    @Override
    public void showJson2(String json) {
        // Only S 1 changes anything; the toggle reads getIsFavorite on the page selected now,
        // which matches the requested page only if the user has not moved since the request.
        try {
            JSONObject s = new JSONObject(json);
            if ("1".equals(ToolAll.parseBaseAllJson(s.getString("S")))) {
                // On success the icon and the model are both toggled, so onPageSelected shows the
                // same star again when the page is revisited.
                boolean removed = "1".equals(examCon.getExamlist().get(selectedPage).getIsFavorite());
                ll_collection_shoucang.setText(removed ? R.string.icon_shoucang : R.string.star_fill);
                examCon.getExamlist().get(selectedPage).setIsFavorite(removed ? "0" : "1");
            } else {
                Toast.makeText(this, ToolAll.parseBaseAllJson(s.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog() {
        // dialog is created in initView, so calls before then do nothing.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null) {
            // Dismisses only a dialog that is showing, so both reply paths can call this without
            // checking.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Shows the retry view in place of the pager. Its click repeats the same first request as
     * initView, chosen again by the everyday extra, with the shared map as it stands at that time.
     */
    @Override
    public void showError(String msg) {
        try {
            vp_zhangjie_jiazai.setVisibility(View.VISIBLE);
            vpZhangjieFragments.setVisibility(View.GONE);
            vp_zhangjie_jiazai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIntent().getStringExtra("everyday")==null){
                        threePresenter.getAllJson0(AllHttp.getNextExamId, map);
                    }else {
                        threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("everyday"));
                        L.e(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("everyday"));
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The prompt fires when the last page is selected, the finger is dragging as recorded by
     * onPageScrollStateChanged, the page has not shifted (offset 0 pixels), and canJumpPage still
     * allows it. With 10 questions that means selectedPage 9 being dragged toward a page that does
     * not exist.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //在最后一页继续拖动时弹出升级提示

        if ((selectedPage == examCount - 1) && isDragPage && positionOffsetPixels == 0 && canJumpPage) {

            // Cleared before any dialog so repeated scroll callbacks during one drag open at most
            // one prompt. Choosing confirm leaves it false, so the prompt does not return on this
            // screen.
            canJumpPage = false;
            if (userLists == null) {
                new AlertView(null, "\n升级获取更多做题机会\n是否升级?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1) {
                            startActivity(new Intent(ExamMain.this, VIPUp2Activity.class));
                        } else {
                            canJumpPage = true;
                        }
                    }
                }).show();
            } else if (!"17".equals(userLists.get(0).getGroupID()) && !"24".equals(userLists.get(0).getGroupID())) {

                // With a stored user, a group id other than 17 and 24 opens this prompt, whose
                // confirm goes to VIPUpActivity with the user's real name; for 17 or 24 nothing is
                // shown, yet canJumpPage stays false.
                new AlertView(null, "\n免费做题次数已用完\n是否升级会员?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1) {
                            startActivity(new Intent(ExamMain.this, VIPUpActivity.class)
                                    .putExtra("title", "会员升级")
                                    .putExtra("UserName", userLists.get(0).getRealName()));
                        } else {
                            canJumpPage = true;
                        }
                    }
                }).show();
            }
        }
    }

    /**
     * Records the new page and sets the star from the model's isFavorite, which showJson2 keeps in
     * step with the icon; getIsFavorite must not return null for this page.
     */
    @Override
    public void onPageSelected(int position) {
        selectedPage = position;

        if (examCon.getExamlist().get(position).getIsFavorite().equals("1")) {
            ll_collection_shoucang.setText(R.string.star_fill);
        } else {
            ll_collection_shoucang.setText(R.string.icon_shoucang);
        }
    }

    /**
     * Written in onPageScrollStateChanged and read in onPageScrolled.
     */
    private boolean isDragPage = false;

    /**
     * onActivityResult also calls this directly with SCROLL_STATE_IDLE. It redraws the counter and
     * arrows from selectedPage; for page index 4 of 10 the counter reads 5/10.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // True only while the user's finger is dragging.
        isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING;
        //底部左右键当前
        toolbar_num.setText((selectedPage + 1) + "/" + examCount);

        // On page 0 the left arrow is greyed and made unclickable; any other page restores it.
        if (selectedPage == 0) {
            left.setTextColor(getResources().getColor(R.color.jiantou));
            left.setClickable(false);
        } else {
            left.setTextColor(getResources().getColor(R.color.all_title_blue));
            left.setClickable(true);
        }

        // On the last page the right arrow shows 交卷 with a stored user and blank text without one;
        // its colour and clickable state stay as set for earlier pages, so a tap still reaches
        // onClick.
        if (selectedPage == examCount - 1) {
            if (userLists != null)
                right.setText("交卷");
            else {
                right.setText("");
            }
        } else {
            right.setText(R.string.icon_right);
            right.setTextColor(getResources().getColor(R.color.all_title_blue));
            right.setClickable(true);
        }

    }

    /**
     * Moves one page forward, or on the last page re-selects the current page, so the pager stays
     * put.
     */
    public void tiao() {
        if (selectedPage < examCount - 1)
            vpZhangjieFragments.setCurrentItem(++selectedPage, true);
        else
            vpZhangjieFragments.setCurrentItem(selectedPage, true);

    }


    /**
     * Reloads the stored users and offers an upgrade: VIPUp2Activity when none are stored,
     * VIPUpActivity with the real name otherwise. Either choice in the dialog finishes this
     * activity.
     */
    private void goVip() {
        userLists = UserUtil.getUsers(this);
        if (userLists == null) {
            new AlertView(null, "\n需要升级才能查看更多试题答案\n是否升级?", null, null, new String[]{"取消", "确定"}, ExamMain.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 1) {
                        startActivity(new Intent(ExamMain.this, VIPUp2Activity.class));
                        finish();
                    } else {
                        finish();
                    }
                }
            }).show();
            return;
        }

        new AlertView(null, "\n升级会员才能查看更多试题答案\n是否升级会员?", null, null, new String[]{"取消", "确定"}, ExamMain.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    startActivity(new Intent(ExamMain.this, VIPUpActivity.class)
                            .putExtra("title", "会员升级")
                            .putExtra("UserName", userLists.get(0).getRealName()));
                    finish();
                } else {
                    finish();
                }
            }
        }).show();
    }

}
