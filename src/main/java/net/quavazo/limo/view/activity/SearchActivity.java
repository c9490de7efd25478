/*
 * Topic search screen. onCreate binds the views and attaches an empty SearchAdapter. Each tap on
 * the search text sends the keyword in the field at that moment. The whole result goes to the
 * adapter's initData. A request error shows a network-error toast and leaves the current list as
 * it was.
 */
package net.quavazo.limo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.quavazo.limo.R;
import net.quavazo.limo.adapter.SearchAdapter;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.utils.RxJavaUtils;

/**
 * Topic search: the keyword goes to TopicApi.search (first page, no tag filter) and the result
 * replaces the list.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv)
    RecyclerView rv;

    SearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        searchAdapter = new SearchAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(searchAdapter);
        ivBack.setOnClickListener(view -> finish());
        // The keyword is trimmed at tap time, and an empty keyword is still sent.
        tvSearch.setOnClickListener(view -> search(etSearch.getText().toString().trim()));
    }

    private void search(String keywords) {
        // Page 1 and a null tag are fixed, so only the first page of results is ever shown.
        RetrofitManager.getInstance().getTopicApi().search(keywords, 1, null)
                .compose(RxJavaUtils.applySchedules())
                .subscribe(searchBean -> searchAdapter.initData(searchBean.getData()),
                        e -> Toast.makeText(this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show());
    }
}
