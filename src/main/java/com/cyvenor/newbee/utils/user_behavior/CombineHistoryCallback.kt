package com.cyvenor.newbee.utils.user_behavior

import com.cyvenor.newbee.model.NewBeeBaseResponse
import com.cyvenor.newbee.vm.NBMeVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of combineHistory (merging the device's history into the user's): code 200 is a
 * success and hands back the reply, anything else a failure.
 */
class CombineHistoryCallback(private val back: NBMeVM.ResultCallBack<Any>?) :
    Callback<NewBeeBaseResponse<Any>> {

    override fun onResponse(call: Call<NewBeeBaseResponse<Any>>, response: Response<NewBeeBaseResponse<Any>>) {
        val body = response.body()
        if (response.isSuccessful && body != null && body.code == 200) {
            back?.onSuccess(body)
        } else {
            back?.onFail()
        }
    }

    override fun onFailure(call: Call<NewBeeBaseResponse<Any>>, t: Throwable) {
        back?.onFail()
    }
}
