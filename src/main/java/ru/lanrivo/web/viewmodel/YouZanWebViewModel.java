package ru.lanrivo.web.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import ru.lanrivo.base.BaseViewModel;
import unnamed.ApiClient;
import unnamed.ApiRequester;
import unnamed.ApiService;
import unnamed.ResultCallback2;

/**
 * View model of the Youzan shop screen: once the shop login is synced, the member card given to
 * the screen is taken in at the server (the card's Youzan rights are received); rightsReceived
 * tells whether the server took it.
 */
public class YouZanWebViewModel extends BaseViewModel<Object> {
    public final MutableLiveData<Boolean> rightsReceived = new MutableLiveData<>();
    private final ApiRequester requester = new ApiRequester(this);

    public YouZanWebViewModel(Application application) {
        super(application);
    }

    public void loadUrl(String cardNumber) {
        requester.request(ApiClient.getInstance().createService(ApiService.class).receiveYouzanRights(cardNumber),
                new ResultCallback2<Object, Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        rightsReceived.setValue(true);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        rightsReceived.setValue(false);
                    }

                    @Override
                    public void onError(String message) {
                        rightsReceived.setValue(false);
                    }
                });
    }
}
