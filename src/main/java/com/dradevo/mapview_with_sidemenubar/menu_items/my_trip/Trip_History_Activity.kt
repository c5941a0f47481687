/*
 * Shows past trips as an expandable list: each Model_MyTrip_Category is a parent row holding a
 * list of Model_MyTrip_AddressCollection children. onCreate builds fixed sample data, hands it to
 * TripHistory_Adapter and attaches a listener that toasts a category's name whenever it expands or
 * collapses. The back arrow closes the activity through the shared onClick, which the activity
 * itself implements.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.adapter.TripHistory_Adapter
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util.ExpandableRecyclerAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.model_expandmy_trip.Model_MyTrip_AddressCollection
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.model_expandmy_trip.Model_MyTrip_Category

class Trip_History_Activity : AppCompatActivity(),View.OnClickListener {

    var edtSearch_TripHistory: EditText? = null
    var recycler_TripHistory: RecyclerView? = null
    var mAdapter: TripHistory_Adapter? = null
    /**
     * Set once in onCreate and read by the expand/collapse listener, which indexes it by the
     * position it receives.
     */
    var array_Of_Trip_History: List<Model_MyTrip_Category>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trip_history)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_guest_end_cyan_hamburger)

        findViewById<ImageView>(R.id.backBtn_TripHistory).setOnClickListener(this)

        edtSearch_TripHistory = findViewById(R.id.edtSearch_TripHistory)

        recycler_TripHistory = findViewById<RecyclerView>(R.id.recycler_TripHistory)
        // Tells RecyclerView that adapter changes do not alter its own size, letting it skip a
        // full layout pass on each change.
        recycler_TripHistory!!.setHasFixedSize(true)

        val mLayoutManager = LinearLayoutManager(this)
        recycler_TripHistory!!.setLayoutManager(mLayoutManager)

       // Three hard-coded groups of four addresses each; ids run 1 to 4, 6 to 9 and 11 to 14, and
       // in every group only the last entry has 1 as its third value.
       val list_Address_MyTrip_1 = listOf<Model_MyTrip_AddressCollection>(
           Model_MyTrip_AddressCollection(1,"Sample Tavern, 10 Example St. Testville, NSW, 2000",0),
               Model_MyTrip_AddressCollection(2,"Sample Tavern, 10 Example St. Testville, NSW, 2000",0),
               Model_MyTrip_AddressCollection(3,"Sample Tavern, 10 Example St. Testville, NSW, 2000",0),
               Model_MyTrip_AddressCollection(4,"Sample Tavern, 10 Example St. Testville, NSW, 2000",1)
       )
        val list_Address_MyTrip_2 = listOf<Model_MyTrip_AddressCollection>(
            Model_MyTrip_AddressCollection(6,"Sample Tavern, 10 Example St. Testville, NSW, 2000",0),
            Model_MyTrip_AddressCollection(7,"Sample Tavern, 10 Example St. Testville, NSW, 2000",0),
            Model_MyTrip_AddressCollection(8,"Sample Tavern, 10 Example St. Testville, NSW, 2000",0),
            Model_MyTrip_AddressCollection(9,"Sample Tavern, 10 Example St. Testville, NSW, 2000",1)
        )
        val list_Address_MyTrip_3 = listOf<Model_MyTrip_AddressCollection>(
            Model_MyTrip_AddressCollection(11,"Sample Tavern, 10 Example St. Testville, NSW, 2000",0),
            Model_MyTrip_AddressCollection(12,"Sample Tavern, 10 Example St. Testville, NSW, 2000",0),
            Model_MyTrip_AddressCollection(13,"Sample Tavern, 10 Example St. Testville, NSW, 2000",0),
            Model_MyTrip_AddressCollection(14,"Sample Tavern, 10 Example St. Testville, NSW, 2000",1)
        )
        // All three categories carry the same name, so the toasts look the same whichever one is
        // expanded or collapsed.
        array_Of_Trip_History = listOf(
            Model_MyTrip_Category("June 18, 2019", list_Address_MyTrip_1),
            Model_MyTrip_Category("June 18, 2019", list_Address_MyTrip_2),
            Model_MyTrip_Category("June 18, 2019", list_Address_MyTrip_3))

        mAdapter= TripHistory_Adapter(this, array_Of_Trip_History!!)

        mAdapter!!.setExpandCollapseListener(object :ExpandableRecyclerAdapter.ExpandCollapseListener{
            override fun onListItemCollapsed(position: Int) {
                // The local position shadows the parameter and holds the category name at that
                // index; a position at or past the list size, such as 3 here, throws
                // IndexOutOfBoundsException.
                val position = array_Of_Trip_History!![position].name
                Toast.makeText(this@Trip_History_Activity, position, Toast.LENGTH_SHORT).show()
            }

            override fun onListItemExpanded(position: Int) {
                val position = array_Of_Trip_History!![position].name
                Toast.makeText(this@Trip_History_Activity, position, Toast.LENGTH_SHORT).show()
            }


        })
        recycler_TripHistory!!.adapter = mAdapter

        // Keeps the soft keyboard hidden when the screen opens even though the search field is on
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

    }

    override fun onClick(view: View?) {
        // view!! throws on a null view; ids other than the two checked are ignored.
        val id = view!!.id
        if ( id == R.id.backBtn_TripHistory) {

            finish()
        } else if (id == R.id.edtSearch_TripHistory) {
            edtSearch_TripHistory!!.isFocusable = true

        }

    }
}
