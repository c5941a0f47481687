/*
 * Shows unassigned shipments and standalone stops as swipeable rows, with a hide action revealed
 * from the left and an accept action from the right. The host supplies the backing list and a
 * Handler. Row taps and action taps go through the companion helpers to that Handler, and adding
 * or deleting rows reports the new count back through onListRefresh. Stops get a randomly picked
 * palette colour on a plain icon, while shipments show a fixed green badge with a letter.
 */
package com.dradevo.mvvm.ui.upforgrabs.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.dradevo.R
import com.dradevo.databinding.SwipeStopsItemBinding
import com.dradevo.dataclass.StopTypes
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import java.util.Random

class SwipeStopsAdapter(private var shipments: ArrayList<UnassignedShipmentResponse>, private val handler: Handler) : RecyclerSwipeAdapter<SwipeStopsAdapter.ViewHolder>() {

    /**
     * The palette is built once per adapter, but a colour is drawn from it on every bind of a stop
     * row, so a row that is bound again can change colour.
     */
    val randomColorList: ArrayList<Int> = initRandomColorList()

  inner  class ViewHolder(val binding : SwipeStopsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        internal var swipeLayout: SwipeLayout = itemView.findViewById(R.id.swipe_layout)
    }

    /**
     * Appends in place, so the list given to the constructor or to setShipmentList is itself
     * changed, and then reports the larger count to the handler.
     */
    fun addShipmentList(list : ArrayList<UnassignedShipmentResponse>) {
        this.shipments.addAll(list)
        notifyDataSetChanged()

        this.handler.onListRefresh(this.shipments.size)
    }

    /**
     * Keeps the caller's list reference without copying it and, unlike add and delete, does not
     * call onListRefresh.
     */
    fun setShipmentList(list : ArrayList<UnassignedShipmentResponse>) {
        this.shipments = list
        notifyDataSetChanged()
    }

    fun deleteShipment(shipment: UnassignedShipmentResponse) {
        // Items without a shipmentId count as stops and are matched by pickup stop id; all others
        // are matched by shipmentId. Every item that shares the key is dropped, and filter builds
        // a new list, so the previous list no longer backs the adapter.
        this.shipments = if(shipment.shipmentId == null) this.shipments.filter { it.pickupStop?.stopId != shipment.pickupStop?.stopId } as ArrayList<UnassignedShipmentResponse> else this.shipments.filter { it.shipmentId != shipment.shipmentId } as ArrayList<UnassignedShipmentResponse>
        notifyDataSetChanged()

        this.handler.onListRefresh(this.shipments.size)
    }

