/*
 * Shows a paged list of papers for one exam type and opens the paper the user chooses. The intent
 * supplies the title and sjtype, and initView sends the first page request through AllPresenter,
 * whose results arrive in showJson. showJson appends each paper to two parallel lists: list holds
 * string maps for the adapter, and sjLists holds the SJList objects passed on to the next screen.
 * It rebuilds the adapter on page 1 and adds a footer once a later page reports no data. Scrolling
 * to the last row requests the next page, pull to refresh resets the counters and asks for page 1
 * again, and a click checks login and purchase state before starting GetExamCardActivity.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.kaoshitiku.BaseActivity;
import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.adapter.No_Data;
import com.melvonix.kaoshitiku.api.AllHttp;
import com.melvonix.kaoshitiku.bean.GetKSTK;
import com.melvonix.kaoshitiku.bean.beanlist.SJList;
import com.melvonix.kaoshitiku.presenter.AllPresenter;
import com.melvonix.kaoshitiku.ui.fragments.BaseFragment;
import com.melvonix.kaoshitiku.ui.fragments.BookFragment;
import com.melvonix.kaoshitiku.util.DialogUtils;
import com.melvonix.kaoshitiku.util.HttpUtils;
import com.melvonix.kaoshitiku.util.L;
import com.melvonix.kaoshitiku.util.StringUtil;
import com.melvonix.kaoshitiku.util.ToolAll;
import com.melvonix.kaoshitiku.util.UserUtil;
import com.melvonix.kaoshitiku.view.AllView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import verticalre.VRefreshLayout;

public class AllQuestionsActivity extends BaseActivity implements AllView {

    /**
     * This field is static, so every instance shares it. Each successful purchase lookup on an
     * sjtype 3 click replaces it with the server's BuyYatiBookList array.
     */
    public static JSONArray BuyYatiBookList = new JSONArray();
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.lv_all_questions)
    ListView lv;
    private Dialog dialog;
    private AllPresenter allPresenter;
    private SharedPreferences preferences;

    /**
     * Each entry holds one paper's fields as strings. Its index matches the same paper in sjLists
     * and the row position, so both lists must grow and be cleared together.
     */
    private ArrayList<Map<String,String>> list = new ArrayList<>();
    private Map<String,String> map = new HashMap<>();
    AllQuestionsAdapter allQuestionsAdapter;
    String sjtype;
    private String ATG ="AllQuestionsActivity";
    /**
     * Guards the footer so it is added at most once per load sequence. Refresh resets it to 0.
     */
    int footerCount = 0;
    View footview;
    /**
     * Page number sent with each request. It starts at 1, grows by one each time the list is
     * scrolled to its end, and goes back to 1 on refresh.
     */
    int page = 1;
    /**
     * Stays true until a response with status "1" arrives. It decides whether an empty answer
     * shows the no-data adapter or the end-of-list footer.
     */
    boolean nodate = true;
    @Bind(R.id.refresh_layout)
    VRefreshLayout mRefreshLayout;
   private List<SJList> sjLists = new ArrayList<>();
    private boolean canGo = false;
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_all_questions;
    }

    /**
     * initView runs first, so the preferences, the presenter and the first request all exist
     * before the refresh listener that uses them is registered.
     */
    @Override
    protected void initResource(Bundle savedInstanceState) {
        initView();
        mRefreshLayout.setListView(lv);
        if (mRefreshLayout == null) return;
        BaseFragment.Refresh(mRefreshLayout, this);
        mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both lists are cleared and the footer removed before page and footerCount are
                // reset. This lets the page 1 response build a fresh adapter and lets a later
                // empty page add the footer again.
                list.clear();
                sjLists.clear();
                lv.removeFooterView(footview);
                page= 1;
                footerCount =0;

                map = new HashMap<>();
                map.put("tid", preferences.getString("bookKstid","581"));
                map.put("sjtype",sjtype);
                map.put("page",page+"");
                L.e("bookKstid"+preferences.getString("bookKstid","没有1"));
                // The query carries tid from the bookKstid preference (falling back to "581"), the
                // intent's sjtype, the current page and an empty sjtime. For example, page 1 makes
                // the URL end in "&page=1&sjtime=".
                allPresenter.getAllJson(AllHttp.GetZhentiSimulation+"&tid="
                        + preferences.getString("bookKstid","581") + "&sjtype=" + sjtype + "&page=" + page + "&sjtime=");
                L.e("网址"+AllHttp.GetZhentiSimulation+"&tid="
                        + preferences.getString("bookKstid","581") + "&sjtype=" + sjtype + "&page=" + page + "&sjtime=");
                // stopRefresh is called right after the request is issued, not from the response.
                mRefreshLayout.stopRefresh();
            }
        });
    }

    private void initView() {
        preferences = ToolAll.readSharedPreferences(this);
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        allPresenter = new AllPresenter(this);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        sjtype = getIntent().getStringExtra("sjtype");
        map = new HashMap<>();
        map.put("tid", preferences.getString("bookKstid","581"));
        map.put("sjtype",sjtype);
        map.put("page",page+"");
        L.e("bookKstid"+preferences.getString("bookKstid","没有2"));
        allPresenter.getAllJson(AllHttp.GetZhentiSimulation+"&tid="
                + preferences.getString("bookKstid","581") + "&sjtype=" + sjtype+ "&page=" + page + "&sjtime=");
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // load the next page once the list has scrolled to its last item
                        if(lv.getLastVisiblePosition()==lv.getCount()-1){
                            // For example, with 10 rows and no footer, stopping at position 9
                            // while idle moves page from 1 to 2. getCount also counts an added
                            // footer row.
                            page++;
                            map = new HashMap<>();
                            map.put("tid", preferences.getString("bookKstid","581"));
                            map.put("sjtype",sjtype);
                            map.put("page",page+"");
                            L.e("bookKstid"+preferences.getString("bookKstid","没有3"));
                            allPresenter.getAllJson(AllHttp.GetZhentiSimulation+"&tid="
                                    + preferences.getString("bookKstid","581") + "&sjtype=" + sjtype + "&page=" + page + "&sjtime=");

                        }

                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:

                        break;
                    case SCROLL_STATE_FLING:

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


    }

    @OnClick({
            R.id.btv_back
    })
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btv_back:
                finish();
                break;
        }
    }

    /**
     * Handles every page response. A status of "1" appends the items. Any other status counts as
     * an empty page: it shows the no-data adapter if nothing has loaded yet, and otherwise adds a
     * footer once.
     */
    @Override
    public void showJson(String json) {
        GetKSTK getKSTK = ToolAll.parseJsonAllGson(json,GetKSTK.class);
        if ("1".equals(ToolAll.parseBaseAllJson(getKSTK.getS()))){
            nodate = false;
            List<SJList> items = ToolAll.parseBaseAllJson(getKSTK.getSJList());
            // An accepted response with an empty SJList changes nothing except nodate.
            if (items.size() != 0) {
                for (int i = 0; i < items.size(); i++) {
                    // Each item needs a new map because that map reference is stored in list.
                    // Reusing one map would make every row show the last item.
                    map = new HashMap<>();
                    map.put("id", items.get(i).getId());
                    map.put("tid", items.get(i).getTid());
                    map.put("title", items.get(i).getTitle());
                    map.put("hits", items.get(i).getHits());
                    map.put("sjzf", items.get(i).getSjzf());
                    map.put("type", items.get(i).getType());
                    map.put("sjtime", items.get(i).getSjtime());
                    map.put("sq", items.get(i).getSq());
                    map.put("kssj", items.get(i).getKssj());
                    map.put("date", items.get(i).getDate());
                    map.put("sj", items.get(i).getSj());
                    this.list.add(map);
                    sjLists.add(items.get(i));

                }
                // Page 1 gets a new adapter, which also starts with an empty view cache and a
                // badge count of zero. Later pages only notify the existing adapter.
                if (page==1) {
                    allQuestionsAdapter = new AllQuestionsAdapter(this);
                    lv.setAdapter(allQuestionsAdapter);
                }
                allQuestionsAdapter.notifyDataSetChanged();

                // The listener is set again after each accepted page. It reads list and sjLists by
                // the clicked position, so the two lists must stay index-aligned.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int onitem, long id) {
                        // A user who is not logged in gets a toast and the login screen, and the
                        // click goes no further.
                        if (!ToolAll.whether_to_log_in(AllQuestionsActivity.this)) {
                            Toast.makeText(AllQuestionsActivity.this, "您还未登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(AllQuestionsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // Type "3" papers need a purchase check against the server before they
                            // open. Other types depend on BookFragment.canCheck.
                            if (sjtype.equals("3")) {
                                showProgressDialog();
                                // The lookup URL carries the current user's ID and token from
                                // UserUtil.
                                new HttpUtils().responseData(AllHttp.GetUserBuyYatiBook + "&UserID=" + UserUtil.getUser(AllQuestionsActivity.this).getUserID() + "&UserToken=" + UserUtil.getUser(AllQuestionsActivity.this).getUserToken(), new HttpUtils.HttpReturn() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccese(String json) {
                                        hideProgressDialog();
                                        L.e(list.get(onitem).get("tid") + "是否购买提分密卷" + json);
                                        try {
                                            JSONObject jsonObject2 = new JSONObject(json);
                                            BuyYatiBookList = new JSONArray(jsonObject2.getString("BuyYatiBookList"));

                                            // A purchase entry matches when its decoded Tid equals
                                            // either the clicked paper's tid or the bookKstid
                                            // preference. The first matching entry that is paid
                                            // and whose EndDate passes ToolAll.isDateBefore opens
                                            // the paper and returns.
                                            for (int i1 = 0; i1 < BuyYatiBookList.length(); i1++) {
                                                //时间判断
                                                SimpleDateFormat simpleDateFormat =
                                                        new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

                                                if ((list.get(onitem).get("tid")).equals(ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i1).getString("Tid"))) || (preferences.getString("bookKstid", "").equals(ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i1).getString("Tid"))))) {
                                                    L.e("提分密卷" + ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i1).getString(
                                                            "IsPayment")).equals("True") + ToolAll.isDateBefore(simpleDateFormat.parse(ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i1).getString(
                                                            "BeginDate")))));
                                                    if (ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i1).getString(
                                                            "IsPayment")).equals("True")
                                                            && ToolAll.isDateBefore(simpleDateFormat.parse(ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i1).getString(
                                                            "EndDate"))))) {
                                                        canGo = true;
                                                        // The extras copy every string field of the clicked
                                                        // row plus its SJList object, in the same form as
                                                        // the non-purchase branch below.
                                                        Intent intent1 = new Intent(AllQuestionsActivity.this, GetExamCardActivity.class);
                                                        intent1.putExtra("id", list.get(onitem).get("id"));
                                                        intent1.putExtra("title", list.get(onitem).get("title"));
                                                        intent1.putExtra("sjzf", list.get(onitem).get("sjzf"));
                                                        intent1.putExtra("type", list.get(onitem).get("type"));
                                                        intent1.putExtra("sjtime", list.get(onitem).get("sjtime"));
                                                        intent1.putExtra("sq", list.get(onitem).get("sq"));
                                                        intent1.putExtra("kssj", list.get(onitem).get("kssj"));
                                                        intent1.putExtra("date", list.get(onitem).get("date"));
                                                        intent1.putExtra("hits", list.get(onitem).get("hits"));
                                                        intent1.putExtra("sj", list.get(onitem).get("sj"));
                                                        intent1.putExtra("SJList", sjLists.get(onitem));
                                                        startActivity(intent1);
                                                        return;
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any JSON or date parsing failure ends the loop and
                                            // falls through to the recharge screen below.
                                            e.printStackTrace();
                                        }
                                        // Reached when no entry matched, when no matching entry
                                        // was both paid and unexpired, or when parsing failed. The
                                        // recharge screen receives the paper's tid.
                                        startActivity(new Intent(AllQuestionsActivity.this, OnlineRrecharge2Activity.class).putExtra("tid", list.get(onitem).get("tid")));
                                    }

                                    // On a failed lookup the dialog is hidden and nothing else
                                    // happens.
                                    @Override
                                    public void onFaild(String error) {
                                        hideProgressDialog();
                                    }
                                });
                            } else {

                                // Without canCheck, the user is sent to the membership upgrade
                                // screen along with their real name.
                                if (!BookFragment.canCheck) {
                                    Toast.makeText(AllQuestionsActivity.this, "您还没有购买科目!", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(AllQuestionsActivity.this, VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName", UserUtil.getUser(AllQuestionsActivity.this).getRealName());
                                    startActivity(intent);
                                } else {

                                    // Exceptions while building the intent are only printed, so in
                                    // that case the click does nothing.
                                    try {
                                        Log.i("asdasdasd", list.get(onitem).get("sj") + "---sbsbsb");
                                        Intent intent = new Intent(AllQuestionsActivity.this, GetExamCardActivity.class);
                                        intent.putExtra("id", list.get(onitem).get("id"));
                                        intent.putExtra("title", list.get(onitem).get("title"));
                                        intent.putExtra("sjzf", list.get(onitem).get("sjzf"));
                                        intent.putExtra("type", list.get(onitem).get("type"));
                                        intent.putExtra("sjtime", list.get(onitem).get("sjtime"));
                                        intent.putExtra("sq", list.get(onitem).get("sq"));
                                        intent.putExtra("kssj", list.get(onitem).get("kssj"));
                                        intent.putExtra("date", list.get(onitem).get("date"));
                                        intent.putExtra("hits", list.get(onitem).get("hits"));
                                        intent.putExtra("sj", list.get(onitem).get("sj"));
                                        intent.putExtra("SJList", sjLists.get(onitem));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }


                    }
                });
            }
        }else{
            // Nothing has loaded yet, so the no-data adapter replaces the list and the list's
            // height is recomputed from its children.
            if (nodate) {
                No_Data no_data = new No_Data(this);
                lv.setAdapter(no_data);
                ToolAll.setListViewHeightBasedOnChildren(lv);
            }else{
                // Pages have already loaded, so a footer is inflated once. footerCount keeps later
                // empty pages from adding another.
                if (footerCount==0) {
                    footview = LayoutInflater.from(this).inflate(R.layout.pull_footview, null);
                    lv.addFooterView(footview);
                    allQuestionsAdapter.notifyDataSetChanged();
                    Log.i("Footer", lv.getFooterViewsCount() + "");
                    footerCount++;

                }
            }


        }

    }

    /**
     * The dialog is shown only if initView created it. hideProgressDialog below also checks
     * isShowing first.
     */
    @Override
    public void showProgressDialog() {
        if ( dialog != null) {
            dialog.show();
        }

    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adapts list for the ListView by reading the outer field directly, so getCount always
     * reflects the current list size.
     */
    class AllQuestionsAdapter extends BaseAdapter{

        private LayoutInflater mInflater = null;
        /**
         * Keeps one built view per position for the adapter's lifetime. convertView is never
         * reused.
         */
        HashMap<Integer, View> viewCache = new HashMap<>();
        /**
         * Counts the item views built so far. Only the first five built get their tv_isNew badge
         * made visible.
         */
        int count = 0;

        private  AllQuestionsAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
           return   list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // item views are cached per position and built only once
            View v = viewCache.get(position);
            ViewHolder holder;
            // Text is set only when a position's view is first built, so a cached view keeps the
            // title and hit count it had then. A new adapter on page 1 starts the cache over.
            if (v == null) {
                holder = new ViewHolder();
                v = mInflater.inflate(R.layout.all_questions_item, null);
                holder.isNew = v.findViewById(R.id.tv_isNew);
                holder.questionsNewTitle = v.findViewById(R.id.questions_new_title);
                holder.doneNumber = v.findViewById(R.id.done_number);
                v.setTag(holder);
                viewCache.put(position, v);
                if (count < 5) {
                    holder.isNew.setVisibility(View.VISIBLE);
                }
                count++;

                // ToDBC is applied to the title before display, while hits is shown as given.
                holder.questionsNewTitle.setText(StringUtil.ToDBC(list.get(position).get("title").toString()));
                holder.doneNumber.setText(list.get(position).get("hits").toString());

            }

            return v;
        }
    }

    /**
     * Holds the three text views of one row. It is stored as the row's tag, but getView finds rows
     * through viewCache instead.
     */
    static class ViewHolder {
        TextView isNew;
        TextView questionsNewTitle;
        TextView doneNumber;
    }
}
