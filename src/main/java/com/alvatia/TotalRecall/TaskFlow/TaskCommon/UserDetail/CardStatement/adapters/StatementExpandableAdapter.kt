/*
 * Feeds a list of Statement parents, each holding Transaction children, into the expandable
 * recycler base class, which calls these create and bind hooks for each row. Parent rows get a
 * StatementMonthAdapter inflated from snippet_month_item. Child rows get a StatementItemAdapter
 * from snippet_statement_item. Binding only hands the model to the holder.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model.Statement
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model.Transaction
import com.alvatia.ui.expandableRecyclerView.ExpandableRecyclerAdapter

class StatementExpandableAdapter(
        context: Context,
        transactions: List<Statement>)
    : ExpandableRecyclerAdapter<Statement, Transaction, StatementMonthAdapter, StatementItemAdapter>(transactions) {


    /**
     * Built once from the constructor's context and shared by both create hooks, so each new row
     * skips its own lookup.
     */
    private val mInflater: LayoutInflater

    init {
        this.mInflater = LayoutInflater.from(context)
    }

    override fun onCreateParentViewHolder(viewGroup: ViewGroup, parentViewType: Int): StatementMonthAdapter {
        val view = mInflater.inflate(R.layout.snippet_month_item, viewGroup, false)
        return StatementMonthAdapter(view)
    }

    override fun onCreateChildViewHolder(viewGroup: ViewGroup, childViewType: Int): StatementItemAdapter {
        val view = mInflater.inflate(R.layout.snippet_statement_item, viewGroup, false)
        return StatementItemAdapter(view)
    }

    override fun onBindParentViewHolder(statementMonthAdapter: StatementMonthAdapter, parentPosition: Int, statement: Statement) {
        statementMonthAdapter.bind(statement)
    }

    override fun onBindChildViewHolder(statementItemAdapter: StatementItemAdapter, parentPosition: Int, childPosition: Int, transaction: Transaction) {
        statementItemAdapter.onBind(transaction)
    }
}