    override fun getItemCount(): Int {
        return shipments.size
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val shipment = this.shipments[position]

        // Hide action is revealed from the left edge, accept action from the right edge
        viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, viewHolder.swipeLayout.findViewById(R.id.layout_hide))
        viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.swipeLayout.findViewById(R.id.layout_accept))

        // Stop rows show only the pickup stop's contact and address, and a null or empty contact
        // name is shown as "-".
        if(shipment.isStop){
            viewHolder.binding.textViewContactName.text = if(shipment.pickupStop?.contact?.name != null && shipment.pickupStop?.contact?.name!!.isNotEmpty()) shipment.pickupStop?.contact?.name.toString() else "-"
            viewHolder.binding.textViewAddress.text = shipment.pickupStop?.address.toString()
            showStatusIconForDefaultType(viewHolder.binding)
        }
        else {
            viewHolder.binding.textViewContactName.text = if(shipment.contact?.name != null && shipment.contact?.name!!.isNotEmpty()) shipment.contact?.name.toString() else "-"
            // Shipment rows show the route as the pickup and drop addresses joined by an arrow,
            // for example "A → B".
            viewHolder.binding.textViewAddress.text = StringBuilder().append(shipment.pickupStop?.address).append(" \u2192 ").append(shipment.dropStop?.address).toString()

            // The shipment badge uses a fixed colour and the letter S; showStatusWithoutIcon reads
            // only the colour and the text, so the third argument is null.
            var type = StopTypes("Shipment", Color.parseColor("#0CDB8F"), null, "S")
            showStatusWithoutIcon(viewHolder.binding,type)
        }


        // Listeners are set again on every bind and capture this row's item, so a recycled view
        // reports the item it currently shows.
        viewHolder.binding.layoutAccept.setOnClickListener { acceptClick(this, shipment, it) }
        viewHolder.binding.layoutHide.setOnClickListener { hideClick(this, shipment, it) }
        viewHolder.binding.stopLayout.setOnClickListener { itemClick(this, shipment, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SwipeStopsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    /**
     * Colours the image icon's shape background and hides the text badge; INVISIBLE keeps the
     * space of both views in the layout.
     */
    private fun showStatusIconForDefaultType(binding : SwipeStopsItemBinding){
        val background = binding.imageViewIcon.background as GradientDrawable
        val currentColor = randomColorList.get(Random().nextInt(randomColorList.size))
        background.setColor(currentColor)

        binding.textViewIcon.visibility = View.INVISIBLE
        binding.imageViewIcon.visibility = View.VISIBLE
    }


    private fun showStatusWithoutIcon(binding : SwipeStopsItemBinding, type : StopTypes){
        val background = binding.textViewIcon.background as GradientDrawable
        val currentColor = type.color!!
        background.setColor(currentColor)

        binding.textViewIcon.text = type.text
        binding.textViewIcon.visibility = View.VISIBLE
        binding.imageViewIcon.visibility = View.INVISIBLE
    }


    /**
     * Static entry points for the click listeners; each one only forwards the shipment to the
     * given adapter's handler.
     */
    companion object {
        @JvmStatic
        fun acceptClick(adapter: SwipeStopsAdapter, shipment: UnassignedShipmentResponse, view: View?) {
            adapter.handler.onAcceptClick(shipment)
        }

        @JvmStatic
        fun hideClick(adapter: SwipeStopsAdapter, shipment: UnassignedShipmentResponse, view: View?) {
            adapter.handler.onHideClick(shipment)
        }

        @JvmStatic
        fun itemClick(adapter: SwipeStopsAdapter, shipment: UnassignedShipmentResponse, view: View?) {
            adapter.handler.onItemClick(shipment)
        }

        @JvmStatic
        fun initRandomColorList(): ArrayList<Int> {
            val list = ArrayList<Int>()
            list.add(Color.parseColor("#2B93FF"))
            list.add(Color.parseColor("#FFB42B"))
            list.add(Color.parseColor("#FF5245"))
            list.add(Color.parseColor("#384553"))
            list.add(Color.parseColor("#0BDA8E"))
            list.add(Color.parseColor("#4ED2FF"))
            list.add(Color.parseColor("#C5CFDD"))
            list.add(Color.parseColor("#1C3E61"))
            list.add(Color.parseColor("#D57B5D"))
            list.add(Color.parseColor("#FF3394"))
            list.add(Color.parseColor("#AEBF65"))
            list.add(Color.parseColor("#6574FF"))
            list.add(Color.parseColor("#D565FF"))
            list.add(Color.parseColor("#AAA290"))
            list.add(Color.parseColor("#24B296"))
            list.add(Color.parseColor("#FFD639"))
            list.add(Color.parseColor("#9B6FAD"))
            list.add(Color.parseColor("#81B4EC"))
            list.add(Color.parseColor("#A10000"))
            list.add(Color.parseColor("#007995"))
            list.add(Color.parseColor("#4C2661"))
            return list
        }
    }


    /**
     * Implemented by the host screen. The three click callbacks receive the row's item, and
     * onListRefresh receives the row count after an add or a delete.
     */
    interface Handler {
        fun onAcceptClick(response: UnassignedShipmentResponse)

        fun onHideClick(response: UnassignedShipmentResponse)

        fun onItemClick(response: UnassignedShipmentResponse)

        fun onListRefresh(count : Int)
    }
}
