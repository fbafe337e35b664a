/*
 * Builds a home screen that loads six sections: banner, categories, today's picks, podcasts
 * ordered by fan count, audios ordered by play count, and past-month picks. Each section is
 * requested on its own new thread through the presenter. The presenter hands the raw JSON back to
 * one of the get…Presenter callbacks, which parse it with Gson, bind an adapter and set a matching
 * mHas flag when the response is ok. Later resumes and visibility changes call checkHasData, which
 * requests again only the sections whose flag is still false. The loading dialog shown at view
 * creation is dismissed only by the today's-picks callback.
 */
package com.lordalix.app.fragment;

import MVP.BaseMvpFragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.activity.BannerAlbumDetailsActivity;
import com.lordalix.app.activity.BannerWebViewActivity;
import com.lordalix.app.activity.FreedomTranscribeActivity;
import com.lordalix.app.activity.FunctionActivity;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.PacifyActivity;
import com.lordalix.app.activity.PodcastActivity;
import com.lordalix.app.activity.TextTranscribeActivity;
import com.lordalix.app.banner.AutoLoopViewPager;
import com.lordalix.app.banner.CirclePageIndicator;
import com.lordalix.app.banner.LoopViewPagerAdapter;
import com.lordalix.app.histroymore.activity.HistroyMoreActivity;
import com.lordalix.app.hot.adapter.ClassifyAdapter;
import com.lordalix.app.hot.adapter.HistroyAdapter;
import com.lordalix.app.hot.adapter.LoveAdapter;
import com.lordalix.app.hot.adapter.RankingAdapter;
import com.lordalix.app.hot.adapter.RecommendAdapter;
import com.lordalix.app.hot.bean.BannerBean;
import com.lordalix.app.hot.bean.ClassifyBean;
import com.lordalix.app.hot.bean.CommendBean;
import com.lordalix.app.hot.bean.HistroyBean;
import com.lordalix.app.hot.bean.LoveBean;
import com.lordalix.app.hot.bean.RankingBean;
import com.lordalix.app.hot.callback.CallbackHot;
import com.lordalix.app.hot.presenter.HotPresenter;
import com.lordalix.app.lovemore.activity.LoveMoreActivity;
import com.lordalix.app.my_Audio.activity.MyAlbumMessageActivity;
import com.lordalix.app.rankingmore.activity.RankingMoreActivity;
import com.lordalix.app.recommendmore.activity.RecommendMoreActivity;
import com.lordalix.app.utils.CustomRecyclerView;
import com.lordalix.app.utils.DateTimeUtil;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.MyOnItemClickListener;
import com.lordalix.app.widget.LoadDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the MVP view for HotPresenter through CallbackHot.getMian, and as the item-click
 * listener given to ClassifyAdapter.
 */
