/*
 * Loads the catalogue list and shows it in a vertical RecyclerView. onCreateView binds the view,
 * reads the login userid and token, sets up an empty adapter and sends the "catalog.all" request
 * from a new thread. getPresenter parses the JSON it is given and, when ok and non-empty, passes
 * the credentials to the adapter and replaces its data. onResume rereads the login values and
 * sends the request again, so each return to the screen reloads the list.
 */
package com.lordalix.app.fragment.textrecord;

import MVP.BaseMvpFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.record.adapter.ClassifyItemAdapter;
import com.lordalix.app.record.bean.ClassifyItemBean;
import com.lordalix.app.record.callback.CallBack_TextClassify;
import com.lordalix.app.record.presenter.TextClassfityPresenter;
import com.lordalix.app.utils.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassifyFragment extends BaseMvpFragment<ClassifyFragment, TextClassfityPresenter>
        implements CallBack_TextClassify.getMain, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.classify_recycle)
    RecyclerView recyclerView;

    private Gson gson;
    private TextClassfityPresenter textClassfityPresenter;
    private ClassifyItemAdapter classifyItemAdapter;
    private Unbinder unbinder;
    private String mToken, mUserId;

    @Override
    public TextClassfityPresenter initPresenter() {
        textClassfityPresenter = new TextClassfityPresenter(this);
        return textClassfityPresenter;
    }

    /**
     * Creates the fragment with an empty argument Bundle; this class reads no arguments.
     */
    public static ClassifyFragment newInstance() {
        Bundle args = new Bundle();
        ClassifyFragment fragment = new ClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_classify_recycle, null);
        unbinder = ButterKnife.bind(this, rootView);
        gson = new Gson();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        mUserId = sharedPreferences.getString("userid", "");
        mToken = sharedPreferences.getString("token", "");
        // initShowViews must follow bind because it uses the bound recyclerView, and the adapter
        // must exist before the request below can be answered in getPresenter.
        initShowViews();
        initGetClassifyDatas();
        return rootView;
    }

    /**
     * Also runs right after the first onCreateView, so the catalogue request is sent again then;
     * rereading the login values lets a login made elsewhere reach the adapter with the next
     * reply.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        mUserId = sharedPreferences.getString("userid", "");
        mToken = sharedPreferences.getString("token", "");
        initGetClassifyDatas();
    }

    /**
     * 获取分类内容
     */
    private void initGetClassifyDatas() {
        // The request runs on a new thread with an empty parameter map.
        new Thread(() -> {
            HashMap<String, String> map = new HashMap<>();
            textClassfityPresenter.getDataUrl("catalog.all", map);
        }).start();
    }

    //更新界面
    private void initShowViews() {
        classifyItemAdapter = new ClassifyItemAdapter(getActivity(), new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(classifyItemAdapter);
        // Links the adapter to this RecyclerView; the listener set next routes child-view clicks
        // to this fragment.
        classifyItemAdapter.bindToRecyclerView(recyclerView);
        classifyItemAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Parses the given JSON as a ClassifyItemBean; a reply that is not ok or has no data leaves
     * the current list as it is. The credentials are set before setNewData so rows bound from the
     * new data see them.
     */
    @Override
    public void getPresenter(String msg) {
        ClassifyItemBean mClassifyBean = gson.fromJson(msg, ClassifyItemBean.class);
        boolean ok = mClassifyBean.isOk();
        if (ok && EmptyUtils.isNotEmpty(mClassifyBean.getData())) {
            classifyItemAdapter.setUserId(mUserId, mToken);
            classifyItemAdapter.setNewData(mClassifyBean.getData());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ClassifyItemBean.DataBean entity = (ClassifyItemBean.DataBean) adapter.getData().get(position);
        view.getId();
    }
}
