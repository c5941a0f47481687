/*
 * Feeds a ViewPager one onboarding page per OnBoard_ImageModel, showing that model's drawable and
 * title. instantiateItem inflates the page, attaches it to the container and returns the same view
 * as the page key. destroyItem later detaches it.
 */
package com.dradevo.on_board_screen

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.dradevo.R

class Slideing_OnBoardImage_Adapter(private val context: Context, private val imageArrayList: ArrayList<OnBoard_ImageModel>) : PagerAdapter() {
    private val inflater: LayoutInflater
    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getCount(): Int {
        return imageArrayList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Works because instantiateItem returns the inflated view itself as the key object.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.onboard_slide_image_layout, container, false)!!
        val imageView = imageLayout.findViewById<View>(R.id.onboard_image_item) as ImageView
        val textView_Title = imageLayout.findViewById<View>(R.id.textTitle_Slider) as TextView
        imageView.setImageResource(imageArrayList[position].getImageDrawable())
        textView_Title.text=imageArrayList[position].textTitle
        container.addView(imageLayout)
        return imageLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Saving and restoring pager state are both no-ops, so after recreation nothing is restored
     * through these hooks and pages are rebuilt from the list.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    override fun saveState(): Parcelable? {
        return null
    }

}
