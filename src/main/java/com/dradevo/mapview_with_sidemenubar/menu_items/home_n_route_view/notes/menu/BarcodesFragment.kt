/*
 * Scans barcodes with the camera and collects them, without duplicates, in a list held by the host
 * activity's view model, showing how many have been collected. On view creation it either asks for
 * camera permission or builds the scanner. Each decode goes through onBarcodeResult, which adds a
 * new code to the view model's list and restarts the preview a second later. A LiveData observer
 * keeps the counter in step with the list. Tapping the counter opens EditBarcodeActivity with the
 * list, and its result replaces the list.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.google.zxing.Result
import com.dradevo.databinding.FragmentBarcodesBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.Barcode
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.ParentActivityActions
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.editbarcode.EditBarcodeActivity
import com.dradevo.utility.toast

class BarcodesFragment : Fragment(), ParentActivityActions {
    private lateinit var binding: FragmentBarcodesBinding
    /**
     * Stays null until camera permission is granted and setUpBarCodeScanner runs, so resume, pause
     * and the scanner-view click all call it through safe calls.
     */
    private var codeScanner: CodeScanner? = null
    private var type: String? = null
    private var standardStop: String? = null
    /**
     * EditBarcodeActivity is also started with 1001, but the two requests come back through
     * different callbacks, onRequestPermissionsResult and onActivityResult.
     */
    private val cameraPermissionRequestCode = 1001
    private var viewModel: NotesViewModel? = null
    companion object {
        @JvmStatic
        fun newInstance(type: String, standardStop: String) =
            BarcodesFragment().apply {
                // onCreate reads these keys back, so type and standardStop reach the fragment
                // through its arguments.
                arguments = Bundle().apply {
                    putString("type",type)
                    putString("standardStop",standardStop)
                }
            }

        @JvmStatic
        fun onBarcodesChanged(fragment: BarcodesFragment, list: ArrayList<Barcode>?) = fragment.updateBarcodeCounter(list)

        @JvmStatic
        fun onBarcodeViewClick(fragment: BarcodesFragment, view: View) = fragment.onAddBarcodeClick(view)

        @JvmStatic
        fun onButtonClick(fragment: BarcodesFragment, view: View?) {
            // Lets the user restart a preview that stopped after a decode.
            fragment.codeScanner?.startPreview()
        }

        @JvmStatic
        fun onBarcodeResult(fragment: BarcodesFragment, it: Result) {
            val viewModel = fragment.viewModel
            val codeScanner = fragment.codeScanner
            // The list work runs on the UI thread because LiveData's value setter must be called
            // on the main thread.
            fragment.requireActivity().runOnUiThread {
                // This is the same list object the LiveData holds; it is changed in place and then
                // assigned back so observers are notified. For example, scanning the same text
                // twice gives the duplicate toast on the second scan.
                val list = viewModel?.getBarcodes()?.value!!
                val barcode = Barcode(it.text)
                if(list.contains(barcode)) {
                    fragment.requireActivity().toast("You've already scanned this code.")
                }
                else {
                    fragment.requireActivity().toast(it.text)
                    list.add(barcode)
                    viewModel?.getBarcodes()?.value = list
                }
                // The preview restarts one second later without holding the UI thread.
                fragment.binding.scannerView.postDelayed({
                    if (fragment.isResumed) codeScanner?.startPreview()
                }, 1000)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from EditBarcodeActivity that carries data replaces the list; a
        // cancelled edit keeps the current one.
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            if(data.hasExtra("barcodes")) {
                val s = data.getSerializableExtra("barcodes") as ArrayList<Barcode>
                // Assigning the edited list fires the observer, which updates the counter.
                viewModel?.getBarcodes()?.value = s
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type")
            standardStop = it.getString("standardStop")
        }
        // viewModel stays null if the activity reports it is not initialized, and the binding then
        // receives null.
        val activity = requireActivity() as NotesActivity
        if(activity.isViewModelInitialized()){
            viewModel = activity.viewModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBarcodesBinding.inflate(inflater,container,false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDoneButtonClick(){
        context?.toast("Barcodes fragment done button")
    }

    override fun onPause() {
        // Releasing the camera here pairs with startPreview in onResume.
        codeScanner?.releaseResources()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraPermissionRequestCode) {
            // If request is cancelled, the result arrays are empty.
            if ((grantResults.isNotEmpty() &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED)
            ) {
                // If permission is denied, no scanner is built and the preview never runs.
                setUpBarCodeScanner()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        codeScanner?.startPreview()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onSkipButtonClick(){
        context?.toast("Barcodes fragment skip button")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel?.isMenuRequired("Barcodes")

        // camera permission is needed for the barcode scanner.
        if (!(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                cameraPermissionRequestCode
            )
        }else{
            // With permission already granted, the scanner is built at once and no request is
            // made.
            setUpBarCodeScanner()
        }
        // The observer is tied to the fragment view lifecycle.
        viewModel?.getBarcodes()?.observe(viewLifecycleOwner) { f ->
            onBarcodesChanged(this, f)
        }
        // The counter view also acts as the button that opens the list for editing.
        binding.textViewBarcodeCounter.setOnClickListener { v ->
            onBarcodeViewClick(this, v)
        }

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }
    private fun onAddBarcodeClick(view: View){
        //show the list of scanned barcodes.
        val intent = Intent(requireContext(), EditBarcodeActivity::class.java)
        // The current list is passed as the "barcodes" extra and may be null if the view model has
        // no value.
        intent.putExtra("barcodes",this@BarcodesFragment.viewModel?.getBarcodes()?.value)
        this@BarcodesFragment.startActivityForResult(intent, 1001)
    }
    private fun updateBarcodeCounter(list : ArrayList<Barcode>?){
        // A null or empty list hides the counter; a list of 3 barcodes shows it with the text "3".
        if(list == null || list.isEmpty()){
            binding.textViewBarcodeCounter.visibility = View.GONE
            binding.textViewBarcodeCounter.text = ""
        }else{
            binding.textViewBarcodeCounter.visibility = View.VISIBLE
            binding.textViewBarcodeCounter.text = list.size.toString()
        }
    }

    private fun setUpBarCodeScanner(){
        // Each call builds a new scanner bound to the scanner view and replaces the previous one.
        codeScanner = CodeScanner(requireContext(), binding.scannerView)

        // Decodes go through the companion handler, which de-duplicates the code and restarts the
        // preview.
        codeScanner?.decodeCallback = DecodeCallback { onBarcodeResult(this, it) }

        binding.scannerView.setOnClickListener { view ->
            onButtonClick(this, view)
        }

    }

}
