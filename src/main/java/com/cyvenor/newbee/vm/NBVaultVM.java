/*
 * Loads the vault list through the repository's Retrofit call and publishes the outcome on one
 * state live data that observers read through getVaultsSource. vaultList runs asynchronously and
 * returns at once. The result arrives later in one of the two callbacks, which post either a
 * success carrying the list or a fail.
 */
package com.cyvenor.newbee.vm;

import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.vault.NBVaultEntity;
import com.cyvenor.newbee.repo.vault.NBVaultDataSetRepo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc:   宝库VM
 */
public class NBVaultVM extends NBBaseVM {


    public final NBVaultDataSetRepo mRepo = new NBVaultDataSetRepo();
    public final NBUnFlowStateLiveData<List<NBVaultEntity>> mVaultsSource =
           new NBUnFlowStateLiveData<>();

    /**
     * Every call enqueues a new request, and overlapping calls each post their own result to the
     * same live data, so the last one to finish wins.
     */
    public void vaultList() {
        mRepo.getVaultDataSet()
                .enqueue(new Callback<NewBeeBaseResponse<List<NBVaultEntity>>>() {
                    @Override
                    public void onResponse(Call<NewBeeBaseResponse<List<NBVaultEntity>>> call,
                                           Response<NewBeeBaseResponse<List<NBVaultEntity>>> response) {
                        NewBeeBaseResponse<List<NBVaultEntity>> baseResponse = response.body();
                        // Retrofit gives a null body for non-2xx responses, so HTTP errors land
                        // here together with a missing or empty data list, and all of them are
                        // reported as the same fail state.
                        if (baseResponse == null || baseResponse.getData() == null ||
                                baseResponse.getData().isEmpty()) {
                            mVaultsSource.postFail();
                            return;
                        }

                        mVaultsSource.postSuccess(baseResponse.getData());

                    }

                    @Override
                    public void onFailure(Call<NewBeeBaseResponse<List<NBVaultEntity>>> call,
                                          Throwable t) {
                        t.printStackTrace();
                        mVaultsSource.postFail();
                    }
                });
    }

    public NBUnFlowStateLiveData<List<NBVaultEntity>> getVaultsSource() {
        return mVaultsSource;
    }
}
