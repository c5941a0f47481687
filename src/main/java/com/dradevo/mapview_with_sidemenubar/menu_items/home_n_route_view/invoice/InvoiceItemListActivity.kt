/*
 * Shows a searchable list of invoice services for one stop and lets the user add a chosen service
 * as an invoice line. The stop id and trip date come from the launching intent and are put on
 * InvoiceViewModel, together with a repository built on the Retrofit API service. The view model's
 * LiveData drives the screen: search results refill the adapter, the refresh flag toggles the
 * progress bar and swipe spinner, and the add response closes the wait dialog. Tapping a row opens
 * InvoiceItemDialog, and its onAdd callback sends the line to the view model. A non-null add
 * message sets RESULT_OK with "itemAdded" so the caller can tell something changed.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dradevo.R
import com.dradevo.databinding.ActivityInvoiceItemListBinding
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

class InvoiceItemListActivity : AppCompatActivity(),
    InvoiceItemsListAdapter.OnInvoiceItemSelection,
    SwipeRefreshLayout.OnRefreshListener,
    InvoiceItemDialog.OnDialogSelection {

    lateinit var binding: ActivityInvoiceItemListBinding
    var invoiceItemListAdapter: InvoiceItemsListAdapter? = null
    var viewModel: InvoiceViewModel? = null
    var invoiceItemDialog: InvoiceItemDialog? = null
    var repository: InvoiceRepository? = null
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice_item_list)
        // Non-cancelable, so the user cannot back out while an add request is pending; only
        // onNewItemAdded dismisses it.
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setMessage("Please wait...")
        viewModel = ViewModelProvider(this).get(InvoiceViewModel::class.java).apply {
            // Falls back to 0 when the extra is missing.
            stopId = intent.getIntExtra("stopId", 0)
        }
        viewModel?.tripDate = intent.getStringExtra("tripDate")
        val retrofitClient = API_Client.getRetrofit_Client(this)
        val service = retrofitClient?.create(API_Service::class.java)
        // Throws NullPointerException if the Retrofit client or service could not be created, so
        // the screen needs a working API client to open.
        val repository = InvoiceRepository(service!!)
        viewModel?.invoiceRepository = repository

        binding.recyclerInvoiceList.layoutManager = LinearLayoutManager(this)
        invoiceItemListAdapter = InvoiceItemsListAdapter().apply {
            onSetItemSelectionListener(this@InvoiceItemListActivity)
        }
        binding.recyclerInvoiceList.adapter = invoiceItemListAdapter

        invoiceItemDialog = InvoiceItemDialog(this).apply {
            setDialogListener(this@InvoiceItemListActivity)
        }

        // Replaces the whole list on each emission; a null or empty result leaves the list empty
        // rather than keeping old rows.
        viewModel?.searchedRecord?.observe(this) { list ->
            invoiceItemListAdapter?.listItems?.clear()
            if (!list.isNullOrEmpty()) invoiceItemListAdapter?.listItems?.addAll(list)
            invoiceItemListAdapter?.notifyDataSetChanged()
        }
        // True shows the progress bar; false hides it and also stops the pull-to-refresh spinner
        // started by onRefresh.
        viewModel?.isRefresh?.observe(this) {
            if (it) {
                binding.progressbar?.visibility = View.VISIBLE
            } else {
                binding.progressbar?.visibility = View.INVISIBLE
                binding.swipeRefresh?.isRefreshing = false
            }
        }

        binding.swipeRefresh.setOnRefreshListener(this)

        binding.etSearchItem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs a search on every keystroke with the full current text, so clearing the field
            // searches with an empty query again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    viewModel?.searchServices(it.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.imageViewBack.setOnClickListener { view -> onBackClicked(this, view) }

        viewModel?.addInvoiceResponse?.observe(this) { message -> onNewItemAdded(this, message) }

        // load list of all services
        searchInvoice()
    }

    private fun searchInvoice() {
        viewModel?.searchServices("")
    }

    /**
     * The dialog is shown first and then given the item and the view model's pricing module.
     */
    override fun onItemSelected(position: Int, item: InvoiceItem) {
        invoiceItemDialog?.show()
        invoiceItemDialog?.onItemSelected(item, viewModel?.pricingModule)
    }

    override fun onRefresh() {
        viewModel?.onRefreshCalled()
    }

    /**
     * The wait dialog stays up until addInvoiceResponse emits and onNewItemAdded runs.
     */
    override fun onAdd(invoiceItem: InvoiceItem) {
        progressDialog?.show()
        viewModel?.addInvoiceLineWithStopId(invoiceItem)
    }

    companion object {
        @JvmStatic
        fun onBackClicked(activity: InvoiceItemListActivity, view: View?) {
            activity.onBackPressed()
        }

        @JvmStatic
        fun onNewItemAdded(activity: InvoiceItemListActivity, message: String?) {
            with(activity) {
                progressDialog?.dismiss()
                message?.let {
                    showDialog("New Invoice Line", it)
                    val intent = Intent().apply {
                        putExtra("itemAdded", true)
                    }
                    setResult(Activity.RESULT_OK, intent)
                }
            }
        }

        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    private fun showDialog(title: String, msg: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
            .setMessage(msg)
            .setPositiveButton("Okay") { dialog, which -> dismissDialog(dialog, which) }

        // Not cancelable, so only the Okay button closes the message.
        builder.create().apply {
            setCancelable(false)
            show()
        }
    }

}
