/*
 * Shows the help screen. On setup it fetches a help list over HTTP, and if the reply's S value is
 * 1 it parses the HelpList array into beans and shows their titles in a ListView. Tapping a row
 * opens CommonProblemActivity with that row's HelpList. The back button finishes the screen, and
 * the customer service row opens a support page in WebViewActivity. The loading dialog is
 * dismissed on both success and failure of the request.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.kaoshitiku.BaseActivity;
import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.api.AllHttp;
import com.melvonix.kaoshitiku.bean.HelpList;
import com.melvonix.kaoshitiku.util.DialogUtils;
import com.melvonix.kaoshitiku.util.HttpUtils;
import com.melvonix.kaoshitiku.util.ToolAll;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线客服
 */
public class OnlineServiceActivity extends BaseActivity {

    private ListView mListView;
    private TextView mServiceBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private Dialog dialog;
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_online_service;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        // mListView is found directly rather than bound, so the ViewBinder's unbind does not clear
        // it.
        mListView = findViewById(R.id.lv_service);
        dialog = DialogUtils.createLoadingDialog(this,"加载中...");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.responseData(AllHttp.GetHelp, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccese(String success) {
                // The dialog is dismissed first so it closes even if parsing fails. A reply
                // without S or HelpList throws JSONException, which is only printed and leaves the
                // list empty; any S other than 1 also leaves it empty.
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    String S = ToolAll.parseBaseAllJson(jsonObject.getString("S"));
                    if ("1".equals(S)){
                        String helpList = jsonObject.getString("HelpList");
                       List<HelpList> Help= ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(helpList,HelpList.class));
                        mListView.setAdapter(new ServiceBaseApadter(OnlineServiceActivity.this,Help));
                        ItemClickListener clickListener =new ItemClickListener();
                        mListView.setOnItemClickListener(clickListener);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaild(String erro) {
                dialog.dismiss();
            }
        });

    }

    @OnClick({R.id.btv_back, R.id.ll_customer_service})
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.ll_customer_service:
                startActivity(new Intent(this,WebViewActivity.class).putExtra("url","http://support.example/s/service"));
                break;
        }
    }
    /**
     * Holds the row's text view so a recycled row skips findViewById.
     */
    static class ViewHolder{
        TextView serviceContent;
    }
    class ServiceBaseApadter extends BaseAdapter {

            private LayoutInflater mInflater = null;
            private List<HelpList> lists;
            public ServiceBaseApadter(Context context,List<HelpList> lists) {
                 this.lists = lists;
                mInflater = LayoutInflater.from(context);
            }

            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public Object getItem(int position) {
                // getItem and getItemId both return the position itself, not the HelpList.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when no recycled view is given; a recycled view brings
                // back its ViewHolder through the tag set here.
                ViewHolder holder = null;
                if (convertView == null) {
                    holder=new ViewHolder();
                    convertView = mInflater.inflate(R.layout.service_item, null);
                    holder.serviceContent = convertView.findViewById(R.id.service_cntent);
                    convertView.setTag(holder);
                }else {
                    holder = (ViewHolder) convertView.getTag();
                }
                    holder.serviceContent.setText(lists.get(position).getTitle());
                final HelpList help= lists.get(position);
                // The listener is replaced on every bind because rows are recycled; capturing help
                // here makes a tap open the item now shown, not the one the view first held.
                // putExtra accepts help only because HelpList is Serializable or Parcelable.
                convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OnlineServiceActivity.this,CommonProblemActivity.class);
                            intent.putExtra("help", help);
                            startActivity(intent);
                        }
                    });

                return convertView;
            }

        }

        /**
         * Shows a toast with the tapped position.
         */
        class ItemClickListener implements AdapterView.OnItemClickListener{

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(OnlineServiceActivity.this,"点击了"+position,Toast.LENGTH_SHORT).show();

            }
        }
}
