/*
 * Hosts two child fragments, a play history list and a collection list, in one container, and
 * restyles two title tabs so the active one is large with a gradient color and the other is small
 * and plain. initView shows the history child first and records it in currentFragment. After that,
 * tab clicks or changeTab hide the current child and add or show the other through switchContent.
 * The avatar button loads the session user's picture, follows user changes, and asks a
 * menu-container parent to open the "me" page. Each time the container becomes visible,
 * sendPvEvent reports a page-view event chosen by the current child.
 */
package com.cyvenor.newbee.ui.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService
import com.cyvenor.newbee.collectdata.NBPvEvent
import com.cyvenor.newbee.databinding.NewbeeFragmentHistoryContainerPortraitBinding
import com.cyvenor.newbee.model.user.NBUserInfo
import com.cyvenor.newbee.session.NBSessionManager
import com.cyvenor.newbee.ui.base.NBCommonFragment
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView
import com.cyvenor.newbee.utils.ScreenUtil
import com.cyvenor.newbee.utils.TextViewUtil
import java.util.UUID

class NBHistoryPortraitContainer:NBCommonFragment() {
    companion object {
        /**
         * Tags come from the child classes' simple names, and switchContent uses them to look up a
         * child already held by childFragmentManager.
         */
        val HISTORY_TAG = NBPlayHistoryPortraitFragment::class.simpleName
        val COLLECT_TAG = NBCollectPortraitFragment::class.simpleName
    }
    lateinit var binding: NewbeeFragmentHistoryContainerPortraitBinding
    /**
     * Created on first access without locking, so both children should only be touched from the
     * main thread; the same instance is reused on every switch.
     */
    val collectFragment:NBCollectPortraitFragment by lazy(LazyThreadSafetyMode.NONE) {
        NBCollectPortraitFragment.newInstance()
    }
    val historyFragment:NBPlayHistoryPortraitFragment by lazy(LazyThreadSafetyMode.NONE) {
        NBPlayHistoryPortraitFragment.newInstance()
    }
    /**
     * Stays null until initView runs the first transaction; until then switchContent does nothing
     * and sendPvEvent falls back to the history event.
     */
    var currentFragment:Fragment?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.newbee_fragment_history_container_portrait,container,false)
        return  binding.root
    }

    /**
     * Starts with history selected: its title is 31dip with the gradient, and the collection title
     * is 21dip without it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        TextViewUtil.setTextColorGradient(requireView().findViewById<TextView>(R.id.tv_history_title))
       TextViewUtil.clearTextColorGradient(requireView().findViewById<TextView>(R.id.tv_collect_title))
        requireView().findViewById<NewBeeBoldTextView>(R.id.tv_collect_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
        requireView().findViewById<NewBeeBoldTextView>(R.id.tv_history_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 31f)
       // Each click switches content first and then swaps the gradient and sizes; sizes here are
       // given in dip.
       requireView().findViewById<NewBeeBoldTextView>(R.id.tv_collect_title).setOnClickListener {
           switchContent(true)
           TextViewUtil.clearTextColorGradient(requireView().findViewById<TextView>(R.id.tv_history_title))
           TextViewUtil.setTextColorGradient(requireView().findViewById<TextView>(R.id.tv_collect_title))
           requireView().findViewById<NewBeeBoldTextView>(R.id.tv_collect_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 31f)
           requireView().findViewById<NewBeeBoldTextView>(R.id.tv_history_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
       }
        requireView().findViewById<NewBeeBoldTextView>(R.id.tv_history_title).setOnClickListener {
            switchContent(false)
            TextViewUtil.setTextColorGradient(requireView().findViewById<TextView>(R.id.tv_history_title))
            TextViewUtil.clearTextColorGradient(requireView().findViewById<TextView>(R.id.tv_collect_title))
            requireView().findViewById<NewBeeBoldTextView>(R.id.tv_collect_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
            requireView().findViewById<NewBeeBoldTextView>(R.id.tv_history_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 31f)
        }


        //切换到历史 记录
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_record_container,historyFragment ,
                HISTORY_TAG).commitNowAllowingStateLoss()
        currentFragment = historyFragment
        // Opens the "me" page only when this fragment sits inside NBPortraitMenuContainerFragment;
        // under any other parent the click does nothing.
        binding.meEntrance.setOnClickListener{
            if(parentFragment is NBPortraitMenuContainerFragment){
                (parentFragment as NBPortraitMenuContainerFragment).showMeFragment()
            }
        }
        compatMeEntranceMargin(binding.meEntrance)
    }

    /**
     * Sets the avatar button's right margin to the first value from ScreenUtil.getScreenSize
     * divided by 12.5 and truncated, so 1080 gives 86 px. Layout params of any other type are left
     * unchanged.
     */
    fun  compatMeEntranceMargin(view:View){
        val layoutParams = view.layoutParams
        if(layoutParams is ConstraintLayout.LayoutParams){
            val screenSize:IntArray = ScreenUtil.getScreenSize(context)
            layoutParams.rightMargin = (screenSize[0] / 12.5f).toInt()
            view.layoutParams = layoutParams
        }
    }



    /**
     * Loads the avatar only when the session already has a user; otherwise the button keeps the
     * layout's image until onUserInfoChange runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val userInfo = NBSessionManager.getSession().userInfo
        userInfo?.run {
            NBImageLoadService.loadCircleImage(binding.meEntrance,this.avatar,R.drawable.newbee_mango_avatar)
        }
    }

    /**
     * Passing true shows history and false shows collection. Unlike the click handlers, this also
     * sets the selected state of both titles, and TextView.setTextSize(float) reads its value as
     * sp rather than dip.
     */
    fun changeTab(isHistoryTabCheck:Boolean){
        switchContent(!isHistoryTabCheck)
        if(isHistoryTabCheck){
            TextViewUtil.setTextColorGradient(requireView().findViewById<TextView>(R.id.tv_history_title))
            TextViewUtil.clearTextColorGradient(requireView().findViewById<TextView>(R.id.tv_collect_title))
            requireView().findViewById<NewBeeBoldTextView>(R.id.tv_history_title).setSelected(true)
            requireView().findViewById<NewBeeBoldTextView>(R.id.tv_collect_title).setSelected(false)
            requireView().findViewById<NewBeeBoldTextView>(R.id.tv_collect_title).setTextSize(21f)
            requireView().findViewById<NewBeeBoldTextView>(R.id.tv_history_title).setTextSize(31f)
        }else{
            TextViewUtil.clearTextColorGradient( requireView().findViewById<TextView>(R.id.tv_history_title))
            TextViewUtil.setTextColorGradient(requireView().findViewById<TextView>(R.id.tv_collect_title))
            requireView().findViewById<NewBeeBoldTextView>(R.id.tv_collect_title).setSelected(true)
            requireView().findViewById<NewBeeBoldTextView>(R.id.tv_history_title).setSelected(false)
            requireView().findViewById<NewBeeBoldTextView>(R.id.tv_collect_title).setTextSize(31f)
            requireView().findViewById<NewBeeBoldTextView>(R.id.tv_history_title).setTextSize(21f)
        }
    }

    override fun onUserInfoChange(userInfo: NBUserInfo?) {
        super.onUserInfoChange(userInfo)
        if(userInfo!=null){
            // Drops the previous drawable before requesting the new user's avatar.
            binding.meEntrance.setImageResource(0)
            NBImageLoadService.loadCircleImage(binding.meEntrance,userInfo.avatar,R.drawable.newbee_mango_avatar)
        }else{
            // With no user, the fixed unlogin drawable replaces any loaded avatar.
            binding.meEntrance.setImageResource(R.drawable.newbee_avatar_unlogin)
        }
    }

    /**
     * toMark true selects collection and false selects history. The current child is hidden rather
     * than removed, so each child keeps its view. commitNowAllowingStateLoss runs the transaction
     * at once, so isAdded is already true on the next call. Calling for the tab already shown
     * hides and then re-shows the same fragment.
     */
    fun switchContent(toMark: Boolean) {
        if (currentFragment == null) return
        val to = if (toMark) collectFragment else historyFragment
        //避免重复添加不同的fragment
        val tag = if (toMark) COLLECT_TAG else HISTORY_TAG
        // A child is added only when it is neither attached nor findable by its tag; otherwise it
        // is already in the container and only needs show.
        if (!to.isAdded && childFragmentManager.findFragmentByTag(tag) == null) {
            childFragmentManager.beginTransaction()
                .hide(currentFragment!!).add(R.id.fl_record_container, to,tag).commitNowAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction()
                .hide(currentFragment!!).show(to).commitNowAllowingStateLoss()
        }
        currentFragment = to
    }

    /**
     * Reports a page view each time the container is shown again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            sendPvEvent()
        }
    }

    /**
     * onResume also runs while a parent keeps this fragment hidden, so the isHidden check stops a
     * hidden container from reporting.
     */
    override fun onResume() {
        super.onResume()
        if(!isHidden){
            sendPvEvent()
        }
    }

    /**
     * Chooses the event by the runtime type of currentFragment. Null or an NBPlayHistoryFragment
     * reports history, and an NBCollectFragment reports the mark event. Any other type reports
     * nothing.
     */
    fun sendPvEvent(){
        if(currentFragment == null){
            sendHistoryPvEvent()
            return
        }
        if(currentFragment is NBPlayHistoryFragment){
            sendHistoryPvEvent()
        }else if(currentFragment is NBCollectFragment){
            sendMarkPvEvent()
        }
    }

    /**
     * Both events share one shape: a fresh random UUID per report as paid, tagid 1 and the screen
     * type. They differ only in cntp, which is dm_record here and dm_fav in sendMarkPvEvent.
     */
    fun sendHistoryPvEvent(){
        val event: NBPvEvent = NBPvEvent.create()
        event.setPaid(UUID.randomUUID().toString())
        event.setCntp("dm_record")
        event.addLob("tagid", 1)
        event.addLob("screen", screenType())
        event.report()
    }

    fun sendMarkPvEvent(){
        val event: NBPvEvent = NBPvEvent.create()
        event.setPaid(UUID.randomUUID().toString())
        event.setCntp("dm_fav")
        event.addLob("tagid", 1)
        event.addLob("screen", screenType())
        event.report()
    }
}
