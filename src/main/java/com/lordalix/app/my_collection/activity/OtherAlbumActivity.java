/*
 * Shows an album's cover, name, description, the name for the album's user_id and its audio list,
 * and lets the signed-in user add or remove the album from their collection or open a complaint
 * screen for it. onCreate starts threads that ask collecOtherAlbumPresenter for the album and for
 * the collection relation. The replies come back through the CollectionOtherAlbumMain callbacks
 * below, each of which parses JSON with Gson. getOtherAlbumData then starts the user and
 * audio-list requests. collectionFlag and relationId, written by getAlbumRelationData, decide
 * whether a tap in the popup deletes or adds, and each successful add or delete fetches the
 * relation again to refresh them.
 */
package com.lordalix.app.my_collection.activity;

import MVP.BaseMvpActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.my_collection.adapter.CollectionOtherAlbumAdapter;
import com.lordalix.app.my_collection.bean.AddAlbumCollectionBean;
import com.lordalix.app.my_collection.bean.AlbumRelationBean;
import com.lordalix.app.my_collection.bean.CollectionAlbumOtherBean;
import com.lordalix.app.my_collection.bean.DeleteAlbumCollectionBean;
import com.lordalix.app.my_collection.bean.OtherAlbumListBean;
import com.lordalix.app.my_collection.bean.OtherMessageBean;
import com.lordalix.app.my_collection.callback.MyCollection_CallBack;
import com.lordalix.app.my_collection.presenter.CollecOtherAlbumPresenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.LogUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherAlbumActivity extends BaseMvpActivity<OtherAlbumActivity,CollecOtherAlbumPresenter>implements MyCollection_CallBack.CollectionOtherAlbumMain{


    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.iv_menu)
    ImageView more;
    @BindView(R.id.other_albumpeoplename)
    TextView otherAlbumpeoplename;
    /**
     * Assigned in initPresenter; every request in this class goes through it.
     */
    private CollecOtherAlbumPresenter collecOtherAlbumPresenter;
    private String album_id;
    private String token;
    private String userid;
    /**
     * Album id taken from the album reply; this value, not album_id, is sent as the albumid
     * parameter of the audio-list request.
     */
    private String id1;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Starts true and is changed only by getAlbumRelationData, so until that reply arrives the
     * popup shows the album as collected.
     */
    boolean collectionFlag=true;
    /**
     * Id of the collection record that a delete needs; it stays null until a relation reply with
     * msg "ok" arrives.
     */
    private String relationId;
    private RadioButton other_collection;
    @BindView(R.id.other_albumRv)
    RecyclerView otherAlbumRv;
    @BindView(R.id.other_albummessage_Sd)
    SimpleDraweeView otherAlbummessageSd;
    @BindView(R.id.other_albummessage_Name)
    TextView otherAlbummessageName;
    @BindView(R.id.other_albummessage_Message)
    TextView otherAlbummessageMessage;
    @BindView(R.id.other_albummessage_All)
    ImageView otherAlbummessageAll;
    @BindView(R.id.other_albummessage_Tv)
    TextView otherAlbummessageTv;
    @BindView(R.id.other_albummessage_Cb)
    CheckBox otherAlbummessageCb;
    @BindView(R.id.other_albummessage_Tv2)
    TextView otherAlbummessageTv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_album);
        ButterKnife.bind(this);
        // Throughout this class the string "0" counts as no id, so an album id of "0" starts no
        // requests at all.
        album_id = getIntent().getStringExtra("album_id");
        SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);
        token = login.getString("token", "");
        userid = login.getString("userid", "");
        if ((album_id!=null)&&(!album_id.equals("0"))){
            // Each request runs on a thread of its own; the callbacks below post most of their
            // view changes back with runOnUiThread.
            new Thread(()->{
                collecOtherAlbumPresenter.getOtherAlbumUrl(album_id);
            }).start();

            if ((userid!=null)&&(!userid.equals("0"))){
                new Thread(()->{
                    collecOtherAlbumPresenter.getAlbumCollectionRelationUrl(userid,album_id);
                }).start();
            }
        }


    }

    @Override
    public CollecOtherAlbumPresenter initPresenter() {
        // The presenter is also kept in a field because onCreate, the popup handlers and the
        // callbacks call it directly.
        collecOtherAlbumPresenter = new CollecOtherAlbumPresenter(this);
        return collecOtherAlbumPresenter;
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.other_albummessage_All,R.id.other_albummessage_Tv,R.id.other_albummessage_Cb,R.id.other_albummessage_Tv2})
    public void onViewClicked(View view) {
        // For play-all and sort, the icon and its label share a case, and both cases only show a
        // toast.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                showPopMore();
                break;
            case R.id.other_albummessage_All:
            case R.id.other_albummessage_Tv:
                CommonTools.showToast(OtherAlbumActivity.this,"播放全部");
                break;
            case R.id.other_albummessage_Cb:
            case R.id.other_albummessage_Tv2:
                CommonTools.showToast(OtherAlbumActivity.this,"切换正倒序");
                break;
        }
    }

    public void handleLogic(View contentView, final CustomPopWindow popupWindow) {
        LinearLayout youalbumCollection = contentView.findViewById(R.id.youalbum_collection);
        LinearLayout youalbumComplaints = contentView.findViewById(R.id.youalbum_complaints);
        other_collection = contentView.findViewById(R.id.other_collection);
        Button youalbumClose = contentView.findViewById(R.id.youalbum_close);
        // The button's checked state reflects collectionFlag at the moment the popup is set up; a
        // tap then reads the flag again to choose between delete and add.
        if (collectionFlag){
            other_collection.setChecked(true);
        }else {
            other_collection.setChecked(false);
        }

        youalbumClose.setOnClickListener(v -> popupWindow.onDismiss());
        other_collection.setOnClickListener(v->{
            if (collectionFlag){
                // A tap while collected deletes by relationId, and a tap while not collected adds.
                // Either request is skipped without notice if an id it needs is null or "0".
                if ((token!=null)&&(!token.equals("0"))&&(relationId!=null)&&(!relationId.equals("0"))){
                    new Thread(()->{
                        collecOtherAlbumPresenter.deleteAlbumCollectionUrl(token,relationId);
                    }).start();
                }
            }
            else {
                if ((token!=null)&&(!token.equals("0"))&&(album_id!=null)&&(!album_id.equals("0"))&&(userid!=null)&&(!userid.equals("0"))){
                    // The add body is a JSON object with album_id and user_id, sent as a string
                    // together with the action name album.collection and the token.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("album_id",album_id);
                        jsonObject.put("user_id",userid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new Thread(()->{
                        collecOtherAlbumPresenter.putAlbumCollectionUrl("album.collection",token,jsonObject.toString());
                    }).start();
                }
            }
        });

        youalbumComplaints.setOnClickListener(v->{
            Intent intent = new Intent(OtherAlbumActivity.this,ComplaintActivity.class);
            // The complaint screen receives the album id under the key albumid, and the popup is
            // dismissed once that screen has been started.
            intent.putExtra("albumid",album_id);
            startActivity(intent);
            popupWindow.onDismiss();
        });

    }

    @Override
    public void getOtherAlbumData(String json) {
        Gson gson = new Gson();
        CollectionAlbumOtherBean collectionAlbumOtherBean = gson.fromJson(json, CollectionAlbumOtherBean.class);
        // When the reply is not ok, nothing else is requested and only the parsed bean is logged.
        if (collectionAlbumOtherBean.isOk()){
            CollectionAlbumOtherBean.DataBean data = collectionAlbumOtherBean.getData();
            String user_id = data.getUser_id();
            id1 = data.getId();
            if ((user_id!=null)&&(!user_id.equals("0"))){
                new Thread(()->{
                    collecOtherAlbumPresenter.getOtherAlbumUserUrl(user_id);
                }).start();
            }
            if ((id1!=null)&&(!id1.equals("0"))){
                new Thread(()->{
                    Map<String, String> params = new HashMap<>();
                    params.put("albumid", id1);
                    collecOtherAlbumPresenter.getOtherAlbumListUrl("audio/audios",params);
                }).start();
            }

            // Header views are filled on the main thread; the lambda captures data, so no field is
            // needed.
            runOnUiThread(()->{
                String pic = data.getPic();
                String name = data.getName();
                String description = data.getDescription();
                otherAlbummessageSd.setImageURI(pic);
                otherAlbummessageName.setText(name);
                otherAlbummessageMessage.setText(description);

            });

        }else {
            LogUtils.d("collectionAlbumOtherBean",collectionAlbumOtherBean.toString());
        }

    }

    @Override
    public void getAlbumRelationData(String json) {
        Gson gson = new Gson();
        AlbumRelationBean albumRelationBean = gson.fromJson(json, AlbumRelationBean.class);
        // An ok reply with msg "ok" marks the album as collected and stores its relation id, and a
        // reply that is not ok marks it as not collected. An ok reply with any other msg leaves
        // both fields as they were.
        if (albumRelationBean.isOk()){
            String msg = albumRelationBean.getMsg();
            if (msg.equals("ok")){
                collectionFlag=true;
                relationId = albumRelationBean.getData().getId();
            }
        }else {
            collectionFlag=false;
            LogUtils.d("albumRelationBean",albumRelationBean.toString());
        }
    }

    @Override
    public void getOtherAlbumUserData(String json) {
        Gson gson = new Gson();
        OtherMessageBean otherMessageBean = gson.fromJson(json, OtherMessageBean.class);
        if (otherMessageBean.isOk()){
            OtherMessageBean.DataBean data = otherMessageBean.getData();
            runOnUiThread(()->{
                otherAlbumpeoplename.setText(data.getName());
            });

        }else {
            LogUtils.d("otherMessageBean",otherMessageBean.toString());

        }
    }

    @Override
    public void getOtherAlbumListData(String json) {
        Gson gson = new Gson();
        OtherAlbumListBean otherAlbumListBean = gson.fromJson(json, OtherAlbumListBean.class);
        if (otherAlbumListBean.isOk()){
            Integer integer = otherAlbumListBean.getRows();
            String rows = String.valueOf(integer);
            // A row count of 0 leaves the label and list untouched. With 12 rows the label reads
            // 播放全部(12), and the list gets a vertical LinearLayoutManager and a new adapter over
            // data.
            if ((rows!=null)&&(!rows.equals("0"))){
                List<OtherAlbumListBean.DataBean> data = otherAlbumListBean.getData();
                runOnUiThread(()->{
                    otherAlbummessageTv.setText("播放全部("+rows+")");
                    CollectionOtherAlbumAdapter ca = new CollectionOtherAlbumAdapter(OtherAlbumActivity.this, data);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OtherAlbumActivity.this, LinearLayoutManager.VERTICAL, false);
                    otherAlbumRv.setLayoutManager(linearLayoutManager);
                    otherAlbumRv.setAdapter(ca);
                });
            }


        }else {
            LogUtils.d("otherAlbumListBean",otherAlbumListBean.toString());
        }

    }

    @Override
    public void deleteAlbumCollectionData(String json) {
        Gson gson = new Gson();
        DeleteAlbumCollectionBean deleteAlbumCollectionBean = gson.fromJson(json, DeleteAlbumCollectionBean.class);
        if (deleteAlbumCollectionBean.isOk()){
            String msg = deleteAlbumCollectionBean.getMsg();
            // On success the button is unchecked at once, but collectionFlag and relationId are
            // not changed here; they follow the relation fetched again just below.
            if (msg.equals("ok")){
                other_collection.setChecked(false);
                new Thread(()->{
                    collecOtherAlbumPresenter.getAlbumCollectionRelationUrl(userid,album_id);
                }).start();
            }
        }else {
            LogUtils.d("deleteAlbumCollectionBean",deleteAlbumCollectionBean.toString());
        }
    }

    @Override
    public void putAlbumCollectionData(String json) {
        Gson gson = new Gson();
        AddAlbumCollectionBean addAlbumCollectionBean = gson.fromJson(json, AddAlbumCollectionBean.class);
        if (addAlbumCollectionBean.isOk()){
            String msg = addAlbumCollectionBean.getMsg();
            // Success checks the button and fetches the relation again; that reply is what sets
            // the relationId a later delete will use.
            if (msg.equals("ok")){
                other_collection.setChecked(true);
                new Thread(()->{
                    collecOtherAlbumPresenter.getAlbumCollectionRelationUrl(userid,album_id);
                }).start();
            }
        }else {
            LogUtils.d("addAlbumCollectionBean",addAlbumCollectionBean.toString());
        }
    }

    public void showPopMore() {
    }
}
