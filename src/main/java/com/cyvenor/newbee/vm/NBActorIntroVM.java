package com.cyvenor.newbee.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyvenor.newbee.model.filmdetail.NBActorIntroEntity;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.utils.FunctionViewExt;

import java.util.ArrayList;

/**
 * desc: 明星简介VM: an actor and their representative works.
 * <p>
 * A failed reply, or one without the actor, posts FAIL with failStatus -1001; a new request drops
 * the answer of one still running.
 */
public class NBActorIntroVM extends NBBaseVM {

    public final NBUnFlowStateLiveData<NBActorIntroEntity> mActorIntroLiveData = new NBUnFlowStateLiveData<>();

    public int mRequest;

    public LiveData<NBStateData<NBActorIntroEntity>> getActorIntroLiveData() {
        return mActorIntroLiveData;
    }

    public void getActorIntro(String starId) {
        final int request = ++mRequest;
        mActorIntroLiveData.postLoading();
        NBApiManager.getIns().getApiService().getActorIntro(starId).enqueue(new CallbackWrapper<NBActorIntroEntity>() {
            @Override
            public void success(NBActorIntroEntity data) {
                if (request != mRequest) return;
                if (data == null || data.getArtistLabelInfo() == null) {
                    mActorIntroLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    return;
                }
                // The pages append the works as they are.
                if (data.getAlbumList() == null) {
                    data.setAlbumList(new ArrayList<>());
                }
                mActorIntroLiveData.postSuccess(data);
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                if (request != mRequest) return;
                mActorIntroLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
            }
        });
    }
}
