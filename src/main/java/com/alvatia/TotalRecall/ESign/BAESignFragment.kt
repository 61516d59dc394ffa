/*
 * Hosts a TabLayout over a PagingViewPager for a multi-step BA signing flow, and picks its layout
 * from PreferencesManager flags. If any completion flag is set, it shows two verified tabs with
 * paging allowed. Otherwise it shows four tabs that cannot be tapped, turns paging off, and jumps
 * to the tab for the saved verificationStep. Each of the three verify methods swaps one tab's
 * custom view at most once. Tab selection and page changes are kept in step through listeners on
 * both sides.
 */
package com.alvatia.TotalRecall.ESign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayout
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.ESign.adapter.CompletedPagerAdapter
import com.alvatia.TotalRecall.ESign.adapter.MainPagerAdapter
import com.alvatia.baseParents.ParentFragment
import com.alvatia.util.PreferencesManager

import javax.inject.Inject

class BAESignFragment : ParentFragment(),TabLayout.OnTabSelectedListener{

    @Inject
    lateinit var pm: PreferencesManager

    /**
     * tab1set, tab2set and tab3set stop docsTabVerified, creditTabVerified and
     * makeLegalAgreementVerified from replacing their tab more than once per fragment instance.
     */
    private var tab1set: Boolean = false
    private var tab2set: Boolean = false
    private var tab3set: Boolean = false
    private var tab4set: Boolean = false

    /**
     * These look the view up on every access through requireView, which throws if the fragment has
     * no view yet or any longer.
     */
    private val tab_layout get() = requireView().findViewById<TabLayout>(R.id.tab_layout)
    private val pager get() = requireView().findViewById<PagingViewPager>(R.id.pager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run first, because pm is read right below.
        App.appComponent.inject(this)

        tab_layout.addTab(tab_layout.newTab().setCustomView(R.layout.custom_icon_home))
        tab_layout.addTab(tab_layout.newTab().setCustomView(R.layout.custom_icon_chat))

        when{
            // Any one of these four flags counts as a finished flow. The flow then keeps only the
            // two tabs added above, uses the completed adapter, and marks both tabs as verified.
            pm.isBAEsignEnable || pm.isBAWetSignEnable || pm.marvinApprovalStatus || pm.wetSignDocUploaded -> {
                pager.setAdapter(CompletedPagerAdapter(childFragmentManager))
                pager.setPagingEnabled(true)
                creditTabVerified()
                docsTabVerified()
            }
            else -> {
                // The step flow adds two more tabs, so there are four tabs in total.
                tab_layout.addTab(tab_layout.newTab().setCustomView(R.layout.custom_icon_otp))
                tab_layout.addTab(tab_layout.newTab().setCustomView(R.layout.custom_icon_profile))
                pager.setAdapter(MainPagerAdapter(childFragmentManager))
                pager.setOffscreenPageLimit(1)
                pager.setPagingEnabled(false);
                disableTabs();

                // Comparing with true treats a null status the same as false.
                if (pm.getLegalAgreementStatus() == true) {
                    makeLegalAgreementVerified()
                }
            }
        }

        // This runs for both branches, and in the step flow it replaces the limit of 1 set above.
        pager.setOffscreenPageLimit(4)
        // Page swipes move the tab indicator, and tab selection moves the pager through
        // onTabSelected.
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(this)

        // In the completed branch these tabs are already verified, so the guard flags make these
        // calls do nothing.
        if (pm.getPhotoIdStatus() == true)
            docsTabVerified()

        if (pm.getMoreAboutYouStatus() == true)
            creditTabVerified()

        // verificationStep counts from 1, so step 3 selects tab index 2. With four tabs, a step
        // above 4 makes getTabAt return null and the !! throw.
        if(pm.verificationStep >= 1
            && !pm.isBAWetSignEnable
            && !pm.isBAEsignEnable
            && !pm.marvinApprovalStatus
            && !pm.wetSignDocUploaded)
        {
            goToTabLayoutIndex(pm.verificationStep - 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_ba_esign, container, false)
    }

    /**
     * From page 2 back goes to page 1, and from page 1 to page 0, and the event is consumed. On
     * page 0 or 3 it returns false, so the caller handles back.
     */
    override fun onBackPressed(): Boolean {
        if (pager.currentItem == 2) {
            pager.setCurrentItem(1, true)
            return true
        } else if (pager.currentItem == 1) {
            pager.setCurrentItem(0, true)
            return true
        }
        return false
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here.
        pager.setCurrentItem(tab!!.position);
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * This calls onTabSelected directly besides select(), so the method sets the pager page
     * itself. An index outside the current tabs throws at the !!.
     */
    fun goToTabLayoutIndex(index: Int) {
        tab_layout.getTabAt(index)!!.select()
        onTabSelected(tab_layout.getTabAt(index))
        tab_layout.getTabAt(index)!!.select()
    }

    /**
     * The TabLayout's first child is the strip that holds the tab views. Only tabs present at this
     * moment are made unclickable, so tabs added later by the verify methods are not touched.
     */
    private fun disableTabs() {
        val vg = tab_layout.getChildAt(0) as LinearLayout
        vg.isEnabled = false
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j)
            vgTab.isClickable = false
        }
    }

    /**
     * Swaps tab 1 by removing it and adding a verified view at the same index, which needs at
     * least two tabs to exist.
     */
    fun docsTabVerified() {
        if (tab1set == false) {
            tab1set = true
            tab_layout.removeTabAt(1)
            tab_layout.addTab(tab_layout.newTab().setCustomView(R.layout.custom_step2_verified), 1)
        }
    }

    fun creditTabVerified() {
        if (tab2set == false) {
            tab2set = true
            tab_layout.removeTabAt(0)
            tab_layout.addTab(tab_layout.newTab().setCustomView(R.layout.custom_step1_verified), 0)
        }
    }

    fun makeLegalAgreementVerified() {
        if (tab3set == false) {
            tab3set = true
            tab_layout.removeTabAt(2)
            tab_layout.addTab(tab_layout.newTab().setCustomView(R.layout.custom_step3_verified), 2)
        }
    }

    companion object {
        var TAG = "BAESignFragment"
    }
}