public class HotFragment extends BaseMvpFragment<HotFragment, HotPresenter> implements CallbackHot.getMian,
    MyOnItemClickListener{

  /**
   * Extra keys that the banner click handler uses when it opens BannerAlbumDetailsActivity.
   */
  public static final String ID = "ID";
  public static final String TYPE = "TYPE";
  @BindView(R.id.histroyMore)
  TextView histroyMore;
  @BindView(R.id.histroy)
  RecyclerView histroy;
  @BindView(R.id.loveMore)
  TextView loveMore;
  @BindView(R.id.rankingMore)
  TextView rankingMore;
  @BindView(R.id.rv_ranking)
  RecyclerView rvRanking;
  @BindView(R.id.rv_love)
  RecyclerView rvLove;
  @BindView(R.id.rv_classify)
  CustomRecyclerView reClassify;
  @BindView(R.id.recommend_rv)
  RecyclerView recommendRv;
  @BindView(R.id.recommandMore)
  TextView recommandMore;
  @BindView(R.id.public_pager)
  AutoLoopViewPager publicPager;
  @BindView(R.id.public_indicator)
  CirclePageIndicator publicIndicator;
  /**
   * Each flag becomes true only after its section's response reports ok, and nothing here sets it
   * back to false. Once a section has loaded, checkHasData stops requesting it.
   */
  private boolean mHasBanner;
  private boolean mHasClassify;
  private boolean mHasToday;
  private boolean mHasRank;
  private boolean mHasLove;
  private boolean mHasHistory;
  /**
   * Skips the first onResume, because onCreateView has already sent every request by then.
   */
  private boolean mIsFirstIn = true;
  /**
   * Skips the first visible hint in the same way, so the initial load is not requested twice.
   */
  private boolean mIsFirst2User = true;
  private String mUserId;
  private RecommendAdapter recommendAdapter;
  private HistroyAdapter histroyAdapter;
  private Gson gson;
  private Unbinder unbinder;
  /**
   * Holds the up-to-six picked items for the today adapter. It is a field that outlives the view,
   * so it is cleared before each refill.
   */
  private List<CommendBean.DataBean> dataBeanList = new ArrayList<>();
  private List<HistroyBean.DataBean> historyBeanList = new ArrayList<>();
  private List<LoveBean.DataBean> data;
  private int randomHistoryId;
  private HotPresenter hotPresenter;
  private String row;
  private int position;
  /**
   * Scratch list of indices 0..n-1 that is turned into the array for random picking, and cleared
   * each time.
   */
  private ArrayList<Integer> todayRandomList = new ArrayList<>();
  private ArrayList<Integer> historyRandomList = new ArrayList<>();

  /**
   * Inflates and binds the layout, then fires all six requests. Each request builds a fresh
   * parameter map inside its own thread, so no map is shared between threads.
   */
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_hot, null);
    gson = new Gson();
    unbinder = ButterKnife.bind(this, view);
    // The stored user id defaults to an empty string when nobody is logged in. Here it is only
    // logged.
    SharedPreferences sp = getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
    mUserId = sp.getString("userid", "");
    Log.i("userid", "获取用户Id值为" + mUserId);
    // This dialog stays up until getRecommendPresenter runs, because no other callback dismisses
    // it.
    LoadDialog.show(getActivity(), "加载中..");

    // The request threads read hotPresenter, the field that initPresenter assigns.
    new Thread(() -> {
      Map<String, String>map = new HashMap<>();
      map.put("positionCode", "2");
      hotPresenter.getDataUrl("banner/banners", map);
    }).start();


    new Thread(() -> hotPresenter.getClassifyModel("catalog/top_catalog")).start();

    new Thread(() -> {
      Map<String, String> map = new HashMap<>();
      map.put("startTime", DateTimeUtil.todayStartComment());
      map.put("endTime", DateTimeUtil.getSystemCurrentTime());
      map.put("pageSize", "50");
      map.put("pageNumber", "1");
      hotPresenter.getRecommendModel("audio/audios/recommend", map);
    }).start();
    // The last three requests are posted to the view with delays of 100, 200 and 300 ms, and each
    // one starts its thread only when its delay fires. This staggers them after the first three.
    view.postDelayed(() -> new Thread(() -> {
      Map<String, String> map = new HashMap<>();
      map.put("orderField", "fans_count");
      map.put("pageSize", "10");
      map.put("pageNumber", "1");
      hotPresenter.getLoveModel("podcast/podcasts", map);
    }).start(),100);

    view.postDelayed(() -> new Thread(() -> {
      Map<String, String> map = new HashMap<>();
      map.put("orderField", "play_sum");
      map.put("pageSize", "10");
      map.put("pageNumber", "1");
      hotPresenter.getRankingModel("audio/audios", map);
    }).start(),200);

    view.postDelayed(() -> new Thread(() -> {
      Time t = new Time();
      t.setToNow();
      // Time.month counts from 0. Only January (0) is raised to 1; every other month, for example
      // March as 2, is passed to DateTimeUtil unchanged.
      int month = t.month;
      if (month==0){
        month+=1;
      }else {
        month=t.month;
      }
      Map<String, String> map = new HashMap<>();
      map.put("startTime", DateTimeUtil.calculteMonth(month,2,1));
      map.put("endTime", DateTimeUtil.todayStartCommentCalculte(month,1));
      map.put("pageSize", "100");
      map.put("pageNumber", "1");
      map.put("sort", "asc");
      hotPresenter.gethistroyModel("audio/audios/recommend", map);
    }).start(),300);
    return view;
  }

  /**
   * On the first visible call this only clears mIsFirst2User. Each later visible call re-requests
   * the sections that have not loaded.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    LogUtils.e("首页", "isVisibleToUser = " + isVisibleToUser +" ， mIsFirst2User = " + mIsFirst2User);
    // 只有继承了ViewPager时才有效
    if (isVisibleToUser) {
      if (!mIsFirst2User){
        checkHasData();
      }
      mIsFirst2User = false;
    }
  }

  /**
   * On resumes after the first, it retries the sections whose flag is still false.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (!mIsFirstIn){
      checkHasData();
    }
    mIsFirstIn = false;
  }

  /**
   * 再次检查有无数据，如无数据重新展示数据
   */
  private void checkHasData() {
    // Repeats the request setup from onCreateView section by section, without the staggered
    // delays, for each section whose mHas flag is false.
    if (!mHasBanner){
      new Thread(() -> {
        Map<String, String> map = new HashMap<>();
        map.put("positionCode", "2");
        hotPresenter.getDataUrl("banner/banners", map);
      }).start();
    }
    if (!mHasClassify){
      new Thread(() -> hotPresenter.getClassifyModel("catalog/top_catalog")).start();
    }
    if (!mHasToday){
      new Thread(() -> {
        Map<String, String> map = new HashMap<>();
        map.put("startTime", DateTimeUtil.todayStartComment());
        map.put("endTime", DateTimeUtil.getSystemCurrentTime());
        map.put("pageSize", "50");
        map.put("pageNumber", "1");
        hotPresenter.getRecommendModel("audio/audios/recommend", map);
      }).start();
    }
    if (!mHasLove){
      new Thread(() -> {
        Map<String, String> map = new HashMap<>();
        map.put("orderField", "fans_count");
        map.put("pageSize", "10");
        map.put("pageNumber", "1");
        hotPresenter.getLoveModel("podcast/podcasts", map);
      }).start();
    }
    if (!mHasRank){
      new Thread(() -> {
        Map<String, String> map = new HashMap<>();
        map.put("orderField", "play_sum");
        map.put("pageSize", "10");
        map.put("pageNumber", "1");
        hotPresenter.getRankingModel("audio/audios", map);
      }).start();
    }
    // Uses the same January adjustment and history parameters as the delayed request in
    // onCreateView.
    if (!mHasHistory){
      new Thread(() -> {
        Time t = new Time();
        t.setToNow();
        int month = t.month;
        if (month==0){
          month+=1;
        }else {
          month=t.month;
        }
        Map<String, String> map = new HashMap<>();
        map.put("startTime", DateTimeUtil.calculteMonth(month,2,1));
        map.put("endTime", DateTimeUtil.todayStartCommentCalculte(month,1));
        map.put("pageSize", "100");
        map.put("pageNumber", "1");
        map.put("sort", "asc");
        hotPresenter.gethistroyModel("audio/audios/recommend", map);
      }).start();
    }
  }

  /**
   * Keeps the presenter in a field as well as returning it, because the request threads call it
   * directly.
   */
  @Override
  public HotPresenter initPresenter() {
    hotPresenter = new HotPresenter(this);
    return hotPresenter;
  }

  /**
   * Releases the ButterKnife bindings made in onCreateView. The bound views should not be touched
   * after this.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Each "more" link opens its full-list activity and passes no extras.
   */
  @OnClick({R.id.histroyMore, R.id.loveMore, R.id.rankingMore, R.id.recommandMore})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.histroyMore:
        startActivity(new Intent(getActivity(), HistroyMoreActivity.class));
        break;
      case R.id.loveMore:
        startActivity(new Intent(getActivity(), LoveMoreActivity.class));
        break;
      case R.id.rankingMore:
        startActivity(new Intent(getActivity(), RankingMoreActivity.class));
        break;
      case R.id.recommandMore:
        startActivity(new Intent(getActivity(), RecommendMoreActivity.class));
        break;
    }
  }

  /**
   * Handles the banner response and builds the auto-looping pager from each item's picture URL.
   */
  @Override
  public void getPresenter(String obj) {
    LogUtils.i("首页", "banner");
    // The bean is final because the page-click lambda below keeps reading its data list by
    // position.
    final BannerBean bannerBean = gson.fromJson(obj, BannerBean.class);
    boolean ok = bannerBean.isOk();
    String rows = String.valueOf(bannerBean.getRows());
    List<String> urls = new ArrayList<>();
    List<String> names = new ArrayList<>();
    // When the response is not ok, the flag stays false, the pager is left unset and the bean is
    // only logged.
    if (ok) {
      mHasBanner = true;
      if (!rows.isEmpty()) {
        for (int i = 0; i < bannerBean.getData().size(); i++) {
          urls.add(bannerBean.getData().get(i).getPic());
          names.add("");
        }
      }

      // The adapter gets one URL per data item in order, so a page position lines up with the same
      // index in bannerBean.getData().
      LoopViewPagerAdapter loopViewPagerAdapter = new LoopViewPagerAdapter(getActivity(),
          urls);
      publicPager.setAdapter(loopViewPagerAdapter);
      publicIndicator.setViewPager(publicPager);
      //设置indicator颜色，未选中扁平背景
      publicIndicator.setFillColor(getResources()
          .getColor(R.color.banner_indicator_color_selected));
      publicIndicator.setPageColor(getResources()
          .getColor(R.color.banner_indicator_color_un_select));
      publicIndicator.setStrokeWidth(0);
      publicIndicator.setRadius(DensityHelper.pt2px(getContext(), 6.0F));
      publicIndicator.setPadding(0, 0, 0, 0);
      // The page position indexes bannerBean's data directly. Source types other than 1, 2, 4, 5
      // and 6 do nothing on click.
      loopViewPagerAdapter.setOnclickListeners(position -> {
        int sourcetype = bannerBean.getData().get(position).getSource_type();
        String value = bannerBean.getData().get(position).getValue();
        String name = bannerBean.getData().get(position).getName();
        String description = bannerBean.getData().get(position).getDescription();
        switch (sourcetype){
          case 1:
            // Type 1 reads the login prefs at click time, not at view creation. A missing user id
            // or token sends the user to LoginActivity with the slide-down animation; otherwise
            // TextTranscribeActivity opens with the banner value.
            SharedPreferences sp = getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
            String userid = sp.getString("userid", "");
            String token = sp.getString("token", "");
            //如果用户id为空说明没有登录
            if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(token)){
              startActivity(new Intent(getContext(), LoginActivity.class));
              getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
            }else {
              startActivity(TextTranscribeActivity.getIntent(getContext(),value));
            }
            break;
          case 2:
            startActivity(new Intent(getActivity(),FreedomTranscribeActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
            break;
          // Type 4 chooses its target by the description text. Audio opens MyAlbumMessageActivity
          // with type "1". Album, or the description "1", opens BannerAlbumDetailsActivity with
          // TYPE "2". Category and any other description open nothing.
          case 4:
            if ("音频".equals(description)){
              Intent intent = new Intent(getActivity(), MyAlbumMessageActivity.class);
              intent.putExtra("id",value);
              intent.putExtra("type","1");
              startActivity(intent);
            }else if ("专辑".equals(description)
                || "1".equals(description)){
              Intent intent = new Intent(getActivity(), BannerAlbumDetailsActivity.class);
              intent.putExtra(ID,value);
              intent.putExtra(TYPE,"2");
              startActivity(intent);
            }else if ("分类".equals(description)){

            }
            break;
          case 5://播客详情
            startActivity(PodcastActivity.getIntent(getContext(),value));
            break;
          // Passes the banner value and uses the banner name as the page title.
          case 6://web页面
            Intent intent = new Intent(getContext(), BannerWebViewActivity.class);
            intent.putExtra("value",value);
            intent.putExtra("title",name);
            startActivity(intent);
            break;
        }
      });
    } else {
      LogUtils.d("banner", bannerBean.toString());
    }

  }

  /**
   * Binds the category row as a horizontal list. ClassifyAdapter receives this fragment, so taps
   * on category items arrive at setMyItemOnClickListener.
   */
  @Override
  public void getClassifyPresenter(String obj) {
    LogUtils.i("首页", "九大分类");
    ClassifyBean clasifyBean = gson.fromJson(obj, ClassifyBean.class);
    boolean ok = clasifyBean.isOk();
    String rows = String.valueOf(clasifyBean.getRows());
    List<ClassifyBean.DataBean> data = clasifyBean.getData();
    if (ok) {
      mHasClassify = true;
      // A row count of "0" only logs the bean, although the flag has already been set to true.
      if (!rows.equals("0")) {
        ClassifyAdapter classifyAdapter = new ClassifyAdapter(getContext(), data, this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
            LinearLayoutManager.HORIZONTAL, false);
        reClassify.setLayoutManager(manager);
        reClassify.setAdapter(classifyAdapter);
      } else {
        LogUtils.d("zzz", clasifyBean.toString());
      }
    }
  }

  /**
   * Shows at most six of today's picks in a three-column grid.
   */
  @Override
  public void getRecommendPresenter(String obj) {
    LogUtils.i("首页", "今日推荐");
    // Dismisses the loading dialog before parsing, so it closes even when the response is not ok.
    LoadDialog.dismiss(getActivity());
    CommendBean commendBean = gson.fromJson(obj, CommendBean.class);
    boolean ok = commendBean.isOk();
    String rows = String.valueOf(commendBean.getRows());
    List<CommendBean.DataBean> data = commendBean.getData();
    if (ok) {
      mHasToday = true;
      if (!rows.isEmpty()) {
        // A list of six or fewer items is shown whole.
        if (data.size()<=6){
          recommendAdapter = new RecommendAdapter(getContext(), data);
        }else {
          // Longer lists are sampled; for example, 10 items produce indices 0..9 and six of them.
          if (EmptyUtils.isNotEmpty(data.size())){
            //将集合里面的数据转为数组
            todayRandomList.clear();
            // Clearing both lists keeps a repeated callback, such as after the view is recreated,
            // from adding six more entries to the six already there.
            dataBeanList.clear();
            for (int i = 0; i < data.size() ; i++) {
              todayRandomList.add(i);
            }
            // Copies the boxed indices into the int array that EmptyUtils.getNoRepeatNumByChanget
            // takes. Each returned value is used as an index into data.
            int [] indices=new int [todayRandomList.size()];
            for (int i = 0; i < todayRandomList.size(); i++) {
              indices[i]=todayRandomList.get(i);
            }
            //传入数组获取随机的6个数据
            int[] ints = EmptyUtils.getNoRepeatNumByChanget(indices, 6);
            //将这6个数据添加到分类的大集合里面
            for (int anInt : ints) {
              Log.i("random","随机获取的6个随机数为"+anInt);
              dataBeanList.add(data.get(anInt));
            }
            recommendAdapter = new RecommendAdapter(getContext(), dataBeanList);
          }
        }

        // Vertical scrolling is turned off so the grid lays out all its rows inside the outer
        // page; six items fill two rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
          @Override
          public boolean canScrollVertically() {
            return false;
          }
        };
        recommendRv.setLayoutManager(gridLayoutManager);
        recommendRv.setAdapter(recommendAdapter);
      } else {
        LogUtils.d("zzz", commendBean.toString());
      }
    }
  }

  /**
   * Binds the popular-podcasts response as a horizontal list, keeping its data list in the data
   * field.
   */
  @Override
  public void getLovePresenter(String obj) {
    LogUtils.i("首页", "爱心播客");
    LoveBean loveBean = gson.fromJson(obj, LoveBean.class);
    boolean ok = loveBean.isOk();
    String rows = String.valueOf(loveBean.getRows());
    // Assigned before the ok check, so the field is replaced even by a response that is not ok.
    data = loveBean.getData();
    if (ok) {
      mHasLove = true;
      if (!rows.isEmpty()) {
        LoveAdapter loveAdapter = new LoveAdapter(getContext(), data);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
            LinearLayoutManager.HORIZONTAL, false);
        rvLove.setAdapter(loveAdapter);
        rvLove.setLayoutManager(manager);
      }
    } else {
      LogUtils.d("love", loveBean.toString());
    }
  }

  /**
   * Binds the top-ten play-count ranking as a vertical list.
   */
  @Override
  public void getRankingPresenter(String obj) {
    LogUtils.i("首页", "故事排行榜");
    RankingBean rankingBean = gson.fromJson(obj, RankingBean.class);
    boolean ok = rankingBean.isOk();
    String rows = String.valueOf(rankingBean.getRows());
    List<RankingBean.DataBean> data = rankingBean.getData();
    if (ok) {
      mHasRank = true;
      if (!rows.isEmpty()) {
        // The manager below turns off vertical scrolling, so the ten rows lay out in full inside
        // the page instead of scrolling on their own.
        RankingAdapter rankingAdapter = new RankingAdapter(getContext(), data);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
            LinearLayoutManager.VERTICAL, false) {
          @Override
          public boolean canScrollVertically() {
            return false;
          }
        };
        rvRanking.setLayoutManager(manager);
        rvRanking.setAdapter(rankingAdapter);
      }
    } else {
      LogUtils.d("love", rankingBean.toString());
    }


  }

  /**
   * Handles the past-month response in the same way as today's picks: six or fewer items are shown
   * whole, otherwise six are sampled into historyBeanList.
   */
  @Override
  public void getHistroyPresenter(String obj) {
    LogUtils.i("首页", "历史推荐");
    HistroyBean histroyBean = gson.fromJson(obj, HistroyBean.class);
    boolean ok = histroyBean.isOk();
    String rows = String.valueOf(histroyBean.getRows());
    List<HistroyBean.DataBean> data = histroyBean.getData();
    if (ok) {
      mHasHistory = true;
      if (!rows.isEmpty()) {
        //把一段音频集合随机赋值新的集合值，老值不变
        if (data.size()<=6){
          // Uses the response list as is; historyBeanList is left untouched in this case.
          histroyAdapter = new HistroyAdapter(getContext(), data);
        }else {
          if (EmptyUtils.isNotEmpty(data.size())){
            //将集合里面的数据转为数组
            historyRandomList.clear();
            // Cleared for the same reason as the today lists, so a repeated callback does not grow
            // the shown set past six.
            historyBeanList.clear();
            for (int i = 0; i < data.size() ; i++) {
              historyRandomList.add(i);
            }
            int [] indices=new int [historyRandomList.size()];
            for (int i = 0; i < historyRandomList.size(); i++) {
              indices[i]=historyRandomList.get(i);
            }
            //传入数组获取随机的6个数据
            int[] ints = EmptyUtils.getNoRepeatNumByChanget(indices, 6);
            //将这6个数据添加到分类的大集合里面
            for (int anInt : ints) {
              Log.i("random","随机获取的6个随机数为"+anInt);
              historyBeanList.add(data.get(anInt));
            }
            histroyAdapter = new HistroyAdapter(getContext(), historyBeanList);
          }
        }
        // Three columns with vertical scrolling off, so the sampled six show as two fixed rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3) {
          @Override
          public boolean canScrollVertically() {
            return false;
          }
        };
        histroy.setAdapter(histroyAdapter);
        histroy.setLayoutManager(manager);
      }
    } else {
      LogUtils.d("zzz", histroyBean.toString());
    }


  }

  /**
   * Receives taps on category items. The row position, not the id, decides which screen opens.
   */
  @Override
  public void setMyItemOnClickListener(View.OnClickListener l, int position, String name, String id) {
    // Positions 0 and 2 open FunctionActivity with the category name and id, and position 1 opens
    // PacifyActivity with the id only. Any other position opens nothing.
    switch (position) {
      case 0:
        Intent intent = new Intent(getContext(), FunctionActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("id",id);
        startActivity(intent);
        break;
      case 1:
        Intent intent1 = new Intent(getContext(), PacifyActivity.class);
        intent1.putExtra("id",id);
        startActivity(intent1);
        break;
      case 2:
        Intent intent2 = new Intent(getContext(), FunctionActivity.class);
        intent2.putExtra("name",name);
        intent2.putExtra("id",id);
        startActivity(intent2);
        break;
    }
  }
}
