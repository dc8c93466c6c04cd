/*
 * Screen that loads a set of exam questions and shows them one at a time as ExamWriteFragment5
 * pages. Without a "tmtype" extra, the question set comes through ThreePresenter and arrives in
 * showJson1. With one, it comes through HttpUtils and arrives in seachJson. Both paths call
 * initViewPager, which builds one fragment per question and attaches the selected one. Button
 * clicks and answer-card results move the shared selectedPage index, and each answer reveal is
 * gated by the user's group id and a stored "Count" of free views. Favouriting a question goes to
 * the presenter and its reply is shown in showJson2.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lidroid.xutils.db.sqlite.Selector;
import com.melvonix.kaoshitiku.BaseActivity;
import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.api.AllHttp;
import com.melvonix.kaoshitiku.bean.ExamCon;
import com.melvonix.kaoshitiku.bean.beanlist.AnliList;
import com.melvonix.kaoshitiku.bean.beanlist.OptionList;
import com.melvonix.kaoshitiku.bean.beanlist.UserList;
import com.melvonix.kaoshitiku.presenter.ThreePresenter;
import com.melvonix.kaoshitiku.ui.fragments.ExamWriteFragment5;
import com.melvonix.kaoshitiku.util.DialogUtils;
import com.melvonix.kaoshitiku.util.HttpUtils;
import com.melvonix.kaoshitiku.util.L;
import com.melvonix.kaoshitiku.util.Storageutil;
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

public class ExamMain5 extends BaseActivity implements ViewPager.OnPageChangeListener, ThreeView {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.vp_zhangjie_fragments)
    FrameLayout vpZhangjieFragments;
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;
    /**
     * Chapter id passed to every fragment and, as ChapterID, to the favourite request.
     */
    String tid;
    private String tmtype;
    String url;
    @Bind(R.id.vp_zhangjie_jiazai)
    TextView vp_zhangjie_jiazai;
    @Bind(R.id.left)
    BaseTextView left;
    @Bind(R.id.right)
    BaseTextView right;
    @Bind(R.id.toolbar_num)
    TextView toolbar_num;
    /**
     * Question total parsed from the response's ExamCount. It decides how many fragments are built
     * and is the upper bound when paging.
     */
    Integer examCount;
    /**
     * Reused parameter map for the favourite request. The same four keys are overwritten on every
     * tap.
     */
    Map<String, String> map = new HashMap<String, String>();
    private SharedPreferences preferences;
    /**
     * Mode flag passed unchanged to each fragment and to the answer card.
     */
    int kaoshi = 0;
    private FragmentTransaction fragmentTransaction;
    private ThreePresenter threePresenter;
    private ExamCon examCon;
    private Dialog dialog;
    Fragment writes;
    /**
     * Starts true and is recomputed at the end of initView. Each fragment receives its value when
     * it is built.
     */
    private boolean isKan = true;
    List<Fragment> fragments;
    private Selector selector;
    /**
     * Answer state per zero-based page index, written by show() and sent to the answer card as a
     * Serializable HashMap.
     */
    Map<Integer, Integer> answerStates = new HashMap<Integer, Integer>();
    /**
     * Passed to the answer card. It becomes 1 once the card returns result code 3.
     */
    int sblb = 0;
    String examIdList = null;
    ArrayList<AnliList> anli;
    String anlitxt;
    List<UserList> userLists;
    String userid;
    String usertoken;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie_main2;
    }

    /**
     * Zero-based index into fragments. The toolbar adds 1 when displaying it.
     */
    int selectedPage = 0;

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // The collection, answer card and arrow controls start hidden, even though their click
        // handlers stay bound.
        this.toolbarTitle.setText("刷题");
        findViewById(R.id.ll_collection).setVisibility(View.GONE);
        findViewById(R.id.ll_answer_card).setVisibility(View.GONE);
        findViewById(R.id.right).setVisibility(View.GONE);
        findViewById(R.id.left).setVisibility(View.GONE);
        initView();
    }

    /**
     * Creates the loading dialog and presenter, then picks a loading route depending on whether a
     * "tmtype" extra is present.
     */
    private void initView() {
        this.dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        this.threePresenter = new ThreePresenter(this);
        this.userLists = UserUtil.getUsers(this);
        this.tmtype = getIntent().getStringExtra("tmtype");
        // No tmtype means a plain question list: the presenter fetches it by the "id" extra and
        // the reply goes to showJson1.
        if (this.tmtype == null) {
            this.threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("id"));
            L.e(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("id"));
        } else {
            // UserID and UserToken are appended only when a user is stored; otherwise the search
            // URL carries just examId and form.
            if (UserUtil.getUser(this) != null) {
                this.url = AllHttp.GetSouSuoTitle + "&examId=" + getIntent().getStringExtra("id") + "&form=" + this.tmtype + "&UserID=" + UserUtil.getUser(this).getUserID() + "&UserToken=" + UserUtil.getUser(this).getUserToken();
            } else {
                this.url = AllHttp.GetSouSuoTitle + "&examId=" + getIntent().getStringExtra("id") + "&form=" + this.tmtype;
            }
            // The regex swaps the UserToken value for asterisks, so the logged URL never contains
            // the token.
            L.e("搜索进题目网址" + this.url.replaceAll("UserToken=[^&]*", "UserToken=***"));
            new HttpUtils().responseData(this.url, new HttpUtils.HttpReturn() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccese(String json) {
                    ExamMain5.this.seachJson(json);
                }

                // On failure, the loading label is shown and becomes a retry button that repeats
                // the same url, while the fragment container is hidden. A failed retry only hides
                // the dialog and leaves the label in place.
                @Override
                public void onFaild(String error) {
                    ExamMain5.this.hideProgressDialog();
                    ExamMain5.this.vp_zhangjie_jiazai.setVisibility(View.VISIBLE);
                    ExamMain5.this.vp_zhangjie_jiazai.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ExamMain5.this.showProgressDialog();
                            new HttpUtils().responseData(ExamMain5.this.url, new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccese(String json) {
                                    ExamMain5.this.seachJson(json);
                                }

                                @Override
                                public void onFaild(String error) {
                                    ExamMain5.this.hideProgressDialog();
                                }
                            });
                        }
                    });
                    ExamMain5.this.vpZhangjieFragments.setVisibility(View.GONE);
                }
            });
        }
        // Members of groups 17/24, or anyone still within the free view count, may see answers
        try {
            // If getUser returns null, calling getGroupID throws. The catch then falls back to the
            // view-count test alone.
            this.isKan = "17".equals(UserUtil.getUser(this).getGroupID()) || "24".equals(UserUtil.getUser(this).getGroupID()) || new Storageutil(this).readCount("Count") <= 5;
        } catch (Exception e) {
            this.isKan = new Storageutil(this).readCount("Count") <= 5;
        }
    }

    /**
     * Parses a search reply. Status "1" builds the pages; any other status shows an upgrade
     * prompt. Either button on that prompt finishes this activity.
     */
    private void seachJson(String s) {
        try {
            this.vp_zhangjie_jiazai.setVisibility(View.GONE);
            this.vpZhangjieFragments.setVisibility(View.VISIBLE);
            L.e("搜索结果" + s);
            hideProgressDialog();
            this.examCon = ToolAll.parseJsonAllGson(s, ExamCon.class);
            if ("1".equals(ToolAll.parseBaseAllJson(this.examCon.getS()))) {
                initViewPager(this.examCon);
            } else {
                this.userLists = UserUtil.getUsers(this);
                // With no stored users, the prompt leads to VIPUp2Activity. Otherwise it leads to
                // VIPUpActivity with the first user's real name.
                if (this.userLists == null) {
                    new AlertView(null, "\n需要升级才能查看更多试题答案\n是否升级?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 1) {
                                ExamMain5.this.startActivity(new Intent(ExamMain5.this, VIPUp2Activity.class));
                                ExamMain5.this.finish();
                                return;
                            }
                            ExamMain5.this.finish();
                        }
                    }).show();
                    return;
                }
                new AlertView(null, "\n升级会员才能查看更多试题答案\n是否升级会员?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1) {
                            ExamMain5.this.startActivity(new Intent(ExamMain5.this, VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName", ExamMain5.this.userLists.get(0).getRealName()));
                            ExamMain5.this.finish();
                            return;
                        }
                        ExamMain5.this.finish();
                    }
                }).show();
            }
        } catch (Exception e) {
            showError("数据出现小问题");
        }
    }

    /**
     * Builds one fragment per question, from index 0 to examCount-1. If ExamCount is larger than
     * the question list, get(i) throws and the caller's catch reports it.
     */
    private void initViewPager(ExamCon examCon) {
        // For example, an ExamCount of 10 makes the toolbar read "1/10".
        this.examCount = Integer.parseInt(ToolAll.parseBaseAllJson(this.examCon.getExamCount()));
        this.toolbar_num.setText("1/" + this.examCount);
        this.fragments = new ArrayList<Fragment>();
        for (int i = 0; i < this.examCount; i++) {
            Integer id = Integer.parseInt(ToolAll.parseBaseAllJson(this.examCon.getExamlist().get(i).getExamID()));
            Integer type = Integer.parseInt(ToolAll.parseBaseAllJson(this.examCon.getExamlist().get(i).getExam_Type()));
            // Div tags are stripped before the HTML is turned into plain text, so the question
            // body has no block wrappers.
            String wenti = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(this.examCon.getExamlist().get(i).getWenti()).replace("<div>", "").replace("</div>", ""));
            ArrayList<OptionList> optionList = (ArrayList<OptionList>) this.examCon.getExamlist().get(i).getOptionList();
            String answer = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(this.examCon.getExamlist().get(i).getAnswer()));
            String analysis = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(this.examCon.getExamlist().get(i).getAnalysis()));
            // Reset for each question so that case-study text from an earlier item never carries
            // over to one that lacks it.
            this.anli = null;
            this.anlitxt = "";
            try {
                this.anlitxt = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(this.examCon.getExamlist().get(i).getAnlitxt()));
                this.anli = (ArrayList<AnliList>) this.examCon.getExamlist().get(i).getAnliList();
            } catch (Exception e) {
                this.anlitxt = "";
                this.anli = null;
            }
            // With no stored user, userLists is null and get(0) throws, so every fragment gets
            // empty credentials.
            try {
                this.userid = this.userLists.get(0).getUserID();
                this.usertoken = this.userLists.get(0).getUserToken();
            } catch (Exception e) {
                this.userid = "";
                this.usertoken = "";
            }
            this.writes = ExamWriteFragment5.newInstance(i, id, type, wenti, optionList, answer, analysis, this.anlitxt, this.anli, this.kaoshi, this.userid, this.usertoken, this.tid, this.isKan);
            this.fragments.add(this.writes);
        }
        // Only the fragment at selectedPage is added and shown. The rest are built and kept in
        // fragments without being attached here.
        this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.fragmentTransaction.add(R.id.vp_zhangjie_fragments, this.fragments.get(this.selectedPage));
        this.fragmentTransaction.show(this.fragments.get(this.selectedPage));
        this.fragmentTransaction.commit();
    }

    /**
     * Single handler for every bound button. Navigation cases only change selectedPage or open the
     * answer card.
     */
    @OnClick({R.id.btv_back, R.id.left, R.id.right, R.id.ll_answer_card, R.id.ll_answer, R.id.ll_collection})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btv_back:
                finish();
                return;
            case R.id.ll_collection:
                // The current fragment returns its exam id. The favourite request is sent with the
                // first user's credentials, and the reply arrives in showJson2.
                int collection = ((ExamWriteFragment5) this.fragments.get(this.selectedPage)).collection();
                this.map.put("UserID", this.userLists.get(0).getUserID());
                this.map.put("UserToken", this.userLists.get(0).getUserToken());
                this.map.put("examId", "" + collection);
                this.map.put("ChapterID", this.tid);
                this.threePresenter.getAllJson2(AllHttp.favExam, this.map);
                return;
            case R.id.ll_answer:
                try {
                    ExamWriteFragment5 fragment = (ExamWriteFragment5) this.fragments.get(this.selectedPage);
                    // Without the "search" extra, the answer is revealed with no gating.
                    if (getIntent().getBooleanExtra("search", false)) {
                        Storageutil storageutil = new Storageutil(this);
                        this.preferences = ToolAll.readSharedPreferences(this);
                        // A count of 5 still passes and is saved as 6, after which only groups 17
                        // and 24 can reveal answers without a prompt.
                        if (storageutil.readCount("Count") <= 5) {
                            fragment.kan();
                            storageutil.writeCount(storageutil.readCount("Count") + 1);
                            return;
                        }
                        this.userLists = UserUtil.getUsers(this);
                        // Group 17 and 24 members reveal the answer without the stored count being
                        // increased.
                        if ("17".equals(this.userLists.get(0).getGroupID()) || "24".equals(this.userLists.get(0).getGroupID())) {
                            fragment.kan();
                        } else if (storageutil.readCount("Count") <= 5) {
                            fragment.kan();
                            storageutil.writeCount(storageutil.readCount("Count") + 1);
                        } else {
                            new AlertView(null, "\n升级会员才能查看更多试题答案\n是否升级会员?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 1) {
                                        ExamMain5.this.startActivity(new Intent(ExamMain5.this, VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName", ExamMain5.this.userLists.get(0).getRealName()));
                                        ExamMain5.this.finish();
                                        return;
                                    }
                                    ExamMain5.this.finish();
                                }
                            }).show();
                        }
                    } else {
                        fragment.kan();
                    }
                    return;
                } catch (Exception e) {
                    this.userLists = UserUtil.getUsers(this);
                    if (this.userLists == null) {
                        Toast.makeText(this, "您还没有登录!", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, LoginActivity.class));
                        return;
                    }
                    new AlertView(null, "\n升级会员才能查看更多试题答案\n是否升级会员?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 1) {
                                ExamMain5.this.startActivity(new Intent(ExamMain5.this, VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName", ExamMain5.this.userLists.get(0).getRealName()));
                                ExamMain5.this.finish();
                                return;
                            }
                            ExamMain5.this.finish();
                        }
                    }).show();
                    return;
                }
            case R.id.left:
                // On page 0 a toast appears instead, so selectedPage never goes below zero.
                if (this.selectedPage != 0) {
                    this.selectedPage--;
                    return;
                } else {
                    Toast.makeText(this, "第一页", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.right:
                // With examCount 10, pages 0 to 8 step forward. On page 9, the answer card opens
                // instead.
                if (this.selectedPage < this.examCount - 1) {
                    this.selectedPage++;
                    return;
                } else {
                    openAnswerCard();
                    return;
                }
            case R.id.ll_answer_card:
                openAnswerCard();
                return;
            default:
                return;
        }
    }

    /**
     * Records an answer state for the current page, replacing any earlier value for that page.
     */
    public void show(int value) {
        this.answerStates.put(this.selectedPage, value);
    }

    /**
     * Opens DatikaActivity with request code 1, passing the count, current page, mode flags and
     * state map. It reads the first user's credentials, so a stored user is required.
     */
    private void openAnswerCard() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY", (Serializable) this.answerStates);
        Intent intent = new Intent(this, DatikaActivity.class);
        intent.putExtra("examCount", this.examCount);
        intent.putExtra("page", this.selectedPage);
        intent.putExtra("kaoshi", this.kaoshi);
        intent.putExtra("UserID", this.userLists.get(0).getUserID());
        intent.putExtra("UserToken", this.userLists.get(0).getUserToken());
        intent.putExtra("examIdList", this.examIdList);
        intent.putExtra("sblb", this.sblb);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 jumps to a page, 3 reveals every answer and returns to page 0, and 4 closes
        // this screen. Other codes, or other request codes, are ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    // The card sends a one-based page number as a string, so "3" selects index 2.
                    this.selectedPage = Integer.parseInt(data.getStringExtra("page")) - 1;
                    return;
                case 3:
                    this.sblb = 1;
                    // Calls kan() on every built fragment, including those not attached, and sets
                    // sblb so later answer-card launches know answers were revealed.
                    for (int i = 0; i < this.examCount; i++) {
                        ((ExamWriteFragment5) this.fragments.get(i)).kan();
                    }
                    this.selectedPage = 0;
                    return;
                case 4:
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // Guarded because presenter callbacks could arrive before initView has created the dialog.
        if (this.dialog != null) {
            this.dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only a dialog that is showing, so repeated hide calls from success and failure
        // paths do nothing.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showJson0(String json) {
    }

    /**
     * Presenter reply for the plain question list. A status other than "1" only hides the dialog
     * and builds no pages.
     */
    @Override
    public void showJson1(String json) {
        hideProgressDialog();
        this.examCon = ToolAll.parseJsonAllGson(json, ExamCon.class);
        if ("1".equals(ToolAll.parseBaseAllJson(this.examCon.getS()))) {
            try {
                initViewPager(this.examCon);
            } catch (Exception e) {
                showError("数据出现小问题");
            }
        }
    }

    /**
     * Favourite reply: status "1" confirms with a dialog; otherwise the server's msg is shown.
     * Malformed JSON falls back to a generic toast.
     */
    @Override
    public void showJson2(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if ("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
                new AlertView(null, "\n收藏试题成功", null, null, new String[]{"确定"}, this, AlertView.Style.Alert, null).show();
            } else {
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps selectedPage in step with a pager swipe. The toolbar and arrows are refreshed only in
     * onPageScrollStateChanged.
     */
    @Override
    public void onPageSelected(int position) {
        this.selectedPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // For example, page index 4 of 10 shows "5/10".
        this.toolbar_num.setText((this.selectedPage + 1) + "/" + this.examCount);
        if (this.selectedPage == 0) {
            // On the first page the left arrow is dimmed and made unclickable; elsewhere it is
            // blue and clickable.
            this.left.setTextColor(getResources().getColor(R.color.jiantou));
            this.left.setClickable(false);
        } else {
            this.left.setTextColor(getResources().getColor(R.color.all_title_blue));
            this.left.setClickable(true);
        }
        // On the last page the right button's text changes to a submit label and the method
        // returns early, so its colour and clickable state stay as they were.
        if (this.selectedPage == this.examCount - 1) {
            this.right.setText("交卷");
            return;
        }
        this.right.setText(R.string.icon_right);
        this.right.setTextColor(getResources().getColor(R.color.all_title_blue));
        this.right.setClickable(true);
    }
}
