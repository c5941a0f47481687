/*
 * Shows an onboarding pager of three image pages with Next and Skip buttons that lead to the
 * permission screen. It also shows a hand-built row of dot images, alongside a WormDotsIndicator
 * bound to the same pager. onCreate finds the views, fills the page list and attaches the adapter,
 * and only then builds the dots, because setUiPageViewController reads the adapter's count. The
 * activity listens to its own pager and buttons: onPageSelected resets every dot and highlights
 * the selected one, and Next advances until the last page. The dots array and dotsCount are shared
 * between building the dots and highlighting them.
 */
package com.dradevo.on_board_screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.dradevo.R
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class OnBoard_Image_SlideView : AppCompatActivity(), ViewPager.OnPageChangeListener, View.OnClickListener {

    private var mAdapter: Slideing_OnBoardImage_Adapter? = null

    var dots_indicator: WormDotsIndicator? = null
    var pager_introduction: ViewPager? = null
    var viewPagerCountDots: LinearLayout? = null
    var btn_next_onBoardPage: TextView? = null
    var btn_skip_onBoardPage: TextView? = null

    private var dotsCount: Int = 0

    private var mImageResources: ArrayList<OnBoard_ImageModel>? = null

    private var dots: Array<ImageView?>? = null

    /**
     * Does nothing while mImageResources is null, which is why onCreate creates the list before
     * the first call.
     */
    private fun addImageToModel(imagePath: Int, title: String, desc: String) {
        val imgModel = OnBoard_ImageModel(imagePath, title, desc)
        mImageResources?.add(imgModel)
    }

    private fun setUiPageViewController() {
        // Forcing the count non-null throws if this runs before mAdapter is assigned; with the
        // three pages added in onCreate, dotsCount is 3.
        dotsCount = mAdapter?.count!!
        dots = arrayOfNulls(dotsCount)

        for (i in 0.until(dotsCount)) {
            dots?.set(i, ImageView(this))
            dots?.get(i)?.let {
                it.setImageDrawable(
                    getResources().getDrawable(
                        R.drawable.non_selected_item_dots
                    )
                )
            }

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // These margins are in pixels, giving 5 on each side of every dot.
            params.setMargins(5, 0, 5, 0)

            viewPagerCountDots?.addView(dots?.get(i), params)
        }

        // Highlights the first dot to match the currentItem 0 set in onCreate.
        dots?.get(0)?.let {
            it.setImageDrawable(
                getResources().getDrawable(
                    R.drawable.selected_item_dots
                )
            )
        }
    }

    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.btn_next_onBoardPage ->  {
                // With dotsCount 3, pages 0 and 1 advance one page, and on page 2 Next opens the
                // permission screen instead.
                if (pager_introduction!!.getCurrentItem() < dotsCount - 1) {
                    pager_introduction?.setCurrentItem(
                        pager_introduction!!.getCurrentItem() + 1
                    )
                }
                else {
                    // This activity is not finished here, so it stays in the task until the
                    // permission screen closes it.
                    startActivity(Intent(this, Permission_Detail_View::class.java))

                }
            }

            R.id.btn_skip_onBoardPage ->  {
                startActivity(Intent(this, Permission_Detail_View::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboard_main_slideview)
        // For Status Bar Color
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        pager_introduction = findViewById<View>(R.id.pager_introduction) as ViewPager
        viewPagerCountDots = findViewById<View>(R.id.viewPagerCountDots) as LinearLayout
        btn_next_onBoardPage = findViewById<View>(R.id.btn_next_onBoardPage) as TextView
        btn_skip_onBoardPage = findViewById<View>(R.id.btn_skip_onBoardPage) as TextView
        btn_skip_onBoardPage?.setOnClickListener(this)
        dots_indicator = findViewById(R.id.dots_indicator)
        btn_next_onBoardPage?.setOnClickListener(this)

        mImageResources = ArrayList()
        addImageToModel(R.drawable.image1, "Share your live location with your customers, friends and family.","")
        addImageToModel(R.drawable.image2, "Optimize your stop into the most efficient route instantly.","")
        addImageToModel(R.drawable.image3, "Customize your tracking link to match your company branding.","")

        mAdapter = Slideing_OnBoardImage_Adapter(this, mImageResources!!)
        pager_introduction?.adapter = mAdapter
        pager_introduction?.currentItem = 0
        pager_introduction?.setOnPageChangeListener(this)
        // The indicator is bound after the adapter is set so it can read the pager's pages.
        dots_indicator?.setViewPager(pager_introduction!!)
        setUiPageViewController()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

        // Every dot is reset first because the previously selected position is not stored.
        for (i in 0.until(dotsCount)) {
                dots?.get(i)?.setImageDrawable(
                    getResources().getDrawable(
                        R.drawable.non_selected_item_dots
                    )
                )
        }

        dots?.get(position)?.setImageDrawable(
            getResources().getDrawable(
                R.drawable.selected_item_dots
            )
        )
    }
}
