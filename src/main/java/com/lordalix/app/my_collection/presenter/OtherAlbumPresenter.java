/*
 * Lets ComplaintActivity submit a report on an album through OtherAlbumModel, and returns the raw
 * reply string to the activity's putOtherAlbumReportData.
 */
package com.lordalix.app.my_collection.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_collection.activity.ComplaintActivity;
import com.lordalix.app.my_collection.callback.MyCollection_CallBack;
import com.lordalix.app.my_collection.model.OtherAlbumModel;

public class OtherAlbumPresenter extends BaseMvpPresenter<ComplaintActivity> implements MyCollection_CallBack.otherAlbumReportPresenter {
    ComplaintActivity complaintActivity;
    public OtherAlbumPresenter(ComplaintActivity complaintActivity) {
        this.complaintActivity=complaintActivity;
    }

    public void putOtherAlbumUrl(String url, String path, String id) {
        // A new model is created per submission, so repeated calls send separate requests, and
        // each reply is delivered to the activity separately.
        OtherAlbumModel otherAlbumModel=new OtherAlbumModel(this);
        otherAlbumModel.putOtherAlbumReportUrl(url,path,id);
    }

    @Override
    public void putOtherAlbumReportPresenter(String data) {
        complaintActivity.putOtherAlbumReportData(data);
    }
}
