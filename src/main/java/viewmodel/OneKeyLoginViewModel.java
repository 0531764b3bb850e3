package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State the login screen's pages share: the phone number typed on either login page, and whether
 * one-key (carrier) login is available.
 */
public class OneKeyLoginViewModel extends ViewModel {
    private final MutableLiveData<String> loginPhoneLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> oneKeyLoginStateLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getLoginPhoneLiveData() {
        return loginPhoneLiveData;
    }

    public MutableLiveData<Boolean> getOneKeyLoginStateLiveData() {
        return oneKeyLoginStateLiveData;
    }

    public void setLoginPhoneInput(String phone) {
        loginPhoneLiveData.setValue(phone);
    }

    public String getInputPhone() {
        return loginPhoneLiveData.getValue();
    }
}
