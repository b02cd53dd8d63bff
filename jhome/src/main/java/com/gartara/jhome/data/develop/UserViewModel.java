/*
 * Exposes the signed-in user's profile, which is held in a static LiveData in UserRepository.
 * Account actions (info query and update, logout, account deletion, avatar and log upload,
 * feedback) are passed to the repository. Because the user LiveData is static, every instance
 * shares the profile read through getUserInfo and changed through setUserInfo, setUserAvatar and
 * setUserNick, including the lazily created static instance.
 */
package com.gartara.jhome.data.develop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cc.lormerel.lib.http.model.FeedbackBean;
import cc.lormerel.lib.http.model.UpdateInfoBean;

import com.gartara.jhome.data.BaseNewViewModel;
import com.gartara.jhome.data.SingleLiveEvent;
import com.gartara.jhome.model.Http.develop.UserEntity;
import com.gartara.jhome.respository.UserRepository;

public class UserViewModel extends BaseNewViewModel {

    public final UserRepository mUserRepository = new UserRepository(getErrorMsgLiveData());

    public SingleLiveEvent<Boolean> getUpdateInfoStatusLiveData(){
        return UserRepository.mUpdateInfoStatusLiveData;
    }

    public static MutableLiveData<UserEntity> getUserLiveData(){
        return UserRepository.mUserLiveData;
    }


    public SingleLiveEvent<Boolean> getDeleteAccountStatusLiveData(){
        return UserRepository.mDeleteAccountStatusLiveData;
    }


    public static void setEmptyValue(){
        // postValue can be called from any thread. Observers receive an empty UserEntity rather
        // than null.
        UserRepository.mUserLiveData.postValue(new UserEntity());
    }

    public static UserViewModel instance;

    public static UserViewModel getInstance(){
        if(instance==null){
            instance = new UserViewModel();
        }
        return instance;
    }

    public void queryUserInfo() {
        mUserRepository.queryUserInfo();
    }

    public void updateInfo(UpdateInfoBean updateInfoBean) {
        mUserRepository.updateInfo(updateInfoBean);
    }


    public SingleLiveEvent<Boolean> loginOut() {
        return mUserRepository.loginOut();
    }

    public void deleteAccount() {
        mUserRepository.deleteAccount();
    }

    public UserEntity getUserInfo() {
        // When no user is stored, a new empty entity is returned but not saved into the LiveData.
        if(UserRepository.mUserLiveData.getValue()==null){
            return new UserEntity();
        }
        return UserRepository.mUserLiveData.getValue();
    }

    public LiveData<String> uploadImage(String imagePath) {
        return mUserRepository.uploadImage(imagePath);
    }

    public SingleLiveEvent<Boolean> uploadLogFile(String logPath) {
        return mUserRepository.uploadLogFile(logPath);
    }

    public void setUserInfo(UserEntity userEntity) {
        // setValue must be called on the main thread.
        UserRepository.mUserLiveData.setValue(userEntity);
    }

    public SingleLiveEvent<Boolean> addFeedback(FeedbackBean  feedbackBean) {
        return mUserRepository.addFeedback(feedbackBean);
    }

    /**
     * 更新用户头像地址
     * @param url 新地址
     */
    public void setUserAvatar(String url){
        UserEntity user = UserViewModel.this.getUserInfo();
        // The entity is changed in place and then set again so that observers are notified.
        user.getContent().setAvatar(url);
        setUserInfo(user);
    }
    /**
     * 更新昵称
     * @param nick 新昵称
     */
    public void setUserNick(String nick){
        UserEntity user = UserViewModel.this.getUserInfo();
        // This follows the same steps as setUserAvatar, but changes the nickname.
        user.getContent().setNick(nick);
        setUserInfo(user);
    }
}
