/*
 * Turns layout resource IDs and view tags into data-binding objects for this module's 35 layouts.
 * getDataBinder looks up a resource ID in INTERNAL_LAYOUT_ID_LOOKUP to get a small local ID,
 * checks that the root view's tag names the same layout, and only then builds the matching binding
 * class. getLayoutId goes the other way, from a tag string to a resource ID, through
 * InnerLayoutIdLookup. convertBrIdToString names variable IDs through InnerBrLookup, and
 * collectDependencies hands back the library mappers that are consulted besides this one. All the
 * tables are filled once in static blocks when their class loads and are only read afterwards.
 */
package com.dradevo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.databinding.ActivityAssetCheckinOutReaderBindingImpl;
import com.dradevo.databinding.ActivityEditBarcodeBindingImpl;
import com.dradevo.databinding.ActivityInvoiceItemListBindingImpl;
import com.dradevo.databinding.ActivityNotesBindingImpl;
import com.dradevo.databinding.ActivityPickupReturnBindingImpl;
import com.dradevo.databinding.ActivityRegisterGpsTrackingDeviceBindingImpl;
import com.dradevo.databinding.ActivityShipmentDetailBindingImpl;
import com.dradevo.databinding.ActivityStopLocatorBindingImpl;
import com.dradevo.databinding.ActivityUnassignedShipmentDetailBindingImpl;
import com.dradevo.databinding.ActivityUnassignedStopDetailBindingImpl;
import com.dradevo.databinding.ActivityUpForGrabsBindingImpl;
import com.dradevo.databinding.ActivityViewNotesBindingImpl;
import com.dradevo.databinding.BottomSheetDailogPickupReturnItemBindingImpl;
import com.dradevo.databinding.DialogBarcodeInputBindingImpl;
import com.dradevo.databinding.DialogBottomSheetNoteStatusBindingImpl;
import com.dradevo.databinding.DialogFullImageBindingImpl;
import com.dradevo.databinding.DialogNfcReadScanBindingImpl;
import com.dradevo.databinding.DialogStartEndTimeBindingImpl;
import com.dradevo.databinding.FragmentBarcodesBindingImpl;
import com.dradevo.databinding.FragmentListItemBindingImpl;
import com.dradevo.databinding.FragmentNotesBindingImpl;
import com.dradevo.databinding.FragmentPhotosBindingImpl;
import com.dradevo.databinding.FragmentSignatureBindingImpl;
import com.dradevo.databinding.ItemAddEditInvoiceItemBindingImpl;
import com.dradevo.databinding.ItemFragmentPodItemsBindingImpl;
import com.dradevo.databinding.ItemInvoiceBindingImpl;
import com.dradevo.databinding.ItemInvoiceListBindingImpl;
import com.dradevo.databinding.LayoutPhotosItemBindingImpl;
import com.dradevo.databinding.LayoutSelectImageBindingImpl;
import com.dradevo.databinding.NewUnassignedShipmentOfferViewBindingImpl;
import com.dradevo.databinding.NewUnassignedStopOfferViewBindingImpl;
import com.dradevo.databinding.NotesItemLayoutBindingImpl;
import com.dradevo.databinding.OneTimePasswordBindingImpl;
import com.dradevo.databinding.QuestionFragmentBindingImpl;
import com.dradevo.databinding.SwipeStopsItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper, so the data-binding runtime calls these overrides and
 * never the lookup tables directly. For the three tables to agree, a layout needs a local ID
 * constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a
 * tag entry in InnerLayoutIdLookup. A layout missing from the first table makes getDataBinder
 * return null instead of throwing.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local IDs run densely from 1 to 35 and none of them is 0. That matters because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not one of this
   * module's layouts". Giving a layout the value 0 would make it unreachable. Each value must be
   * unique, or two layouts would land in the same switch case.
   */
  private static final int LAYOUT_ACTIVITYASSETCHECKINOUTREADER = 1;

  private static final int LAYOUT_ACTIVITYEDITBARCODE = 2;

  private static final int LAYOUT_ACTIVITYINVOICEITEMLIST = 3;

  private static final int LAYOUT_ACTIVITYNOTES = 4;

  private static final int LAYOUT_ACTIVITYPICKUPRETURN = 5;

  private static final int LAYOUT_ACTIVITYREGISTERGPSTRACKINGDEVICE = 6;

  private static final int LAYOUT_ACTIVITYSHIPMENTDETAIL = 7;

  private static final int LAYOUT_ACTIVITYSTOPLOCATOR = 8;

  private static final int LAYOUT_ACTIVITYUNASSIGNEDSHIPMENTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYUNASSIGNEDSTOPDETAIL = 10;

  private static final int LAYOUT_ACTIVITYUPFORGRABS = 11;

  private static final int LAYOUT_ACTIVITYVIEWNOTES = 12;

  private static final int LAYOUT_BOTTOMSHEETDAILOGPICKUPRETURNITEM = 13;

  private static final int LAYOUT_DIALOGBARCODEINPUT = 14;

  private static final int LAYOUT_DIALOGBOTTOMSHEETNOTESTATUS = 15;

  private static final int LAYOUT_DIALOGFULLIMAGE = 16;

  private static final int LAYOUT_DIALOGNFCREADSCAN = 17;

  private static final int LAYOUT_DIALOGSTARTENDTIME = 18;

  private static final int LAYOUT_FRAGMENTBARCODES = 19;

  private static final int LAYOUT_FRAGMENTLISTITEM = 20;

  private static final int LAYOUT_FRAGMENTNOTES = 21;

  private static final int LAYOUT_FRAGMENTPHOTOS = 22;

  private static final int LAYOUT_FRAGMENTSIGNATURE = 23;

  private static final int LAYOUT_ITEMADDEDITINVOICEITEM = 24;

  private static final int LAYOUT_ITEMFRAGMENTPODITEMS = 25;

  private static final int LAYOUT_ITEMINVOICE = 26;

  private static final int LAYOUT_ITEMINVOICELIST = 27;

  private static final int LAYOUT_LAYOUTPHOTOSITEM = 28;

  private static final int LAYOUT_LAYOUTSELECTIMAGE = 29;

  private static final int LAYOUT_NEWUNASSIGNEDSHIPMENTOFFERVIEW = 30;

  private static final int LAYOUT_NEWUNASSIGNEDSTOPOFFERVIEW = 31;

  private static final int LAYOUT_NOTESITEMLAYOUT = 32;

  private static final int LAYOUT_ONETIMEPASSWORD = 33;

  private static final int LAYOUT_QUESTIONFRAGMENT = 34;

  private static final int LAYOUT_SWIPESTOPSITEM = 35;

  /**
   * Maps an R.layout resource ID to one of the local constants above. The initial capacity of 35
   * equals the number of puts in the static block, so the array does not need to grow while it is
   * being filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Runs once, when the class is first loaded, so the table is complete before any getDataBinder
    // call can read it. If two puts used the same resource ID, the later one would replace the
    // earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asset_checkin_out_reader, LAYOUT_ACTIVITYASSETCHECKINOUTREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_barcode, LAYOUT_ACTIVITYEDITBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_item_list, LAYOUT_ACTIVITYINVOICEITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notes, LAYOUT_ACTIVITYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pickup_return, LAYOUT_ACTIVITYPICKUPRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_gps_tracking_device, LAYOUT_ACTIVITYREGISTERGPSTRACKINGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipment_detail, LAYOUT_ACTIVITYSHIPMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stop_locator, LAYOUT_ACTIVITYSTOPLOCATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unassigned_shipment_detail, LAYOUT_ACTIVITYUNASSIGNEDSHIPMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unassigned_stop_detail, LAYOUT_ACTIVITYUNASSIGNEDSTOPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_for_grabs, LAYOUT_ACTIVITYUPFORGRABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_notes, LAYOUT_ACTIVITYVIEWNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dailog_pickup_return_item, LAYOUT_BOTTOMSHEETDAILOGPICKUPRETURNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_barcode_input, LAYOUT_DIALOGBARCODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_sheet_note_status, LAYOUT_DIALOGBOTTOMSHEETNOTESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_full_image, LAYOUT_DIALOGFULLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nfc_read_scan, LAYOUT_DIALOGNFCREADSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_start_end_time, LAYOUT_DIALOGSTARTENDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcodes, LAYOUT_FRAGMENTBARCODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_item, LAYOUT_FRAGMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notes, LAYOUT_FRAGMENTNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photos, LAYOUT_FRAGMENTPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature, LAYOUT_FRAGMENTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_edit_invoice_item, LAYOUT_ITEMADDEDITINVOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_pod_items, LAYOUT_ITEMFRAGMENTPODITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invoice, LAYOUT_ITEMINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invoice_list, LAYOUT_ITEMINVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photos_item, LAYOUT_LAYOUTPHOTOSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_select_image, LAYOUT_LAYOUTSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_unassigned_shipment_offer_view, LAYOUT_NEWUNASSIGNEDSHIPMENTOFFERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_unassigned_stop_offer_view, LAYOUT_NEWUNASSIGNEDSTOPOFFERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notes_item_layout, LAYOUT_NOTESITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_time_password, LAYOUT_ONETIMEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_fragment, LAYOUT_QUESTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swipe_stops_item, LAYOUT_SWIPESTOPSITEM);
  }

  /**
   * Builds the binding for a single inflated root view. A resource ID that is not in the table
   * yields null. A known layout whose root carries no tag, or a tag that does not match, throws
   * instead. On success a new binding instance is created on every call; nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource ID that was never put, get falls back to 0, which skips the whole block and
    // reaches the final return null. For R.layout.fragment_notes it returns 21
    // (LAYOUT_FRAGMENTNOTES), which selects that case below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so every known layout shares the same null check and
      // error. A view inflated without its binding tag fails here with a RuntimeException and
      // never reaches a constructor.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next
      // one. All 35 local IDs in the table have a case here.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYASSETCHECKINOUTREADER: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String
          // naming a different layout, compares false without any cast and falls to the throw
          // below. For example, passing R.layout.activity_asset_checkin_out_reader with a view
          // tagged "layout/activity_edit_barcode_0" ends in the throw, even though both layouts
          // are known.
          if ("layout/activity_asset_checkin_out_reader_0".equals(tag)) {
            return new ActivityAssetCheckinOutReaderBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which layout's root view was
          // actually passed in.
          throw new IllegalArgumentException("The tag for activity_asset_checkin_out_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITBARCODE: {
          if ("layout/activity_edit_barcode_0".equals(tag)) {
            return new ActivityEditBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICEITEMLIST: {
          if ("layout/activity_invoice_item_list_0".equals(tag)) {
            return new ActivityInvoiceItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTES: {
          if ("layout/activity_notes_0".equals(tag)) {
            return new ActivityNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKUPRETURN: {
          if ("layout/activity_pickup_return_0".equals(tag)) {
            return new ActivityPickupReturnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pickup_return is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERGPSTRACKINGDEVICE: {
          if ("layout/activity_register_gps_tracking_device_0".equals(tag)) {
            return new ActivityRegisterGpsTrackingDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_gps_tracking_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIPMENTDETAIL: {
          if ("layout/activity_shipment_detail_0".equals(tag)) {
            return new ActivityShipmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shipment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOPLOCATOR: {
          if ("layout/activity_stop_locator_0".equals(tag)) {
            return new ActivityStopLocatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stop_locator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNASSIGNEDSHIPMENTDETAIL: {
          if ("layout/activity_unassigned_shipment_detail_0".equals(tag)) {
            return new ActivityUnassignedShipmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unassigned_shipment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNASSIGNEDSTOPDETAIL: {
          if ("layout/activity_unassigned_stop_detail_0".equals(tag)) {
            return new ActivityUnassignedStopDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unassigned_stop_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPFORGRABS: {
          if ("layout/activity_up_for_grabs_0".equals(tag)) {
            return new ActivityUpForGrabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_up_for_grabs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWNOTES: {
          if ("layout/activity_view_notes_0".equals(tag)) {
            return new ActivityViewNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_notes is invalid. Received: " + tag);
        }
        // Reached when the resource ID maps to 13. The tag must match the layout name exactly as
        // it is spelled in the resource, including its spelling of "dailog". A corrected spelling
        // in the tag would fail this comparison.
        case  LAYOUT_BOTTOMSHEETDAILOGPICKUPRETURNITEM: {
          if ("layout/bottom_sheet_dailog_pickup_return_item_0".equals(tag)) {
            return new BottomSheetDailogPickupReturnItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dailog_pickup_return_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBARCODEINPUT: {
          if ("layout/dialog_barcode_input_0".equals(tag)) {
            return new DialogBarcodeInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_barcode_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEETNOTESTATUS: {
          if ("layout/dialog_bottom_sheet_note_status_0".equals(tag)) {
            return new DialogBottomSheetNoteStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet_note_status is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFULLIMAGE: {
          if ("layout/dialog_full_image_0".equals(tag)) {
            return new DialogFullImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_full_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNFCREADSCAN: {
          if ("layout/dialog_nfc_read_scan_0".equals(tag)) {
            return new DialogNfcReadScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nfc_read_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTARTENDTIME: {
          if ("layout/dialog_start_end_time_0".equals(tag)) {
            return new DialogStartEndTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_start_end_time is invalid. Received: " + tag);
        }
        // Local ID 19. As in every case, the binding constructor receives the same
        // DataBindingComponent that the caller passed in, unchanged.
        case  LAYOUT_FRAGMENTBARCODES: {
          if ("layout/fragment_barcodes_0".equals(tag)) {
            return new FragmentBarcodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcodes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTITEM: {
          if ("layout/fragment_list_item_0".equals(tag)) {
            return new FragmentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTES: {
          if ("layout/fragment_notes_0".equals(tag)) {
            return new FragmentNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notes is invalid. Received: " + tag);
        }
        // Local ID 22 reaches this case only when the resource ID is R.layout.fragment_photos.
        // Here the tag string and the resource ID name the same layout, and they must stay in step
        // with the matching entry in InnerLayoutIdLookup.
        case  LAYOUT_FRAGMENTPHOTOS: {
          if ("layout/fragment_photos_0".equals(tag)) {
            return new FragmentPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNATURE: {
          if ("layout/fragment_signature_0".equals(tag)) {
            return new FragmentSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDEDITINVOICEITEM: {
          if ("layout/item_add_edit_invoice_item_0".equals(tag)) {
            return new ItemAddEditInvoiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_edit_invoice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTPODITEMS: {
          if ("layout/item_fragment_pod_items_0".equals(tag)) {
            return new ItemFragmentPodItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_pod_items is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVOICE: {
          if ("layout/item_invoice_0".equals(tag)) {
            return new ItemInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVOICELIST: {
          if ("layout/item_invoice_list_0".equals(tag)) {
            return new ItemInvoiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invoice_list is invalid. Received: " + tag);
        }
        // A tag of "layout/layout_photos_item_0" on a view passed in with any other known resource
        // ID does not return this binding. The switch is chosen by the resource ID, and the tag is
        // only compared within that one case.
        case  LAYOUT_LAYOUTPHOTOSITEM: {
          if ("layout/layout_photos_item_0".equals(tag)) {
            return new LayoutPhotosItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photos_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTIMAGE: {
          if ("layout/layout_select_image_0".equals(tag)) {
            return new LayoutSelectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_image is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWUNASSIGNEDSHIPMENTOFFERVIEW: {
          if ("layout/new_unassigned_shipment_offer_view_0".equals(tag)) {
            return new NewUnassignedShipmentOfferViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_unassigned_shipment_offer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWUNASSIGNEDSTOPOFFERVIEW: {
          if ("layout/new_unassigned_stop_offer_view_0".equals(tag)) {
            return new NewUnassignedStopOfferViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_unassigned_stop_offer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTESITEMLAYOUT: {
          if ("layout/notes_item_layout_0".equals(tag)) {
            return new NotesItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notes_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ONETIMEPASSWORD: {
          if ("layout/one_time_password_0".equals(tag)) {
            return new OneTimePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_time_password is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONFRAGMENT: {
          if ("layout/question_fragment_0".equals(tag)) {
            return new QuestionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_fragment is invalid. Received: " + tag);
        }
        // The last local ID, 35. A layout added after it would take 36 and would need both a new
        // table entry and a new case here.
        case  LAYOUT_SWIPESTOPSITEM: {
          if ("layout/swipe_stops_item_0".equals(tag)) {
            return new SwipeStopsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swipe_stops_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means the resource ID does not belong to this module. Under the androidx merged mapper,
    // a null result lets the next registered mapper try the same ID.
    return null;
  }

  /**
   * The variant for a layout whose content is several root views, as with a merge root. It takes
   * the same lookup path as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before views[0] is read, so a null or empty array can never cause an index or
    // null-reference failure here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a known layout whose first view has no tag still
      // throws, just as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so any known layout that passes the tag check leaves the block
      // and reaches return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a view tag such as "layout/fragment_notes_0" back into its resource ID. Both a null tag
   * and an unknown tag give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but returning early makes a null tag give 0 without a map
    // lookup.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers. Checking the result for null before unboxing avoids a
    // NullPointerException for a tag that is not in the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable by its numeric ID. An ID outside 0 to 7 gets null back
   * from SparseArray.get, not an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list with new mapper instances, two in total: the androidx
   * base-adapters mapper first, then the signature-pad library's mapper. The capacity of 2 matches
   * those two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the numeric variable IDs used by the bindings, mapped to their names, for
   * convertBrIdToString. The IDs run densely from 0 to 7. The entry at 0, "_all", is the one that
   * is not the name of a single binding variable.
   */
  public static class InnerBrLookup {
    /**
     * Package-private and static, so the outer class can read it directly. The capacity of 8
     * equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "imagePath");
      sKeys.put(3, "item");
      sKeys.put(4, "notes");
      sKeys.put(5, "shipment");
      sKeys.put(6, "stop");
      sKeys.put(7, "viewModel");
    }

    /**
     * A private constructor, so the class is used only through its static table and cannot be
     * instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * The reverse of the tag checks in getDataBinder: each tag string maps to the resource ID of the
   * layout that tag names. getLayoutId reads this table.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 35, a standard Java HashMap rounds its table up to 64 slots with
     * a resize threshold of 48. So the 35 puts below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key must be character-for-character the same string that the matching getDataBinder
      // case compares against. Otherwise getLayoutId and getDataBinder would disagree about the
      // same view.
      sKeys.put("layout/activity_asset_checkin_out_reader_0", R.layout.activity_asset_checkin_out_reader);
      sKeys.put("layout/activity_edit_barcode_0", R.layout.activity_edit_barcode);
      sKeys.put("layout/activity_invoice_item_list_0", R.layout.activity_invoice_item_list);
      sKeys.put("layout/activity_notes_0", R.layout.activity_notes);
      sKeys.put("layout/activity_pickup_return_0", R.layout.activity_pickup_return);
      sKeys.put("layout/activity_register_gps_tracking_device_0", R.layout.activity_register_gps_tracking_device);
      sKeys.put("layout/activity_shipment_detail_0", R.layout.activity_shipment_detail);
      sKeys.put("layout/activity_stop_locator_0", R.layout.activity_stop_locator);
      sKeys.put("layout/activity_unassigned_shipment_detail_0", R.layout.activity_unassigned_shipment_detail);
      sKeys.put("layout/activity_unassigned_stop_detail_0", R.layout.activity_unassigned_stop_detail);
      sKeys.put("layout/activity_up_for_grabs_0", R.layout.activity_up_for_grabs);
      sKeys.put("layout/activity_view_notes_0", R.layout.activity_view_notes);
      sKeys.put("layout/bottom_sheet_dailog_pickup_return_item_0", R.layout.bottom_sheet_dailog_pickup_return_item);
      sKeys.put("layout/dialog_barcode_input_0", R.layout.dialog_barcode_input);
      sKeys.put("layout/dialog_bottom_sheet_note_status_0", R.layout.dialog_bottom_sheet_note_status);
      sKeys.put("layout/dialog_full_image_0", R.layout.dialog_full_image);
      sKeys.put("layout/dialog_nfc_read_scan_0", R.layout.dialog_nfc_read_scan);
      sKeys.put("layout/dialog_start_end_time_0", R.layout.dialog_start_end_time);
      sKeys.put("layout/fragment_barcodes_0", R.layout.fragment_barcodes);
      sKeys.put("layout/fragment_list_item_0", R.layout.fragment_list_item);
      sKeys.put("layout/fragment_notes_0", R.layout.fragment_notes);
      sKeys.put("layout/fragment_photos_0", R.layout.fragment_photos);
      sKeys.put("layout/fragment_signature_0", R.layout.fragment_signature);
      sKeys.put("layout/item_add_edit_invoice_item_0", R.layout.item_add_edit_invoice_item);
      sKeys.put("layout/item_fragment_pod_items_0", R.layout.item_fragment_pod_items);
      sKeys.put("layout/item_invoice_0", R.layout.item_invoice);
      sKeys.put("layout/item_invoice_list_0", R.layout.item_invoice_list);
      sKeys.put("layout/layout_photos_item_0", R.layout.layout_photos_item);
      sKeys.put("layout/layout_select_image_0", R.layout.layout_select_image);
      sKeys.put("layout/new_unassigned_shipment_offer_view_0", R.layout.new_unassigned_shipment_offer_view);
      sKeys.put("layout/new_unassigned_stop_offer_view_0", R.layout.new_unassigned_stop_offer_view);
      sKeys.put("layout/notes_item_layout_0", R.layout.notes_item_layout);
      sKeys.put("layout/one_time_password_0", R.layout.one_time_password);
      sKeys.put("layout/question_fragment_0", R.layout.question_fragment);
      sKeys.put("layout/swipe_stops_item_0", R.layout.swipe_stops_item);
    }

    /**
     * Like InnerBrLookup, this class only carries its static map, and the private constructor
     * keeps it from being instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}
