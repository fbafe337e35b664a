/*
 * Forwards the profile screen's three requests to its model and passes each reply back to the
 * activity as a raw string; this class parses nothing.
 */
package com.lordalix.app.updatepersoninformation.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.UpdatePersonInformationActivity;
import com.lordalix.app.updatepersoninformation.callback.CallBackUpdatePersonInformation;
import com.lordalix.app.updatepersoninformation.model.UpdatePersonInformationModel;

/**
 * Relays between the profile edit screen and its model; replies reach the activity unparsed.
 */
public class UpdatePersonInformationPresenter extends BaseMvpPresenter<UpdatePersonInformationActivity>
        implements CallBackUpdatePersonInformation.FeedbackPresenter {

    /**
     * Built during field initialization with this presenter, before the constructor sets activity;
     * replies route back through the three overrides below.
     */
    UpdatePersonInformationModel model = new UpdatePersonInformationModel(this);
    UpdatePersonInformationActivity activity;

    public UpdatePersonInformationPresenter(UpdatePersonInformationActivity activity) {
        this.activity = activity;
    }

    public void getTokenUrl(String token, String type, String key) {
        model.getTokenUpUrl(token, type, key);
    }

    public void getUserDataUrl(String userid) {
        model.getUserDataUrl(userid);
    }

    public void putReportUrl(String url, String token, String json) {
        model.putReportUrl(url, token, json);
    }

    /**
     * Each override maps one model callback to one activity method: the token goes to
     * getTokenData, the update to putReportData and the user info to getUserMessagePresenter.
     */
    @Override
    public void getTokenPresenter(String value) {
        activity.getTokenData(value);
    }

    @Override
    public void putReportPresenter(String value) {
        activity.putReportData(value);
    }

    @Override
    public void getUserMessageData(String value) {
        activity.getUserMessagePresenter(value);
    }
}
