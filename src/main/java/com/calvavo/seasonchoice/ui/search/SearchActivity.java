/*
 * Search entry screen with a history list kept in SharedPreferences under "history" as Gson JSON
 * of a SearchHistoryJson. Pressing the keyboard search action opens RecommendListActivity with
 * searchKey and fromSearch=1, hides the keyboard, appends the query and saves the whole history
 * again. onResume reloads that JSON into historyData and refreshes the adapter, and tapping a
 * history row opens the same screen with that row's text.
 */
package com.calvavo.seasonchoice.ui.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.home.recommend.RecommendListActivity;
import com.calvavo.seasonchoice.ui.search.bean.SearchHistoryJson;
import com.calvavo.seasonchoice.utils.PreferencesUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchP> implements SearchContract.V {


    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    /**
     * Built over historyData; onResume refills that list in place with clear and addAll, then
     * calls notifyDataSetChanged.
     */
    CommonRecyclerAdapter<String> adapter;
    @Override
    public int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerAdapter<String>(this,R.layout.item_search_history,historyData) {
            @Override
            protected void convert(ViewHolder holder, String history, int position) {
                holder.setText(R.id.tv_history,history);
            }
        };
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Empty history entries are ignored on tap.
            if(!TextUtils.isEmpty(historyData.get(position))){
                Intent intent = new Intent(this,RecommendListActivity.class);
                intent.putExtra("searchKey",historyData.get(position));
                intent.putExtra("fromSearch",1);
                startActivity(intent);
            }
        });
        rvSearch.setAdapter(adapter);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
           // Only IME_ACTION_SEARCH is handled; other editor actions go straight to the false
           // return.
           if(actionId==EditorInfo.IME_ACTION_SEARCH){
               if(TextUtils.isEmpty(etSearch.getText())){
                   ToastUtils.showShort(this,"\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
               }else{
                   if(!TextUtils.isEmpty(etSearch.getText())){
                       Intent intent = new Intent(this,RecommendListActivity.class);
                       intent.putExtra("searchKey",etSearch.getText().toString());
                       intent.putExtra("fromSearch",1);
                       startActivity(intent);
                   }
                   InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                   mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                   // Null until a saved history has been parsed or a first search has been made;
                   // an empty list is then created.
                   if(historyJson==null){
                       historyJson = new SearchHistoryJson();
                       historyJson.setJson(new ArrayList<>());
                   }
                   // Each query is appended at the end, repeats included: history ["tea"] plus a
                   // search for "rice" becomes ["tea","rice"], and the whole object is written
                   // back.
                   historyJson.getJson().add(etSearch.getText().toString());
                   PreferencesUtils.addToSharedPreferences(this,"history",new Gson().toJson(historyJson));
               }
           }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });
    }

    @Override
    public void initData() {


    }

    List<String> historyData=new ArrayList<>();
    SearchHistoryJson historyJson;
    @Override
    protected void onResume() {
        super.onResume();
        // An empty string means nothing has been saved yet, and historyJson then keeps its current
        // value.
        String history = PreferencesUtils.getValueOfSharedPreferences(this,"history","");
        if(!TextUtils.isEmpty(history)){
            historyJson = new Gson().fromJson(history,new TypeToken<SearchHistoryJson>(){}.getType());
        }
        // Skipped while no history exists, leaving the list empty.
        if(historyJson!=null){
            historyData.clear();
            historyData.addAll(historyJson.getJson());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setP() {
        mP = new SearchP(this);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_search})
    public void onViewClicked(View view) {
        // Only tv_cancle acts here; a tv_search click falls to default, and searching happens
        // through the keyboard action set in initView.
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
                default:break;
        }
    }
}
