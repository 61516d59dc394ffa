/*
 * Renders one agent row in a filter tree and keeps the row's checkbox in step with the filter
 * fragment's map of selected agents. createNodeView fills the row from a RolesAgent and then
 * attaches click handlers to the node and its child views. Tapping a node with no loaded children
 * asks the selector to fetch its agents, and a long press opens an approve or terminate sheet.
 * Ticking a checkbox spreads down to the child rows and, once every sibling is ticked, up to the
 * parent. Each map key is a colon-joined path of userIds built by walking up to the "My Team"
 * root.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Holder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.alvatia.R
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.FilterFragment
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Model.TreeNode
import com.alvatia.TotalRecall.Views.DialogBAApprovalSheet
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.widgets.TypefaceTextView

import timber.log.Timber

class SingleItemHolder(
    context: Context,
    private val mFragment: FilterFragment,
    private val selector: FetchAgentsOnSelection
) : TreeNode.BaseNodeViewHolder<RolesAgent>(context) {

    private var arrowIcon: ImageView? = null
    private var hasAgents: Boolean = true
    /**
     * The context must be a BA_Home_Activity, because this cast throws when the holder is built
     * from any other context.
     */
    var mActivity: BA_Home_Activity = context as BA_Home_Activity

    private var approveButtonOnClickListener: DialogBAApprovalSheet.ButtonOnClickListener? = null

    override fun createNodeView(node: TreeNode, value: RolesAgent): View {
        Timber.d("createNodeView called.")
        val view = LayoutInflater.from(context).inflate(R.layout.single_treeview_child, null, false)
        arrowIcon = view.findViewById(R.id.icon)
        val name = view.findViewById<TypefaceTextView>(R.id.name_of_agent)
        name.text = value.name

        val info = view.findViewById<TypefaceTextView>(R.id.info_agent)
        // For a city of Pune and a status of ACTIVE, this line reads "Pune ( ACTIVE )".
        info.text = value.city + " ( " + value.agentStatus + " )"

        val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
        checkbox.isChecked = node.isSelected

        val codeAgent = view.findViewById<TypefaceTextView>(R.id.referral_code)
        codeAgent.text = value.referralCode

        // A leaf agent gets a grey dot and a disabled arrow icon. Clearing hasAgents stops toggle
        // from later swapping the dot for an arrow.
        if (!value.hasAgents!!) {
            arrowIcon!!.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_fiber_manual_record_grey_24dp
                )
            )
            arrowIcon!!.isEnabled = false
            hasAgents = false
        }
        onClicks(node, view)
        return view
    }

    private fun onClicks(treeNode: TreeNode, treeView: View) {
        treeNode.setClickListener { node, value ->
            val nodeValue = value as RolesAgent
            // agents are only fetched for nodes that have no children loaded yet
            if (!(node.children.size <= 0 && node.children.size == 0)) return@setClickListener
            if (!nodeValue.hasAgents!!) return@setClickListener
            Timber.d("calling getAgents")
            // The selector is expected to load and attach this node's child agents.
            selector.onSelection(nodeValue, node)
        }

        treeNode.setLongClickListener { node, value ->
            openBaApproveSheet(value as RolesAgent, node)
            // Returning true consumes the long press, so it does not also count as a normal click.
            return@setLongClickListener true
        }

        treeView.findViewById<CheckBox>(R.id.checkbox).setOnClickListener {
            Timber.d("checkbox Click")
            onCheckBoxClick(treeNode, treeView.findViewById<CheckBox>(R.id.checkbox).isChecked)
        }

        // Changes made in code, such as those from changeCheckBoxStateOfChildren, also fire this
        // listener, so each child that a cascade ticks updates the fragment map and its isSelected
        // flag.
        treeView.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
            Timber.d("checkbox StateChange")
            mFragment._select.visibility = View.VISIBLE
            onCheckBoxStateChange(treeNode, isChecked)
        }


        treeView.findViewById<ImageView>(R.id.call_user).setOnClickListener {
            val agent = treeNode.value as RolesAgent
            // A null mobile throws here. An empty number is ignored by onPhoneIconClick.
            onPhoneIconClick(agent.mobile!!)
        }

        treeView.findViewById<ImageView>(R.id.message_user).setOnClickListener {
            FlavorsUtils.openWhatsapp(
                mActivity,
                (treeNode.value as RolesAgent).mobile!!
            )
        }
    }

    private fun openBaApproveSheet(rolesAgent: RolesAgent, selectedNode: TreeNode) {
        try {
            // Only PENDING or ACTIVE agents get a sheet. A null status throws, and the catch below
            // turns that into a toast.
            if (rolesAgent.agentStatus!! != "PENDING" && rolesAgent.agentStatus!! != "ACTIVE") return
            val mySheet = DialogBAApprovalSheet.newInstance()
            approveButtonOnClickListener = object :
                DialogBAApprovalSheet.ButtonOnClickListener {
                override fun onPositiveClick() {
                    // approve a pending ba, otherwise terminate it
                    if (rolesAgent.agentStatus!! == "PENDING") {
                        mySheet.approveBa(rolesAgent, mActivity, selectedNode)
                    } else {
                        mySheet.terminateBA(rolesAgent, mActivity, selectedNode)
                    }
                    mySheet.dismiss()
                }

                override fun onNegativeClick() {
                    mySheet.dismiss()
                }
            }

            // The listener is connected before show, and the status is passed so the sheet can
            // follow it.
            mySheet.connectListener(approveButtonOnClickListener!!, rolesAgent.agentStatus!!)
            mySheet.show(mActivity.supportFragmentManager, mySheet.tag)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mActivity, "Something went wrong!", Toast.LENGTH_SHORT).show()

        }
    }

    private fun onCheckBoxStateChange(clickedNode: TreeNode, isChecked: Boolean) {
        clickedNode.isSelected = isChecked
        val agent = clickedNode.value as RolesAgent
        if (isChecked) {
            // A child is stored on its own only when its parent's path is not already a key,
            // because a selected parent covers its subtree.
            if (!mFragment.checkAgentAlreadyInMap(fullPathWithAgentId(clickedNode.parent!!)))
                mFragment.setSpecificAgent(fullPathWithAgentId(clickedNode), agent)
        } else
            mFragment.removeSelectedAgent(fullPathWithAgentId(clickedNode))
        if (clickedNode.children.size > 0) changeCheckBoxStateOfChildren(clickedNode, isChecked)

        // Once every sibling is selected, the parent replaces them in the map. The "My Team" root
        // is never added, since it holds no RolesAgent.
        if (isAllSiblingsSelected(clickedNode) && clickedNode.parent!!.value != "My Team")
            addParentToSelection(clickedNode.parent!!)
    }

    /**
     * Swaps each child's entry for one entry keyed by the parent's path.
     */
    private fun addParentToSelection(parent: TreeNode) {
        //remove the children from selected map
        for (child in parent.children) {
            mFragment.removeSelectedAgent(fullPathWithAgentId(child))
        }
        val clickedNodeParentValue = parent.value as RolesAgent
        mFragment.setSpecificAgent(fullPathWithAgentId(parent), clickedNodeParentValue)
    }

    private fun onCheckBoxClick(clickedCheckBoxNode: TreeNode, isChecked: Boolean) {
        val parentCheckBox = clickedCheckBoxNode.parent!!.viewHolder.view!!
            .findViewById<CheckBox>(R.id.checkbox)
        // if the parent is checked and the clicked node shares the parent's view holder, check its children
        if (parentCheckBox.isChecked) {
            if (clickedCheckBoxNode.parent!!.viewHolder == clickedCheckBoxNode.viewHolder) {
                changeCheckBoxStateOfChildren(clickedCheckBoxNode, true)
            }
        }
        // if user clicked child and all siblings selected, then check parent
        if (isChecked && isAllSiblingsSelected(clickedCheckBoxNode))
            // Ticking the parent fires its change listener, which records the parent and cascades
            // down to its children.
            clickedCheckBoxNode.parent!!.viewHolder.view!!
                .findViewById<CheckBox>(R.id.checkbox).isChecked = true
        if (clickedCheckBoxNode.children.size > 0) {
            changeCheckBoxStateOfChildren(clickedCheckBoxNode, isChecked)
        }
    }

    /**
     * Touches only direct children. Deeper levels change through each child's own change listener.
     * Each child's view must already exist, or view!! throws.
     */
    private fun changeCheckBoxStateOfChildren(node: TreeNode, isChecked: Boolean) {
        for (j in 0 until node.children.size) {
            val child = node.children[j]
            child.viewHolder.view!!.findViewById<CheckBox>(R.id.checkbox).isChecked = isChecked
        }
    }

    /**
     * Counts the selected children of the node's parent, including the node itself. With three
     * siblings and two of them selected, 2 != 3 returns false. It reads isSelected, which
     * onCheckBoxStateChange sets.
     */
    private fun isAllSiblingsSelected(node: TreeNode): Boolean {
        val childSize: Int = node.parent!!.children.size
        var numOfSelectedSiblings = 0
        if (node.parent!!.children.size > 0) {
            for (j in 0 until node.parent!!.children.size) {
                val child = node.parent!!.children[j]
                if (child.isSelected) {
                    numOfSelectedSiblings++
                }
            }
        }
        return numOfSelectedSiblings == childSize
    }

    private fun onPhoneIconClick(contactNumber: String) {
        if (contactNumber.isNotEmpty()) {
            // ACTION_DIAL only fills the dialer with the number, so no call permission is needed.
            // The resolveActivity check skips the launch when no app can handle it.
            val callIntent = Intent()
            callIntent.action = Intent.ACTION_DIAL
            callIntent.data = Uri.parse("tel:$contactNumber")
            if (callIntent.resolveActivity(mActivity.packageManager) != null) {
                mActivity.startActivity(callIntent)
            }
        }
    }

    /**
     * Called when the node expands or collapses. It shows a down arrow when active and a right
     * arrow otherwise. Below API 21 it uses Resources.getDrawable, because Context.getDrawable is
     * not available there.
     */
    override fun toggle(active: Boolean) {
        if (!hasAgents) return
        if (Build.VERSION.SDK_INT < 21) if (active)
            arrowIcon!!.setImageDrawable(context.resources.getDrawable(R.drawable.ic_keyboard_arrow_down_green_medium_24dp))
        else
            arrowIcon!!.setImageDrawable(context.resources.getDrawable(R.drawable.ic_keyboard_arrow_right_green_medium_24dp))
        else if (active) arrowIcon!!.setImageDrawable(
            context.getDrawable(R.drawable.ic_keyboard_arrow_down_green_medium_24dp)
        )
        else arrowIcon!!.setImageDrawable(
            context.getDrawable(R.drawable.ic_keyboard_arrow_right_green_medium_24dp)
        )
    }

    /**
     * The owner of the tree implements this to load a node's child agents on demand.
     */
    interface FetchAgentsOnSelection {
        fun onSelection(
            nodeData: RolesAgent,
            clickedNode: TreeNode
        )
    }

    /**
     * Joins userIds from the node up to the "My Team" root, with the node first. For agent 7 under
     * agent 3 under My Team, it appends "7", moves to 3 and adds ":", then appends "3", reaches
     * the root and breaks, giving "7:3". Every ancestor below the root must hold a RolesAgent, and
     * the chain must end at "My Team", or parent!! throws.
     */
    private fun fullPathWithAgentId(node: TreeNode): String {

        var tempNode = node
        val agentsId: StringBuilder = StringBuilder()
        while (tempNode.value != "My Team") {
            agentsId.append((tempNode.value as RolesAgent).userId!!)
            tempNode = tempNode.parent!!
            if (tempNode.value == "My Team") break
            else agentsId.append(":")
        }
        return agentsId.toString()
    }
}
